/*
 * Hidden tile revealed by contact. updateMap clears its cell. On the eleventh update, when live
 * drops below 0, update marks the cell solid, erases and redraws it as tile 1, and removes the
 * sprite.
 */
package sprites;

import game.GameView;

import maps.MapGame;

public class BrickInvisible extends Brick {
	private int live = 10;
	public BrickInvisible(GameView gv) {
		super(gv);
	}
	@Override
	public void update() {
		live--;
		if(live<0){
			int x2 = (int) (x/MapGame.GRID);
			int y2 = (int)(y/MapGame.GRID);
			gv.map.drawMap(0, x2, y2);
			gv.map.set(1, x2, y2);
			gv.map.drawMap(1, x2, y2);
			destroy();
		}
	}
	public void updateMap(){
		int x2 = (int) (x/MapGame.GRID);
		int y2 = (int)(y/MapGame.GRID);
		gv.map.set(0, x2, y2);
	}
}
