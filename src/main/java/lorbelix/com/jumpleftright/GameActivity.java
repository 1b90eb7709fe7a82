/*
 * Hosts the game as a full-screen activity whose whole content is one GameView. Volume keys go to
 * the music stream, and Back is handled according to the view's status.
 */
package lorbelix.com.jumpleftright;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import game.GameView;

public class GameActivity extends Activity {
    private GameView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        noTitle();
        full();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        gv = new GameView(this);
        setContentView(gv);
    }

    private void noTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void full() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    @Override
    public void onBackPressed() {
        // Status 0 pauses, status 100 lets the activity close, and any other status returns to the
        // top screen.
        if (gv.status == 0) {
            gv.pause();
        } else if (gv.status == 100) {
            super.onBackPressed();
        } else gv.top();

    }
}
