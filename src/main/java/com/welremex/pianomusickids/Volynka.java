/*
 * Builds a music screen with three playable instruments: a horn with three keys, a pipe with seven
 * holes and a bagpipe with five parts, each reacting when a pointer enters it. show loads textures
 * synchronously, makes mainStage the input processor, then adds actors in the order background,
 * horn, pipe, bagpipe, buttons, which sets most of their draw order. Horn keys and pipe holes hand
 * their Sound to setArfaStruny rather than playing it in a listener, while the bagpipe listeners
 * play their sound themselves. Every listener spawns StarActor effects on uiStage and keeps its
 * own playing flag, so one entry gives one effect until the pointer exits. The home button and
 * back key lead to MenuAnimal, the next button to Cars.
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

public class Volynka extends BaseScreen {
    private final PuzzleBaby game;
    private Sound vmi;
    private Sound vfa;
    private GoodActor voltor1;
    private GoodActor voltor2;
    private GoodActor voltor3;
    private GoodActor voltorna;
    private Texture voltornaTexture;
    private TextureAtlas voltornaAtlas;
    private Texture backgroundTexture;
    private Sound do1;
    private Sound re1;
    private Sound mi1;
    private Sound fa1;
    private Sound sol1;
    private Sound lja1;
    private Sound si2;
    private Sound vdo;
    private Sound vre;
    private Sound vsol;
    private Sound hdo;
    private Sound hre;
    private Sound hmi;
    private GoodActor dudki1;
    private GoodActor dudki2;
    private GoodActor dudki3;
    private GoodActor dudki4;
    private GoodActor dudki5;
    /**
     * Holds the seven pipe holes in note order, index 0 for do.ogg up to index 6 for si.ogg; the
     * hole listeners find which hole fired by comparing identity against these positions.
     */
    private Array<GoodActor> dudochkaKrugList;
    private  GoodActor dudochkaKrug;
    private GoodActor background;
    private Texture volynkaTexture;
    private TextureAtlas volynkaAtlas;
    private TextureRegion[] volynkaRegions;
    private TextureRegion[] voltornaRegions;
    private Texture starTexture;
    /**
     * Overwritten by every new star, so it only refers to the most recently created effect;
     * earlier stars stay on uiStage.
     */
    private StarActor starActor;
    private OrthographicCamera camera;
    private GoodActor volynka;
    private Texture dudkaTexture;
    /**
     * Field rather than local, used as the counter of the pipe-hole loop; the other loops in show
     * declare their own local i, which shadows this one.
     */
    private int i;
    private TextureRegion krugRegion;
    private Texture krugTexture;
    private ImageButton home;
    private ImageButton next;
    private Texture homeTexture;
    private Texture nextTexture;
    private Sound click;
    private  GoodActor dudochka;
    /**
     * Order matters: the horn listeners compare against get(0) to get(2) to pick the star for each
     * key.
     */
    private Array<GoodActor> voltornaList;
    /**
     * Positions 0 to 4 line up with the sounds vdo, vre, vmi, vfa and vsol in the bagpipe
     * listener.
     */
    private Array<GoodActor> dudkiList;

    public Volynka(PuzzleBaby game) {
        super(game);
        // Kept so the listeners and update can reach the asset manager and switch screens.
        this.game = game;
        create();
    }

    /**
     * Runs each time the screen is shown and builds a fresh stage, so all actors and listeners are
     * created anew on every show.
     */
    @Override
    public void show() {
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/volynkaAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/voltornaAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/voltorna.png",Texture.class);
        game.getAssetManager().load("musicinstruments/krug.png", Texture.class);
        game.getAssetManager().load("musicinstruments/dudka.png", Texture.class);
        game.getAssetManager().load("musicinstruments/volynka.png", Texture.class);
        // Blocks until every asset queued above is loaded, so the get calls below can return them
        // right away.
        game.getAssetManager().finishLoading();
        // Multiplying h by the viewWidth to viewHeight ratio keeps the world height at h and the
        // width in the screen's aspect ratio; FitViewport letterboxes any remaining space.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Stops the system from handling the back key itself, so update can read it and return to
        // the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        // These sounds are not queued in this method, and AssetManager.get fails for an asset it
        // has not loaded, so the manager must already hold them when show runs.
        do1 = game.getAssetManager().get("dudochka/do.ogg");
        re1 = game.getAssetManager().get("dudochka/re.ogg");
        mi1 = game.getAssetManager().get("dudochka/mi.ogg");
        fa1 = game.getAssetManager().get("dudochka/fa.ogg");
        sol1 = game.getAssetManager().get("dudochka/sol.ogg");
        lja1 = game.getAssetManager().get("dudochka/lja.ogg");
        si2 = game.getAssetManager().get("dudochka/si.ogg");


        vdo = game.getAssetManager().get("Bagpipe/do.ogg");
        vre = game.getAssetManager().get("Bagpipe/re.ogg");
        vmi = game.getAssetManager().get("Bagpipe/mi.ogg");
        vfa = game.getAssetManager().get("Bagpipe/fa.ogg");
        hdo = game.getAssetManager().get("FrenchHorn/do.ogg");
        hre = game.getAssetManager().get("FrenchHorn/re.ogg");
        hmi = game.getAssetManager().get("FrenchHorn/mi.ogg");
        vsol = game.getAssetManager().get("Bagpipe/volynka.ogg");

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        voltornaAtlas = game.getAssetManager().get("musicinstruments/voltornaAtlas.atlas");
        volynkaAtlas = game.getAssetManager().get("musicinstruments/volynkaAtlas.atlas");

        // Like the sounds, the star texture is not queued here and must already be loaded.
        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //--------------------------------Volnorna------------
        voltorna = new GoodActor();
        voltornaTexture = game.getAssetManager().get("musicinstruments/voltorna.png");
        voltornaTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        voltorna.setTextureTex(voltornaTexture);
        voltorna.setPosition(70,250);
        mainStage.addActor(voltorna);

        // findRegion returns null for a name the atlas lacks, which would make the getTexture call
        // below throw, so the atlas must contain each of these names.
        String[] voltornaNames = {"voltorna1", "voltorna2", "voltorna3"};
        voltornaRegions = new TextureRegion[voltornaNames.length];
        for (int i = 0; i < voltornaNames.length; i++) {
            voltornaRegions[i] = voltornaAtlas.findRegion(voltornaNames[i]);
            voltornaRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        voltor1 = new GoodActor();
        // The three keys share x 950 and sit 100 apart in y, at 830, 730 and 630; the third
        // argument steps 0, 0.5, 1 across them.
        voltor1.setArfaStruny(voltornaRegions[0], 950, 0f, 830, hdo);
        mainStage.addActor(voltor1);
        voltor2 = new GoodActor();
        voltor2.setArfaStruny(voltornaRegions[1], 950, 0.5f, 730, hre);
        mainStage.addActor(voltor2);
        voltor3 = new GoodActor();
        voltor3.setArfaStruny(voltornaRegions[2], 950, 1f, 630, hmi);
        mainStage.addActor(voltor3);

        voltornaList = new Array<>();
        voltornaList.add(voltor1, voltor2,voltor3);

        // Each key gets its own listener instance, so each has its own playing flag.
        for (final GoodActor kedo : voltornaList) {
            kedo.addListener(new InputListener() {
                boolean playing = false;
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);

                    // enter can fire again while the pointer is still inside, for example after
                    // moving over a child; the flag limits each key to one effect until exit
                    // resets it.
                    if (playing == false) {
                        // Every horn entry makes two stars, this shared one and one for the key;
                        // entering voltor2, for example, adds (350, 0, 330, 600) and then (950, 0,
                        // 730, 100).
                        starActor = new StarActor(starTexture, 350f, 0f, 330f, 600f);
                        uiStage.addActor(starActor);

                    // Identity comparison picks the key, and the star's fourth argument repeats
                    // that key's y from setArfaStruny.
                    if (kedo == voltornaList.get(0)) {
                        starActor = new StarActor(starTexture, 950f, 0f, 830f, 100f);
                        uiStage.addActor(starActor);
                    }
                    if (kedo == voltornaList.get(1)) {
                        starActor = new StarActor(starTexture, 950f, 0f, 730f, 100f);
                        uiStage.addActor(starActor);
                    }
                    if (kedo == voltornaList.get(2)) {
                        starActor = new StarActor(starTexture, 950f, 0f, 630f, 100f);
                        uiStage.addActor(starActor);
                    }
                        playing = true;
                    }
                }
                public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    // Clearing the flag on exit lets the next entry, such as sliding a finger back
                    // onto the key, spawn stars again.
                    playing = false;
                }
            });
        }

        //--------------------------------Dudochka------------
        dudochka = new GoodActor();
        dudkaTexture = game.getAssetManager().get("musicinstruments/dudka.png");
        dudkaTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        dudochka.setTextureTex(dudkaTexture);
        dudochka.setPosition(70,1150);
        mainStage.addActor(dudochka);

        krugTexture = game.getAssetManager().get("musicinstruments/krug.png");
        // One region wraps the circle texture and all seven holes share it.
        krugRegion = new TextureRegion(krugTexture);

        krugRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        dudochkaKrugList = new Array<>();

        // Uses the field i; each value picks one note, with x growing by 135 per hole from 765, so
        // i = 3 gives 1170 and fa.ogg, all at y 1200.
        for (i = 0; i < 7; i++) {
            dudochkaKrug = new GoodActor();
            if (i == 0) {
                dudochkaKrug.setArfaStruny(krugRegion, 765, 0f, 1200, do1);
            }
            if (i == 1) {
                dudochkaKrug.setArfaStruny(krugRegion, 900, 0f, 1200, re1);
            }
            if (i == 2) {
                dudochkaKrug.setArfaStruny(krugRegion, 1035, 0f, 1200, mi1);
            }
            if (i == 3) {
                dudochkaKrug.setArfaStruny(krugRegion, 1170, 0f, 1200, fa1);
            }
            if (i == 4) {
                dudochkaKrug.setArfaStruny(krugRegion, 1305, 0f, 1200, sol1);
            }
            if (i == 5) {
                dudochkaKrug.setArfaStruny(krugRegion, 1440, 0f, 1200, lja1);
            }
            if (i == 6) {
                dudochkaKrug.setArfaStruny(krugRegion, 1575, 0f, 1200, si2);
            }


            // An alpha action with no duration finishes on the stage's next act, leaving the hole
            // fully opaque.
            dudochkaKrug.addAction(Actions.alpha(1));
            dudochkaKrugList.add(dudochkaKrug);
            mainStage.addActor(dudochkaKrug);
        }

        for (final GoodActor kedo : dudochkaKrugList) {
            kedo.addListener(new InputListener() {
                boolean playing = false;
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);

                    if (playing == false) {
                        // Each hole gets one star with the shared arguments 1050 and -400 and an x
                        // near the hole's own, 720 for the hole at 765.
                        if (kedo == dudochkaKrugList.get(0)) {
                            starActor = new StarActor(starTexture, 720f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(1)) {
                            starActor = new StarActor(starTexture, 850f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(2)) {
                            starActor = new StarActor(starTexture, 985f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(3)) {
                            starActor = new StarActor(starTexture, 1115f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(4)) {
                            starActor = new StarActor(starTexture, 1255f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(5)) {
                            starActor = new StarActor(starTexture, 1385f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudochkaKrugList.get(6)) {
                            starActor = new StarActor(starTexture, 1505f, 0f, 1050f, -400f);
                            uiStage.addActor(starActor);
                        }
                        playing = true;
                    }
                }
                public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    playing = false;
                }
            });
        }

        //----------------------------Volynka---------------------------------

        volynka = new GoodActor();
        volynkaTexture = game.getAssetManager().get("musicinstruments/volynka.png");
        volynkaTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        volynka.setTextureTex(volynkaTexture);
        volynka.setPosition(1600,250);
        mainStage.addActor(volynka);


        // Five parts, each with its own region; the atlas must contain every name or getTexture
        // below throws on null.
        String[] volynkaNames = {"volynka1", "volynka2", "volynka3","volynka4", "volynka5"};
        volynkaRegions = new TextureRegion[volynkaNames.length];
        for (int i = 0; i < volynkaNames.length; i++) {
            volynkaRegions[i] = volynkaAtlas.findRegion(volynkaNames[i]);
            volynkaRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        dudki1 = new GoodActor();
        // setWhiteKey takes no Sound, so the bagpipe sounds are played by the listener below
        // instead.
        dudki1.setWhiteKey(volynkaRegions[0], 2060, 0f, 590);
        mainStage.addActor(dudki1);
        dudki2 = new GoodActor();
        dudki2.setWhiteKey(volynkaRegions[1], 2060, 0.4f, 530);
        mainStage.addActor(dudki2);
        dudki3 = new GoodActor();
        dudki3.setWhiteKey(volynkaRegions[2], 2060, 0.8f, 475);
        mainStage.addActor(dudki3);
        dudki4 = new GoodActor();
        dudki4.setWhiteKey(volynkaRegions[3], 1490, 0f, 235);
        mainStage.addActor(dudki4);
        dudki5 = new GoodActor();
        dudki5.setWhiteKey(volynkaRegions[4], 1925, 0f, 700);
        mainStage.addActor(dudki5);

        dudkiList = new Array<>();
        dudkiList.addAll(dudki1, dudki2, dudki3,dudki4,dudki5);
        // setZIndex with an index past the child count moves the actor to the end of the stage's
        // list; doing this for parts 0, 1 and 2 in turn leaves the order parts 3, 4, 0, 1, 2, so
        // the first three draw above the other two.
        dudkiList.get(0).setZIndex(1000);
        dudkiList.get(1).setZIndex(1000);
        dudkiList.get(2).setZIndex(1000);

        for (final GoodActor kedo : dudkiList) {
            kedo.addListener(new InputListener() {
                boolean playing = false;
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                    super.enter(event, x, y, pointer, fromActor);

                    if (playing == false) {
                        // Stretches the part to 1.1 times its height over 0.1 seconds and back
                        // over another 0.1, a 0.2 second bounce per entry.
                        kedo.addAction(Actions.sequence(Actions.scaleTo(1f, 1.1f, .1f)
                                , Actions.scaleTo(1f, 1f, .1f)));

                        // Each branch plays the part's sound and places a star at the same x and y
                        // the part got in setWhiteKey; part 3, for example, uses 1490 and 235.
                        if (kedo == dudkiList.get(0)) {
                            vdo.play();
                            starActor = new StarActor(starTexture, 2060f, 0f, 590f, 300f);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == dudkiList.get(1)) {
                            vre.play();
                            starActor = new StarActor(starTexture, 2060f, 0f, 530f, 300f);
                            uiStage.addActor(starActor);

                        }
                        if (kedo == dudkiList.get(2)) {

                            vmi.play();
                            starActor = new StarActor(starTexture, 2060f, 0f, 475f, 300f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudkiList.get(3)) {

                            vfa.play();
                            starActor = new StarActor(starTexture, 1490f, 0f, 235f, 300f);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == dudkiList.get(4)) {

                            // The fifth part plays the sound taken from Bagpipe/volynka.ogg,
                            // stored in vsol.
                            vsol.play();
                            starActor = new StarActor(starTexture, 1925f, 0f, 700f, 300f);
                            uiStage.addActor(starActor);
                        }
                        // Set only after the sound and star, so a further enter without an exit
                        // neither replays the sound nor adds a star.
                        playing = true;
                    }
                }
                public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    playing = false;
                }
            });
        }
        //-----------------------------Button_home------------------------------------
        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The button's drawable is built from the whole back texture.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        home.addListener(new InputListener() {
            // Returning true claims the touch, which is what makes this listener receive the
            // matching touchUp.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button's built-in click listener, registered before this one, toggles the
                // checked state on a completed click, so the menu opens only when the press is
                // released over the button.
                if (home.isChecked()) {
                    game.setScreen(new MenuAnimal(game));
                }
            }
        });
        mainStage.addActor(home);

        //-----------------------------Button_next------------------------------------
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same check as the home button, here leading on to the Cars screen.
                if (next.isChecked()) {
                    game.setScreen(new Cars(game));
                }
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);

        camera = new OrthographicCamera();//Создаём камеру
        // false keeps y pointing up, and the size matches the stage's world size.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);//Проецируем камеру
    }

    @Override
    public void update(float delta) {

        // Works only because show asked to catch the back key; a press goes straight to the menu
        // screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }


    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll input unhandled by this screen.
        return false;
    }


    @Override

    public void dispose() {
        // Releases the stage's batch and resources.
        mainStage.dispose();

        // Detaches each pipe hole from its parent.
        for (GoodActor from: dudochkaKrugList) {
            from.remove();
        }
    }
}
