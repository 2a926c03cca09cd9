/*
 * Makes a tappable card in a row at y=300, spaced 239 units apart, so position 2 sits at x = 90 +
 * 478 = 568. Each touch shuffles the frame array, shows the frame that lands at index 1 and
 * bounces the card up to y=500 and back down over 0.6 s.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Arrays;
import java.util.Collections;

public class StarAnimalBut extends GoodActor {

    private TextureRegion region;

    public StarAnimalBut(TextureRegion textureRegion, int position, final TextureRegion[] frame) {
        region = new TextureRegion(textureRegion);
        setTexture(textureRegion);
        setPosition(90 + position * 239, 300);
        setOriginCenter();
        setRectangleBoundary();

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Arrays.asList is backed by the array, so this shuffles the caller's frame array
                // in place; the array needs at least two frames for frame[1].
                Collections.shuffle(Arrays.asList(frame));
                setTexture(frame[1]);
                // Moves to absolute heights, so the card returns to y=300 even if it is touched
                // again mid-bounce.
                addAction(Actions.sequence(
                        Actions.moveTo(getX(), 500, 0.3f),
                        Actions.moveTo(getX(), 300, 0.3f)
                ));
                // InputListener.touchDown returns false by default, so this listener gets no
                // touchUp for the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }
}
