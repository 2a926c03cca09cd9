/*
 * A libGDX game screen in which a balloon appears every two seconds. Tapping a balloon plays an
 * animal sound, moves the matching animal picture to where the balloon was, and bursts stars on
 * the UI stage. show() loads and fetches every asset and builds mainStage with, from back to
 * front, the background, the home and next buttons and a grass overlay, plus 35 animal actors kept
 * off the stage until the first tap. update() runs each frame: it handles the Back key, spawns
 * balloons on a timer, keeps the grass on top and drops actors that pass the right or top edge.
 * Every way out of the screen (home, next or Back) first stops all twenty animal sounds.
 * mainStage, uiStage, w, h, viewWidth and viewHeight are not declared here and come from
 * BaseScreen.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A screen whose whole scene is rebuilt in show(), so each entry to the screen loads the assets
 * again and creates new stages, actors and lists.
 */
public class DomestikAnimal extends BaseScreen {

    private OrthographicCamera camera;

    private GoodActor background;
    private Texture backgroundTexture;

    private final PuzzleBaby game;

    private TextureRegion animRegion;
    private TextureAtlas bubburst;
    private TextureRegion[] frames3;
    private Array<TextureRegion> framesArray3;
    /**
     * Seconds between balloon spawns, and the time gathered since the last spawn; update()
     * compares the two.
     */
    private float spawnInterval, spawnTimer;
    /**
     * One animal actor per atlas region. Index i holds region "i+1", and the tap handler depends
     * on that order.
     */
    private Array<GoodActor> goodList;
    private Array<AnimatedActor> bubburstList;
    /**
     * Each spawned balloon is added here and stays in the list after it leaves the stage;
     * dispose() removes each one from its parent.
     */
    private Array<BalloonDomestik> balloonList;
    private TextureAtlas bubTwo;

    private Texture starTexture2;
    private Texture starTexture3;

    /**
     * Star tints that the burst loop reads by loop index, so the array must hold at least 15
     * entries.
     */
    private Color[] colors;
    private ImageButton home;
    private ImageButton next;
    private Texture homeTexture;
    private Texture nextTexture;

    private StarActor2 starV;
    private StarActor2 starN;

    private Sound akula;
    private Sound baran;
    private Sound cat;
    private Sound cat2;
    private Sound ciplenok;
    private Sound donkey;
    private Sound goat;
    private Sound gus;
    private Sound homaskolesom;
    private Sound homyk;
    private Sound hruk;
    private Sound korova;
    private Sound krolik;
    private Sound kukareku;
    private Sound loshad;
    private Sound ovca;
    private Sound popugai;
    private Sound sobaka;
    private Sound sobakamal;
    private Sound turkey;
    private Sound click;

