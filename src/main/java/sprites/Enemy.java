/*
 * Base 16x16 enemy that joins the ENEMY layer and builds corner probe sets for map collision.
 * destroy also spawns an EnemyDestroy effect at the enemy.
 */
package sprites;

import game.GameView;

import sprites.effects.EnemyDestroy;

public class Enemy extends Sprite {
	protected float[][] lefts;
	protected float[][] rights;
	protected float[][] bottoms;
	protected float[][] tops;
	public Enemy(GameView g){
		super(g);
		layerType = GameView.ENEMY;
		addToScene();
		init();
	}
	private void init(){		
		w = 16;
		h = 16;
		bottoms = new float[][] { {-w/2f, h/2f }, { w/2f, h/2f }  };
		tops = new float[][] { { -w/2f, -h/2f }, { w/2f, -h/2f } };
		// The side probes end at h/2f-1, so a floor tile under the enemy does not count as a wall.
		lefts = new float[][] { { -w/2f, -h/2f }, { -w/2f, h/2f-1 } };
		rights = new float[][] { { w/2f, -h/2f }, { w/2f, h/2f-1 } };
	}
	@Override
	public void destroy(){
		super.destroy();
		new EnemyDestroy(this);
	}
}
