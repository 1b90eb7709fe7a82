/*
 * Builds a tile level from a text asset of comma-separated integer codes, one map row per line.
 * load reads every line, sizes the grid from them and creates an off-screen bitmap filled with the
 * background colour. loading must then be called repeatedly, and each call handles one row. Solid
 * codes are stored in maps and painted from the tile sheet; other codes spawn moving bricks,
 * enemies, the door or illusion bricks, or place the player. Once all rows are done, loading calls
 * gv.play(), and draw blits the prebuilt bitmap.
 */
package maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import game.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import sprites.BrickIllusion;
import sprites.BrickMoving;
import sprites.DoorTarget;
import sprites.EnemySimple;
import sprites.effects.LoadEffect;

import utilities.ResHandler;

public class MapGame {
    /**
     * Pixel size of one cell, both in the map bitmap and in the tile sheet.
     */
    public static final int GRID = 32;
    /**
     * Column count, taken from the last line read, so every row must have at least this many
     * fields and at most this many to fit maps.
     */
    public int GAMEW;
    public int GAMEH;
    /**
     * Indexed [x][y]. Cells holding entity codes (8, 9, 10, 25, 91, 99) are never written and stay
     * 0.
     */
    public int[][] maps;
    public float w;
    public float h;
    /**
     * True once any row contains code 7; cleared by each load.
     */
    public boolean mustKey;
    private GameView gv;
    private Paint paint;
    private Bitmap bm;
    private Canvas canvas;
    private List<String> lines;
    private int yLoading;
    private Random random;
    private int bkgr;
    private Bitmap bmTiles;
    private DoorTarget doorTarget;

    public MapGame(GameView gv) {
        super();

        this.maps = null;
        this.paint = new Paint();
        this.paint.setColor(Color.BLACK);

        random = new Random();

        bkgr = 0xff99ccff;

        this.gv = gv;

        bmTiles = ResHandler.GetBitmap("tiles.png");

        // gv must be assigned first, because load opens the asset through its context.
        load("map0.txt");
    }

