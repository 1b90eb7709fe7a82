/*
 * Shared base type for short-lived visual sprites; only forwards the view to Sprite.
 */
package sprites.effects;

import game.GameView;

import sprites.Sprite;

public class Effect extends Sprite {
	public Effect(GameView gv) {
		super(gv);
	}
}
