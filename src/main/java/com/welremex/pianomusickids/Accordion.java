/*
 * Builds a music screen where a child plays an accordion keyboard, a second squeezable accordion
 * and a balalaika, with sounds and flying stars. show queues this screen's images, blocks until
 * loading finishes, then makes mainStage the input processor and adds the background, keys,
 * instruments and two navigation buttons in the order they are drawn. The note and balalaika keys
 * play a sound and launch a star on uiStage when a finger slides onto them, and a per-listener
 * flag stops repeats until the finger leaves. Twelve key actors share keyDoList: seven note keys
 * wired here, then five chord keys that get their sound through setCheKey. The home and next
 * buttons, and the BACK key read in update, leave the screen through game.setScreen, with the
 * buttons first asking for an interstitial ad.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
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

/**
 * All content is built in show; the fields hold the assets and actors that the listeners created
 * there refer back to.
 */
public class Accordion extends BaseScreen {


    private GoodActor background;
    private GoodActor background2;
    private GoodActor garmoshka;
    private Texture backgroundTexture, garmoshkaTexture, homeTexture, accordionTexture, nextTexture;
    private OrthographicCamera camera;
    private ImageButton next, home;
    private TextureRegion whiteKeyPressed;
    private TextureRegion whiteKeyNormal;
    private TextureRegion blackKeyPressed;
    private TextureRegion blackKeyNormal;
    private TextureAtlas accordionAtlas;
    private Sound noteDoSound, noteReSound, noteMiSound, noteFaSound, noteSolSound, noteLiaSound, noteSiSound;
    private Sound chordMiSound, chordFaSound, chordSolSound, chordLiaSound, chordSiSound;
    private final PuzzleBaby game;
    private Sound clickSound, accordionSound;
    private GoodActor balalaika, balalaikaKey;

    /**
     * keyDoList ends up holding the seven note keys at indices 0 to 6, followed by the five chord
     * keys at 7 to 11. The note listeners identify a key by its index, so that order must not
     * change.
     */
    private Array<GoodActor> keyDoList, balalaikaKeyList;
    private GoodActor keyDo, keyFaChe, keyLiaChe, keyMiChe, keySiChe, keySolChe;

    private Texture balalaikaTexture;
    private TextureAtlas balalaikaAtlas;
    private TextureRegion[] balalaikaRegions;
    private Sound balalaikaDoSound, balalaikaReSound, balalaikaMiSound, balalaikaVseSound;

    private Texture starTexture;
    private StarActor starActor;
    /**
     * A field reused as the loop counter in both key-building loops in show.
     */
    private int index;