    /**
     * Atlas region names "1" to "35", which are also the names the tap handler compares against.
     * Adding an animal means a new name here, a matching region in the atlas and a new branch in
     * the tap handler.
     */
    private String[] baloonAnimal = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
                                    "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
                                    "30", "31", "32", "33", "34", "35"};

    /**
     * Scratch reference reused while filling goodList in show().
     */
    private GoodActor animalB;

    private GoodActor trava;

    private Texture grassTexture;

    public DomestikAnimal(final PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }


    @Override
    public void show() {
        // Only these three files are queued here. finishLoading() blocks until they are ready, so
        // the get() calls below can read them at once.
        game.getAssetManager().load("backgr/backgr3.png", Texture.class);
        game.getAssetManager().load("menu/domestikAnimalTwo.atlas", TextureAtlas.class);
        game.getAssetManager().load("backgr/backgr3a.png", Texture.class);
        game.getAssetManager().finishLoading();
        // The world height is h and the width is scaled to the viewWidth:viewHeight ratio; for
        // example, h = 1440 with a 16:9 ratio gives a width of 2560.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching Back keeps the platform from handling it, so update() can stop the sounds and
        // go back to the animal menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // The background is added first, so it is drawn behind everything added later.
        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr3.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        // The sounds, stars, click and button images are not queued in this method, so they must
        // already be loaded into the shared asset manager; AssetManager.get fails for an asset
        // that is not loaded.
        turkey = game.getAssetManager().get("animalsounds/turkey.ogg", Sound.class);
        sobakamal = game.getAssetManager().get("animalsounds/sobakamal.ogg", Sound.class);
        sobaka = game.getAssetManager().get("animalsounds/sobaka.ogg", Sound.class);
        popugai = game.getAssetManager().get("animalsounds/popugai.ogg", Sound.class);
        ovca  = game.getAssetManager().get("animalsounds/ovca.ogg", Sound.class);
        loshad = game.getAssetManager().get("animalsounds/loshad.ogg", Sound.class);
        kukareku = game.getAssetManager().get("animalsounds/kukareku.ogg", Sound.class);
        krolik = game.getAssetManager().get("animalsounds/krolik.ogg", Sound.class);
        korova = game.getAssetManager().get("animalsounds/korova.ogg", Sound.class);
        hruk = game.getAssetManager().get("animalsounds/hruk.ogg", Sound.class);
        homyk = game.getAssetManager().get("animalsounds/homyk.ogg", Sound.class);
        homaskolesom = game.getAssetManager().get("animalsounds/homaskolesom.ogg", Sound.class);
        goat = game.getAssetManager().get("animalsounds/goat.ogg", Sound.class);
        gus = game.getAssetManager().get("animalsounds/gus.ogg", Sound.class);
        donkey = game.getAssetManager().get("animalsounds/donkey.ogg", Sound.class);
        ciplenok = game.getAssetManager().get("animalsounds/ciplenok.ogg", Sound.class);
        cat2 = game.getAssetManager().get("animalsounds/cat2.ogg", Sound.class);
        cat = game.getAssetManager().get("animalsounds/cat.ogg", Sound.class);
        baran = game.getAssetManager().get("animalsounds/baran.ogg", Sound.class);
        akula = game.getAssetManager().get("animalsounds/akula.ogg", Sound.class);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        bubTwo = game.getAssetManager().get("menu/domestikAnimalTwo.atlas");
        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Fifteen entries alternating white and sky blue, one for each iteration of the star loop
        // in the tap handler.
        colors = new Color[]{
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
        };

        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        // Button's own click listener, added in its constructor, runs before this one and flips
        // the checked state when a touch is released over the button. That is why isChecked() is
        // true here after a real click, and false when the finger slides off before release.
        home.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (home.isChecked()){

                    turkey.stop();
                    sobakamal.stop();
                    sobaka.stop();
                    popugai.stop();
                    ovca.stop();
                    loshad.stop();
                    kukareku.stop();
                    korova.stop();
                    krolik.stop();
                    hruk.stop();
                    homyk.stop();
                    homaskolesom.stop();
                    goat.stop();
                    gus.stop();
                    donkey.stop();
                    ciplenok.stop();
                    cat2.stop();
                    cat.stop();
                    baran.stop();
                    akula.stop();

                    // The interstitial is requested before the screen switch, and each switch
                    // builds a new MenuAnimal.
                    game.adsController.showInterstitial();
                    game.setScreen(new MenuAnimal(game));

                }
            }
            // Returning true from touchDown is what lets this listener receive touchUp; the click
            // sound plays on press rather than on release.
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
        // Same pattern as the home button, but it moves on to AfricanAnimal.
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()){

                    turkey.stop();
                    sobakamal.stop();
                    sobaka.stop();
                    popugai.stop();
                    ovca.stop();
                    loshad.stop();
                    kukareku.stop();
                    korova.stop();
                    krolik.stop();
                    hruk.stop();
                    homyk.stop();
                    homaskolesom.stop();
                    goat.stop();
                    gus.stop();
                    donkey.stop();
                    ciplenok.stop();
                    cat2.stop();
                    cat.stop();
                    baran.stop();
                    akula.stop();

                    game.adsController.showInterstitial();
                    game.setScreen(new AfricanAnimal(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;

            }

        });
        mainStage.addActor(next);

        goodList = new Array<GoodActor>();

        // Fills goodList in name order and parks each animal at (-500, -500), outside the view.
        // None of them is added to the stage until the first balloon is tapped.
        for (int i = 0; i < baloonAnimal.length; i++) {
            animalB = new GoodActor();
            // findRegion returns null for a name the atlas lacks, and that actor would then get a
            // null region.
            animRegion = bubTwo.findRegion(baloonAnimal[i]);
            animalB.setTexture(animRegion);
            animalB.setPosition(-500, -500);
            goodList.add(animalB);
        }

        // The grass overlay is added after the background. update() also raises it to the top
        // every frame, so balloons and animals pass behind it.
        trava = new GoodActor();
        grassTexture = game.getAssetManager().get("backgr/backgr3a.png");
        grassTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        trava.setTextureTex(grassTexture);
        trava.setPosition(0, 0);
        mainStage.addActor(trava);

        // Starting the timer at the interval means the first balloon appears one frame after any
        // positive delta, with no two-second wait.
        spawnTimer = 2.0f;
        spawnInterval = 2.0f;

        balloonList = new Array<BalloonDomestik>();
        bubburstList = new Array<AnimatedActor>();

        game.adsController.showAds(true);

        // This camera has the same world size as the stage's viewport.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h*viewWidth/viewHeight,h);
    }

    @Override
    public void update(float delta) {

        // Unlike the home button, Back returns to the menu without requesting an interstitial.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {

            turkey.stop();
            sobakamal.stop();
            sobaka.stop();
            popugai.stop();
            ovca.stop();
            loshad.stop();
            kukareku.stop();
            korova.stop();
            krolik.stop();
            hruk.stop();
            homyk.stop();
            homaskolesom.stop();
            goat.stop();
            gus.stop();
            donkey.stop();
            ciplenok.stop();
            cat2.stop();
            cat.stop();
            baran.stop();
            akula.stop();

            game.setScreen(new MenuAnimal(game));
        }


        // Subtracting the interval keeps the leftover time. For example, 1.98 + 0.05 = 2.03 spawns
        // a balloon and leaves 0.03. Only one balloon spawns per frame, so a 5-second delta spawns
        // once and leaves 5 seconds to catch up over the next frames.
        spawnTimer += delta;
        if (spawnTimer > spawnInterval) {
            spawnTimer -= spawnInterval;

            final BalloonDomestik balloon = new BalloonDomestik(game);
            balloonList.add(balloon);

            // The listener captures this balloon, so each tap reads that balloon's own texture
            // name and position.
            balloon.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Each branch pairs name n with goodList index n-1 and an animal sound. For
                    // example, "12" plays korova and passes the balloon's x and y to
                    // goodList.get(11).setTextureAnimal. Several names share a sound, such as "2",
                    // "4" and "22" with krolik. A name that matches no branch plays nothing, but
                    // the raise and star steps below still run.
                    if("1".equals(balloon.getTextureName())){
                        kukareku.play();
                        goodList.get(0).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("2".equals(balloon.getTextureName())){
                        krolik.play();
                        goodList.get(1).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("3".equals(balloon.getTextureName())){
                        gus.play();
                        goodList.get(2).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("4".equals(balloon.getTextureName())){
                        krolik.play();
                        goodList.get(3).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("5".equals(balloon.getTextureName())){
                        baran.play();
                        goodList.get(4).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("6".equals(balloon.getTextureName())){
                        goat.play();
                        goodList.get(5).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("7".equals(balloon.getTextureName())){
                        gus.play();
                        goodList.get(6).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("8".equals(balloon.getTextureName())){
                        ovca.play();
                        goodList.get(7).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("9".equals(balloon.getTextureName())){
                        cat2.play();
                        goodList.get(8).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("10".equals(balloon.getTextureName())){
                        loshad.play();
                        goodList.get(9).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("11".equals(balloon.getTextureName())){
                        kukareku.play();
                        goodList.get(10).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("12".equals(balloon.getTextureName())){
                        korova.play();
                        goodList.get(11).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("13".equals(balloon.getTextureName())){
                        hruk.play();
                        goodList.get(12).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("14".equals(balloon.getTextureName())){
                        korova.play();
                        goodList.get(13).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("15".equals(balloon.getTextureName())){
                        donkey.play();
                        goodList.get(14).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("16".equals(balloon.getTextureName())){
                        sobakamal.play();
                        goodList.get(15).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("17".equals(balloon.getTextureName())){
                        gus.play();
                        goodList.get(16).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("18".equals(balloon.getTextureName())){
                        sobaka.play();
                        goodList.get(17).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("19".equals(balloon.getTextureName())){
                        ciplenok.play();
                        goodList.get(18).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("20".equals(balloon.getTextureName())){
                        akula.play();
                        goodList.get(19).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("21".equals(balloon.getTextureName())){
                        popugai.play();
                        goodList.get(20).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("22".equals(balloon.getTextureName())){
                        krolik.play();
                        goodList.get(21).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("23".equals(balloon.getTextureName())){
                        sobakamal.play();
                        goodList.get(22).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("24".equals(balloon.getTextureName())){
                        akula.play();
                        goodList.get(23).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("25".equals(balloon.getTextureName())){
                        donkey.play();
                        goodList.get(24).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("26".equals(balloon.getTextureName())){
                        cat.play();
                        goodList.get(25).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("27".equals(balloon.getTextureName())){
                        turkey.play();
                        goodList.get(26).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("28".equals(balloon.getTextureName())){
                        homaskolesom.play();
                        goodList.get(27).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("29".equals(balloon.getTextureName())){
                        ovca.play();
                        goodList.get(28).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("30".equals(balloon.getTextureName())){
                        loshad.play();
                        goodList.get(29).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("31".equals(balloon.getTextureName())){
                        korova.play();
                        goodList.get(30).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("32".equals(balloon.getTextureName())){
                        sobaka.play();
                        goodList.get(31).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("33".equals(balloon.getTextureName())){
                        loshad.play();
                        goodList.get(32).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("34".equals(balloon.getTextureName())){
                        homyk.play();
                        goodList.get(33).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("35".equals(balloon.getTextureName())){
                        ovca.play();
                        goodList.get(34).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    // The count of 35 matches baloonAnimal.length and goodList.size. toFront() moves
                    // an actor that is already on the stage to the end of the child list, so this
                    // re-raises all animals above the balloons on every tap.
                    for (int i = 0; i < 35; i++) {
                        // Group.addActor first detaches an actor from its current parent, so
                        // tapping again does not add an animal to the stage twice.
                        mainStage.addActor(goodList.get(i));
                        goodList.get(i).toFront();
                    }

                    // Each tap adds 30 stars to uiStage, two per iteration, both starting at the
                    // balloon's x + 150 and y + 50. Each start coordinate is paired with a random
                    // int in [-70*i, 70*i], so the spread grows with i: 0 at i = 0 and up to ±980
                    // at i = 14.
                    for (int i = 0; i < 15; i++) {
                        starV = new StarActor2(starTexture2, balloon.getX() + 150, MathUtils.random(-70 * i, 70 * i), balloon.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                        uiStage.addActor(starV);
                        starN = new StarActor2(starTexture3, balloon.getX() + 150, MathUtils.random(-70 * i, 70 * i), balloon.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                        uiStage.addActor(starN);
                    }
                    // Returning true marks the touch as handled by this balloon.
                    return true;
                }
            });
            mainStage.addActor(balloon);
            // setZIndex clamps an index past the last child to the end, so a value of 100 puts the
            // new balloon above every actor the stage holds at that moment.
            balloon.setZIndex(100);
        }
        // Runs every frame after any spawn, so the grass ends up above new balloons and above
        // animals raised by a tap.
        trava.setZIndex(1000);
        // Only the upper bounds are checked: actors leaving through the right or top edge are
        // dropped, while the animals parked at (-500, -500) stay on the stage.
        for (Actor actor : mainStage.getActors()) {
            if (actor.getX() > w || actor.getY() > h) {
                actor.remove();
            }
        }
    }

    @Override
    public void dispose() {
        // The stage is disposed after the background is torn down, and the listed actors are then
        // detached from their parents one by one.
        background.destroy();
        mainStage.dispose();
        // The atlas is disposed only when the field has been assigned.
        if (bubburst != null) {
            bubburst.dispose();
        }
        animRegion.getRegionWidth();
        // remove() detaches each tracked actor from its parent group; the lists themselves are not
        // cleared.
        for (BalloonDomestik balloon : balloonList) {
            balloon.remove();
        }
        for (AnimatedActor burst : bubburstList) {
            burst.remove();
        }
        for (GoodActor animalB : goodList) {
            animalB.remove();
        }
    }

    /**
     * Returning false reports the scroll as unhandled, so this screen never consumes scroll input.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


}
