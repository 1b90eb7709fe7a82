/*
 * Shows a 16x16 enemy_destroy bitmap at another sprite's position on the effect layer, then
 * removes it after a short countdown.
 */
package sprites.effects;

import game.GameView;

import sprites.Sprite;

import utilities.ResHandler;

public class EnemyDestroy extends Effect{
	private int live=10;
	public EnemyDestroy(Sprite p) {
		super(p.gv);
		init(p.x,p.y);
	}
	private void init(float x,float y) {
		bm=ResHandler.GetBitmap("enemy_destroy.png");
		w=16;
		h=16;
		this.x=x;
		this.y=y;
		a=0;
		layerType=GameView.EFFECT;
		addToScene();
	}
	
	@Override
	public void update() {
		super.update();
		// live starts at 10 and drops after the check, so destroy is first called on the 12th
		// update.
		if(live<0)
			destroy();
		live--;
	}
}
