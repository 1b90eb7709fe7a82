/*
 * Checks how MapGame turns comma-separated rows of codes into tiles and sprites. Sprite codes
 * become entries in GameView layers and leave 0 in maps[x][y]. Plain tile codes stay in maps. The
 * second test loads each bundled asset from map0 to map100 and checks its size and codes against
 * the raw text.
 */
package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameDriver;
import game.GameView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sprites.BrickIllusion;
import sprites.BrickMoving;
import sprites.DoorTarget;
import sprites.EnemySimple;
import sprites.Sprite;

@RunWith(RobolectricTestRunner.class)
public class MapGameTest {

    @Test
    public void loadingPlacesTilesSpritesAndThePlayer() {
        GameDriver game = new GameDriver();
        GameView gv = game.gv;
        // Row 0 holds: code 25 at column 0 (sideways brick), 91 at column 1 (door), 8 at column 2
        // (vertical brick), 9 at column 3 (enemy), 99 at column 4 (player), and 10 at column 5
        // (illusion brick). Bricks are added in column order. The door sits at x 1*32 + 16 = 48, y
        // 0*32 + 16 = 16, and the player at x 4*32 + 16 = 144.
        game.load("25,91,8,9,99,10,7,1,0,0", "1,1,1,1,1,1,1,1,1,1");
        List<Sprite> bricks = gv.layers.get(GameView.BRICK);
        assertEquals(4, bricks.size());
        BrickMoving sideways = (BrickMoving) bricks.get(0);
        assertEquals(1, Math.abs(sideways.vx), 0);
        assertEquals(0, sideways.vy, 0);
        assertEquals(16f, sideways.x, 0);
        DoorTarget door = (DoorTarget) bricks.get(1);
        assertEquals(48f, door.x, 0);
        assertEquals(16f, door.y, 0);
        assertEquals(1, Math.abs(bricks.get(2).vy), 0);
        assertTrue(bricks.get(3) instanceof BrickIllusion);
        assertTrue(gv.layers.get(GameView.ENEMY).get(0) instanceof EnemySimple);
        assertEquals(144f, gv.player.x, 0);
        assertEquals(24f, gv.player.y, 0);
        // Only 7 and 1 stay in the row; every sprite code is cleared to 0.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 7, 1, 0, 0), row(gv.map, 0));
        // The 7 in the row is a key, so the door waits for it.
        assertTrue(gv.map.mustKey);
        assertEquals("play starts once every row is loaded", 0, gv.status);
    }

    private static List<Integer> row(MapGame map, int y) {
        Integer[] row = new Integer[map.GAMEW];
        // maps is indexed column first, so a row is gathered across x at a fixed y.
        for (int x = 0; x < map.GAMEW; x++) row[x] = map.maps[x][y];
        return Arrays.asList(row);
    }

    @Test
    public void everyMapIsTenByFifteenOfKnownCodesWithOneStartAndOneDoor() throws IOException {
        GameDriver game = new GameDriver();
        // The only codes any map may contain.
        List<String> known = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "25", "91", "99");
        for (int n = 0; n <= 100; n++) {
            String name = "map" + n + ".txt";
            game.gv.map.load(name);
            assertEquals(name, 10, game.gv.map.GAMEW);
            assertEquals(name, 15, game.gv.map.GAMEH);
            int starts = 0;
            int doors = 0;
            // Reads the raw asset apart from MapGame, so the column count is checked on every text
            // line.
            Scanner rows = new Scanner(game.activity.getAssets().open("maps/" + name));
            while (rows.hasNextLine()) {
                String[] cells = rows.nextLine().split(",");
                assertEquals(name, 10, cells.length);
                for (String cell : cells) {
                    assertTrue(name + ": " + cell, known.contains(cell));
                    if (cell.equals("99")) starts++;
                    if (cell.equals("91")) doors++;
                }
            }
            // map0 is not held to one start and one door.
            if (n > 0) {
                assertEquals(name, 1, starts);
                assertEquals(name, 1, doors);
            }
        }
    }
}
