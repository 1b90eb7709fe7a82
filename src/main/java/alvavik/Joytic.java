/*
 * Turns touches into a left or right move command and draws two translucent arrow icons as touch
 * hints. A press on the left half of the view sets move to LEFT, and a press anywhere else sets it
 * to RIGHT; either one sets hold. Lifting the finger, or calling reset, sets move back to NONE and
 * hold to false. Callers read the public hold and move fields.
 */
package alvavik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import game.GameView;

public class Joytic {
    private GameView gv;

    private float ex;
    private float ey;
    private float radius;

    public boolean hold;
    /**
     * Starts at NONE, so no direction is set before the first touch.
     */
    public int move = NONE;
    public static final int NONE = -1;
    public static final int RIGHT = 0;
    public static final int LEFT = 1;

    /**
     * Cast to int in draw, so 127.5 becomes 127, about half opacity.
     */
    private float alpha = 0x7f + 0.5f;
    private Paint paint = new Paint();
    private float dangle = 0.01f;
    private Path path;
    private float size;

    public Joytic(GameView gv) {
        super();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        path = new Path();
        size = 16f;

        this.gv = gv;
        initPlayIcon();
    }


    /**
     * With size 16 the tip is at (10.67, 0) and the base corners are at (-5.33, ±8). The
     * triangle's centroid is therefore the origin, so draw's translate and mirror act around the
     * icon's centre.
     */
    private void initPlayIcon() {
        path.moveTo(+2 * size / 3, 0);
        path.lineTo(-1 * size / 3, +1 * size / 2);
        path.lineTo(-1 * size / 3, -1 * size / 2);
        path.close();
    }


    // Touch
    public void touch(MotionEvent evt) {
        float x = evt.getX();
        // getAction is compared raw, so secondary-pointer events in multi-touch match no case and
        // change nothing.
        int action = evt.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (x < gv.width / 2f) {
                    move = LEFT;
                } else {
                    move = RIGHT;
                }
                hold = true;
                break;
            // Sliding across the midpoint keeps the direction chosen at press time.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                hold = false;
                move = NONE;
                break;
        }
    }

    public void reset() {
        hold = false;
        move = NONE;
    }


    // Update and draw
    public void update() {
    }

    /**
     * Shows the two touch areas: the play icon near the bottom of each half of the field, mirrored
     * to point left on the left half.
     */
    public void draw(Canvas canvas) {
        paint.setAlpha((int) alpha);
        for (int side = -1; side <= 1; side += 2) {
            // save and restore keep each icon's translate and mirror from stacking onto the next
            // one. With w = 480 the icons sit at x = 120 and x = 360, 2 * size above the bottom.
            canvas.save();
            canvas.translate(gv.w / 2f + side * gv.w / 4f, gv.h - 2 * size);
            canvas.scale(side, 1);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

}
