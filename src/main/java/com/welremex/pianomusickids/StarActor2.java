/*
 * A faster variant of the star effect. It flickers out and in over 0.1 s each, then stays visible
 * while it keeps moving by (x2, y2) and shrinking to half size, reaching both at 0.6 s, and then
 * removes itself. One constructor also tints the star.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class StarActor2 extends GoodActor {
	private TextureRegion region1;

	public StarActor2(Texture texture, float x1, float x2, float y1, float y2, Color c1) {
		region1 = new TextureRegion(texture);
        region1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		setTexture(region1);
		setPosition(x1, y1);
		addAction(Actions.sequence(
				Actions.parallel(
				Actions.color(c1),
				Actions.sequence(
						Actions.fadeOut(0.1f),
						Actions.fadeIn(0.1f)
				),
				Actions.moveTo(x1 + x2, y1 + y2, 0.6f),
				Actions.scaleTo(0.5f, 0.5f, 0.6f)),
				Actions.removeActor()));
	}

	/**
	 * Same motion as the tinted constructor, but the actor keeps its current color.
	 */
	public StarActor2(Texture texture, float x1, float x2, float y1, float y2) {
		region1 = new TextureRegion(texture);
        region1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		setTexture(region1);
		setPosition(x1, y1);
		addAction(Actions.sequence(
				Actions.parallel(
						Actions.sequence(
								Actions.fadeOut(0.1f),
								Actions.fadeIn(0.1f)
						),
						Actions.moveTo(x1 + x2, y1 + y2, 0.6f),
						Actions.scaleTo(0.5f, 0.5f, 0.6f)),
				Actions.removeActor()));
	}

}