    public Accordion(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }
    @Override
    public void show() {

        // finishLoading below blocks until every queued asset is ready, so the get calls that
        // follow can find these files.
        game.getAssetManager().load("musicinstruments/garmon2.png", Texture.class);
        game.getAssetManager().load("musicinstruments/accordion.png", Texture.class);
        game.getAssetManager().load("musicinstruments/balalaika.png", Texture.class);
        game.getAssetManager().load("musicinstruments/balalaikaAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/accordionAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);

        game.getAssetManager().finishLoading();

        // The viewport keeps the viewWidth:viewHeight aspect at height h. For example, viewWidth
        // 16, viewHeight 9 and h 900 give a 1600 by 900 world, letterboxed on screens of another
        // shape. All positions below are in these world units.
        mainStage = new Stage(new FitViewport(viewWidth * h / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself, so update can read it and
        // return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // These sounds are not queued in this method, and neither are the click sound or the star,
        // home and next textures. AssetManager.get throws unless they are already loaded in the
        // shared asset manager.
        noteDoSound = game.getAssetManager().get("Accordion/do.ogg");
        noteReSound = game.getAssetManager().get("Accordion/re.ogg");
        noteMiSound = game.getAssetManager().get("Accordion/mi.ogg");
        noteFaSound = game.getAssetManager().get("Accordion/fa.ogg");
        noteSolSound = game.getAssetManager().get("Accordion/sol.ogg");
        noteLiaSound = game.getAssetManager().get("Accordion/lja.ogg");
        noteSiSound = game.getAssetManager().get("Accordion/si.ogg");

        chordMiSound = game.getAssetManager().get("Accordion/ljache.ogg");
        chordSiSound = game.getAssetManager().get("Accordion/doche.ogg");
        chordLiaSound = game.getAssetManager().get("Accordion/reche.ogg");
        chordSolSound = game.getAssetManager().get("Accordion/fache.ogg");
        chordFaSound = game.getAssetManager().get("Accordion/solche.ogg");

        accordionSound = game.getAssetManager().get("Accordion/accordion.ogg");
        balalaikaDoSound = game.getAssetManager().get("balalayka/do.ogg");
        balalaikaReSound = game.getAssetManager().get("balalayka/re.ogg");
        balalaikaMiSound = game.getAssetManager().get("balalayka/mi.ogg");
        balalaikaVseSound = game.getAssetManager().get("balalayka/vse.ogg");
        clickSound = (game.getAssetManager().get("menu/click.ogg", Sound.class));

        accordionAtlas = game.getAssetManager().get("musicinstruments/accordionAtlas.atlas");
        balalaikaAtlas = game.getAssetManager().get("musicinstruments/balalaikaAtlas.atlas");

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);
        background2 = new GoodActor();
        accordionTexture = game.getAssetManager().get("musicinstruments/accordion.png");
        accordionTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        background2.setTextureTex(accordionTexture);
        background2.setSize(background2.getWidth(), background2.getHeight() * 1.01f);
        background2.setPosition(100, 273);
        mainStage.addActor(background2);

        // Each region name must exist in the atlas: findRegion returns null otherwise, and the
        // getTexture call would then throw. Setting the filter on the region's texture smooths the
        // keys when they are scaled.
        whiteKeyNormal = accordionAtlas.findRegion("keyN");
        whiteKeyNormal.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        whiteKeyPressed = accordionAtlas.findRegion("keyV");
        whiteKeyPressed.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        blackKeyNormal = accordionAtlas.findRegion("chkeyN");
        blackKeyNormal.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        blackKeyPressed = accordionAtlas.findRegion("chkeyV");
        blackKeyPressed.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // There are seven note keys, 130 units apart. The last setWhiteKey argument runs 346, 476,
        // …, 1126; for example, index 3 gives 3*130+346 = 736.
        keyDoList = new Array<GoodActor>();

        for (index = 0; index < 7; index++) {
            keyDo = new GoodActor();
            keyDo.setWhiteKey(whiteKeyPressed, whiteKeyNormal, 138, 0, index * 130 + 346);
            keyDoList.add(keyDo);
            mainStage.addActor(keyDo);
        }

        // This loop runs before the chord keys are appended by addAll below, so only the seven
        // note keys get this listener.
        for (final GoodActor kedo : keyDoList) {
            kedo.addListener(new InputListener() {
                // The flag is set on entering and cleared on exit, so a finger resting or moving
                // inside a key plays it once, and leaving and coming back plays it again.
                boolean playing = false;
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);

                    if (!playing) {
                        // A key is recognised by identity against its list position, and exactly
                        // one of the seven tests matches. The star's fourth argument follows the
                        // key spacing as 350 + 130 * index, which is 4 more than the key's own
                        // offset.
                        if (kedo == keyDoList.get(0)) {
                            noteDoSound.play();
                            // Each entry adds a new StarActor to uiStage. The starActor field only
                            // keeps the latest one.
                            starActor = new StarActor(starTexture, 140, 250, 350, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(1)) {
                            noteReSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 480, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(2)) {
                            noteMiSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 610, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(3)) {
                            noteFaSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 740, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(4)) {
                            noteSolSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 870, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(5)) {
                            noteLiaSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 1000, 0);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == keyDoList.get(6)) {
                            noteSiSound.play();
                            starActor = new StarActor(starTexture, 140, 250, 1130, 0);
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

        // The chord keys take their sound directly in setCheKey and all use 262 as the first
        // number. Their second numbers run from 1085 down to 435, in steps of about 130, except
        // for a 265 gap between 830 and 565.
        keyMiChe = new GoodActor();
        keyMiChe.setCheKey(blackKeyPressed, blackKeyNormal, 262, 1085, chordMiSound);
        mainStage.addActor(keyMiChe);
        keyFaChe = new GoodActor();
        keyFaChe.setCheKey(blackKeyPressed, blackKeyNormal, 262, 955, chordFaSound);
        mainStage.addActor(keyFaChe);
        keySolChe = new GoodActor();
        keySolChe.setCheKey(blackKeyPressed, blackKeyNormal, 262, 830, chordSolSound);
        mainStage.addActor(keySolChe);
        keyLiaChe = new GoodActor();
        keyLiaChe.setCheKey(blackKeyPressed, blackKeyNormal, 262, 565, chordLiaSound);
        mainStage.addActor(keyLiaChe);
        keySiChe = new GoodActor();
        keySiChe.setCheKey(blackKeyPressed, blackKeyNormal, 262, 435, chordSiSound);
        mainStage.addActor(keySiChe);

        // Appending the chord keys after the listener loop keeps them out of the note listeners.
        // It also lets dispose walk all twelve keys through keyDoList.
        keyDoList.addAll(keyMiChe, keyFaChe, keySolChe, keyLiaChe, keySiChe);

        garmoshka = new GoodActor();
        garmoshkaTexture = game.getAssetManager().get("musicinstruments/garmon2.png");
        garmoshkaTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        garmoshka.setTextureTex(garmoshkaTexture);
        garmoshka.setSize(garmoshka.getWidth(), garmoshka.getHeight());
        garmoshka.setPosition(1200 - 430, 90);

        garmoshka.addListener(new InputListener() {

            // Each press squashes the width to 0.95 and back, taking 0.3 s each way, while the
            // height stays at 1, and plays the accordion sound. Returning true marks the touch as
            // handled.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                garmoshka.addAction(Actions.sequence(Actions.scaleTo(0.95f, 1, 0.3f), Actions.scaleTo(1f, 1f, 0.3f)));
                accordionSound.play();
                return true;
            }
        });
        mainStage.addActor(garmoshka);

        balalaika = new GoodActor();
        balalaikaTexture = game.getAssetManager().get("musicinstruments/balalaika.png");
        balalaikaTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        balalaika.setTextureTex(balalaikaTexture);
        balalaika.setPosition(1600, 240);
        mainStage.addActor(balalaika);

        // The names are listed with v4 first, so balalaikaRegions[0] holds v4 and balalaika key 0
        // uses it. Regions and keys share indices.
        String[] balalaikaRegionNames = { "v4", "v3", "v2", "v1" };
        balalaikaRegions = new TextureRegion[balalaikaRegionNames.length];
        for (int i = 0; i < balalaikaRegionNames.length; i++) {
            balalaikaRegions[i] = balalaikaAtlas.findRegion(balalaikaRegionNames[i]);
            balalaikaRegions[i].getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }

        balalaikaKeyList = new Array<GoodActor>();
        // The last setWhiteKey arguments fall from 1080 to 453. Each key's star below reuses that
        // value as its third argument, except key 3, whose star uses 430.
        for (index = 0; index < 4; index++) {
            balalaikaKey = new GoodActor();
            if (index == 0){balalaikaKey.setWhiteKey(balalaikaRegions[0], 1905, 0, 1080);}
            if (index == 1){balalaikaKey.setWhiteKey(balalaikaRegions[1], 1898, 0, 910);}
            if (index == 2){balalaikaKey.setWhiteKey(balalaikaRegions[2], 1895, 0, 750);}
            if (index == 3){balalaikaKey.setWhiteKey(balalaikaRegions[3], 1865, 0, 453);}
            // Actions.alpha with no duration completes on the key's first act, so the string keys
            // are drawn at 60% opacity.
            balalaikaKey.addAction(Actions.alpha(0.6f));
            balalaikaKeyList.add(balalaikaKey);
            mainStage.addActor(balalaikaKey);
        }
        for (final GoodActor kedo : balalaikaKeyList) {
            kedo.addListener(new InputListener() {
                boolean playing = false;
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);

                    if (!playing) {
                        // The key grows to 1.2 over 0.3 s, then the scaleTo with no duration snaps
                        // it back to 1 at once.
                        kedo.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleTo(1f, 1f)));

                        // Index 1 plays balalaikaMiSound and index 2 plays balalaikaReSound. Keep
                        // this mapping in step with the key order when editing either.
                        if (kedo == balalaikaKeyList.get(0)) {
                            balalaikaDoSound.play();
                            starActor = new StarActor(starTexture, 1850, 0, 1080, 200);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == balalaikaKeyList.get(1)) {
                            balalaikaMiSound.play();
                            starActor = new StarActor(starTexture, 1850, 0, 910, 200);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == balalaikaKeyList.get(2)) {
                            balalaikaReSound.play();
                            starActor = new StarActor(starTexture, 1850, 0, 750, 200);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == balalaikaKeyList.get(3)) {
                            balalaikaVseSound.play();
                            starActor = new StarActor(starTexture, 1850, 0, 430, 200);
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

        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // home and next are built the same way: a click sound on press, then navigation on
        // release.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        home.addListener(new InputListener() {
            // Returning true makes the stage send this listener the matching touchUp.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The ImageButton's own click listener was added when the button was built, so it
                // runs first and toggles the checked state when the release lands on the button. A
                // release there therefore sees isChecked true and leaves the screen; a release
                // that slides off does not.
                if (home.isChecked()) {
                    // The interstitial is requested before the screen switch, and every tap builds
                    // a new MenuAnimal.
                    game.adsController.showInterstitial();
                    game.setScreen(new MenuAnimal(game));
                }
            }
        });
        mainStage.addActor(home);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                clickSound.play();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    game.adsController.showInterstitial();
                    game.setScreen(new Volynka(game));
                }
            }
        });
        mainStage.addActor(next);

        // Makes the banner visible while this screen shows.
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, viewWidth * h / viewHeight, h);
    }

    @Override
    public void update(float delta) {
        // This pairs with setCatchKey in show. Each press builds a new MenuAnimal screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled.
        return false;
    }

    @Override
    public void dispose() {
        // Textures, atlases and sounds came from the asset manager, so only the stage is disposed
        // here.
        mainStage.dispose();

        for (GoodActor keyDo : keyDoList) {
            keyDo.remove();
        }
    }
}
