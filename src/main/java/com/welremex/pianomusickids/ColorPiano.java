/*
 * A libGDX screen that shows a ten-key coloured piano and lets the player pick one of six animals.
 * show loads the assets, builds two stages with the same world size, and gives each key one region
 * pair and one sound. Touching a key adds four StarActor2 actors. Moving a pointer onto a key
 * reshuffles every animal's frame array and makes the animal actors hop. Six animal buttons work
 * as a radio group: a release shows that animal's ten StarAnimalBut overlays and its large actor
 * and hides the other five, with the tiger selected at start; home, next and the caught back key
 * leave the screen.
 */
package com.welremex.pianomusickids;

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

import java.util.Arrays;
import java.util.Collections;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * BaseScreen supplies mainStage, uiStage, h, viewWidth, viewHeight and the input callbacks
 * overridden here; every field declared below is assigned inside show, not in the constructor.
 */
public class ColorPiano extends BaseScreen {
    /**
     * Each animal has two atlases: the plain one feeds that animal's large actor, and the one with
     * the Knopki suffix feeds its ten StarAnimalBut overlays; atlas holds the key regions named v1
     * to v10 and n1 to n10.
     */
    private TextureAtlas atlas, animal, tigr, slon, foxKnopki, flamingoKnopki, flamingo, fox, panda, enotKnopki, slonKnopki, tigrKnopki, pandaKnopki ;
    /**
     * frames1 to frames6 are shuffled in place on every key enter, so their order changes during
     * play; the Kn arrays are not reordered by this class, and colorb and colorb2 hold ten regions
     * each, indexed like the keys.
     */
    private TextureRegion[] colorb, colorb2, frames1, frames1Kn, frames2Kn, frames2, frames3,frames3Kn, frames4, frames4Kn, frames5,frames5Kn, frames6, frames6Kn;
    private Texture backgroundTexture, backb1, backb2, backb3, backb4,  backb5, backb6, backb7, pianoTableTexture, star2Texture, star3Texture, pianoTenTexture ;
    private Texture  star1Texture;
    private GoodActor background, background2, background3, enotActor, tigrActor, keyDo, slonActor, pandaActor, foxActor, keyReChe,keyMiChe,tigrActor2, keyFaChe,keySolChe,keyLiaChe,keySiChe,flamingoActor;
    private GoodActor keyDoChe, pandaActorKn;
    private ImageButton tigrbut, enotbut, slonbut, pandabut, foxbut, flamingobut, home, next;
    private OrthographicCamera camera;
    private TextureRegion region, chordRegion, chordRegion2,region2;
    private Sound click;
    private Sound che1, che2, che3, che4, che5, che6, che7,  do1, re1, mi1, fa1, sol1, lja1, si2, do2, re2, mi2;
    /**
     * Entry k is the sound handed to key k: do1 through si2, then do2, re2 and mi2, ten entries to
     * match the ten regions in colorb and colorb2.
     */
    private Sound[] soundList;
    /**
     * Holds all ten key actors, since keyDo is overwritten on each pass of the building loop; the
     * enter and touch listeners and dispose all walk this list.
     */
    private Array<GoodActor> keyDoList;
    /**
     * Overwritten on every key touch, so these fields reach only the four actors made by the
     * latest touch.
     */
    private StarActor2 kolonkLB, kolonkLM, kolonkPB, kolonkPM;
    /**
     * Each list holds ten overlays, one per key index, all on uiStage; the animal buttons keep
     * exactly one list visible.
     */
    private Array<StarAnimalBut> starPandaList, starTigrList, starEnotList, starSlonList, starFlamingoList,starFoxList;
    private StarAnimalBut starPanda, starTigr, starEnot, starSlon, starFlamingo, starFox;
    /**
     * Used as the counter of the key-building loop in show; the other loops there declare a local
     * i that shadows this field.
     */
    private int i;
    private final PuzzleBaby game;

    /**
     * Keeps its own reference to the game so the listeners in show can call setScreen and reach
     * the shared asset manager.
     */
    public ColorPiano(final PuzzleBaby game){
        super(game);
        this.game=game;
        create();
    }

