/*
 * Robolectric tests that drive the app through GameDriver and check the state kept in GameApp: the
 * status GameView starts in, the level chosen in the dialog, and unlock_level stored in
 * SharedPreferences. Each test builds a new GameDriver, and so a new activity. The application and
 * its preferences are shared within a test, which lets the last test see a value saved by an
 * earlier activity.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start, choosing a level, and the unlocked level lasting over a restart. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsOnTheTopScreenOverMap0() {
        GameDriver game = new GameDriver();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        // Status 100 is the top screen. It is also the value after the loop has run.
        assertEquals(100, game.gv.status);
        assertEquals(1, game.app.unlock_level);
        game.surface(true);
        // The running loop places the player at x 48, yet status stays 100, so the loop alone does
        // not leave the top screen.
        assertTrue(game.await(() -> game.gv.player.x == 48));
        game.surface(false);
        assertEquals(100, game.gv.status);
        assertTrue(game.texts().contains("Touch to play"));
    }

    @Test
    public void levelDialogPicksOnlyUnlockedLevels() {
        GameDriver game = new GameDriver();
        // Level 2 is locked, because unlock_level is still 1.
        RecyclerView rv = game.tapLevel(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The grid always lists 100 levels, locked ones included.
        assertEquals(100, rv.getAdapter().getItemCount());
        assertTrue("a locked level leaves the dialog open", dialog.isShowing());
        assertEquals(0, game.app.level);
        assertEquals(100, game.gv.status);

        // Position 0 holds level 1, the only unlocked level. Picking it sets status 99, the ready
        // screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the tasks the click queued on the main looper before the asserts.
        GameDriver.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, game.app.level);
        assertEquals(99, game.gv.status);
        assertTrue(game.texts().contains("Level 1"));
    }

    @Test
    public void closingTheDialogWithoutAPickStaysOnTop() {
        GameDriver game = new GameDriver();
        game.press(0.5f);
        // cancel() closes the dialog the way back or an outside tap would, with no level chosen.
        ShadowDialog.getLatestDialog().cancel();
        GameDriver.idle();
        assertEquals(0, game.app.level);
        assertEquals(100, game.gv.status);
    }

    @Test
    public void savedUnlockLevelIsReadWhenTheAppStartsAgain() {
        GameDriver game = new GameDriver();
        game.app.level = 3;
        // Winning level 3 saves level + 1, so 4.
        game.gv.win();
        // A new process starts with a fresh field; only the saved value can bring 4 back.
        game.app.unlock_level = 0;
        // A new activity reads 4 back from the preferences into the reset field.
        assertEquals(4, new GameDriver().app.unlock_level);
        assertEquals(4, RuntimeEnvironment.getApplication()
                .getSharedPreferences("lorbelix.com.jumpleftright", Context.MODE_PRIVATE).getInt("unlock_level", 0));
    }
}
