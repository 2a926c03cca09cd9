/*
 * Builds a saxophone play screen. When shown, it loads and fetches a background, the instrument
 * picture and an atlas of seven normal and seven pressed key images, plus seven note sounds and
 * menu sounds. It then places seven keys, a home button and a next button on mainStage. Moving the
 * pointer onto a key plays its note and launches a rising star on uiStage. The home button and the
 * Android back key return to MenuAnimal, and the next button goes on to Baraban. show must run
 * before dispose, because dispose uses the stage and key list that show creates.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Saxophone extends BaseScreen {

    private final PuzzleBaby game;

    /**
     * Holds only the most recently created key while the keys are built; the listeners use
     * keyDoList instead.
     */
    private GoodActor key_do;
    private Array<GoodActor> keyDoList;
    /**
     * The normal and pressed images share an index, so keyRegions[i] and keyPressedRegions[i]
     * belong to the same key.
     */
    private TextureRegion[] keyRegions;
    private TextureRegion[] keyPressedRegions;
    /**
     * Holds only the newest star; earlier stars stay on uiStage until their own removeActor action
     * runs.
     */
    private StarActor starActor;
    private GoodActor background;
    private GoodActor background2;
    private Texture backgroundTexture;
    private Texture instrumentTexture;
    private Texture starTexture;

    private OrthographicCamera camera;
    private Texture backTexture;
    private ImageButton home;
    private Texture nextTexture;
    private ImageButton next;
    private Sound click;

    private Sound do1;
    private Sound re1;
    private Sound mi1;
    private Sound fa1;
    private Sound sol1;
    private Sound lja1;
    private Sound si2;

    private TextureAtlas atlas;

    /**
     * Loop counter shared by the three loops in show; it is a field, so each loop resets it to 0
     * before use.
     */
    private int i;

    public Saxophone(PuzzleBaby puzzleBaby) {
        super(puzzleBaby);
        this.game = puzzleBaby;
        create();
    }

    @Override
    public void show() {
        // Queues the screen's own images; finishLoading below blocks until they are ready, so the
        // get calls after it succeed.
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/saxophone.png", Texture.class);
        game.getAssetManager().load("musicinstruments/saxophoneAtlas.atlas", TextureAtlas.class);

        game.getAssetManager().finishLoading();

        // The world keeps height h and is as wide as the viewWidth/viewHeight ratio allows, so
        // hard-coded positions such as x=2370 land in the same place on any screen.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself, so update can read it and
        // return to the menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        background2 = new GoodActor();
        instrumentTexture = game.getAssetManager().get("musicinstruments/saxophone.png");
        instrumentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTextureTex(instrumentTexture);
        background2.setSize(background2.getWidth(), background2.getHeight());
        background2.setPosition(90, 160);
        mainStage.addActor(background2);

        // AssetManager.get throws unless the asset is already loaded, so these sound files must be
        // loaded before show runs.
        do1 = game.getAssetManager().get("Sax/do.ogg");
        re1 = game.getAssetManager().get("Sax/re.ogg");
        mi1 = game.getAssetManager().get("Sax/mi.ogg");
        fa1 = game.getAssetManager().get("Sax/fa.ogg");
        sol1 = game.getAssetManager().get("Sax/sol.ogg");
        lja1 = game.getAssetManager().get("Sax/lja.ogg");
        si2 = game.getAssetManager().get("Sax/si.ogg");

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        atlas = game.getAssetManager().get("musicinstruments/saxophoneAtlas.atlas");

        // white keys
        int keyRegionsSize = 7;
        String arraySax[] = {"v1", "v2", "v3", "v4", "v5", "v6", "v7"};
        keyRegions = new TextureRegion[keyRegionsSize];
        for (i = 0; i < keyRegionsSize; i++) {
            keyRegions[i] = atlas.findRegion(arraySax[i]);
            // Every region from the same atlas page shares one Texture, so this sets the same
            // filter again for each key.
            keyRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        // white keys pressed
        int keyPressedRegionsSize = 7;
        String arrayPressedSax[] = {"n1", "n2", "n3", "n4", "n5", "n6", "n7"};
        keyPressedRegions = new TextureRegion[keyPressedRegionsSize];
        for (i = 0; i < keyPressedRegionsSize; i++) {
            keyPressedRegions[i] = atlas.findRegion(arrayPressedSax[i]);
            keyPressedRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        // star
        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // white keys
        keyDoList = new Array<>();
        // Keys are stacked downward 88 units apart: for i = 3 the call gets 540, 2.7 and 815 - 264
        // = 551.
        for (i = 0; i < 7; i++) {
            key_do = new GoodActor();
            key_do.setWhiteKey(keyRegions[i], keyPressedRegions[i], 540, i * 0.9f, 815 - 88 * i);
            keyDoList.add(key_do);
            mainStage.addActor(key_do);
        }

        // Each key gets its own listener, and so its own playing flag; the identity checks against
        // keyDoList pick the note for the key.
        for (final GoodActor kedo : keyDoList) {
            kedo.addListener(new InputListener() {

                // Set on enter and cleared on exit, so a key sounds once per entry even if enter
                // fires again before the pointer leaves.
                boolean playing = false;

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if (!playing) {

                        if (kedo == keyDoList.get(0)) {
                            do1.play();
                            // The star starts at (580, 815) and, with offsets 0 and 300, rises
                            // straight up to (580, 1115).
                            starActor = new StarActor(starTexture, 580, 0, 815, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(1)) {
                            re1.play();
                            starActor = new StarActor(starTexture, 790, 0, 720, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(2)) {
                            mi1.play();
                            starActor = new StarActor(starTexture, 1010, 0, 620, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(3)) {
                            fa1.play();
                            starActor = new StarActor(starTexture, 1230, 0, 530, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(4)) {
                            sol1.play();
                            starActor = new StarActor(starTexture, 1460, 0, 430, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(5)) {
                            lja1.play();
                            starActor = new StarActor(starTexture, 1690, 0, 340, 300);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == keyDoList.get(6)) {
                            si2.play();
                            starActor = new StarActor(starTexture, 1910, 0, 260, 300);
                            uiStage.addActor(starActor);
                        }
                        playing = true;
                    }
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    playing = false;
                }
            });
        }

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        // touchDown returns true so this listener also receives touchUp for the same touch; the
        // click plays right away.
        home.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The screen changes only if the button reports itself checked when the touch is
                // released.
                if (home.isChecked()) {
                    game.setScreen(new MenuAnimal(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(home);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        // Works like the home button but moves on to the Baraban screen.
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    game.setScreen(new Baraban(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
    }

    @Override
    public void update(float delta) {
        // Polled every frame; this only works because show told the input system to catch BACK.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled here.
        return false;
    }

    @Override
    public void dispose() {
        mainStage.dispose();
        // Takes each key out of its parent after the stage is disposed.
        for (GoodActor kedo : keyDoList) {
            kedo.remove();
        }
    }
}
