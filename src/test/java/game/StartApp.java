package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where no device exists: Robolectric hosts GameActivity as Android does
 * (created, started, resumed, then the surface callback, so GameView's own loop runs). After about
 * a second it prints the game status and writes the frame GameView draws to target/screen.png.
 * A launcher, not a test: it asserts nothing, and the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        GameDriver game = new GameDriver();
        game.surface(true);
        GameDriver.pause(1000);
        game.surface(false);
        System.out.println("GameView status: " + game.gv.status);
        Bitmap frame = Bitmap.createBitmap((int) game.gv.width, (int) game.gv.height, Bitmap.Config.ARGB_8888);
        game.gv.doDraw(new Canvas(frame));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
