/*
 * Tile that drops after the player touches it. updateMap marks its cell solid and erases the drawn
 * tile. update clears the cell on the eleventh call, when live reaches 0. After that the sprite
 * falls with growing speed and is destroyed once it leaves the view.
 */
package sprites;

import android.graphics.Canvas;

import game.GameView;

import maps.MapGame;

import utilities.ResHandler;

public class BrickFall extends Brick {
	private int live = 10;

	public BrickFall(GameView gv) {
		super(gv);
		bm = ResHandler.GetBitmap("brick_fail.png");
	}

	@Override
	public void update() {
		if(live==0){
			int x2 = (int) (this.x/MapGame.GRID);
			int y2 = (int)(this.y/MapGame.GRID);
			gv.map.set(0, x2, y2);
		}
		else if(live<0){
			vy+=1;
			y+=vy;
			if(y>gv.h || y<0){
				destroy();
			}
		}
		live--;
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
	}
	public void updateMap(){
		int x2 = (int) (x/MapGame.GRID);
		int y2 = (int)(y/MapGame.GRID);
		gv.map.set(1, x2, y2);
		gv.map.drawMap(0, x2, y2);
	}
}
