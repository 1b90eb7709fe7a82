package sprites.effects;

import game.GameView;

import sprites.Sprite;

import utilities.ResHandler;

/**
 * Same bitmap, size and layer as CrashEffect, and it shrinks in height the same way.
 */
public class JumpDownEffect extends Effect{
	/**
	 * Effetto salto.
	 * @param p contiene la posizione dell oggetto che ha generato l'evento.
	 * @param isU non usato.
	 */
	public JumpDownEffect(Sprite p,boolean isU) {
		super(p.gv);
		init(p.x,p.y);
	}
	/**
	 * Effetto salto.
	 * @param p contiene la posizione dell oggetto che ha generato l'evento.
	 */
	public JumpDownEffect(Sprite p) {
		super(p.gv);
		init(p.x,p.y);
	}
	/**
	 * Effetto salto.
	 * @param gv
	 * @param x contiene la coordinata x
	 * @param y contiene la coordinata y
	 */
	public JumpDownEffect(GameView gv,float x,float y) {
		super(gv);
		init(x,y);
	}
	private void init(float x,float y) {
		bm=ResHandler.GetBitmap("effect_crash.png");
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
		// Shrinking 10% per update from 16, h drops below 10 at the sixth update, which removes
		// it.
		if(h<10)
			destroy();
		h*=0.9f;
	}
}
