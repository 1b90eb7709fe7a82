/*
 * Ready screen shown before a level. It sets up a white, centred font and lays out a title at the
 * centre and a "Touch to play" button 32 units above the bottom, in view size divided by gv.rate.
 * The title text is filled in only when the screen is shown. show sets gv.status to 99.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import game.GameView;

import screens.buttons.ButtonGame;

public class ReadyScreen extends Screen {
    private ButtonGame title = null;
    private ButtonGame btnPlay = null;

    public ReadyScreen(GameView gv) {
        super(gv);
        paint.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/SuperMario256.ttf"));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(48);
        // For a height of 720 and a rate of 2, h is 360, so the button sits at y = 328.
        w = gv.width / gv.rate;
        h = gv.height / gv.rate;
        title = new ButtonGame(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(32);
        title.x = w/2f;
        title.y = h/2f;
        btnPlay = new ButtonGame(this);
        btnPlay.text = "Touch to play";
        btnPlay.setTextColor(Color.WHITE);
        btnPlay.setTextSize(16);
        btnPlay.x = w/2f;
        btnPlay.y = h - 32f;
        btnPlay.w = 100;
        btnPlay.h = 50;

        showTop();
    }

    public void showReady() {}
    public void touchReady() {}
    public void showWin() {}
    private void touchWin() {}
    public void showLose() {}
    private void touchLose() {}
    public void showLevel() {}

    public void forAutoPlay() {}
    /**
     * Runs the level, ready and auto-play hooks in that order, then sets status 0.
     */
    public void prepareOtherUserAutoPlay() {
        showLevel();
        showReady();
        forAutoPlay();
        gv.status = 0;

    }

    private void rateIt() {
    }

    public void showTop() {

    }

    @Override
    public void onTouch(MotionEvent evt) {
    }

    @Override
    public void show() {
        super.show();
        // Reads the level from the shared GameApp on every show, so level 3 gives "Level 3".
        title.text = "Level " + app.level;
        // Status 99 is not one of GameActivity's special values, so Back from here goes to the top
        // screen.
        gv.status = 99;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
