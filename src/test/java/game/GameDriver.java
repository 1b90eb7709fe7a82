package game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorbelix.com.jumpleftright.GameActivity;
import lorbelix.com.jumpleftright.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import sounds.Sound;

/**
 * Runs the app as a user does: GameActivity hosted by Robolectric, GameView's own loop started by
 * the surface callback, touches on the view and the back key.
 */
public class GameDriver {
    public final GameActivity activity;
    public final GameView gv;
    public final GameApp app;

    public GameDriver() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        gv = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        app = (GameApp) activity.getApplication();
        sounds().clearPlayed();
    }

    /** What a device does when the surface appears (the loop starts) or goes (the loop stops). */
    public void surface(boolean created) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(gv).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) callback.surfaceCreated(holder);
            else callback.surfaceDestroyed(holder);
        }
        if (!created) pause(100);
    }

    /** Lets the loop run until the condition holds, at most 5 s; tells whether it did. */
    public boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            pause(5);
        }
        return true;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A wait in real time, which the loop runs on (SystemClock.sleep only moves Robolectric's clock). */
    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public void touch(int action, float x) {
        gv.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, gv.height / 2f, 0));
        idle();
    }

    /** A press and release on the left (x < 0.5) or right part of the view. */
    public void press(float part) {
        touch(MotionEvent.ACTION_DOWN, gv.width * part);
        touch(MotionEvent.ACTION_UP, gv.width * part);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Opens the level dialog with a touch on the top screen and taps level n in its grid. */
    public RecyclerView tapLevel(int n) {
        press(0.5f);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.ryv);
        idle();
        rv.scrollToPosition(n - 1);
        idle();
        rv.findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        idle();
        return rv;
    }

    /** Puts a small map in level 1's place, loads it row by row as the loop does, and plays. */
    public void load(String... rows) {
        app.level = 1;
        gv.reset();
        gv.map.load(new DataInputStream(new ByteArrayInputStream(String.join("\n", rows).getBytes())));
        for (int i = 0; i <= rows.length; i++) gv.map.loading();
    }

    /** n frames of the game's update, on this thread, without the loop. */
    public void step(int n) {
        try {
            Method update = GameView.class.getDeclaredMethod("update");
            update.setAccessible(true);
            for (int i = 0; i < n; i++) update.invoke(gv);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A jump the way the loop reads a press: held for one frame, then frames until it lands. */
    public void jump(int direction) {
        gv.joytic.move = direction;
        gv.joytic.hold = true;
        step(1);
        gv.joytic.reset();
        for (int i = 0; i < 200 && gv.status == 0 && (gv.player.jumping || gv.player.x % 32 != 16); i++) step(1);
    }

    /** The texts the view draws in one frame. */
    public List<String> texts() {
        final List<String> texts = new ArrayList<>();
        gv.doDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    public static ShadowSoundPool sounds() {
        try {
            Field pool = Sound.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
