/*
 * Fake tile drawn from one frame of tiles.png at a grid cell. It goes fully transparent while the
 * player overlaps it. It then fades back in by one alpha step per update.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import game.GameView;

import maps.MapGame;

import utilities.ResHandler;

public class BrickIllusion extends Brick {
	private int alpha = 255;
	public BrickIllusion(GameView gv, int t, int xx, int yy  ) {
		super(gv);
		init(t, xx, yy);
	}
	private void init(int t, int xx, int yy){
		w = 32;
		h = 32;
		// The +16 moves the sprite's centre into the middle of cell (xx, yy).
		this.x  = xx * MapGame.GRID+16;
		this.y  = yy * MapGame.GRID+16;
		a = 0;
		bm = ResHandler.GetBitmap("tiles.png");
        // t is 1-based. With a 256 px wide sheet and t=10: index 9, row 1, column 1, src
        // (32,32,64,64).
        t--;
        int widthT = bm.getWidth();
        int columnsT = widthT/MapGame.GRID;
        int row = t / columnsT;
        int column = t%columnsT;
        src = new Rect(column*MapGame.GRID, row*MapGame.GRID, (column+1)*MapGame.GRID, (row+1)*MapGame.GRID);
        // dst is centred on the origin so that draw only has to translate to (x, y).
        dst.left = (int) (-w/2f);
        dst.right = (int) (w/2f);
        dst.top = (int) (-h/2f);
        dst.bottom = (int) (h/2f);
	}
	@Override
	public void update(){
		if(crashOther(gv.player)){
			alpha = 0;
		}
		else if(alpha<255){
			// Starting from 0, full opacity returns after 255 updates without contact.
			alpha++;
		}		
		pa.setAlpha(alpha);
	}
	@Override
	public void draw(Canvas c) {
		c.save();
		c.translate(x,y);
		c.drawBitmap(bm, src, dst, pa);
		c.restore();
	}
}