    @Override
    public void show(){
        // finishLoading blocks until everything queued in the manager is ready, so the get calls
        // further down may run straight away.
        game.getAssetManager().load("backgr/backgr1.png", Texture.class);
        game.getAssetManager().load("musicinstruments/pianoTable.png", Texture.class);
        game.getAssetManager().load("musicinstruments/pianoTen.png", Texture.class);
        game.getAssetManager().load("musicinstruments/piano.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/colorPiano.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // Both stages use height h and a width scaled by viewWidth/viewHeight, so the fixed
        // positions used below (up to about x 2370 and y 1240) stay in proportion on any screen.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        uiStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        // Order matters: the screen itself sees each event first, then uiStage, then mainStage,
        // and a processor that returns true stops the event there.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(this, uiStage, mainStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catching BACK keeps Android from acting on the key itself, so update can send it to
        // MenuAnimal instead.
        Gdx.input.setCatchKey(Input.Keys.BACK,true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        background2 = new GoodActor();
        pianoTableTexture = game.getAssetManager().get("musicinstruments/pianoTable.png");
        pianoTableTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTextureTex(pianoTableTexture);
        background2.setSize(background2.getWidth(), background2.getHeight());
        background2.setPosition(-9, 190);
        mainStage.addActor(background2);

        // These sounds, and the animal atlases and menu images fetched below, must already be
        // loaded in the shared manager, because get does not load and throws for an asset that is
        // not loaded.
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

        atlas  = game.getAssetManager().get("musicinstruments/colorPiano.atlas");
        animal  = game.getAssetManager().get("musicinstruments/animalAtlas.atlas");
        tigr  = game.getAssetManager().get("musicinstruments/tigrAtlas.atlas");
        slon  = game.getAssetManager().get("musicinstruments/slonAtlas.atlas");
        panda  = game.getAssetManager().get("musicinstruments/pandaAtlas.atlas");
        pandaKnopki = game.getAssetManager().get("musicinstruments/pandaKnopki.atlas");
        tigrKnopki = game.getAssetManager().get("musicinstruments/tigrKnopki.atlas");
        enotKnopki = game.getAssetManager().get("musicinstruments/enotKnopki.atlas");
        slonKnopki = game.getAssetManager().get("musicinstruments/slonKnopki.atlas");
        fox  = game.getAssetManager().get("musicinstruments/foxAtlas.atlas");
        flamingo  = game.getAssetManager().get("musicinstruments/flamingoAtlas.atlas");
        flamingoKnopki = game.getAssetManager().get("musicinstruments/flamingoKnopki.atlas");
        foxKnopki = game.getAssetManager().get("musicinstruments/foxKnopki.atlas");

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);
        // Each name list is looked up in its atlas by position, and findRegion returns null for a
        // missing name, which would leave a null slot in the frame array.
        String[] frames= {"1a", "2a", "3a", "4a", "5a", "6a"};
        frames1 = new TextureRegion[frames.length];
        for(int i=0; i<frames.length; i++){
            frames1[i]=animal.findRegion(frames[i]);
        }

        // Every Kn array uses the same names as its partner array, so at load time index k of both
        // arrays comes from a region of the same name in the two atlases.
        String[] frames1Kn= {"1a", "2a", "3a", "4a", "5a", "6a"};
        this.frames1Kn = new TextureRegion[frames1Kn.length];
        for(int i=0; i<frames1Kn.length; i++){
            this.frames1Kn[i]=enotKnopki.findRegion(frames1Kn[i]);
        }

        // These local String arrays share the field names, which is why the assignments here use
        // this.frames2 and the like to reach the TextureRegion fields.
        String[] frames2= {"1a", "2a", "3a", "4a","5a", "6a", "7a"};
        this.frames2 = new TextureRegion[frames2.length];
        for(int i=0; i<frames2.length; i++){
            this.frames2[i]=tigr.findRegion(frames2[i]);
        }
        String[] frames2Kn= {"1a", "2a", "3a", "4a","5a", "6a", "7a"};
        this.frames2Kn = new TextureRegion[frames2Kn.length];
        for(int i=0; i<frames2Kn.length; i++){
            this.frames2Kn[i]=tigrKnopki.findRegion(frames2Kn[i]);
        }
        String[] frames3= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a"};
        this.frames3 = new TextureRegion[frames3.length];
        for(int i=0; i<frames3.length; i++){
            this.frames3[i]=slon.findRegion(frames3[i]);
        }
        String[] frames3Kn= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a"};
        this.frames3Kn = new TextureRegion[frames3Kn.length];
        for(int i=0; i<frames3Kn.length; i++){
            this.frames3Kn[i]=slonKnopki.findRegion(frames3Kn[i]);
        }

        String[] frames4= {"1a", "2a", "3a", "4a","5a", "6a", "7a"};
        this.frames4 = new TextureRegion[frames4.length];
        for(int i=0; i<frames4.length; i++){
            this.frames4[i]=panda.findRegion(frames4[i]);
        }
        String[] frames4Kn= {"1a", "2a", "3a", "4a","5a", "6a", "7a"};
        this.frames4Kn = new TextureRegion[frames4Kn.length];
        for(int i=0; i<frames4Kn.length; i++){
            this.frames4Kn[i]=pandaKnopki.findRegion(frames4Kn[i]);
        }

        String[] frames5= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a", "9a","10a", "11a", "12a", "14a"};
        this.frames5 = new TextureRegion[frames5.length];
        for(int i=0; i<frames5.length; i++){
            this.frames5[i]=fox.findRegion(frames5[i]);
        }
        String[] frames5Kn= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a", "9a","10a", "11a", "12a", "14a"};
        this.frames5Kn = new TextureRegion[frames5Kn.length];
        for(int i=0; i<frames5Kn.length; i++){
            this.frames5Kn[i]=foxKnopki.findRegion(frames5Kn[i]);
        }

        String[] frames6= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a"};
        this.frames6 = new TextureRegion[frames6.length];
        for(int i=0; i<frames6.length; i++){
            this.frames6[i]=flamingo.findRegion(frames6[i]);
        }
        String[] frames6Kn= {"1a", "2a", "3a", "4a","5a", "6a", "7a", "8a"};
        this.frames6Kn = new TextureRegion[frames6Kn.length];
        for(int i=0; i<frames6Kn.length; i++){
            this.frames6Kn[i]=flamingoKnopki.findRegion(frames6Kn[i]);
        }


        String[] texturesColor = {"v1","v2","v3","v4","v5","v6","v7","v8","v9","v10"};
        colorb = new TextureRegion[texturesColor.length];
        for(int i=0; i<texturesColor.length; i++){
            colorb[i]=atlas.findRegion(texturesColor[i]);
            // The filter is set on the region's page texture, which every region on that page
            // shares, so calling it again for the same page only repeats the same setting.
            colorb[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        String[] texturesColor2 = {"n1","n2","n3","n4","n5","n6","n7","n8","n9","n10"};
        colorb2 = new TextureRegion[texturesColor2.length];
        for(int i=0; i<texturesColor2.length; i++){
            colorb2[i]=atlas.findRegion(texturesColor2[i]);
            colorb2[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        star1Texture = game.getAssetManager().get("menu/star1.png");
        star1Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star2Texture = game.getAssetManager().get("menu/star2.png");
        star2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star3Texture = game.getAssetManager().get("menu/star3.png");
        star3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        keyDoList = new Array<GoodActor>();

        soundList = new Sound[]{do1, re1,mi1,fa1,sol1,lja1,si2,do2,re2,mi2};
        // Key i gets regions colorb[i] and colorb2[i] and sound soundList[i]; for example i 3
        // pairs v4 and n4 with fa1, and the bound 10 matches the length of all three arrays.
        for(i = 0 ; i < 10; i++ ){
            keyDo = new GoodActor();
            keyDo.setWhiteKey(colorb[i], colorb2[i],90, i, 255, soundList[i]);
            keyDoList.add(keyDo);
            // Keys are added after the table and before the shade image, and a stage draws actors
            // in the order they were added, so the shade is drawn over the keys.
            mainStage.addActor(keyDo);
        }

        background3 = new GoodActor();
        pianoTenTexture = game.getAssetManager().get("musicinstruments/pianoTen.png");
        pianoTenTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background3.setTextureTex(pianoTenTexture);
        background3.setSize(background3.getWidth(), background3.getHeight());
        background3.setPosition(95,615);
        // An alpha action with no duration takes effect on the actor's next act, leaving the shade
        // at 60 percent opacity.
        background3.addAction(alpha(0.6f));
        mainStage.addActor(background3);

        // All six animal actors start at the same spot, (900, 950). Only the tiger is left opaque,
        // which matches the tiger overlays made visible below, so the tiger is the starting
        // selection.
        enotActor = new GoodActor();
        // Index 1 is only the starting frame; after the first key enter, index 0 of the shuffled
        // array is shown instead.
        enotActor.setTexture(frames1[1]);
        enotActor.setPosition(900, 950);
        enotActor.setOriginCenter();
        enotActor.setRectangleBoundary();
        enotActor.addAction(alpha(0));
        mainStage.addActor(enotActor);

        tigrActor = new GoodActor();
        tigrActor.setTexture(this.frames2[1]);
        tigrActor.setPosition(900, 950);
        tigrActor.setOriginCenter();
        tigrActor.setRectangleBoundary();
        mainStage.addActor(tigrActor);

        slonActor = new GoodActor();
        slonActor.setTexture(this.frames3[1]);
        slonActor.setPosition(900, 950);
        slonActor.setOriginCenter();
        slonActor.setRectangleBoundary();
        slonActor.addAction(alpha(0));
        mainStage.addActor(slonActor);

        pandaActor = new GoodActor();
        pandaActor.setTexture(this.frames4[1]);
        pandaActor.setPosition(900, 950);
        pandaActor.setOriginCenter();
        pandaActor.setRectangleBoundary();
        pandaActor.addAction(alpha(0));
        mainStage.addActor(pandaActor);

        foxActor = new GoodActor();
        foxActor.setTexture(this.frames5[1]);
        foxActor.setPosition(900, 950);
        foxActor.setOriginCenter();
        foxActor.setRectangleBoundary();
        foxActor.addAction(alpha(0));
        mainStage.addActor(foxActor);

        flamingoActor = new GoodActor();
        flamingoActor.setTexture(this.frames6[1]);
        flamingoActor.setPosition(900, 950);
        flamingoActor.setOriginCenter();
        flamingoActor.setRectangleBoundary();
        flamingoActor.addAction(alpha(0));
        mainStage.addActor(flamingoActor);

        for (GoodActor keyDo: keyDoList) {
            // Every key gets its own copy of the same listener; touchDown returns true so the key
            // keeps receiving the rest of that touch's events.
            keyDo.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Each touch makes four new StarActor2 from star1Texture, at x 270, 500, 1950
                    // and 2170, and adds them to mainStage.
                    kolonkLB = new StarActor2(star1Texture, 270, 0, 1000, 150);
                    mainStage.addActor(kolonkLB);

                    kolonkLM = new StarActor2(star1Texture, 500, 0, 1000, 150);
                    mainStage.addActor(kolonkLM);

                    kolonkPB = new StarActor2(star1Texture,  2170, 0, 1000, 150);
                    mainStage.addActor(kolonkPB);

                    kolonkPM = new StarActor2(star1Texture, 1950, 0, 1000, 150);
                    mainStage.addActor(kolonkPM);
                    return true;
                }

                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // Arrays.asList is backed by the array, so the shuffle reorders frames1 itself
                    // and frames1[0] becomes a random frame; frames1 is not shadowed here, since
                    // the local name list in show is called frames.
                    Collections.shuffle(Arrays.asList(frames1));
                    enotActor.setTexture(frames1[0]);
                    // The hop goes to x 850, then x 1000, 0.3 seconds each: the first time it runs
                    // 900, 850, 1000, and after that it runs 1000, 850, 1000. A sequence added
                    // mid-hop runs alongside the one already running.
                    enotActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));

                    // ColorPiano.this is needed because the local String array frames2 from show
                    // is also in scope here, and the plain name would refer to it rather than to
                    // the TextureRegion field.
                    Collections.shuffle(Arrays.asList(ColorPiano.this.frames2));
                    tigrActor.setTexture(ColorPiano.this.frames2[0]);
                    tigrActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));

                    Collections.shuffle(Arrays.asList(ColorPiano.this.frames3));
                    slonActor.setTexture(ColorPiano.this.frames3[0]);
                    slonActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));

