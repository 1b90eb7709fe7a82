/*
 * Player movement and collision. Each update reads the joystick only when the player is standing
 * on a cell centre or climbing. It applies gravity, reversed when flipy is set, moves vertically
 * and acts on the tile code crashMap reports. It then moves horizontally while jumping, or eases
 * to the cell centre while standing. Tile codes cause landings, bumps, falling and invisible
 * bricks, springs, thorns, gravity flips and key pickup. Touching an enemy from above destroys it,
 * and any other enemy contact kills the player.
 */
package sprites;

import alvavik.Joytic;

import android.graphics.Rect;

import game.GameView;

import java.util.List;

import lorbelix.com.jumpleftright.R;

import maps.MapGame;

import sounds.Sound;

import sprites.effects.CrashEffect;
import sprites.effects.JumpDownEffect;
import sprites.effects.PlayerDestroy;

import utilities.ResHandler;

public class Player extends Sprite {
	public static final float GRAVITY = 1f;
	public boolean jumping ;
	public boolean climbing ;
	private float[][] lefts;
	private float[][] rights;
	private float[][] bottoms;
	private float[][] tops;
	public boolean hasKey ; 
	public Player(GameView g) {
		super(g);
		w = 16f;
		h = 16f;
		init();
		bm = ResHandler.GetBitmap("player.png");
		src = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		dst = new Rect(0, 0, 16, 16);
		textureU = 2;
		textureV = 1;
		actions = ResHandler.LoadSetting("player.txt");
		setAction('N');
	}

	private void init() {
		bottoms = new float[][] { { -w/2f, h/2f }, { w/2f, h/2f } };
		tops = new float[][] { { -w/2f, -h/2f }, { w/2f , -h/2f } };
		lefts = new float[][] { { -w/2f, -h/2f }, { -w/2f, h/2f } };
		rights = new float[][] { { w/2f, -h/2f }, { w/2f, h/2f } };
	}

	@Override
	public void update() {
		super.update();
		// The centre of the current cell: with GRID 32 and x=50, this gives 32+16=48, so input
		// waits until x has settled exactly at 48.
		float xCenter = (int)((x)/MapGame.GRID)*MapGame.GRID +16;
		// && binds before ||, so climbing on its own is enough to accept input.
		if (jumping == false && x==xCenter || climbing) {
			if(gv.joytic.move ==  Joytic.LEFT){
				vx = -4;
				flipx = true;
			}
			else if(gv.joytic.move ==  Joytic.RIGHT){
				vx = 4;
				flipx = false;
			}
			if (gv.joytic.hold) {
				if(jumping==false){
					Sound.PLAY(R.raw.jump);
					jumping = true;
					// With flipy set, gravity points up, so the jump impulse is positive.
					if(flipy){
						vy = 12.5f;
					}
					else{
						vy = -12.5f;
					}
				}
			}
		}
		if(flipy){
			vy-=GRAVITY;
		}
		else{
			vy+=GRAVITY;
		}
		y += vy;
		check: if (vy > 0) {
			int[] tmp = crashMap(bottoms);
			switch (tmp[0]) {
			// Code 998 while falling kills only once y is below -gv.map.h.
			case 998:
				if( y<  -gv.map.h){
					die();
				}
				break;
			case 999:
				die();
				break check;
			case 2:
				createBrickInvisible(tmp);
				break check;
			// Case 6 flips gravity and falls into case 3, which spawns a falling brick; both then
			// fall into case 1, so the player still lands on the tile.
			case 6://doi huong
				crashBrickChange(tmp);
			case 3:
				createBrickFall(tmp);
			case 1:
				if(vy>1){
					Sound.PLAY(R.raw.hit);
					new JumpDownEffect(gv, x, y + h/2);
				}
				// Snaps the feet to the top edge of the tile that was hit.
				y = (int)((y + h/2f)/MapGame.GRID)*MapGame.GRID -h/2f  ;
				jumping = false;
				ijumping = 0;
				vy = 0;
				break check;			
			case 4:
				crashBrickSpring();
				break check;
			case 5:
				crashBrickThorn();
				break check;			
			}
		} else if (vy < 0) {
			int[] tmp2 = crashMap(tops);
			switch (tmp2[0]) {
			case 998:
				if( y<  -gv.map.h){
					die();
				}			
				break;
			case 999:
				die();
				break check;
			case 2:
				createBrickInvisible(tmp2);
				Sound.PLAY(R.raw.hit);
				break;
			case 6://doi huong
				crashBrickChange(tmp2);
			case 3:
				createBrickFall(tmp2);
			case 1:
				// With gravity flipped, the ceiling acts as the floor, so hitting it ends the
				// jump.
				if(flipy){
					if(vy<-1){
						Sound.PLAY(R.raw.hit);
						new CrashEffect(gv, x, y);
					}
					jumping = false;
					ijumping = 0;
				}
				else{
					Sound.PLAY(R.raw.hit);
					new CrashEffect(gv, x, y);
				}
				y = ((int)((y - h/2f)/MapGame.GRID) +1) * MapGame.GRID + h/2f;
				vy = 0;
				break check;
			case 5:
				crashBrickThorn();
				break check;			
			}
		}
		// Free horizontal motion happens only in the air; on the ground, x only eases toward a
		// cell centre.
		if (jumping) {
			x += vx;

			if (vx > 0) {
				crashMapX(crashMap(rights));
			} else if (vx < 0) {
				crashMapX(crashMap(lefts));
			}
		} else if(!climbing && vy==0) {
			//auto move to center to jump
			final float x2;
			if(flipx){
				x2 = (int)((x+vx)/MapGame.GRID)*MapGame.GRID + 16;
			}
			else{
				x2 = (int)((x)/MapGame.GRID)*MapGame.GRID + 16;
			}
			if(x!=x2){
				// Halves the remaining distance each tick and snaps once within 0.1.
				x += (x2-x)/2;
				if(Math.abs(x-x2)<0.1f){
					x = x2;
				}
			}
		}
		// enemies
		
		crashEnemies();
		
		// climbing is cleared every update, so a moving block must set it again on each tick of
		// contact.
		climbing = false;
		if(jumping){
			setAction('J');
		}
		else{
			setAction('N');
		}
		nextFrame();
	}

