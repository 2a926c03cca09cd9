/*
 * Makes a one-shot star effect. The actor starts at (x1, y1), fades out and back in over 0.3 s
 * each, and meanwhile moves by the offsets x2 and y2 and shrinks to half size over 0.6 s. It then
 * removes itself. The two constructors differ only in taking a whole Texture or a TextureRegion.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class StarActor extends GoodActor {
    private TextureRegion region1;

    public StarActor(Texture texture, float x1, float x2, float y1, float y2) {
        region1 = new TextureRegion(texture);
        // The filter is set on the shared Texture, so it also affects every other user of that
        // texture.
        region1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setTexture(region1);
        setPosition(x1, y1);
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.sequence(
                                Actions.fadeOut(0.3f),
                                Actions.fadeIn(0.3f)
                        ),
                        Actions.moveTo(x1 + x2, y1 + y2, 0.6f),
                        Actions.scaleTo(0.5f, 0.5f, 0.6f)),
                Actions.removeActor()));
    }

    public StarActor(TextureRegion textureRegion, float x1, float x2, float y1, float y2) {
        // Copies the region, so the star draws the same part of the texture as the region passed
        // in.
        region1 = new TextureRegion(textureRegion);
        region1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setTexture(region1);
        setPosition(x1, y1);
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.sequence(
                                Actions.fadeOut(0.3f),
                                Actions.fadeIn(0.3f)
                        ),
                        Actions.moveTo(x1 + x2, y1 + y2, 0.6f),
                        Actions.scaleTo(0.5f, 0.5f, 0.6f)),
                Actions.removeActor()));
    }

}
