/*
 * Goal tile. Each update checks whether the player's centre is within 8 px horizontally and 16 px
 * vertically of the door. If so it calls win, except that on a map with mustKey set, win is only
 * called once the player holds the key.
 */
package sprites;

import android.graphics.Rect;

import game.GameView;

import java.util.Random;

import utilities.ResHandler;

public class DoorTarget extends Brick {
	protected float[][] lefts;
	protected float[][] rights;
	protected float[][] bottoms;
	protected float[][] tops;
	private Random rd = new Random();
	private Player player;
	public DoorTarget(GameView gv) {
		super(gv);
		init();
		bm = ResHandler.GetBitmap("door_target.png");
		src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		dst = new Rect(0, 0, 32, 32);
	}

	@Override
	public void update(){
		super.update();
		if(Math.abs(this.x - gv.player.x)<8 && Math.abs(this.y - gv.player.y)<16  ){
			if(gv.map.mustKey){
				if(gv.player.hasKey){
					gv.win();
				}
			}
			else{
				gv.win();
			}
		}
	}
	
	private void init() {
		
	}
}
