/*
 * Builds a guitar screen: show() loads or fetches the background, guitar, chord and key images and
 * the sounds from the game's AssetManager. It then places six translucent keys, a chord image and
 * two navigation buttons on mainStage. When a pointer enters a key, that key's note plays once and
 * a StarActor is added to uiStage. Touching the chord image plays the chord sound and pulses the
 * image. The home button and the back key (checked in update()) open MenuAnimal, and the next
 * button opens ArfaSkripka.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Gitara extends BaseScreen {
    private final PuzzleBaby game;

    private Texture backgroundTexture, accordTexture, starTexture, backButtonTexture, nextButtonTexture, guitarTexture;
    private GoodActor backgroundActor, guitarActor, currentKeyActor, accordActor;


    private TextureAtlas atlas;
    private TextureRegion[] keyRegions, keyPressedRegions;
    private Array<GoodActor> keyActors;
    /**
     * Serves only as the counter of the key-building loop and is left at 6 afterwards, so the
     * listeners identify keys by comparing actors rather than reading this index.
     */
    private int keyIndex;

    private OrthographicCamera camera;
    private StarActor starActor;

    private Sound doSound, reSound, miSound, faSound, solSound, ljaSound, accordSound, clickSound;


    private ImageButton homeButton, nextButton;


    public Gitara(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {

        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/gitara.png", Texture.class);
        game.getAssetManager().load("musicinstruments/gitarAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/accord.png", Texture.class);
        // finishLoading blocks until every queued asset is ready, which lets the get calls below
        // run straight away.
        game.getAssetManager().finishLoading();

        // The world is h units high and h * viewWidth / viewHeight wide, so it keeps the
        // viewWidth:viewHeight aspect ratio, and FitViewport letterboxes any other screen shape.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));

        // Only mainStage is made the input processor here, so the stars added to uiStage receive
        // no input from this screen.
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself, so update() can route it to
        // the menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);  // enable the back key
        backgroundActor = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundActor.setTextureTex(backgroundTexture);
        mainStage.addActor(backgroundActor);

        guitarActor = new GoodActor();
        guitarTexture = game.getAssetManager().get("musicinstruments/gitara.png");
        guitarTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        guitarActor.setTextureTex(guitarTexture);
        guitarActor.setSize(guitarActor.getWidth(), guitarActor.getHeight());
        guitarActor.setPosition(100, 170);
        mainStage.addActor(guitarActor);

        // These sounds and the star and button textures are read with get without being queued in
        // this method; AssetManager.get throws for an asset that is not already loaded.
        doSound = game.getAssetManager().get("SteelGuitar/do.ogg");
        reSound = game.getAssetManager().get("SteelGuitar/re.ogg");
        miSound = game.getAssetManager().get("SteelGuitar/mi.ogg");
        faSound = game.getAssetManager().get("SteelGuitar/fa.ogg");
        solSound = game.getAssetManager().get("SteelGuitar/sol.ogg");
        ljaSound = game.getAssetManager().get("SteelGuitar/lja.ogg");
        accordSound = game.getAssetManager().get("SteelGuitar/boi.ogg");
        clickSound = game.getAssetManager().get("menu/click.ogg", Sound.class);


        atlas = game.getAssetManager().get("musicinstruments/gitarAtlas.atlas");

        // Initialize white key regions
        String[] whiteKeyRegionNames = new String[]{"v1", "v2", "v3", "v4", "v5", "v6"};
        // keyRegions[i] and keyPressedRegions[i] belong to the same key i, so both name lists must
        // keep the same order and length. findRegion returns null for an unknown name, and the
        // filter call would then throw.
        keyRegions = new TextureRegion[whiteKeyRegionNames.length];
        for (int i = 0; i < whiteKeyRegionNames.length; i++) {
            keyRegions[i] = atlas.findRegion(whiteKeyRegionNames[i]);
            // Regions cut from the same atlas page share one Texture, so this may set the same
            // filter more than once.
            keyRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        // Initialize white key pressed regions
        String[] whiteKeyPressedRegionNames = new String[]{"n1", "n2", "n3", "n4", "n5", "n6"};
        keyPressedRegions = new TextureRegion[whiteKeyPressedRegionNames.length];
        for (int i = 0; i < whiteKeyPressedRegionNames.length; i++) {
            keyPressedRegions[i] = atlas.findRegion(whiteKeyPressedRegionNames[i]);
            keyPressedRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        keyActors = new Array<>();

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        for (keyIndex = 0; keyIndex < 6; keyIndex++) {
            currentKeyActor = new GoodActor();
            // This five-argument overload only swaps the normal and pressed images on enter and
            // exit, while the sound comes from the listener added below. Keys step 0.7 * 239 =
            // 167.3 units right and 40 units up; for example, index 2 lands at x = 1020 + 334.6 =
            // 1354.6, y = 762.
            currentKeyActor.setWhiteKey(keyRegions[keyIndex], keyPressedRegions[keyIndex], 1020, keyIndex * 0.7f, (keyIndex * 40 + 682));

            // An alpha action with no duration sets the colour's alpha to 0.8 on the next act, and
            // GoodActor.draw passes that alpha to the batch.
            currentKeyActor.addAction(Actions.alpha(0.8f));

            keyActors.add(currentKeyActor);
            mainStage.addActor(currentKeyActor);
        }
        // This adds a second listener to each key, next to the one that swaps its texture, and the
        // two run independently on the same enter and exit events.
        for (final GoodActor keyActor : keyActors) {
            keyActor.addListener(new InputListener() {
                // Each key gets its own flag, so the note plays once per entry and cannot fire
                // again until exit clears it.
                boolean playing = false;

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if (!playing) {
                        // The comparisons use reference identity, so exactly one branch matches
                        // the actor this listener was attached to.
                        if (keyActor == keyActors.get(0)) {
                            doSound.play();
                            starActor = new StarActor(starTexture, 1020, 0, 680, 200);
                            uiStage.addActor(starActor);
                        }
                        if (keyActor == keyActors.get(1)) {
                            reSound.play();
                            starActor = new StarActor(starTexture, 1200, 0, 700, 200);
                            uiStage.addActor(starActor);
                        }
                        if (keyActor == keyActors.get(2)) {
                            miSound.play();
                            starActor = new StarActor(starTexture, 1350, 0, 740, 200);
                            uiStage.addActor(starActor);
                        }
                        if (keyActor == keyActors.get(3)) {
                            faSound.play();
                            starActor = new StarActor(starTexture, 1520, 0, 780, 200);
                            uiStage.addActor(starActor);
                        }
                        if (keyActor == keyActors.get(4)) {
                            solSound.play();
                            starActor = new StarActor(starTexture, 1690, 0, 820, 200);
                            uiStage.addActor(starActor);
                        }
                        if (keyActor == keyActors.get(5)) {
                            ljaSound.play();
                            starActor = new StarActor(starTexture, 1860, 0, 860, 200);
                            uiStage.addActor(starActor);
                        }
                        playing = true;
                    }
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.exit(event, x, y, pointer, fromActor);
                    // Exit clears the flag unconditionally, so the next entry by any pointer plays
                    // the note again.
                    playing = false;
                }
            });
        }
        accordActor = new GoodActor();
        accordTexture = game.getAssetManager().get("musicinstruments/accord.png");
        accordTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        accordActor.setTextureTex(accordTexture);
        // The origin is left at its default bottom-left corner, so the pulse below grows the image
        // up and to the right rather than about its centre.
        accordActor.setPosition(748, 593);
        accordActor.setZIndex(1000);
        accordActor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                accordSound.play();
                // The image grows to 110% over 0.3 s, then snaps back to 100% at once, since the
                // second scaleTo has no duration.
                accordActor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(1.0f, 1.0f)));
                starActor = new StarActor(starTexture, 810, 0, 580, 500);
                uiStage.addActor(starActor);
                // Returning true takes the touch, which scene2d requires before it will deliver
                // the later touch events for this pointer to the listener.
                return true;
            }
        });
        mainStage.addActor(accordActor);


        backButtonTexture = game.getAssetManager().get("menu/back1.png");
        backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        homeButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(backButtonTexture)));
        homeButton.setPosition(2190, 1240);
        homeButton.setSize(170, 170);
        homeButton.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // scene2d's Button toggles its checked state when a click completes, so the screen
                // changes only after a tap that ends on the button.
                if (homeButton.isChecked()) {
                    game.setScreen(new MenuAnimal(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click plays on press, before the release that triggers navigation.
                clickSound.play();
                return true;
            }
        });
        mainStage.addActor(homeButton);

        nextButtonTexture = game.getAssetManager().get("menu/nextround.png");
        nextButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        nextButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
        nextButton.setPosition(2370, 1240);
        nextButton.setSize(170, 170);
        nextButton.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (nextButton.isChecked()) {
                    // Leaving for ArfaSkripka mirrors the home button: the click sounds on
                    // touchDown, and the screen switches on touchUp only while the button is
                    // checked.
                    game.setScreen(new ArfaSkripka(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
        });
        mainStage.addActor(nextButton);
        game.adsController.showAds(true);

    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled by this screen.
        return false;
    }

    @Override
    public void update(float delta) {

        // isKeyJustPressed is true only on the first frame of a press, so one press creates a
        // single MenuAnimal screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public void dispose() {
        // The stage goes first; the atlas, textures and sounds fetched in show() belong to the
        // shared AssetManager, which frees them. Key actors are detached last.
        mainStage.dispose();
        // remove() detaches each key from its parent; an actor that is already detached is simply
        // left as it is.
        for (GoodActor actor : keyActors) {
            actor.remove();
        }

    }
}
