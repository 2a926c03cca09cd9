/*
 * Builds a music screen where a bell, a violin with its bow and four fingerboard keys, and a harp
 * with seven strings react to touch or to the pointer entering them, mostly by playing a sound and
 * always by spawning a StarActor. show queues textures and atlases, blocks on finishLoading, then
 * builds two FitViewport stages and sends input through a multiplexer that tries this screen
 * first, then uiStage, then mainStage. Sounds, the click and the menu textures are fetched without
 * being queued here, so they must already be loaded in the shared asset manager. Home and next
 * buttons switch screens, and update sends the Back key to MenuAnimal.
 */
package com.welremex.pianomusickids;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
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

public class ArfaSkripka extends BaseScreen {
    private OrthographicCamera camera;

    private final PuzzleBaby game;

    private GoodActor background, starActor, kolokolchik, scripka, skripkaKey, arfa, smychok, arfaSt, strScripki;
    private ImageButton next, home;
    private Texture backgroundTexture, starTexture, homeTexture, nextTexture, bowTexture, arfaTexture, violinTexture, violinStringTexture;
    private Sound koloksound, do1, si2, lja1, sol1, fa1, mi1, re1, sdo, sre, smi, sfa, svse;
    private TextureRegion[] keyRegions;
    private TextureRegion bellTexture1, bellTexture2;
    private Array<GoodActor> skripkaKeyList, arfaList;
    private TextureAtlas atlas, atlas2;
    private Sound click;
    private Texture[] strunyTex;

    /**
     * Field used as the loop counter for the violin keys; the other loops declare their own local
     * i.
     */
    private int i;

