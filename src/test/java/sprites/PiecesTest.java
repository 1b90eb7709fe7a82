/*
 * Each test loads a tiny map with GameDriver.load and calls GameView's update with step, on the
 * test thread with no loop, so positions after a given number of frames are exact. The maps put
 * the player (code 99) over one piece. The player falls or jumps onto that piece, and the test
 * checks the player, the tile left in maps and the sprites in the layers.
 */
package sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alvavik.Joytic;

import game.GameDriver;
import game.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sprites.effects.EnemyDestroy;
import sprites.effects.PlayerDestroy;

/** What each piece of a map does to the player, frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    private GameDriver game;
    private GameView gv;
    private Player player;

    @Before
    public void start() {
        game = new GameDriver();
        gv = game.gv;
        player = gv.player;
    }

    /**
     * Throws if the layer is empty.
     */
    private Sprite first(int layer) {
        return gv.layers.get(layer).get(0);
    }

    private boolean has(int layer, Class<?> type) {
        for (Sprite s : gv.layers.get(layer)) if (type.isInstance(s)) return true;
        return false;
    }

    @Test
    public void invisibleBrickLetsThePlayerFallThroughThenTurnsSolid() {
        // The player falls from row 1 through the code 2 brick and stands at y 2*32 + 24 = 88 on
        // the floor. After that, the brick's tile becomes solid (1).
        game.load("0,0,0", "0,99,0", "0,2,0", "1,1,1");
        game.step(20);
        assertEquals(88f, player.y, 0);
        assertEquals(1, gv.map.maps[1][2]);
    }

    @Test
    public void fallingBrickHoldsThePlayerAWhileThenDrops() {
        game.load("0,99,0", "0,3,0", "0,0,0", "1,1,1");
        // After 5 frames the brick, now a BrickFall sprite, still holds the player at row 0 (y
        // 24). After 45 frames both have dropped, and its tile is 0.
        game.step(5);
        assertEquals(24f, player.y, 0);
        assertTrue(first(GameView.BRICK) instanceof BrickFall);
        game.step(40);
        assertEquals(88f, player.y, 0);
        assertEquals(0, gv.map.maps[1][1]);
    }

    @Test
    public void springThrowsThePlayerUpAndThornKills() {
        game.load("0,0,0", "0,0,0", "0,0,0", "0,99,0", "0,4,0", "1,1,1");
        game.step(5);
        // The player starts at row 3, y 3*32 + 24 = 120. The spring lifts it above 100 within 5
        // frames.
        assertTrue(player.y < 100);

        // A second load in the same test starts from gv.reset.
        game.load("0,0,0", "0,99,0", "0,5,0", "1,1,1");
        game.step(2);
        assertEquals(-1, gv.status);
        assertFalse(player.getActive());
        assertTrue(has(GameView.EFFECT, PlayerDestroy.class));
    }

    @Test
    public void gravityFlipSendsThePlayerToTheCeiling() {
        // The flip tile under the player sends it up to rest under the row 0 ceiling, no longer
        // jumping.
        game.load("1,1,1", "0,0,0", "0,0,0", "0,99,0", "0,6,0", "0,0,0");
        game.step(30);
        assertTrue(player.flipy);
        assertEquals(40f, player.y, 0);
        assertFalse(player.jumping);
    }

    @Test
    public void keyIsTakenInAJumpAndTheDoorWaitsForIt() {
        // The door is at column 0, the player at column 1, and the key at column 3.
        game.load("0,0,0,0,0,0,0,0,0,0", "0,0,0,0,0,0,0,0,0,0", "0,0,0,0,0,0,0,0,0,0",
                "0,0,0,0,0,0,0,0,0,0", "91,99,0,7,0,0,0,0,0,0", "1,1,1,1,1,1,1,1,1,1");
        assertTrue(gv.map.mustKey);
        game.jump(Joytic.LEFT);
        assertEquals(16f, player.x, 0);
        assertEquals("at the door without the key", 0, gv.status);
        // From x 16, the jump reaches 16 + 96 = 112, the key's column, and the key tile is
        // cleared.
        game.jump(Joytic.RIGHT);
        assertTrue(player.hasKey);
        assertEquals(0, gv.map.maps[3][4]);
        game.jump(Joytic.LEFT);
        assertEquals(1, gv.status);
    }

    @Test
    public void movingBricksCarryThePlayerAndPushItOutOfTheirSide() {
        game.load("0,0,0", "0,99,0", "0,8,0", "0,0,0", "0,0,0", "1,1,1");
        Sprite lift = first(GameView.BRICK);
        // vy is forced to 1 so the lift moves one way: from y 2*32 + 16 = 80, 20 frames bring it
        // to 100, with the player riding 24 above.
        lift.vy = 1;
        game.step(20);
        assertEquals(100f, lift.y, 0);
        assertEquals(lift.y - 24, player.y, 1);

        game.load("0,0,0,0,0,0", "0,0,0,0,0,0", "0,0,25,0,0,0", "0,99,0,0,0,0", "1,1,1,1,1,1");
        // vx 0 keeps the sideways brick at column 2, above and right of the player, so the jump
        // rises into its side.
        first(GameView.BRICK).vx = 0;
        game.jump(Joytic.RIGHT);
        assertEquals("a jump into its side stops there", 0, player.vx, 0);
        assertEquals(48f, player.x, 0);
    }

    @Test
    public void enemyTurnsAtLedgesDiesFromAboveAndKillsFromTheSide() {
        game.load("0,0,0,0,0", "0,9,0,0,99", "1,1,1,0,1");
        Sprite enemy = first(GameView.ENEMY);
        // The enemy walks right toward the gap at column 3. It turns before passing x 88 and stays
        // on the floor.
        enemy.vx = 1;
        boolean turned = false;
        for (int i = 0; i < 200; i++) {
            game.step(1);
            turned |= enemy.vx < 0;
            assertTrue(enemy.x <= 88);
        }
        assertTrue(turned);
        assertEquals(56f, enemy.y, 0);

        // The player drops onto the enemy from above. The enemy is removed with an EnemyDestroy
        // effect, and play goes on.
        game.load("0,0,0", "0,99,0", "0,0,0", "0,9,0", "1,1,1");
        first(GameView.ENEMY).vx = 0;
        game.step(20);
        assertTrue(gv.layers.get(GameView.ENEMY).isEmpty());
        assertTrue(has(GameView.EFFECT, EnemyDestroy.class));
        assertEquals(0, gv.status);

        // The enemy walks into the player's side, and the game is lost.
        game.load("9,0,0,99,0", "1,1,1,1,1");
        first(GameView.ENEMY).vx = 1;
        game.step(100);
        assertEquals(-1, gv.status);
    }

    @Test
    public void illusionBrickVanishesAtATouchAndFadesBack() {
        game.load("0,99,0", "0,10,0", "0,0,0", "1,1,1");
        Sprite brick = first(GameView.BRICK);
        // Starts at 255, full alpha, and keeps the lowest alpha seen while the player stands on
        // it.
        int least = 255;
        for (int i = 0; i < 20; i++) {
            game.step(1);
            least = Math.min(least, brick.pa.getAlpha());
        }
        assertEquals(0, least);
        assertEquals("the player falls through it", 88f, player.y, 0);
        // 300 more frames bring the brick back to full alpha.
        game.step(300);
        assertEquals(255, brick.pa.getAlpha());
    }
}
