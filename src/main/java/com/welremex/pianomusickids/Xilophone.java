/*
 * Runs a twelve-bar xylophone screen. show loads the background, table and bar atlas, builds
 * twelve bar actors from paired atlas regions, and gives each bar a listener. When a pointer
 * enters a bar, that listener plays the bar's note and launches a star on the UI stage. Two image
 * buttons go to the menu or the next instrument after an interstitial ad request, and the Android
 * back key, caught in show, returns to the menu through update. The note sounds, click and menu
 * textures are fetched from the shared asset manager but never queued here, so they must already
 * be loaded when show runs.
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

/**
 * Uses fields that are not declared in this class and so come from its superclass chain: mainStage
 * and uiStage for actors, and h, viewWidth and viewHeight for the world size.
 */
public class Xilophone extends BaseScreen {


    private final PuzzleBaby game;
    private OrthographicCamera camera;

    /**
     * Entries of colorb and colorb2 at the same index belong to the same bar, because show passes
     * them together to setWhiteKey.
     */
    private TextureRegion[] colorb;
    private TextureRegion[] colorb2;

    private TextureAtlas atlas;

    private Texture backgroundTexture;
    private Texture tableTexture;
    private Texture starTexture;
    private Texture homeTexture;
    private Texture nextTexture;

    private GoodActor background;
    private GoodActor background2;
    private GoodActor keyDo;

    /**
     * The bar-building loop in show uses this field as its counter, while the two atlas loops
     * declare a local i that shadows it; after show it holds 12.
     */
    private int i;

    /**
     * Holds only the most recently launched star; each new note replaces the reference, while
     * earlier stars stay on uiStage.
     */
    private StarActor starActor;

    private Sound click;

    private Sound do1;
    private Sound re1;
    private Sound mi1;
    private Sound fa1;
    private Sound sol1;
    private Sound lja1;
    private Sound si2;
    private Sound do2;
    private Sound re2;
    private Sound mi2;
    private Sound fa2;
    private Sound sol2;

    private ImageButton home, next;

    /**
     * Bars in creation order: index 0 plays do1 and index 11 plays sol2, and the listeners
     * identify a bar only by its position in this list.
     */
    private Array<GoodActor> keyDoList;


    public Xilophone(PuzzleBaby game) {
        super(game);
        this.game = game;
        // create is called during construction, so it runs before show.
        create();
    }

    @Override
    public void show() {
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/tableXel.png", Texture.class);
        game.getAssetManager().load("musicinstruments/xelophone.atlas", TextureAtlas.class);
        // finishLoading blocks until the three queued assets are ready, so the get calls for them
        // below can succeed.
        game.getAssetManager().finishLoading();

        // The stage becomes the input processor on the next line, so it is the stage whose actors
        // receive the bar and button touches.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself, which lets update route it to
        // the menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        background2 = new GoodActor();
        tableTexture = game.getAssetManager().get("musicinstruments/tableXel.png");
        tableTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTextureTex(tableTexture);
        background2.setSize(background2.getWidth(), background2.getHeight());
        background2.setPosition(-30, 145);
        mainStage.addActor(background2);

        // AssetManager.get throws when an asset is not loaded, so every asset fetched here without
        // a load call above must be loaded before this screen is shown.
        do1 = game.getAssetManager().get("Xylophone/do.ogg");
        re1 = game.getAssetManager().get("Xylophone/re.ogg");
        mi1 = game.getAssetManager().get("Xylophone/mi.ogg");
        fa1 = game.getAssetManager().get("Xylophone/fa.ogg");
        sol1 = game.getAssetManager().get("Xylophone/sol.ogg");
        lja1 = game.getAssetManager().get("Xylophone/lja.ogg");
        si2 = game.getAssetManager().get("Xylophone/si.ogg");
        do2 = game.getAssetManager().get("Xylophone/do2.ogg");
        re2 = game.getAssetManager().get("Xylophone/re2.ogg");
        mi2 = game.getAssetManager().get("Xylophone/mi2.ogg");
        fa2 = game.getAssetManager().get("Xylophone/fa2.ogg");
        sol2 = game.getAssetManager().get("Xylophone/sol2.ogg");

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);// звук нажатия кнопки

        atlas = game.getAssetManager().get("musicinstruments/xelophone.atlas");