    // Draw
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bm, 0, 0, null);
    }

    // Load Maps
    public void load(String mapFile) {
        // The stream is closed by try-with-resources. On IOException the trace is printed and the
        // previous map state is left as it was.
        try (DataInputStream dataInputStream = new DataInputStream(//
                gv.getContext().getAssets().open("maps/" + mapFile))) {
            load(dataInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The input must hold at least one line: an empty file gives zero width and height, which
     * Bitmap.createBitmap rejects.
     */
    public void load(DataInputStream dataInputStream) {
        lines = new ArrayList<String>();
        Scanner sc = new Scanner(dataInputStream);
        String line;
        while (sc.hasNextLine()) {
            line = sc.nextLine();
            lines.add(line);
            // For "1,0,2" this gives 3; trailing empty fields are dropped by split.
            GAMEW = line.split(",").length;
        }
        GAMEH = lines.size();

        // For example, 20 columns by 15 rows gives a 640 by 480 bitmap.
        w = GAMEW * GRID;
        h = GAMEH * GRID;
        // RGB_565 has no alpha channel, so translucent tile pixels blend into what is already
        // drawn there.
        bm = Bitmap.createBitmap(//
                (int) w, (int) h, Bitmap.Config.RGB_565);
        canvas = new Canvas(bm);
        canvas.drawColor(bkgr);
        this.maps = new int[GAMEW][GAMEH];
        yLoading = 0;
        mustKey = false;
    }

    public void loading() {
        // Only one row is handled per call, so the level appears row by row across calls.
        if (yLoading < lines.size()) {
            String m = lines.get(yLoading);
            String[] fields = m.split(",");
            BrickMoving brickMoving;
            EnemySimple enemySimple;
            for (int x = 0; x < fields.length; x++) {
                // A field that is not a plain integer, such as one with spaces, throws
                // NumberFormatException.
                int k = Integer.parseInt(fields[x]);
                switch (k) {
                    case 25: // Moving left - right
                        brickMoving = new BrickMoving(gv);
                        brickMoving.vx = random.nextBoolean() ? +1 : -1;
                        brickMoving.x = x * GRID + GRID / 2;
                        // Puts the brick's bottom on the cell's bottom edge: for row 3 and h = 16,
                        // y = 4 * 32 - 8 = 120.
                        brickMoving.y = (yLoading + 1) * GRID - brickMoving.h / 2f;
                        break;
                    case 91: // Target door
                        doorTarget = new DoorTarget(gv);
                        doorTarget.x = x * GRID + GRID / 2;
                        // The door is centred in its cell rather than resting on the cell's bottom
                        // edge.
                        doorTarget.y = yLoading * GRID + GRID / 2;
                        break;
                    // Stored and drawn like codes 1 to 6, and it also marks the level as needing a
                    // key.
                    case 7:
                        mustKey = true;
                        this.maps[x][yLoading] = k;
                        drawMap(k, x, yLoading);
                        new LoadEffect(gv, k, x, yLoading);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.maps[x][yLoading] = k;
                        drawMap(k, x, yLoading);
                        new LoadEffect(gv, k, x, yLoading);
                        break;
                    case 8: // Moving up-down
                        brickMoving = new BrickMoving(gv);
                        brickMoving.vy = random.nextBoolean() ? +1 : -1;
                        brickMoving.x = x * GRID + GRID / 2;
                        brickMoving.y = (yLoading + 1) * GRID - brickMoving.h / 2f;
                        break;
                    case 9:
                        enemySimple = new EnemySimple(gv);
                        enemySimple.x = x * GRID + GRID / 2;
                        enemySimple.y = (yLoading + 1) * GRID - enemySimple.h / 2f;
                        break;
                    case 99:
                        gv.player.x = x * GRID + GRID / 2;
                        gv.player.y = (yLoading + 1) * GRID - gv.player.h / 2f;
                        gv.player.setActive(true);
                        // Clears vertical speed, flip and key so nothing carries over from a
                        // previous level.
                        gv.player.vy = 0;
                        gv.player.flipy = false;
                        gv.player.hasKey = false;
                        break;
                    case 10:
                        new BrickIllusion(gv, 1, x, yLoading);
                        break;
                    // Covers 0 and unlisted codes; they are stored and drawn without a LoadEffect.
                    default:
                        this.maps[x][yLoading] = k;
                        drawMap(k, x, yLoading);
                        break;
                }
            }
            yLoading++;
        } else {
            // Every call after the last row calls gv.play again.
            gv.play();
        }
    }

    /**
     * Tile code k is taken from index k - 1 of the sheet, read left to right and top to bottom.
     * For a sheet 256 px wide, xMax is 8; k = 10 gives i = 9, yi = 1, xi = 1, so the source is
     * (32, 32)-(64, 64).
     */
    public void drawMap(int k, int x, int y) {
        if (k > 0) {
            int i = k - 1;
            int w = bmTiles.getWidth();
            int xMax = w / GRID;

            int yi = i / xMax;
            int xi = i % xMax;
            Rect srcRect = new Rect(//
                    xi * GRID, yi * GRID, (xi + 1) * GRID, (yi + 1) * GRID);
            Rect dstRect = new Rect(//
                    x * GRID, y * GRID, (x + 1) * GRID, (y + 1) * GRID);
            canvas.drawBitmap(bmTiles, srcRect, dstRect, null);
        } else {
            // Empty cell: occasionally draw tile 99, otherwise fill with the background colour
            if (random.nextInt(100) > 90) {
                int i = 99;
                int w = bmTiles.getWidth();
                int xMax = w / GRID;

                int yi = i / xMax;
                int xi = i % xMax;
                Rect srcRect = new Rect(//
                        xi * GRID, yi * GRID, (xi + 1) * GRID, (yi + 1) * GRID);
                Rect dstRect = new Rect(//
                        x * GRID, y * GRID, (x + 1) * GRID, (y + 1) * GRID);
                canvas.drawBitmap(bmTiles, srcRect, dstRect, null);
            } else {
                Rect dstRect = new Rect(//
                        x * GRID, y * GRID, (x + 1) * GRID, (y + 1) * GRID);
                paint.setColor(bkgr);
                canvas.drawRect(dstRect, paint);
            }
        }
    }


    /**
     * Out-of-range coordinates are ignored silently. Only the maps array changes; the bitmap is
     * not redrawn.
     */
    public void set(int k, int x, int y) {
        if (x < 0) return;
        if (y < 0) return;
        if (x >= GAMEW) return;
        if (y >= GAMEH) return;
        this.maps[x][y] = k;
    }

    public void update() {
    }

}
