package sprites.effects;

import android.graphics.Canvas;
import android.graphics.Rect;

import game.GameView;

import maps.MapGame;

import utilities.ResHandler;

public class LoadEffect extends Effect{
	//variabile necessaria per il ridimensionamento della bitmap
	private float tsize=1.1f;
	/**
	 * @param gv
	 * @param i indice (a partire da 1) del tile in tiles.png.
	 * @param x contiene la coordinata x
	 * @param y contiene la coordinata y
	 */
	public LoadEffect(GameView gv,int i,int x,int y) {
		super(gv);
		init(i,x,y);
	}
	private void init(int i,int x,int y) {
		bm=ResHandler.GetBitmap("tiles.png");
		// i counts from 1. Tiles are 32px cells counted row by row. With a 128px-wide sheet, i=6
		// gives row 1, column 1.
		i--;
		int w=bm.getWidth();
		int nw=w/MapGame.GRID;
		int iy=i/nw;
		int ix=i%nw;
		src=new Rect(ix*MapGame.GRID,iy*MapGame.GRID,(ix+1)*MapGame.GRID,(iy+1)*MapGame.GRID);
		this.w=32;
		this.h=32;
		// x and y are tile coordinates. Adding 16 centres the effect on the tile.
		this.x=x*MapGame.GRID+16;
		this.y=y*MapGame.GRID+16;
		a=0;
		layerType=GameView.EFFECT;
		addToScene();
	}
	@Override
	public void draw(Canvas c) {
		// Uses the dst set in update. Flips and the pa paint are not applied.
		c.save();
		c.translate(x,y);
		c.drawBitmap(bm, src, dst,null);
		c.restore();
	}
	@Override
	public void update() {
		super.update();
		dst.left= (int)(-w/2);
		dst.right= (int)(w/2);
		dst.top=   (int)(-h/2);
		dst.bottom=(int)( h/2);
		// Grows 10% per update from 32. h passes 48 at 51.5 after five updates, so destroy runs on
		// the sixth.
		if(h>48)
			destroy();
		w*=tsize;
		h*=tsize;
	}
}
