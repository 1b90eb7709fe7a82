/*
 * Robolectric tests that play through GameView with its own loop thread. game.surface(true) starts
 * the loop, and stop() ends it after each test. Input comes as touches and back keys. Because the
 * loop runs in real time, the tests wait with game.await instead of counting frames. As asserted
 * here, status 100 is the top screen, 99 ready, 0 play, 1 win, -1 lose, and GameView.PAUSED
 * paused.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import dialogs.PauseDialog;

import lorbelix.com.jumpleftright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sprites.DoorTarget;
import sprites.Player;

/** Ready, play, win, lose, pause and back, with GameView's own loop running. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private GameDriver game;
    private Player player;

    @Before
    public void start() {
        game = new GameDriver();
        player = game.gv.player;
    }

    @After
    public void stop() {
        // Runs even when the test has already stopped the surface.
        game.surface(false);
    }

    private void playLevel1() {
        game.surface(true);
        game.tapLevel(1);
        // tapLevel leaves status 99. The loop loads the map and then moves the status to 0.
        assertTrue(game.await(() -> game.gv.status == 0));
    }

    /** Holds a press on the view until the player takes off, then lets the jump finish. */
    private void jump(float part) {
        game.touch(MotionEvent.ACTION_DOWN, game.gv.width * part);
        // Also stops waiting once the status leaves 0, as when the jump ends the game.
        assertTrue(game.await(() -> player.jumping || game.gv.status != 0));
        game.touch(MotionEvent.ACTION_UP, game.gv.width * part);
        // x % 32 == 16 means the player stands at a tile centre: x 48 is column 1, since 1*32 + 16
        // = 48.
        assertTrue(game.await(() -> !player.jumping && player.x % 32 == 16 || game.gv.status != 0));
    }

    @Test
    public void readyScreenShowsTheLevelAndTheLoopLoadsItIntoPlay() {
        game.tapLevel(1);
        assertEquals(99, game.gv.status);
        assertTrue(game.texts().contains("Level 1"));
        game.surface(true);
        // The ready screen holds until the loop runs and loads the map.
        assertTrue(game.await(() -> game.gv.status == 0));
        // Stopping the loop first keeps positions from changing under the asserts.
        game.surface(false);
        assertEquals(48f, player.x, 0);
        assertEquals(440f, player.y, 0);
        assertTrue(game.gv.layers.get(GameView.BRICK).get(0) instanceof DoorTarget);
        assertTrue("Level N at the bottom during play", game.texts().contains("Level 1"));
    }

    @Test
    public void aPressOnEachHalfJumpsThatWay() {
        playLevel1();
        jump(0.75f);
        // A jump to the right covers three tiles: 48 + 96 = 144. The jump to the left brings it
        // back.
        assertEquals(144f, player.x, 0);
        assertTrue(GameDriver.sounds().wasResourcePlayed(R.raw.jump));
        jump(0.25f);
        assertEquals(48f, player.x, 0);
        assertEquals(440f, player.y, 0);
    }

    @Test
    public void reachingTheDoorWinsAndUnlocksTheNextLevel() {
        playLevel1();
        jump(0.75f);
        // Two right jumps from x 48 reach the door of map 1, and the loop then sets status 1.
        jump(0.75f);
        assertTrue(game.await(() -> game.gv.status == 1));
        game.surface(false);
        assertTrue(game.texts().contains("YOU WIN"));
        assertTrue(GameDriver.sounds().wasResourcePlayed(R.raw.wingame));
        // unlock_level goes from 1 to 2 and is stored under "unlock_level" in the preferences
        // named after the package.
        assertEquals(2, game.app.unlock_level);
        assertEquals(2, game.app.getSharedPreferences(game.app.getPackageName(), Context.MODE_PRIVATE)
                .getInt("unlock_level", 0));
        // A touch on the win screen opens the ready screen of the next level.
        game.press(0.5f);
        assertEquals(99, game.gv.status);
        assertTrue(game.texts().contains("Level 2"));
    }

    @Test
    public void dyingOnAThornLosesAndATouchRetriesTheLevel() {
        // The player starts at column 1, and the thorn code 5 lies at floor column 4. A right jump
        // lands at 48 + 96 = 144, which is column 4, right above the thorn.
        game.load("0,0,0,0,0,0,0,0,0,0", "0,99,0,0,0,0,0,0,0,0", "1,1,1,1,5,1,1,1,1,1");
        game.surface(true);
        jump(0.75f);
        assertTrue(game.await(() -> game.gv.status == -1));
        game.surface(false);
        assertFalse(player.getActive());
        assertTrue(game.texts().contains("YOU LOSE"));
        game.press(0.5f);
        assertEquals(99, game.gv.status);
        assertEquals(1, game.app.level);
        // GAMEH of 15 shows that map1 was loaded again, not the three-row test map.
        assertEquals("map1 again", 15, game.gv.map.GAMEH);
        game.press(0.5f);
        assertEquals("a touch on the ready screen plays", 0, game.gv.status);
    }

    @Test
    public void backPausesAndTheDialogResumesGoesHomeOrResets() {
        playLevel1();
        game.back();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause instanceof PauseDialog);
        assertEquals(GameView.PAUSED, game.gv.status);
        pause.onBackPressed();
        // A touch at (-50, -50) falls outside the dialog.
        pause.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
        assertTrue("back and outside taps leave it open", pause.isShowing());
        pause.findViewById(R.id.tv_resume).performClick();
        assertFalse(pause.isShowing());
        assertEquals(0, game.gv.status);

        // Moves the player off x 48, so the reset's return to 48 can be seen.
        jump(0.75f);
        game.back();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset).performClick();
        // After reset, the loop restarts the level with the player at its start.
        assertTrue(game.await(() -> game.gv.status == 0 && player.x == 48));

        game.back();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_home).performClick();
        assertEquals(100, game.gv.status);
        assertEquals(0, game.app.level);
    }

    @Test
    public void backOnReadyWinOrLoseGoesToTopAndOnTopLeaves() {
        game.tapLevel(1);
        game.back();
        assertEquals(100, game.gv.status);
        game.app.level = 1;
        game.gv.win();
        // Back works the same from the win screen as from the ready screen.
        game.back();
        assertEquals(100, game.gv.status);
        game.gv.lose();
        game.back();
        assertEquals(100, game.gv.status);
        assertFalse(game.activity.isFinishing());
        // A second back, now on the top screen, finishes the activity.
        game.back();
        assertTrue(game.activity.isFinishing());
    }
}
