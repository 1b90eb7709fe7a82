/*
 * Shows the player_destroy bitmap at a sprite's position with the same flips, holds it still, then
 * lets it fall until it leaves the map vertically.
 */
package sprites.effects;

import game.GameView;

import sprites.Sprite;

import utilities.ResHandler;

public class PlayerDestroy extends Effect{
	private int tsleep=100;
	public PlayerDestroy(Sprite p) {
		super(p.gv);
		init(p.x,p.y);
		flipx=p.flipx;
		flipy=p.flipy;
	}
	private void init(float x,float y) {
		bm=ResHandler.GetBitmap("player_destroy.png");
		w=16;
		h=16;
		this.x=x;
		this.y=y;
		a=0;
		layerType=GameView.EFFECT;
		addToScene();
		vy=-12;
	}
	
	@Override
	public void update() {
		super.update();
		// tsleep counts down from 100, so motion starts on the 102nd update; vy is incremented
		// before moving, so the first step is 11 pixels upward.
		if(tsleep<0)
		{
		//gravity
		this.vy++;
		y+=vy;
		if(y>gv.map.h || y<0)
			destroy();
		}
		else
			tsleep--;
	}
}