    /**
     * The stages and actors are not built here but in show, each time the screen is shown.
     */
    public ArfaSkripka(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {

        // finishLoading below blocks until every queued asset is ready, so each get for these
        // paths returns a loaded object.
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/kolokolchikAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/skripAtlas.atlas", TextureAtlas.class);

        game.getAssetManager().load("musicinstruments/skripka.png", Texture.class);
        game.getAssetManager().load("musicinstruments/str1.png", Texture.class);
        game.getAssetManager().load("musicinstruments/arfa.png", Texture.class);
        game.getAssetManager().load("musicinstruments/smuchok.png", Texture.class);

        game.getAssetManager().load("musicinstruments/st1.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st2.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st3.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st4.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st6.png", Texture.class);
        game.getAssetManager().load("musicinstruments/st7.png", Texture.class);

        game.getAssetManager().load("musicinstruments/skripka.png", Texture.class);
        game.getAssetManager().finishLoading();

        // World width is h scaled by viewWidth / viewHeight, so the stage keeps that aspect ratio
        // at height h; for example h 1440 with a 16:9 view gives 2560 by 1440.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        uiStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // The screen itself sees events first and uiStage before mainStage, so actors on uiStage
        // such as the bow get touches ahead of the instruments below them.
        InputMultiplexer multiplexer = new InputMultiplexer(this, uiStage, mainStage);

        Gdx.input.setInputProcessor(multiplexer);
        // Catching Back stops the system from handling it, so update can send it to MenuAnimal
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Added to mainStage first, so it is drawn before, and therefore behind, every later actor
        // in that stage.
        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        // AssetManager.get throws if an asset is not loaded, so these sounds depend on an earlier
        // screen or loader having loaded them.
        do1 = game.getAssetManager().get("harp/do.ogg");
        re1 = game.getAssetManager().get("harp/re.ogg");
        mi1 = game.getAssetManager().get("harp/mi.ogg");
        fa1 = game.getAssetManager().get("harp/fa.ogg");
        sol1 = game.getAssetManager().get("harp/sol.ogg");
        lja1 = game.getAssetManager().get("harp/lja.ogg");
        si2 = game.getAssetManager().get("harp/si.ogg");

        sdo = game.getAssetManager().get("Violin/do.ogg");
        sre = game.getAssetManager().get("Violin/re.ogg");
        smi = game.getAssetManager().get("Violin/mi.ogg");
        sfa = game.getAssetManager().get("Violin/fa.ogg");
        svse = game.getAssetManager().get("Violin/vse.ogg");

        koloksound = game.getAssetManager().get("instruments/kolokolchik.ogg");
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        atlas = game.getAssetManager().get("musicinstruments/kolokolchikAtlas.atlas");
        atlas2 = game.getAssetManager().get("musicinstruments/skripAtlas.atlas");

        // Harp notes in scale order; index i is passed to string i in the harp loop, so this array
        // needs at least as many entries as strunyTex, which is 7.
        Sound[] sounds = {do1, re1, mi1, fa1, sol1, lja1, si2};

        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        kolokolchik = new GoodActor();
        // kolokol1 is the resting bell and kolokol2 the pressed one; touchUp puts kolokol1 back.
        bellTexture1 = new TextureRegion(atlas.findRegion("kolokol1"));
        bellTexture2 = new TextureRegion(atlas.findRegion("kolokol2"));

        bellTexture1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bellTexture2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        kolokolchik.setTexture(bellTexture1);
        kolokolchik.setPosition(2000, 350);

        kolokolchik.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true below makes this listener receive the matching touchUp, which
                // restores the resting frame.
                koloksound.play();
                kolokolchik.setTexture(bellTexture2);
                kolokolchik.addAction(sequence(scaleTo(1.05f, 1.05f, 0.1f), scaleTo(1f, 1f, 0.1f)));

                // Each touch makes a new star; starActor only keeps the latest, and earlier stars
                // remain only as children of uiStage.
                starActor = new StarActor(starTexture, 2230, 0, 350, 400);
                uiStage.addActor(starActor);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                kolokolchik.setTexture(bellTexture1);
            }
        });
        mainStage.addActor(kolokolchik);

        scripka = new GoodActor();
        violinTexture = game.getAssetManager().get("musicinstruments/skripka.png");
        violinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scripka.setTextureTex(violinTexture);
        scripka.setPosition(1200, 200);
        mainStage.addActor(scripka);

        // Regions v1 to v4 become the four violin keys, in the same order as skripkaKeyList
        // indexes 0 to 3.
        String keys[] = {"v1","v2","v3","v4"};
        keyRegions = new TextureRegion[keys.length];
        for (int i = 0; i < keys.length; i++) {
            keyRegions[i] = atlas2.findRegion(keys[i]);
            keyRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        strScripki = new GoodActor();
        violinStringTexture = game.getAssetManager().get("musicinstruments/str1.png");
        violinStringTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        strScripki.setTextureTex(violinStringTexture);
        strScripki.setPosition(1440, 480);
        // The strings sit on uiStage rather than with the violin on mainStage.
        uiStage.addActor(strScripki);

        smychok = new GoodActor();
        bowTexture = game.getAssetManager().get("musicinstruments/smuchok.png");
        bowTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        smychok.setTextureTex(bowTexture);
        smychok.setPosition(1200, 250);

        smychok.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                svse.play();
                // The bow swings to (1000, 300) and back to its rest point over 0.4 s in total;
                // the return target has to match the setPosition above or the bow ends up
                // somewhere else after the first stroke.
                smychok.addAction(sequence(moveTo(1000, 300, 0.2f), moveTo(1200, 250, 0.2f)));
                // setZIndex only reorders the actor within its parent, and an index past the child
                // count moves it to the end.
                strScripki.setZIndex(100);
                smychok.setZIndex(1000);

                starActor = new StarActor(starTexture, 1400, 200, 450, 200);
                uiStage.addActor(starActor);

                starActor.setZIndex(1000);
                // Moves the bow to the end of uiStage's children, so it draws above the star just
                // added.
                smychok.toFront();
                return true;
            }
        });
        uiStage.addActor(smychok);

        skripkaKeyList = new Array<GoodActor>();
        for (i = 0; i < 4; i++) {
            skripkaKey = new GoodActor();
            // Exactly one of these four branches matches for each i from 0 to 3, choosing the
            // key's region and placement.
            if (i == 0) {
                skripkaKey.setWhiteKey(keyRegions[0], 1772, 0, 1130);
            }

            if (i == 1) {
                skripkaKey.setWhiteKey(keyRegions[1], 1718, 0, 1027);
            }
            if (i == 2) {
                skripkaKey.setWhiteKey(keyRegions[2], 1657, 0, 920);
            }
            if (i == 3) {
                skripkaKey.setWhiteKey(keyRegions[3], 1595, 0, 800);
            }
            // alpha with no duration sets 60 percent opacity at once, on the first act.
            skripkaKey.addAction(alpha(0.6f));
            skripkaKeyList.add(skripkaKey);
            mainStage.addActor(skripkaKey);
        }
        // Keys react to the pointer entering them rather than to touchDown, so dragging a finger
        // across the neck plays each key it crosses.
        for (final GoodActor kedo : skripkaKeyList) {

            kedo.addListener(new InputListener() {
                // One flag per listener, so each key blocks only its own repeats until the pointer
                // leaves it.
                boolean playing = false;

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if (!playing) {
                        // The key grows over 0.3 s, then scaleTo without a duration snaps it back
                        // to normal size.
                        kedo.addAction(sequence(scaleTo(1.2F, 1.2F, 0.3F), scaleTo(1F, 1F)));

                        // Key 0 plays fa and key 3 plays do, so notes fall in pitch along the
                        // list, with star spots following the key positions.
                        if (kedo == skripkaKeyList.get(0)) {
                            sfa.play();

                            starActor = new StarActor(starTexture, 1730, 0, 1060, 200);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == skripkaKeyList.get(1)) {
                            smi.play();

                            starActor = new StarActor(starTexture, 1660, 0, 930, 200);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == skripkaKeyList.get(2)) {
                            sre.play();

                            starActor = new StarActor(starTexture, 1590, 0, 800, 200);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == skripkaKeyList.get(3)) {
                            sdo.play();

                            starActor = new StarActor(starTexture, 1520, 0, 730, 200);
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

        arfa = new GoodActor();
        arfaTexture = game.getAssetManager().get("musicinstruments/arfa.png");
        arfaTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        arfa.setTextureTex(arfaTexture);
        arfa.setPosition(100, 200);
        mainStage.addActor(arfa);

        // String textures st1 to st7, in the same order as the harp notes in sounds.
        String [] strunyN = {"st1", "st2", "st3", "st4", "st5", "st6", "st7"};
        strunyTex = new Texture[strunyN.length];
        for (int i = 0; i < strunyN.length; i++) {
            strunyTex[i] = game.getAssetManager().get("musicinstruments/" + strunyN[i] + ".png");
            strunyTex[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        }
        // yes[i] also appears as the fourth StarActor argument in the matching harp listener
        // below, so a change to one needs the same change in the other.
        Integer[] yes = {295, 385, 510, 635, 765, 890, 1020};
        arfaList = new Array<GoodActor>();
        for (int i = 0; i < strunyTex.length; i++) {
            arfaSt = new GoodActor();
            // The second number steps by 1.3 per string, giving 0 for string 0 and 7.8 for string
            // 6.
            arfaSt.setArfaStruny(strunyTex[i], 310, i * 1.3f, yes[i], sounds[i]);
            arfaList.add(arfaSt);
            mainStage.addActor(arfaSt);
        }
        for (final GoodActor kedo : arfaList){
            kedo.addListener(new InputListener() {
                boolean playing = false;

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    // The harp listeners only spawn stars; the notes are handed to each string
                    // through setArfaStruny.
                    if (!playing) {

                        // Each kedo is one list element, so these identity checks match exactly
                        // one branch for each string.
                        if (kedo == arfaList.get(0)) {

                            starActor = new StarActor(starTexture, 260, 0, 295, 1000);
                            uiStage.addActor(starActor);

                        }

                        if (kedo == arfaList.get(1)) {

                            starActor = new StarActor(starTexture, 340, 0, 385, 950);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == arfaList.get(2)) {

                            starActor = new StarActor(starTexture, 440, 0, 510, 650);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == arfaList.get(3)) {

                            starActor = new StarActor(starTexture, 520, 0, 635, 500);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == arfaList.get(4)) {

                            starActor = new StarActor(starTexture, 600, 0, 765, 400);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == arfaList.get(5)) {

                            starActor = new StarActor(starTexture, 690, 0, 890, 300);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == arfaList.get(6)) {

                            starActor = new StarActor(starTexture, 780, 0, 1020, 200);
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
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The home icon is wrapped in a drawable so the ImageButton shows it at the 170 by 170
        // size set below.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);

        home.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The button's own click listener was added when it was built, so it runs first
                // and toggles checked when the finger is released over the button, which means a
                // plain tap switches screens.
                if (home.isChecked()) {
                    game.setScreen(new MenuAnimal(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is needed to receive touchUp, where the screen change happens.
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

        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    // Next leads to the ColorPiano screen, while home goes back to MenuAnimal.
                    game.setScreen(new ColorPiano(game));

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
        // The y axis points up, with the same world size as the two stages.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
    }

    @Override
    public void update(float dt) {

        // This works only because Back is caught in show, which otherwise would let the system
        // handle the key.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public void dispose() {

        // Only the stages are disposed; the textures, atlases and sounds stay loaded in the shared
        // asset manager.
        mainStage.dispose();
        uiStage.dispose();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
