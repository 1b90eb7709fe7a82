/*
 * Draws "Level N" in white, size-12 text, centred horizontally 4 px above the bottom of the game
 * view.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import game.GameView;

import utilities.ResHandler;

public class GameInfor extends Sprite {

	public GameInfor(GameView g) {
		super(g);
		pa.setTextAlign(Paint.Align.CENTER);
		pa.setTypeface(ResHandler.GetTypeface(g.getContext(), "fonts/SuperMario256.ttf"));
		pa.setTextSize(12f);
		pa.setColor(Color.WHITE);
		x = g.w/2f;
		y = g.h - 4f;
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		c.save();
		c.translate(x, y);
		c.drawText("Level " + gv.app.level, 0, 0, pa);
		c.restore();
	}

}
