/*
 * Makes a randomly chosen picture from the domestic animal atlas that falls with a sideways sway
 * and disappears when it is touched. The constructor picks the sway settings and the region, and
 * that atlas must already be loaded in the asset manager. act then places the picture on a path
 * fixed by the elapsed time.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class BalloonDomestik extends GoodActor {

    private final PuzzleBaby game;
    public float aspeed, afrequency, aamplitude, ainitial;
    public float time;
    private TextureAtlas atlas2;
    private String animal;
    private TextureRegion region;

    public BalloonDomestik(PuzzleBaby game) {
        this.game=game;
        aspeed = MathUtils.random(0.5f, 2) * 80;
        afrequency = MathUtils.random(0.5f,2) * 1;
        aamplitude = MathUtils.random(0.5f,2) * 50;
        ainitial = MathUtils.random(34)*60;
        time = 0;

        atlas2 = game.getAssetManager().get("menu/domestikAnimal.atlas");
        String[] animals = new String[]{"1", "2" ,"3", "4", "5" ,"6", "7", "8", "9" ,"10", "11" , "12" ,"13", "14", "15", "16", "17","18", "19", "20", "21", "22",
                "23", "24", "25", "26", "27", "28", "29", "30", "31" , "32", "33", "34", "35" };
        // random(34) gives 0 to 34 inclusive, one index for each of the 35 names.
        int randomAnimal = MathUtils.random(animals.length - 1);
        animal = animals[randomAnimal];

        region = atlas2.findRegion(animal);
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setTexture(region);
        setPosition(-500, 1000);
        setZIndex(100);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // InputListener.touchDown returns false, so the listener gets no further events
                // from this touch; the removal is the effect that matters.
                remove();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    public String getTextureName() {
        return animal;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time+=delta;
        // The picture falls 150 units a second: y is 1200 at the start, 900 after 2 s and 0 after
        // 8 s.
        float y = -time * 150 + 1200;
        // x swings by up to aamplitude either side of ainitial, one full cycle for every
        // 640/afrequency units of fall; with afrequency 2 that is every 320 units, about 2.1 s.
        setPosition(ainitial + aamplitude * MathUtils.sin(afrequency * y*2*3.14f/640), y);
    }

    public void disposeAtlas() {
        atlas2.dispose();
    }

}
