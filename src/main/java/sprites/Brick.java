/*
 * Base 32x32 tile sprite that joins the BRICK layer as soon as it is built.
 */
package sprites;

import game.GameView;

public class Brick extends Sprite {

	public Brick(GameView gv) {
		super(gv);
		w = 32;
		h = 32;
		layerType = GameView.BRICK;
		addToScene();
	}

}
