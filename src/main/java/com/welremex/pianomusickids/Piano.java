/*
 * Builds a playable piano screen with ten white keys, each passed one of ten note sounds, and
 * seven black keys, each passed one of seven more. Six animal figures jump to a random frame and
 * sway whenever a pointer comes over a key. show() fetches every texture, atlas and sound from the
 * game's shared AssetManager, creates two stages of the same world size, and adds actors to
 * mainStage in back-to-front order. The listeners share this object's fields: key listeners add
 * star actors and drive all six animals, while each of six picture buttons hides five animals and
 * shows the sixth. The home and next buttons, and the back key polled in update(), switch to
 * MenuAnimal or Gitara, so show() must run before any input reaches the screen or dispose() is
 * called.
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

import java.util.Arrays;
import java.util.Collections;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Piano extends BaseScreen {
    /**
     * Kept as the typed game object because show() and every listener use it long after
     * construction: for the AssetManager, for the ads controller called before leaving, and for
     * setScreen.
     */
    private final PuzzleBaby game;
    private GoodActor background;
    private GoodActor background2;
    private GoodActor background3;
    private GoodActor keyDo;
    private GoodActor keyDoChe;
    private GoodActor keyReChe;
    private GoodActor keyMiChe;
    private GoodActor keyFaChe ;
    private GoodActor keySolChe ;
    private GoodActor keyLiaChe ;
    private GoodActor keySiChe;
    private Texture tableTexture1;
    private Texture tenTexture1;
    /**
     * atlas1 supplies only the key regions; atlas2 through atlas7 each supply the frames of one
     * animal, in the order enot, tigr, slon, panda, fox, flamingo.
     */
    private TextureAtlas atlas1;private TextureAtlas atlas3;
    private TextureAtlas atlas2;
    private TextureAtlas atlas4;
    private TextureAtlas atlas5;private TextureAtlas atlas6;private TextureAtlas atlas7;
    /**
     * frames1 to frames6 belong to enotActor, tigrActor, slonActor, pandaActor, foxActor and
     * flamingoActor in that order. The key listeners shuffle them in place, so after the first
     * enter their order is random and only index 0 is read.
     */
    private TextureRegion[] frames1;
    private TextureRegion[] frames2;
    private TextureRegion[] frames3;
    private TextureRegion[] frames4;
    private TextureRegion[] frames5;
    private TextureRegion[] frames6;

    private GoodActor enotActor;
    private GoodActor tigrActor;
    private GoodActor slonActor;
    private GoodActor pandaActor;
    private GoodActor foxActor;
    private GoodActor flamingoActor;
    private Texture buttonTexture1;
    private ImageButton flamingobut;
    private Texture buttonTexture2;
    private ImageButton foxbut;
    private Texture buttonTexture3;
    private ImageButton pandabut;
    private Texture buttonTexture4;
    private ImageButton slonbut;
    private Texture buttonTexture5;
    private ImageButton enotbut;
    private Texture buttonTexture6;
    private ImageButton tigrbut;
    /**
     * Normal and pressed looks for both key kinds. All ten white keys share the same two region
     * objects, and all seven black keys share the other two.
     */
    private TextureRegion whiteKeyRegion1;
    private TextureRegion blackKeyRegion1;
    private TextureRegion blackKeyPressedRegion1;
    private TextureRegion whiteKeyPressedRegion1;
    private OrthographicCamera camera1;
    private Texture backgroundTexture2;
    private Texture buttonTexture7;
    private Texture starTexture1;
    /**
     * do1 through mi2 are the white-key notes in soundList order; che1 to che7 go one each to the
     * black keys, and click is played on touch-down of every button.
     */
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
    private Sound che1;
    private Sound che2;
    private Sound che3;
    private Sound che4;
    private Sound che5;
    private Sound che6;
    private Sound che7;
    private Sound click;

    private ImageButton home;
    private ImageButton next;
    /**
     * Holds the ten white keys in creation order, so element i was given soundList[i]; dispose()
     * walks this list.
     */
    private Array<GoodActor> keyDoList;
    /**
     * The seven black keys, ordered by their first coordinate, which rises from 267 to 2178.
     */
    private Array<GoodActor> keyCheList;
    private Sound[] soundList;
    /**
     * Reused as the white-key loop counter in show(); once show() has run it holds 10.
     */
    private int i;
    /**
     * The four kolonk fields are replaced on every white-key touch. The earlier StarActor2
     * instances stay on mainStage, because only the field references change.
     */
    private StarActor2 kolonkPM;
    private StarActor2 kolonkPB;
    private StarActor2 kolonkLM;
    private StarActor2 kolonkLB;
    /**
     * Points at the most recent star added to uiStage by any key's enter handler.
     */
    private StarActor starActor;
    /**
     * super(game) runs first; the game reference is then stored here so the rest of this class can
     * reach it without a cast.
     */
    public Piano(PuzzleBaby game) {
        super(game);
        this.game = game;
    create();
    }


    /**
     * Every asset fetch, stage, actor and listener is created here, so each call to show()
     * rebuilds the whole screen and replaces both stages.
     */
    @Override
    public void show() {
        // load() only queues these four assets and finishLoading() blocks until the queue is
        // empty. Every other path read below with get() must already be loaded in the same
        // AssetManager, because get() throws for an asset that is not loaded.
        game.getAssetManager().load("backgr/backgr7.png", Texture.class);
        game.getAssetManager().load("musicinstruments/pianoTable.png", Texture.class);
        game.getAssetManager().load("musicinstruments/pianoTen.png", Texture.class);
        game.getAssetManager().load("musicinstruments/piano.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();


        // Both stages use a world that is h units tall and as wide as the viewWidth to viewHeight
        // ratio gives. The hard-coded positions below are in these units, and FitViewport
        // letterboxes the world instead of stretching it.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        uiStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // Only mainStage receives input. Actors put on uiStage, such as the key stars, get no
        // touches through this setup.
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the Android back key from closing the app, so update() can handle it
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        background = new GoodActor();

        backgroundTexture2 = game.getAssetManager().get("backgr/backgr7.png");
        // Linear filtering keeps textures smooth when the viewport scales the world up or down to
        // the screen.
        backgroundTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture2);
        mainStage.addActor(background);


        background2 = new GoodActor();
        tableTexture1 = game.getAssetManager().get("musicinstruments/pianoTable.png");
        tableTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTextureTex(tableTexture1);
        background2.setSize(background2.getWidth(),background2.getHeight());
        // Scene2d positions are in world units from the bottom-left corner, so a y of 190 places
        // the table near the bottom.
        background2.setPosition(-9, 190);
        mainStage.addActor(background2);

        // With no type argument, get() infers Sound from the field being assigned; a path that
        // holds another asset type fails with a ClassCastException.
        do1 = game.getAssetManager().get("pianosounds/1do.ogg");
        re1 = game.getAssetManager().get("pianosounds/1re.ogg");
        mi1 = game.getAssetManager().get("pianosounds/1mi.ogg");
        fa1 = game.getAssetManager().get("pianosounds/1fa.ogg");
        sol1 = game.getAssetManager().get("pianosounds/1sol.ogg");
        lja1 = game.getAssetManager().get("pianosounds/1lja.ogg");
        si2 = game.getAssetManager().get("pianosounds/1si.ogg");

         do2 = game.getAssetManager().get("pianosounds/2do.ogg");
         re2 = game.getAssetManager().get("pianosounds/2re.ogg");
         mi2 = game.getAssetManager().get("pianosounds/2mi.ogg");
        che1 = game.getAssetManager().get("pianosounds/1che.ogg");
        che2 = game.getAssetManager().get("pianosounds/2che.ogg");
        che3 = game.getAssetManager().get("pianosounds/3che.ogg");
        che4 = game.getAssetManager().get("pianosounds/4che.ogg");
        che5 = game.getAssetManager().get("pianosounds/5che.ogg");
        che6 = game.getAssetManager().get("pianosounds/6che.ogg");
        che7 = game.getAssetManager().get("pianosounds/7che.ogg");
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);




        atlas1 = game.getAssetManager().get("musicinstruments/piano.atlas");
        atlas2 = game.getAssetManager().get("musicinstruments/animalAtlas.atlas");
        atlas3 = game.getAssetManager().get("musicinstruments/tigrAtlas.atlas");
        atlas4 = game.getAssetManager().get("musicinstruments/slonAtlas.atlas");
        atlas5 = game.getAssetManager().get("musicinstruments/pandaAtlas.atlas");
        atlas6 = game.getAssetManager().get("musicinstruments/foxAtlas.atlas");
        atlas7 = game.getAssetManager().get("musicinstruments/flamingoAtlas.atlas");
        // findRegion returns null for a name that is not in the atlas. Each listed name must
        // therefore exist, or its slot stays null and setTexture later receives null.
        String[] frameNames1 = {"1a","2a", "3a","4a", "5a", "6a"};
        frames1 = new TextureRegion[frameNames1.length];
        for (int i = 0; i < frameNames1.length; i++) {
            frames1[i] = atlas2.findRegion(frameNames1[i]);
        }
        String[] frameNames2 = {"1a","2a", "3a","4a", "5a", "6a", "7a"};
        frames2 = new TextureRegion[frameNames2.length];
        for (int i = 0; i < frameNames2.length; i++) {
            frames2[i] = atlas3.findRegion(frameNames2[i]);
        }
        String[] frameNames3 = {"1a","2a", "3a","4a", "5a", "6a", "7a", "8a"};
        frames3 = new TextureRegion[frameNames3.length];
        for (int i = 0; i < frameNames3.length; i++) {
            frames3[i] = atlas4.findRegion(frameNames3[i]);
        }
        String[] frameNames4 = {"1a","2a", "3a","4a", "5a", "6a", "7a"};
        frames4 = new TextureRegion[frameNames4.length];
        for (int i = 0; i < frameNames4.length; i++) {
            frames4[i] = atlas5.findRegion(frameNames4[i]);
        }
        // Thirteen names: the list ends with "14a", not "13a".
        String[] frameNames5 = {"1a","2a", "3a","4a", "5a", "6a", "7a", "8a", "9a", "10a", "11a", "12a", "14a"};
        frames5 = new TextureRegion[frameNames5.length];
        for (int i = 0; i < frameNames5.length; i++) {
            frames5[i] = atlas6.findRegion(frameNames5[i]);
        }
        // Six frames arrays are built with the same loop. Their lengths are 6, 7, 8, 7, 13 and 8,
        // and shuffling and reading index 0 work the same for every length.
        String[] frameNames6 = {"1a","2a", "3a","4a", "5a", "6a", "7a", "8a"};
        frames6 = new TextureRegion[frameNames6.length];
        for (int i = 0; i < frameNames6.length; i++) {
            frames6[i] = atlas7.findRegion(frameNames6[i]);

        }
        // The four key regions come from one atlas, so these calls may all set the filter on the
        // same page texture; repeating it does no harm.
        whiteKeyRegion1 = atlas1.findRegion("keyN");
        whiteKeyRegion1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        whiteKeyPressedRegion1 = atlas1.findRegion("keyV");
        whiteKeyPressedRegion1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        blackKeyRegion1 = atlas1.findRegion("chkeyN");
        blackKeyRegion1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        blackKeyPressedRegion1 = atlas1.findRegion("chkeyV");
        blackKeyPressedRegion1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture1 = game.getAssetManager().get("menu/star1.png");
        starTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        keyDoList = new Array<GoodActor>();
        // The index order fixes the pitch of each key: white key 0 gets do1 and white key 9 gets
        // mi2.
        soundList = new Sound[] {
                do1,re1,mi1,fa1,sol1,lja1,si2,do2,re2,mi2,
        };
        // ten white keys, each with its own note
        for (i = 0; i < 10; i++) {
            keyDo = new GoodActor();
            // The loop bound of 10 must match soundList's length; a larger bound would throw
            // ArrayIndexOutOfBoundsException at soundList[i].
            keyDo.setWhiteKey(whiteKeyPressedRegion1, whiteKeyRegion1, 90, i, 255, soundList[i]);
            keyDoList.add(keyDo);
            // White keys are added before background3 and the black keys, so those are drawn over
            // them. Where they overlap, the later actors also receive touches first, because
            // scene2d hit-tests the most recently added children first.
            mainStage.addActor(keyDo);
        }
        background3 = new GoodActor();
        tenTexture1 = game.getAssetManager().get("musicinstruments/pianoTen.png");
        tenTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background3.setTextureTex(tenTexture1);

        background3.setSize(background3.getWidth(),background3.getHeight());
        background3.setPosition(95, 615);
        // An alpha action with no duration sets the overlay to 60% opacity on the stage's first
        // act(), leaving the keys below partly visible.
        background3.addAction(Actions.alpha(0.6f));
        mainStage.addActor(background3);
        keyDoChe = new GoodActor();
        // Every black key gets the same two regions and its own che sound. Only the first number
        // changes between keys, while the second stays 417.
        keyDoChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,267,417, che1);
        mainStage.addActor(keyDoChe);
        keyReChe = new GoodActor();
        keyReChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,508, 417,che2);
        mainStage.addActor(keyReChe);
        keyMiChe = new GoodActor();
        keyMiChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,982, 417,che3);
        mainStage.addActor(keyMiChe);
        keyFaChe = new GoodActor();
        keyFaChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,1222, 417,che4);
        mainStage.addActor(keyFaChe);
        keySolChe = new GoodActor();
        keySolChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,1465, 417,che5);
        mainStage.addActor(keySolChe);
        keyLiaChe = new GoodActor();
        keyLiaChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,1940, 417,che6);
        mainStage.addActor(keyLiaChe);
        keySiChe = new GoodActor();
        keySiChe.setCheKey(blackKeyPressedRegion1, blackKeyRegion1,2178, 417,che7);
        mainStage.addActor(keySiChe);
        keyCheList = new Array<GoodActor>();
        // The order of addAll matches the creation order above, so keyCheList runs from che1 to
        // che7.
        keyCheList.addAll(keyDoChe, keyReChe, keyMiChe,keyFaChe,keySolChe, keyLiaChe, keySiChe);

        // only the raccoon is visible at first; the other animals start transparent
        enotActor = new GoodActor();
        // Before any shuffle, index 1 of each frames array is its "2a" region, so every animal
        // starts on its second frame.
        enotActor.setTexture(frames1[1]);
        enotActor.setPosition(900, 930);
        // Centring the origin makes any later rotation or scaling pivot on the animal's middle
        // rather than its corner.
        enotActor.setOriginCenter();
        enotActor.setRectangleBoundary();
        mainStage.addActor(enotActor);
        tigrActor = new GoodActor();
        tigrActor.setTexture(frames2[1]);
        tigrActor.setPosition(900, 930);
        tigrActor.setOriginCenter();
        tigrActor.setRectangleBoundary();
        // The hidden animals stay on the stage at the same position and still get every move
        // action from the key listeners. Making one opaque therefore shows it already in step with
        // the others.
        tigrActor.addAction(Actions.alpha(0f));
        mainStage.addActor(tigrActor);
        slonActor = new GoodActor();
        slonActor.setTexture(frames3[1]);
        slonActor.setPosition(900, 930);
        slonActor.setOriginCenter();
        slonActor.setRectangleBoundary();
        slonActor.addAction(Actions.alpha(0f));
        mainStage.addActor(slonActor);
        pandaActor = new GoodActor();
        pandaActor.setTexture(frames4[1]);
        // The panda, fox and flamingo sit at y 910, and their move actions below keep that y; the
        // other three use 930.
        pandaActor.setPosition(900, 910);
        pandaActor.setOriginCenter();
        pandaActor.setRectangleBoundary();
        pandaActor.addAction(Actions.alpha(0));
        mainStage.addActor(pandaActor);
        foxActor = new GoodActor();
        foxActor.setTexture(frames5[1]);
        foxActor.setPosition(900, 910);
        foxActor.setOriginCenter();
        foxActor.setRectangleBoundary();
        foxActor.addAction(Actions.alpha(0f));
        mainStage.addActor(foxActor);
        flamingoActor = new GoodActor();
        flamingoActor.setTexture(frames6[1]);
        flamingoActor.setPosition(900, 910);
        flamingoActor.setOriginCenter();
        flamingoActor.setRectangleBoundary();
        flamingoActor.addAction(Actions.alpha(0f));
        mainStage.addActor(flamingoActor);
        // Each white key gets two behaviours: touchDown adds four StarActor2 effects, and enter
        // adds a star and animates the animals.
        for (final GoodActor keydo : keyDoList) {
            keydo.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The four StarActor2 are created at x 270, 500, 2170 and 1950, with the same
                    // remaining arguments, and are added to mainStage on every touch.
                    kolonkLB = new StarActor2(starTexture1, 270, 0, 1000, 150);
                    mainStage.addActor(kolonkLB);
                    kolonkLM = new StarActor2(starTexture1, 500, 0, 1000, 150);
                    mainStage.addActor(kolonkLM);
                    kolonkPB = new StarActor2(starTexture1, 2170, 0, 1000, 150);
                    mainStage.addActor(kolonkPB);
                    kolonkPM = new StarActor2(starTexture1, 1950, 0, 1000, 150);
                    mainStage.addActor(kolonkPM);
                    // Returning true claims the touch, so this listener keeps receiving the later
                    // events of the same pointer.
                    return true;
                }

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // enter fires when a pointer comes over the key: a mouse hover, or a finger
                    // pressed or slid onto it. Sliding across the keyboard therefore triggers
                    // every key on the way, and each key adds a new star.
                    starActor = new StarActor(starTexture1, keydo.getX() + 100, 0, keydo.getY(), 100);
                    uiStage.addActor(starActor);


                    // Arrays.asList is backed by the array itself, so shuffling the list reorders
                    // frames1 in place and frames1[0] becomes a random frame.
                    Collections.shuffle(Arrays.asList(frames1));
                    enotActor.setTexture(frames1[0]);
                    // From the start x of 900, the animal moves to 850 in 0.3 s and then to 1000
                    // in 0.3 s. On later enters it swings 1000 → 850 → 1000, taking 0.6 s each
                    // time.
                    enotActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames2));
                    tigrActor.setTexture(frames2[0]);
                    tigrActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames3));
                    slonActor.setTexture(frames3[0]);
                    slonActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames4));
                    pandaActor.setTexture(frames4[0]);
                    pandaActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames5));
                    foxActor.setTexture(frames5[0]);
                    foxActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames6));
                    flamingoActor.setTexture(frames6[0]);
                    flamingoActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                }
            });

        }
        // Black keys get only the enter behaviour: there is no touchDown here, so touching them
        // adds no StarActor2 effects.
        for (final GoodActor keydo : keyCheList) {
            keydo.addListener(new InputListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // The star sits 20 units right of a black key's x, against 100 for a white
                    // key.
                    starActor = new StarActor(starTexture1, keydo.getX() + 20, 0, keydo.getY(), 100);
                    uiStage.addActor(starActor);


                    Collections.shuffle(Arrays.asList(frames1));
                    enotActor.setTexture(frames1[0]);
                    enotActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames2));
                    tigrActor.setTexture(frames2[0]);
                    tigrActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames3));
                    slonActor.setTexture(frames3[0]);
                    slonActor.addAction(sequence(moveTo(850, 930, 0.3f), moveTo(1000, 930, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames4));
                    pandaActor.setTexture(frames4[0]);
                    pandaActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames5));
                    foxActor.setTexture(frames5[0]);
                    foxActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                    Collections.shuffle(Arrays.asList(frames6));
                    flamingoActor.setTexture(frames6[0]);
                    flamingoActor.addAction(sequence(moveTo(850, 910, 0.3f), moveTo(1000, 910, 0.3f)));
                }
            });

        }


        buttonTexture6 = game.getAssetManager().get("musicinstruments/tigr0.png");
        buttonTexture6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tigrbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture6)));
        tigrbut.setPosition(400, 700);
        tigrbut.setSize(250, 250);

        // touchDown plays the click and returns true, which makes touchUp arrive even if the
        // finger is released outside the button. The animal switch therefore happens on any
        // release that began on the button.
        tigrbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                enotActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(0f));
                // The other five get alpha 0 and this one gets alpha 1, so exactly one animal is
                // visible after the press, whatever was shown before.
                tigrActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(tigrbut);


        buttonTexture5 = game.getAssetManager().get("musicinstruments/enot.png");
        buttonTexture5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        enotbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture5)));
        // The six animal buttons sit in a row from x 400 to 2000, at y between 680 and 710.
        enotbut.setPosition(700, 690);
        enotbut.setSize(250, 250);

        enotbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tigrActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(0f));
                enotActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(enotbut);

        buttonTexture4 = game.getAssetManager().get("musicinstruments/slon0.png");
        buttonTexture4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slonbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture4)));
        slonbut.setPosition(1000, 680);
        // slonbut is 300 units square; the other animal buttons are 250.
        slonbut.setSize(300, 300);

        slonbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tigrActor.addAction(Actions.alpha(0f));
                enotActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(slonbut);

        buttonTexture3 = game.getAssetManager().get("musicinstruments/panda.png");
        buttonTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pandabut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture3)));
        pandabut.setPosition(1350, 700);
        pandabut.setSize(250, 250);
        pandabut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tigrActor.addAction(Actions.alpha(0f));
                enotActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(pandabut);

        buttonTexture2 = game.getAssetManager().get("musicinstruments/fox.png");
        buttonTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        foxbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture2)));
        foxbut.setPosition(1700, 700);
        foxbut.setSize(250, 250);
        foxbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tigrActor.addAction(Actions.alpha(0f));
                enotActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(foxbut);


        buttonTexture1 = game.getAssetManager().get("musicinstruments/flamingo.png");
        buttonTexture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        flamingobut = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture1)));
        flamingobut.setPosition(2000, 710);
        flamingobut.setSize(250, 250);
        flamingobut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                tigrActor.addAction(Actions.alpha(0f));
                enotActor.addAction(Actions.alpha(0f));
                slonActor.addAction(Actions.alpha(0f));
                pandaActor.addAction(Actions.alpha(0f));
                foxActor.addAction(Actions.alpha(0f));
                flamingoActor.addAction(Actions.alpha(1f));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(flamingobut);


        // buttonTexture6 now refers to the back texture. tigrbut is not affected, because its
        // drawable holds its own TextureRegion built from the earlier texture.
        buttonTexture6 = game.getAssetManager().get("menu/back1.png");
        buttonTexture6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture6)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        home.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button's own click handling was added when it was constructed, so it runs
                // before this listener. It toggles the checked state only when the touch is
                // released over the button, so isChecked() is true here only for a real click.
                if (home.isChecked()) {
                    // The interstitial is requested before the screen changes, while this screen
                    // is still current.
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



        buttonTexture7 = game.getAssetManager().get("menu/nextround.png");
        buttonTexture7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonTexture7)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    game.adsController.showInterstitial();
                    // The same checked test applies here, but the target is Gitara instead of
                    // MenuAnimal.
                    game.setScreen(new Gitara(game));
                }
            }


            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });

                // Added last, so next is drawn above every other mainStage actor and is hit-tested
                // first.
                mainStage.addActor(next);





        game.adsController.showAds(false);
        camera1 = new OrthographicCamera();
        // The camera is sized to the same world width and height as both stage viewports.
        camera1.setToOrtho(false, h * viewWidth / viewHeight, h);


    }

    @Override
    public void update(float delta) {

        // isKeyJustPressed is true only in the frame the key goes down, so holding BACK triggers
        // one screen change. No ad is requested on this path, unlike the home button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled by this screen.
        return false;
    }




    /**
     * Releases both stages, then takes the white keys off their stage. The sounds and textures
     * belong to the shared AssetManager.
     */
    @Override
    public void dispose() {
        // Both stages and keyDoList are created in show(), so dispose() relies on show() having
        // run at least once.
        mainStage.dispose();
        uiStage.dispose();

        // Each white key is detached from whatever parent it still has; the listeners and shared
        // regions on it are not released here.
        for (GoodActor keyDo : keyDoList) {
            keyDo.remove();
        }
    }
}
