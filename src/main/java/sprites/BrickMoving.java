/*
 * Moving solid block. Each update moves it along x, then along y, and reverses that velocity when
 * a probe hits a solid tile or a map edge. It then pushes the overlapping player out of its box. A
 * player landing on top is pulled toward the block's centre and gets climbing set, so Player still
 * accepts joystick input.
 */
package sprites;

import android.graphics.Rect;

import game.GameView;

import java.util.Random;

import lorbelix.com.jumpleftright.R;

import maps.MapGame;

import sounds.Sound;

import sprites.effects.CrashEffect;

import utilities.ResHandler;

public class BrickMoving extends Brick {
	protected float[][] lefts;
	protected float[][] rights;
	protected float[][] bottoms;
	protected float[][] tops;
	private Random rd = new Random();
	private Player player;
	public BrickMoving(GameView gv) {
		super(gv);
		init();
		bm = ResHandler.GetBitmap("tile_move.png");
		src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		dst = new Rect(0, 0, 32, 32);
	}
	private void init() {
		// Probe points are corners relative to the centre; the side probes stop at h/2f-1, so they
		// do not read the row below the block.
		lefts = new float[][] { { -w/2f, -h/2f }, { -w/2f, h/2f-1 } };
		rights = new float[][] { { w/2f, -h/2f }, { w/2f, h/2f-1 } };
		bottoms = new float[][] { { -w/2f, h/2f }, { w/2f, h/2f } };
		tops = new float[][] { { -w/2f, -h/2f }, { w/2f , -h/2f } };
	}
	@Override
	public void update(){
		super.update();
		x+=vx;
		if(vx>0){
			// Only the first element of crashMap's result, the tile code, is used; code 1 and the
			// edge code both bounce the block.
			int tmp = crashMap(rights)[0];
			switch (tmp) {
			case 1:
				// Snaps the right edge to the hit cell's left boundary: with GRID 32, w 32 and x
				// 85, (85+16)/32 truncates to 3, so x = 96-16 = 80.
				x = (int) ((x + w/2f) / MapGame.GRID) * MapGame.GRID -w/2f  ;
				vx = -vx;
				break;			
			case 1001:
				x = gv.map.w - w/2f;
				vx = -vx;
				break;
			}
		}
		else if(vx<0){
			int tmp = crashMap(lefts)[0];
			switch (tmp) {
			case 1:
				// Mirror case: the left edge is moved to the right boundary of the cell that was
				// hit.
				x = ((int) ((x - w/2f) / MapGame.GRID) + 1) * MapGame.GRID + w/2f;
				vx = -vx;
				break;
			case 1000:			
				x = w/2f;
				vx = -vx;
				break;
			}
		}
		y+=vy;
		if(vy>0){
			int tmp = crashMap(bottoms)[0];
			switch (tmp) {
			case 1:
				y = (int) ((y + h/2f) / MapGame.GRID) * MapGame.GRID - h/2f ;
				vy = -vy;
				break;
			case 999:
				y = gv.map.h - h/2f;
				vy = -vy;
				break;
			}
		}
		else if(vy<0){
			int tmp = crashMap(tops)[0];
			switch (tmp) {
			case 1:
				y = ((int) ((y - h/2f) / MapGame.GRID) + 1) * MapGame.GRID +h/2f;
				vy = -vy;
				break;
			case 998:
				y = h/2f;
				vy = -vy;
				break;
			}
		}
		if(crashOther(gv.player)){
			// player is set only on first contact, so the hit sound and effect play once per
			// touch; it resets to null once contact ends.
			if(player==null){
				player = gv.player;
				Sound.PLAY(R.raw.hit);
				new CrashEffect(gv, player.x, player.y);
			}
			
			// Side contact is checked first: a player centre beyond the block's edge is pushed out
			// to that side, with vx zeroed.
			if(gv.player.x<this.x - w/2f ){
				gv.player.x = this.x - w/2f - gv.player.w/2f;
				gv.player.vx = 0;
			}
			else if (gv.player.x > this.x + w/2f){
				gv.player.x = this.x + w/2f + gv.player.w/2f;
				gv.player.vx = 0;
			}
			else {
				if(this.y > gv.player.y){
					gv.player.y = this.y - gv.player.h/2f - h/2f;
					gv.player.vy = 0;
					gv.player.jumping  = false;
					// Moves the player half the remaining distance to the block's centre each
					// tick, snapping once within 0.1.
					gv.player.x = gv.player.x + (this.x - gv.player.x)/2f;
					if(Math.abs(gv.player.x-this.x)<0.1f){
						gv.player.x = this.x;
					}
					gv.player.climbing = true;
				}
				else if(this.y < gv.player.y){
					gv.player.y = this.y + gv.player.h/2f + h/2f;
					gv.player.vy = 0;
				}
			}
		}
		else {
			player = null;
		}
	}
}
