/*
 * Base for full-screen menu screens. It is a Sprite bound to the GameView that keeps a list of
 * ButtonGame entries and draws them in list order. onTouch and show are hooks that subclasses
 * override.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import game.GameApp;
import game.GameView;

import java.util.ArrayList;
import java.util.List;

import screens.buttons.ButtonGame;

import sprites.Sprite;

public class Screen extends Sprite{
    public List<ButtonGame> buttons;
    protected Paint paint;
    protected GameApp app;

    public Screen(GameView gv) {
        super(gv);
        this.paint = new Paint();
        // Red is only a default; subclasses set their own colour.
        this.paint.setColor(Color.RED);
        this.buttons = new ArrayList<ButtonGame>();
        // The application object must be a GameApp, or this cast throws ClassCastException.
        app = (GameApp) gv.getContext().getApplicationContext();
    }

    @Override
    public void draw(Canvas canvas) {
        for (ButtonGame b :
                buttons) {
            b.draw(canvas);
        }
    }

    public void onTouch(MotionEvent evt) {
    }

    public void show() {
    }
}