                    Collections.shuffle(Arrays.asList(ColorPiano.this.frames4));
                    pandaActor.setTexture(ColorPiano.this.frames4[0]);
                    pandaActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));

                    Collections.shuffle(Arrays.asList(ColorPiano.this.frames5));
                    foxActor.setTexture(ColorPiano.this.frames5[0]);
                    foxActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));

                    Collections.shuffle(Arrays.asList(ColorPiano.this.frames6));
                    flamingoActor.setTexture(ColorPiano.this.frames6[0]);
                    flamingoActor.addAction(sequence(moveTo(850, 950, 0.3f), moveTo(1000, 950, 0.3f)));
                }
            });
        }


        starPandaList = new Array<StarAnimalBut>();
        starTigrList = new Array<StarAnimalBut>();
        starEnotList = new Array<StarAnimalBut>();
        starSlonList = new Array<StarAnimalBut>();
        starFlamingoList = new Array<StarAnimalBut>();
        starFoxList = new Array<StarAnimalBut>();

        // For each key index, one overlay per animal is built from frame 1, the index and that
        // animal's whole Kn array. Only the tiger overlays start visible, and uiStage receives
        // input before the keys on mainStage.
        for(int i = 0; i < 10; i++) {
            starPanda = new StarAnimalBut(this.frames4Kn[1], i, this.frames4Kn);
            starPanda.setVisible(false);
            starPandaList.add(starPanda);
            uiStage.addActor(starPanda);

            starTigr = new StarAnimalBut(this.frames2Kn[1], i, this.frames2Kn);
            starTigr.setVisible(true);
            starTigrList.add(starTigr);
            uiStage.addActor(starTigr);

            starEnot = new StarAnimalBut(this.frames1Kn[1], i, this.frames1Kn);
            starEnot.setVisible(false);
            starEnotList.add(starEnot);
            uiStage.addActor(starEnot);

            starSlon = new StarAnimalBut(this.frames3Kn[1], i, this.frames3Kn);
            starSlon.setVisible(false);
            starSlonList.add(starSlon);
            uiStage.addActor(starSlon);

            starFlamingo = new StarAnimalBut(this.frames6Kn[1], i, this.frames6Kn);
            starFlamingo.setVisible(false);
            starFlamingoList.add(starFlamingo);
            uiStage.addActor(starFlamingo);

            starFox = new StarAnimalBut(this.frames5Kn[1], i, this.frames5Kn);
            starFox.setVisible(false);
            starFoxList.add(starFox);
            uiStage.addActor(starFox);
        }


        // backb6 first holds the tiger image and is reassigned for the home button further down;
        // tigrbut is not affected, because its drawable already holds its own TextureRegion of
        // this texture.
        backb6 = game.getAssetManager().get("musicinstruments/tigr0.png");
        backb6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tigrbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb6)));
        tigrbut.setPosition(400, 700);
        tigrbut.setSize(250, 250);
        // touchDown plays the click and returns true, which is what makes touchUp arrive. touchUp
        // arrives even if the finger is lifted off the button, so any release of a touch that
        // began on it makes the selection.
        tigrbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // All six overlay sets are written for each of the ten indices, so the result is
                // the same whichever animal was selected before.
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(false);
                    starTigrList.get(i).setVisible(true);
                    starEnotList.get(i).setVisible(false);
                    starSlonList.get(i).setVisible(false);
                    starFlamingoList.get(i).setVisible(false);
                    starFoxList.get(i).setVisible(false);
                }
                // The five other animals are set to alpha 0 and the tiger to 1; the instant
                // actions apply on the next act, so the swap shows in one frame.
                enotActor.addAction(alpha(0));
                slonActor.addAction(alpha(0));
                pandaActor.addAction(alpha(0));
                foxActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(0));
                tigrActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(tigrbut);

        backb5 = game.getAssetManager().get("musicinstruments/enot.png");
        backb5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        enotbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb5)));
        enotbut.setPosition(700, 690);
        enotbut.setSize(250, 250);
        // Same pattern as the tiger button, but it makes the enot overlays and enotActor the
        // visible ones.
        enotbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(false);
                    starTigrList.get(i).setVisible(false);
                    starEnotList.get(i).setVisible(true);
                    starSlonList.get(i).setVisible(false);
                    starFlamingoList.get(i).setVisible(false);
                    starFoxList.get(i).setVisible(false);
                }
                tigrActor.addAction(alpha(0));
                slonActor.addAction(alpha(0));
                pandaActor.addAction(alpha(0));
                foxActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(0));
                enotActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(enotbut);

        backb4 = game.getAssetManager().get("musicinstruments/slon0.png");
        backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slonbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
        slonbut.setPosition(1000, 680);
        slonbut.setSize(300, 300);
        // Same pattern, for the slon overlays and slonActor; this button is larger, 300 by 300.
        slonbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(false);
                    starTigrList.get(i).setVisible(false);
                    starEnotList.get(i).setVisible(false);
                    starSlonList.get(i).setVisible(true);
                    starFlamingoList.get(i).setVisible(false);
                    starFoxList.get(i).setVisible(false);
                }
                enotActor.addAction(alpha(0));
                tigrActor.addAction(alpha(0));
                pandaActor.addAction(alpha(0));
                foxActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(0));
                slonActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(slonbut);

        backb3 = game.getAssetManager().get("musicinstruments/panda.png");
        backb3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pandabut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb3)));
        pandabut.setPosition(1350, 700);
        pandabut.setSize(250, 250);
        // Same pattern, for the panda overlays and pandaActor.
        pandabut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(true);
                    starTigrList.get(i).setVisible(false);
                    starEnotList.get(i).setVisible(false);
                    starSlonList.get(i).setVisible(false);
                    starFlamingoList.get(i).setVisible(false);
                    starFoxList.get(i).setVisible(false);
                }
                enotActor.addAction(alpha(0));
                tigrActor.addAction(alpha(0));
                slonActor.addAction(alpha(0));
                foxActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(0));
                pandaActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(pandabut);

        backb2 = game.getAssetManager().get("musicinstruments/fox.png");
        backb2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        foxbut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb2)));
        foxbut.setPosition(1700, 700);
        foxbut.setSize(250, 250);
        // Same pattern, for the fox overlays and foxActor.
        foxbut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(false);
                    starTigrList.get(i).setVisible(false);
                    starEnotList.get(i).setVisible(false);
                    starSlonList.get(i).setVisible(false);
                    starFlamingoList.get(i).setVisible(false);
                    starFoxList.get(i).setVisible(true);
                }
                enotActor.addAction(alpha(0));
                tigrActor.addAction(alpha(0));
                slonActor.addAction(alpha(0));
                pandaActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(0));
                foxActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(foxbut);

        backb1 = game.getAssetManager().get("musicinstruments/flamingo.png");
        backb1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        flamingobut = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb1)));
        flamingobut.setPosition(2000, 710);
        flamingobut.setSize(250, 250);
        // Same pattern, for the flamingo overlays and flamingoActor.
        flamingobut.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                for(int i = 0; i < 10; i++) {
                    starPandaList.get(i).setVisible(false);
                    starTigrList.get(i).setVisible(false);
                    starEnotList.get(i).setVisible(false);
                    starSlonList.get(i).setVisible(false);
                    starFlamingoList.get(i).setVisible(true);
                    starFoxList.get(i).setVisible(false);
                }
                enotActor.addAction(alpha(0));
                tigrActor.addAction(alpha(0));
                slonActor.addAction(alpha(0));
                pandaActor.addAction(alpha(0));
                foxActor.addAction(alpha(0));
                flamingoActor.addAction(alpha(1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(flamingobut);

        // From here on backb6 holds the home image.
        backb6 = game.getAssetManager().get("menu/back1.png");
        backb6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb6)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        // The button's own click handling is added in its constructor and so runs before this
        // listener, which means the checked state is already toggled by touchUp. A first release
        // over the button leaves it checked and switches to MenuAnimal; a release off it leaves it
        // unchecked, and nothing happens.
        home.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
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

        backb7 = game.getAssetManager().get("menu/nextround.png");
        backb7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb7)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        // Works like home: once the toggle leaves next checked, the screen changes to Saxophone.
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {
                    game.setScreen(new Saxophone(game));
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }

        });
        mainStage.addActor(next);

        game.adsController.showAds(false); //показ рекламы
        camera = new OrthographicCamera();
        // The camera uses the same world width and height as the stages, with y pointing up.
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
    }

    @Override
    public void update(float delta) {
        // isKeyJustPressed is true only on the frame the key went down, so holding BACK switches
        // screens once; the key reaches here only because show caught it.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false lets scroll events go on to uiStage and mainStage, which come after this
        // screen in the multiplexer.
        return false;
    }

    @Override
    public void dispose() {
        // Releases the stages. The textures and sounds belong to the shared AssetManager, which
        // frees them; the keys are detached from their stage afterwards.
        mainStage.dispose();
        // Both stages are built again each time show runs, so dispose only releases the pair from
        // the latest call.
        uiStage.dispose();
        for (GoodActor key: keyDoList){
            key.remove();
        }
    }
}
