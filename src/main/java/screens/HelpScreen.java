/*
 * Help screen that draws nothing and has a green, centred, 32-size text paint. Any touch sets
 * gv.status to 0, the value on which GameActivity's back handler pauses.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import game.GameView;

import utilities.ResHandler;

public class HelpScreen extends Screen {

    private Paint paintPath = new Paint();

    private Path path;

    public HelpScreen(GameView gv) {
        super(gv);
        paint.setTypeface(ResHandler.GetTypeface(GameView.CTX, "fonts/SuperMario256.ttf"));
        paint.setTextSize(32);
        paint.setColor(Color.GREEN);
        paint.setTextAlign(Paint.Align.CENTER);
        paintPath.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onTouch(MotionEvent evt) {
        gv.status = 0;
    }

    @Override
    public void show() {
    }

}
