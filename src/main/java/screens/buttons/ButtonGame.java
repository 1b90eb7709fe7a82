/*
 * Draws a labelled button on a screen. The constructor adds it to the screen's button list and
 * sets up a centred text paint. setBitmap sizes the button to its image. draw paints the bitmap
 * centred on (x, y), with the label drawn over it.
 */
package screens.buttons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.GameView;

import screens.Screen;

import sprites.Sprite;

import utilities.ResHandler;

public class ButtonGame extends Sprite {
	public String text = "";
	private Paint paText = new Paint();
	public ButtonGameOnClick onclick;
	public ButtonGame(Screen s) {
		super(s.gv);
		// This runs in the constructor, so every button created with a screen joins that screen's
		// list.
		s.buttons.add(this);
		pa.setStyle(Paint.Style.FILL_AND_STROKE);
		paText.setStyle(Paint.Style.FILL_AND_STROKE);
		
		paText.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/SuperMario256.ttf"));
		paText.setTextAlign(Paint.Align.CENTER);
		paText.setTextSize(32);
	}
	public void setBitmap(String filename){
		bm = ResHandler.GetBitmap(filename);
		w = bm.getWidth();
		h = bm.getHeight();
	}
	@Override
	public void draw(Canvas c) {
		c.save();
		c.translate(x, y);
		if(bm!=null){
			// Offsetting by half the size centres the image on the translated origin.
			c.drawBitmap(bm, -w/2f, -h/2f, null);			
		}
		// An empty label skips the text draw.
		if(!text.equals("")){
			c.drawText(text, 0, 0, paText);
		}
		c.restore();
	}
	public void setTextSize(int size){
		paText.setTextSize(size);
	}
	public void setTextColor(int color){
		paText.setColor(color);
	}
}
