/*
 * Shows a randomly chosen animal from the african atlas as an actor that falls at 150 units per
 * second from y 1200 while swaying sideways on a sine wave, and removes itself from its stage when
 * touched. The constructor picks the sway parameters once at random, and act recomputes the whole
 * position from the accumulated time on each frame, so nothing drifts between frames.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class BalloonAfrican extends GoodActor {
    private String animal;
    private TextureAtlas atlas2;
    private TextureRegion region;
    private final PuzzleBaby game;

    public float aspeed;
    public float afrequency;
    public float aamplitude;
    public float ainitial;
    public float time;


    public BalloonAfrican(final PuzzleBaby game) {
        this.game = game;

        // Ranges: aspeed 40 to 160, afrequency 0.5 to 2, aamplitude 25 to 100, ainitial a
        // multiple of 60 from 0 to 2040.
        aspeed = MathUtils.random(0.5f, 2f) * 80;
        afrequency = MathUtils.random(0.5f, 2) * 1;
        aamplitude = MathUtils.random(0.5f, 2) * 50;
        ainitial = MathUtils.random(34) * 60;
        time = 0;

        atlas2 = game.getAssetManager().get("menu/africanAnimal.atlas");

        String animals [] = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39"};
        // random(length - 1) is inclusive, so any of the 39 names can be picked.
        animal = animals[MathUtils.random(animals.length-1)];

        region = atlas2.findRegion(animal);
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        setTexture(region);
        // Starts off-screen to the left; the first act moves it to x near ainitial and y just
        // under 1200.
        setPosition(-500,1000);
        setZIndex(100);
        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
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

        time = time + delta;
        // After 2 s the actor is at y = 1200 - 2 * 150 = 900.
        float y = 1200 - (time * 150);
        // With afrequency 1 the sway repeats every 640 units of fall, about every 4.3 s.
        this.setPosition(ainitial + aamplitude * MathUtils.sin(afrequency * y * 2 * 3.14f / 640), y);
    }

    public void disposeAtlas(){
        atlas2.dispose();
    }
}
