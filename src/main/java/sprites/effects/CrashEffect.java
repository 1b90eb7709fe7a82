package sprites.effects;

import game.GameView;

import sprites.Sprite;

import utilities.ResHandler;

/**
 * Effect centred on a point and drawn on layer 2. It shrinks in height until it removes itself.
 */
public class CrashEffect extends Effect{
	/**
	 * @param p contiene la posizione dell oggetto che ha generato l'evento.
	 * @param isU non usato.
	 */
	public CrashEffect(Sprite p,boolean isU) {
		super(p.gv);
		init(p.x,p.y);
	}
	/**
	 * @param p contiene la posizione dell oggetto che ha generato l'evento.
	 */
	public CrashEffect(Sprite p) {
		super(p.gv);
		init(p.x,p.y);
	}
	/**
	 * @param gv
	 * @param x contiene la coordinata x
	 * @param y contiene la coordinata y
	 */
	public CrashEffect(GameView gv,float x,float y) {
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
		// h goes 16, 14.4, 12.96, 11.66, 10.5, 9.45, so destroy runs on the sixth update.
		if(h<10)
			destroy();
		h*=0.9f;
	}
}
