/*
 * Patrolling enemy. Each update applies a gravity of 1 and resolves floor and ceiling hits first.
 * It then walks at speed 1, starting in a random direction, and turns around at walls, map edges
 * and ledges. Finally it advances the animation.
 */
package sprites;

import game.GameView;

import java.util.Random;

import maps.MapGame;

import utilities.ResHandler;

public class EnemySimple extends Enemy {
	protected float[][] leftsbot;
	protected float[][] rightsbot;
	private Random rd = new Random();
	public EnemySimple(GameView g){
		super(g);
		vx = rd.nextBoolean() ? 1f:-1f;
		leftsbot = new float[][] { {-w/2f, h/2f } };
		rightsbot = new float[][] { {w/2f, h/2f } };
		bm = ResHandler.GetBitmap("enemy.png");
		textureU = 2;
		actions = ResHandler.LoadSetting("enemy.txt");
		setAction('M');
	}
	
	@Override
	public void update(){
		
		vy+=1;
		y+=vy;
		if(vy>0){
			int tmp = crashMap(bottoms)[0];
			switch (tmp) {
			case 1:
				// Snaps the feet onto the top of the tile below and stops the fall.
				y = (int) ((y + h/2f)/MapGame.GRID)*MapGame.GRID - h/2f ;
				vy = 0;
				break;
			}
		}
		else if(vy<0){
			int tmp = crashMap(tops)[0];
			switch (tmp) {
			case 1:
				y = ((int) ((y - h/2f)/MapGame.GRID) +1) * MapGame.GRID + h/2f;
				vy = 0;
				break;
			}
		}
		
		x+=vx;
		if(vx>0){
			flipx = false;
			int tmp = crashMap(rights)[0];
			switch (tmp) {
			case 1:
				x = (int)((x + w/2f)/MapGame.GRID)*MapGame.GRID - w/2f ;
				vx = -vx;
				break;
			case 1001:
				x = gv.map.w - w/2f;
				vx = -vx;
				break;
			}
			// Probes the bottom front corner: a tile code of 0 or 2 there counts as no floor
			// ahead, so the enemy snaps back and turns instead of walking off.
			tmp = crashMap(rightsbot)[0];
			
			if(tmp==0 || tmp==2){
				x = (int)((x + w/2f)/MapGame.GRID)*MapGame.GRID - w/2f ;
				vx = -vx;
			}
		}
		else if(vx<0){
			flipx = true;
			int tmp = crashMap(lefts)[0];
			switch (tmp) {
			case 1:
				x = ((int)((x - w/2f)/MapGame.GRID) +1) * MapGame.GRID + w/2f ;
				vx = -vx;
				break;
			case 1000:			
				x = w/2f;
				vx = -vx;
				break;
			}
			
			tmp = crashMap(leftsbot)[0];
			
			// The same ledge test facing left, using the left bottom corner.
			if(tmp==0 || tmp==2){
				x = ((int)((x - w/2f)/MapGame.GRID) +1) * MapGame.GRID + w/2f ;
				vx = -vx;
			}
		}
		nextFrame();
	}
	
}