	// jumping x
	private void crashMapX(int[] tmpx) {
		switch (tmpx[0]) {
		case 2:
			createBrickInvisible(tmpx);
			Sound.PLAY(R.raw.hit);
			break;
		case 3:
			createBrickFall(tmpx);
			break;
		case 7:
			hasKey = true;
			// Key tile: its cell is cleared.
			gv.map.set(0, tmpx[1], tmpx[2]);
			gv.map.drawMap(0, tmpx[1], tmpx[2]);
			break;
		case 1:
			new CrashEffect(gv, x, y);
			if (vx < 0) {
				// Snaps the side of the player flush against the wall cell that was hit.
				x = ((int)((x - w/2f)/MapGame.GRID) +1) * MapGame.GRID + w/2f ;
			} else {
				x = (int)((x + w/2f)/MapGame.GRID)*MapGame.GRID - w/2f ;
			}
			vx = 0;
			Sound.PLAY(R.raw.hit);
			break;
		case 1000:
		case 1001:
			new CrashEffect(gv, x, y);
			if (vx < 0) {
				x=w/2f;
			} else {
				x = gv.map.w- w/2f;
			}
			vx = 0;
			Sound.PLAY(R.raw.hit);
			break;			
		}
	}
	private void crashBrickChange(int[] tmp) {
		flipy = !flipy;
		gv.map.set(0, tmp[1], tmp[2]);
		gv.map.drawMap(0, tmp[1], tmp[2]);
	}
	private void crashBrickThorn() {
		die();
	}
	private void crashBrickSpring() {
		vy = -12.5f;
	}
	
	private int ijumping = 0;
	private void crashEnemies(){
		List<Sprite> spr = gv.layers.get(GameView.ENEMY);
		for(int i=0; i < spr.size(); i++){
			Sprite s = spr.get(i);
			if(crashOther(s)){
				// A stomp needs the player's centre above the enemy's top edge; the loop stops
				// after one stomp, while a side or under contact calls die.
				if(this.y < s.y - s.h/2f){
					s.destroy();
					break;				
				}
				else{
					die();
				}
			}
		}
	}

	/**
	 * Converts the hit cell (pos[1], pos[2]) to a centred pixel position before updateMap rewrites
	 * the map.
	 */
	private void createBrickFall(int[] pos) {
		BrickFall f = new BrickFall(gv);
		f.x = pos[1] * MapGame.GRID + 16;
		f.y = pos[2] * MapGame.GRID + 16;
		f.updateMap();
	}
	private void createBrickInvisible(int[] pos) {
		BrickInvisible i = new BrickInvisible(gv);
		i.x = pos[1] * MapGame.GRID + 16;
		i.y = pos[2] * MapGame.GRID + 16;
		i.updateMap();
	}
	private void die(){
		// The sprite is deactivated first, then the view is told the level is lost, and a destroy
		// effect is spawned at the player.
		setActive(false);
		gv.lose();
		new PlayerDestroy(this);
	}
}