        // Every name must exist in the atlas: findRegion returns null for an unknown name, and the
        // getTexture call on the following line would then throw.
        String[] names = {"v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12"};
        colorb = new TextureRegion[names.length];
        for (int i = 0; i < colorb.length; i++) {
            colorb[i] = atlas.findRegion(names[i]);
            colorb[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        String[] names2 = {"n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10", "n11", "n12"};
        colorb2 = new TextureRegion[names2.length];
        for (int i = 0; i < colorb2.length; i++) {
            colorb2[i] = atlas.findRegion(names2[i]);
            colorb2[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        /*Actor*/
        keyDoList = new Array<>();
        // Example: bar 3 gets 3 * 0.85 = 2.55 and 3 * 12 + 200 = 236, so each bar steps by 0.85
        // and by 12 in the two per-bar arguments.
        for (i = 0; i < 12; i++) {
            keyDo = new GoodActor();

            keyDo.setWhiteKey(colorb[i], colorb2[i], 90, i * 0.85f,/*шаг по и оси*/i*12 +200/*шаг по х оси */);
            keyDoList.add(keyDo);
            mainStage.addActor(keyDo);
        }

        for (final GoodActor kedo : keyDoList) {
            kedo.addListener(new InputListener() {

                // Each bar gets its own listener instance, so this flag is per bar: once set,
                // further enter events on the same bar are ignored until exit clears it.
                boolean playing = false;

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    // Example: sliding a finger from bar 0 onto bar 1 fires exit on bar 0 and
                    // enter on bar 1, so bar 1 sounds once; sliding back onto bar 0 plays it
                    // again.
                    if (!playing) {
                        // The bar is matched by reference against list positions, and each
                        // position holds a different actor, so exactly one branch runs. The star's
                        // second argument climbs by roughly 200 per bar, from 100 up to 2340.
                        if (kedo == keyDoList.get(0)) {
                            do1.play();
                            starActor = new StarActor(starTexture, 100, 0, 200, 700);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(1)) {
                            re1.play();
                            starActor = new StarActor(starTexture, 300, 0, 220, 700);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(2)) {
                            mi1.play();
                            starActor = new StarActor(starTexture, 500, 0, 230, 600);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(3)) {
                            fa1.play();
                            starActor = new StarActor(starTexture, 710, 0, 250, 600);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(4)) {
                            sol1.play();
                            starActor = new StarActor(starTexture, 910, 0, 240, 600);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(5)) {
                            lja1.play();
                            starActor = new StarActor(starTexture, 1110, 0, 260, 500);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(6)) {
                            si2.play();
                            starActor = new StarActor(starTexture, 1310, 0, 270, 500);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(7)) {
                            do2.play();
                            starActor = new StarActor(starTexture, 1530, 0, 280, 500);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(8)) {
                            re2.play();
                            starActor = new StarActor(starTexture, 1730, 0, 290, 500);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(9)) {
                            mi2.play();
                            starActor = new StarActor(starTexture, 1940, 0, 300, 400);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(10)) {
                            fa2.play();
                            starActor = new StarActor(starTexture, 2140, 0, 310, 400);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(11)) {
                            sol2.play();
                            starActor = new StarActor(starTexture, 2340, 0, 320, 400);
                            uiStage.addActor(starActor);
                        }
                        // Set after the branches, so a bar sounds once per entry.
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



                /*кнопки*/
        //кнопка в меню
        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);

        // touchDown returns true so that this listener also receives touchUp; the click sound
        // plays on press, wherever the pointer is later released.
        home.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button's own click listener was added when the button was built, so it runs
                // before this one. It toggles checked only when the release lands on the button,
                // so releasing elsewhere leaves the button unchecked and the screen stays.
                if (home.isChecked()) {
                    // The interstitial is requested before the new screen is set.
                    game.adsController.showInterstitial();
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

        //кнопка следующего инструмента
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);

        // Same press-and-release handling as the home button, but it leads to ElectricGitar.
        next.addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    game.adsController.showInterstitial();
                    game.setScreen(new ElectricGitar(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);

        // Ads are requested when the screen is shown; the camera below gets the same world size as
        // the stage viewport.
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

    }

    @Override
    public void update(float delta) {

        // The back key goes straight to the menu, without the interstitial that the home button
        // requests.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public void dispose() {
        // Only the stage and the bar actors are dealt with here; the textures, atlas and sounds
        // belong to the asset manager and are not unloaded by this method.
        mainStage.dispose();

        for (GoodActor key : keyDoList) {
            key.remove();
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false reports the scroll as not handled by this screen.
        return false;
    }
}
