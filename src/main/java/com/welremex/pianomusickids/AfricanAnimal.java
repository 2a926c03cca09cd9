/*
 * Runs a screen where balloons appear on a timer. Touching one plays an animal sound, places the
 * matching animal picture at the balloon's position and spawns 30 star actors on the UI stage.
 * show() loads or fetches every asset from the game's AssetManager and builds mainStage:
 * background, home and next buttons, 39 parked animal actors and the backgr4a overlay held in
 * trava. update(delta) handles the Android back key, spawns one balloon each time the timer passes
 * two units of delta, keeps trava on top and drops actors past the right or top edge. The home,
 * next and back paths each stop every animal sound before switching screens.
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

public class AfricanAnimal extends BaseScreen {
    /**
     * Used to reach the asset manager and ads controller, and to switch screens from the button
     * and back-key handlers.
     */
    private final PuzzleBaby game;
    /**
     * Accumulates delta each update; when it exceeds spawnInterval, one balloon is spawned and the
     * interval is subtracted, so leftover time carries into the next wait.
     */
    private float spawnTimer;
    private float spawnInterval;

    /**
     * Fifteen tints alternating white and sky, indexed by the star loop counter, so the array must
     * stay at least as long as that loop's count of 15.
     */
    private Color[] colors;
    private GoodActor background, trava, animalB;
    private Texture backgroundTexture, backTexture1, travaTe;

    private Texture starTexture2, starTexture3, homeTexture, nextTexture;
    private ImageButton home, next;

    private TextureRegion animRegion;

    private Array<TextureRegion> framesArray3;
    private StarActor2 starV, starN;

    private TextureRegion[] frames3;
    /**
     * Every spawned balloon is appended here; the off-screen sweep in update detaches it from the
     * stage but leaves it in this list until dispose.
     */
    private Array<BalloonAfrican> balloonList;
    /**
     * Index i holds the actor built from the atlas region named baloonAnimal[i], so a balloon
     * whose texture name is n shows the actor at index n - 1.
     */
    private Array<GoodActor> goodList;
    private Array<AnimatedActor> bubburstList;
    private TextureAtlas bubburst, bubTwo;
    private OrthographicCamera camera;

    /**
     * Region names looked up in africanAnimalTwo.atlas, in this order; the count of 39 must match
     * the hard-coded 39 in the touch handler's loop.
     */
    private String[] baloonAnimal = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39"};

    /**
     * Each of these is fetched in show(); the balloon handler plays them, and every screen change
     * stops the animal ones first so no sound carries over.
     */
    private Sound zebra, turtle, tigr, tasman, snake, rhino, obezyana,
            lvenok, lion, surikat, lemur, leopard, lenivec, kolibri, koala, kenguru, iguana, hippo, haena, gnu, flamingo, elvoice, camel,
            crocodil, ehidna, borodavochnik, muravied, orel, antilopa, tapir, grif, straus, click, giraf, gorila;
    private Sound[] allsounds;

    /**
     * Only stores the game here; the stage, assets and actors are built later in show().
     */
    public AfricanAnimal(final PuzzleBaby gam) {
        super(gam);
        game = gam;

        create();
    }

    @Override
    public void show() {
        // Only these three assets are queued here; everything else fetched below with get() must
        // already be loaded, because AssetManager.get throws for an asset it does not hold.
        game.getAssetManager().load("backgr/backgr4a.png", Texture.class);
        game.getAssetManager().load("backgr/backgr4.png", Texture.class);
        game.getAssetManager().load("menu/africanAnimalTwo.atlas", TextureAtlas.class);


        // Blocks until every queued asset is loaded, so all the get() calls below can run
        // immediately in this method.
        game.getAssetManager().finishLoading();


        // World height is h and width is scaled by viewWidth / viewHeight to keep that aspect
        // ratio; for example h = 1440 with a 16:9 ratio gives a 2560-wide world.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // Routes touches to mainStage, so the button and balloon listeners below receive them.
        Gdx.input.setInputProcessor(mainStage);
        // Stops Android from handling BACK itself; update() polls the key instead and returns to
        // MenuAnimal.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        allsounds = new Sound[]{
                zebra, turtle, tigr, tasman, snake, rhino, obezyana, lvenok, lion, surikat, lemur, leopard, lenivec,
                kolibri, koala, kenguru, iguana, hippo, haena, gnu, flamingo, elvoice, camel,
                crocodil, ehidna, borodavochnik, muravied, orel, antilopa, tapir,
                grif, straus, giraf, gorila};

        // Added first, so it sits at the bottom of mainStage's draw order.
        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr4.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);

        mainStage.addActor(background);

        // Each field is assigned here, after the listeners' owning stage exists but before any
        // touch can arrive, so the handlers always find these set.
        zebra = game.getAssetManager().get("animalsounds/zebra.ogg", Sound.class);
        turtle = game.getAssetManager().get("animalsounds/turtle.ogg", Sound.class);
        tigr = game.getAssetManager().get("animalsounds/tigr.ogg", Sound.class);
        tasman = game.getAssetManager().get("animalsounds/tasman.ogg", Sound.class);
        snake = game.getAssetManager().get("animalsounds/snake.ogg", Sound.class);
        rhino = game.getAssetManager().get("animalsounds/rhino.ogg", Sound.class);
        obezyana = game.getAssetManager().get("animalsounds/obezyana.ogg", Sound.class);
        lvenok = game.getAssetManager().get("animalsounds/lvenok.ogg", Sound.class);
        lion = game.getAssetManager().get("animalsounds/lion.ogg", Sound.class);
        leopard = game.getAssetManager().get("animalsounds/leopard.ogg", Sound.class);
        lenivec = game.getAssetManager().get("animalsounds/lenivec.ogg", Sound.class);
        kolibri = game.getAssetManager().get("animalsounds/kolibri.ogg", Sound.class);
        koala = game.getAssetManager().get("animalsounds/koala.ogg", Sound.class);
        kenguru = game.getAssetManager().get("animalsounds/kenguru.ogg", Sound.class);
        iguana = game.getAssetManager().get("animalsounds/iguana.ogg", Sound.class);
        hippo = game.getAssetManager().get("animalsounds/hippo.ogg", Sound.class);
        haena = game.getAssetManager().get("animalsounds/haena.ogg", Sound.class);
        gnu = game.getAssetManager().get("animalsounds/gnu.ogg", Sound.class);
        flamingo = game.getAssetManager().get("animalsounds/flamingo.ogg", Sound.class);
        elvoice = game.getAssetManager().get("animalsounds/elvoice.ogg", Sound.class);
        camel = game.getAssetManager().get("animalsounds/camel.ogg", Sound.class);
        crocodil = game.getAssetManager().get("animalsounds/crocodil.ogg", Sound.class);
        ehidna = game.getAssetManager().get("animalsounds/ehidna.ogg", Sound.class);
        borodavochnik = game.getAssetManager().get("animalsounds/borodavochnik.ogg", Sound.class);
        muravied = game.getAssetManager().get("animalsounds/muravied.ogg", Sound.class);
        orel = game.getAssetManager().get("animalsounds/orel.ogg", Sound.class);
        antilopa = game.getAssetManager().get("animalsounds/antilopa.ogg", Sound.class);
        tapir = game.getAssetManager().get("animalsounds/tapir.ogg", Sound.class);
        grif = game.getAssetManager().get("animalsounds/grif.ogg", Sound.class);
        straus = game.getAssetManager().get("animalsounds/straus.ogg", Sound.class);
        surikat = game.getAssetManager().get("animalsounds/surikat.ogg", Sound.class);
        lemur = game.getAssetManager().get("animalsounds/lemur.ogg", Sound.class);
        giraf = game.getAssetManager().get("animalsounds/giraf.ogg", Sound.class);
        gorila = game.getAssetManager().get("animalsounds/gorila.ogg", Sound.class);
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);


        // Atlas whose regions are named by baloonAnimal; the animal actors below take their
        // pictures from it.
        bubTwo = game.getAssetManager().get("menu/africanAnimalTwo.atlas");


        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        colors = new Color[]{Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE};


        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The button wraps the whole home texture as its only drawable; its size and position
        // below are in world units of the FitViewport.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        // touchDown plays the click sound, and touchUp switches screens only when isChecked is
        // true. ImageButton's own click handling toggles that checked state when a press is
        // released over the button.
        home.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (home.isChecked()) {

                    // Stops every animal sound before leaving, so a sound started by a balloon
                    // touch does not keep playing on the next screen; click is not stopped here.
                    zebra.stop();
                    turtle.stop();
                    tigr.stop();
                    tasman.stop();
                    snake.stop();
                    rhino.stop();
                    obezyana.stop();
                    lvenok.stop();
                    lion.stop();
                    surikat.stop();
                    lemur.stop();
                    leopard.stop();
                    lenivec.stop();
                    kolibri.stop();
                    koala.stop();
                    kenguru.stop();
                    iguana.stop();
                    hippo.stop();
                    haena.stop();
                    gnu.stop();
                    flamingo.stop();
                    elvoice.stop();
                    camel.stop();
                    crocodil.stop();
                    ehidna.stop();
                    borodavochnik.stop();
                    muravied.stop();
                    orel.stop();
                    antilopa.stop();
                    tapir.stop();
                    grif.stop();
                    straus.stop();
                    giraf.stop();
                    gorila.stop();
                    game.setScreen(new MenuAnimal(game));
                }
            }

            // Returning true claims the touch, so this listener also receives the matching
            // touchUp.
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
        // Same flow as the home listener, except that the target screen is ForestAnimal.
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (next.isChecked()) {

                    zebra.stop();
                    turtle.stop();
                    tigr.stop();
                    tasman.stop();
                    snake.stop();
                    rhino.stop();
                    obezyana.stop();
                    lvenok.stop();
                    lion.stop();
                    surikat.stop();
                    lemur.stop();
                    leopard.stop();
                    lenivec.stop();
                    kolibri.stop();
                    koala.stop();
                    kenguru.stop();
                    iguana.stop();
                    hippo.stop();
                    haena.stop();
                    gnu.stop();
                    flamingo.stop();
                    elvoice.stop();
                    camel.stop();
                    crocodil.stop();
                    ehidna.stop();
                    borodavochnik.stop();
                    muravied.stop();
                    orel.stop();
                    antilopa.stop();
                    tapir.stop();
                    grif.stop();
                    straus.stop();
                    giraf.stop();
                    gorila.stop();
                    game.setScreen(new ForestAnimal(game));
                }
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);


        goodList = new Array<GoodActor>();
        // Builds one actor per region name, in array order, which fixes the index mapping the
        // balloon handler relies on.
        for (int i = 0; i < baloonAnimal.length; i++) {

            animalB = new GoodActor();
            animRegion = bubTwo.findRegion(baloonAnimal[i]);
            animalB.setTexture(animRegion);
            // Parked at -500, -500 and not yet added to the stage; each one appears only once a
            // balloon touch calls setTextureAnimal on it.
            animalB.setPosition(-500, -500);

            goodList.add(animalB);

        }

        // Added after the background and buttons; update raises its z-index every frame so it
        // stays drawn above balloons and animals.
        trava = new GoodActor();
        travaTe = game.getAssetManager().get("backgr/backgr4a.png", Texture.class);
        travaTe.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        trava.setTextureTex(travaTe);
        trava.setPosition(0, 0);
        mainStage.addActor(trava);

        // Starting at the interval means the first update with positive delta already pushes the
        // timer past 2, so a balloon appears at once.
        spawnTimer = 2;
        spawnInterval = 2;

        balloonList = new Array<BalloonAfrican>();
        bubburstList = new Array<AnimatedActor>();

        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);


    }


    /**
     * Checks the back key, runs the balloon timer, restacks trava and sweeps off-screen actors in
     * that order, once per call.
     */
    @Override
    public void update(float delta) {

        //часть кода будет вызвана, когда пользователь нажмет на кнопу возврата на android.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {

            // Same sound cleanup as the home button before returning to MenuAnimal.
            zebra.stop();
            turtle.stop();
            tigr.stop();
            tasman.stop();
            snake.stop();
            rhino.stop();
            obezyana.stop();
            lvenok.stop();
            lion.stop();
            surikat.stop();
            lemur.stop();
            leopard.stop();
            lenivec.stop();
            kolibri.stop();
            koala.stop();
            kenguru.stop();
            iguana.stop();
            hippo.stop();
            haena.stop();
            gnu.stop();
            flamingo.stop();
            elvoice.stop();
            camel.stop();
            crocodil.stop();
            ehidna.stop();
            borodavochnik.stop();
            muravied.stop();
            orel.stop();
            antilopa.stop();
            tapir.stop();
            grif.stop();
            straus.stop();
            giraf.stop();
            gorila.stop();
            game.setScreen(new MenuAnimal(game));
        }


        // Trace with delta 0.016: the timer goes from 2.0 to 2.016, which is above 2, so a balloon
        // spawns and the timer drops to 0.016. After a long pause the surplus stays above the
        // interval, so one balloon spawns per update until the timer catches up.
        spawnTimer += delta;
        if (spawnTimer > spawnInterval) {
            spawnTimer -= spawnInterval;

            // Declared final so the listener can read this balloon's texture name and current
            // position when it is touched.
            final BalloonAfrican b = new BalloonAfrican(game);

            balloonList.add(b);

            b.addListener(new InputListener() {
                // Compares the balloon's texture name against each of "1" to "39". A match plays
                // that entry's sound and calls setTextureAnimal with the balloon's position on
                // goodList entry n - 1. Any other name plays nothing and moves no animal, but the
                // stars below still spawn.
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Putting the literal first means a null texture name just fails every
                    // comparison instead of throwing.
                    if ("1".equals(b.getTextureName())) {
                        rhino.play();
                        goodList.get(0).setTextureAnimal(b.getX(), b.getY());

                    }
                    if ("2".equals(b.getTextureName())) {
                        haena.play();
                        goodList.get(1).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("3".equals(b.getTextureName())) {
                        kenguru.play();
                        goodList.get(2).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("4".equals(b.getTextureName())) {
                        lemur.play();
                        goodList.get(3).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("5".equals(b.getTextureName())) {
                        zebra.play();
                        goodList.get(4).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("6".equals(b.getTextureName())) {
                        koala.play();
                        goodList.get(5).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("7".equals(b.getTextureName())) {
                        obezyana.play();
                        goodList.get(6).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("8".equals(b.getTextureName())) {
                        lion.play();
                        goodList.get(7).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("9".equals(b.getTextureName())) {
                        elvoice.play();
                        goodList.get(8).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("10".equals(b.getTextureName())) {
                        camel.play();
                        goodList.get(9).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("11".equals(b.getTextureName())) {
                        lvenok.play();
                        goodList.get(10).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("12".equals(b.getTextureName())) {
                        hippo.play();
                        goodList.get(11).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("13".equals(b.getTextureName())) {
                        gnu.play();
                        goodList.get(12).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("14".equals(b.getTextureName())) {
                        iguana.play();
                        goodList.get(13).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("15".equals(b.getTextureName())) {
                        giraf.play();
                        goodList.get(14).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("16".equals(b.getTextureName())) {
                        gorila.play();
                        goodList.get(15).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("17".equals(b.getTextureName())) {
                        leopard.play();
                        goodList.get(16).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("18".equals(b.getTextureName())) {
                        snake.play();
                        goodList.get(17).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("19".equals(b.getTextureName())) {
                        tigr.play();
                        goodList.get(18).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("20".equals(b.getTextureName())) {
                        // Some names share a sound: 17 and 20 both play leopard, as 8 and 22 play
                        // lion, 9 and 25 play elvoice, 7 and 36 play obezyana, and 18 and 39 play
                        // snake.
                        leopard.play();
                        goodList.get(19).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("21".equals(b.getTextureName())) {
                        turtle.play();
                        goodList.get(20).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("22".equals(b.getTextureName())) {
                        lion.play();
                        goodList.get(21).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("23".equals(b.getTextureName())) {
                        kolibri.play();
                        goodList.get(22).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("24".equals(b.getTextureName())) {
                        lenivec.play();
                        goodList.get(23).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("25".equals(b.getTextureName())) {
                        elvoice.play();
                        goodList.get(24).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("26".equals(b.getTextureName())) {
                        flamingo.play();
                        goodList.get(25).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("27".equals(b.getTextureName())) {
                        tasman.play();
                        goodList.get(26).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("28".equals(b.getTextureName())) {
                        crocodil.play();
                        goodList.get(27).setTextureAnimal(b.getX(), b.getY());
                    }


                    if ("29".equals(b.getTextureName())) {
                        borodavochnik.play();
                        goodList.get(28).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("30".equals(b.getTextureName())) {
                        ehidna.play();
                        goodList.get(29).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("31".equals(b.getTextureName())) {
                        muravied.play();
                        goodList.get(30).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("32".equals(b.getTextureName())) {
                        orel.play();
                        goodList.get(31).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("33".equals(b.getTextureName())) {
                        antilopa.play();
                        goodList.get(32).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("34".equals(b.getTextureName())) {
                        tapir.play();
                        goodList.get(33).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("35".equals(b.getTextureName())) {
                        grif.play();
                        goodList.get(34).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("36".equals(b.getTextureName())) {
                        obezyana.play();
                        goodList.get(35).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("37".equals(b.getTextureName())) {
                        straus.play();
                        goodList.get(36).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("38".equals(b.getTextureName())) {
                        surikat.play();
                        goodList.get(37).setTextureAnimal(b.getX(), b.getY());
                    }

                    if ("39".equals(b.getTextureName())) {
                        snake.play();
                        goodList.get(38).setTextureAnimal(b.getX(), b.getY());
                    }


                    // toFront() moves all 39 animals to the end of the stage's draw order, above
                    // the background and the balloons. The grass is pushed back above them at the end of update.
                    for (int i = 0; i < 39; i++) {
                        // On the first touch this is what puts the animals on mainStage; until
                        // then they are not drawn at all.
                        mainStage.addActor(goodList.get(i));
                        goodList.get(i).toFront();
                    }

                    // Each pass adds two stars, one with star2 and one with star3, both anchored
                    // 150 right of and 50 above the balloon's origin. The pass also draws random
                    // values in [-70 * i, 70 * i]: pass 0 gets exactly 0, while pass 14 can get
                    // anything from -980 to 980. colors[i] alternates white and sky.
                    for (int i = 0; i < 15; i++) {
                        starV = new StarActor2(starTexture2, b.getX() + 150, MathUtils.random(-70 * i, 70 * i), b.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                        uiStage.addActor(starV);

                        starN = new StarActor2(starTexture3, b.getX() + 150, MathUtils.random(-70 * i, 70 * i), b.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                        uiStage.addActor(starN);


                    }

                    // Returning true consumes the touch, so it does not go on to actors behind the
                    // balloon.
                    return true;
                }

            });

            // setZIndex above the current child count moves the balloon to the end of the draw
            // order, so with fewer than 100 actors on the stage it is drawn on top of everything
            // added so far.
            mainStage.addActor(b);
            b.setZIndex(100);

        }
        // Runs every frame, after any new balloon has been raised, so trava is moved back to the
        // end of the draw order and covers balloons and animals.
        trava.setZIndex(1000);


        // Removes any actor whose x exceeds w or whose y exceeds h, so balloons that drift past
        // the right or top edge leave the stage. Actors at negative positions, such as the parked
        // animals, are never swept.
        for (Actor actor : mainStage.getActors()) {
            if (actor.getX() > w || actor.getY() > h) {
                actor.remove();
            }
        }

    }


    /**
     * Destroys the background, disposes mainStage, releases the two optional resources, and then
     * detaches every balloon, burst and animal actor from its parent.
     */
    @Override
    public void dispose() {
        background.destroy();

        mainStage.dispose();
        // bubburst and backTexture1 are never set, so each is disposed only when present.
        if (bubburst != null) {
            bubburst.dispose();
        }

        animRegion.getRegionWidth();

        if (backTexture1 != null) {
            backTexture1.dispose();
        }

        // Detaches actors that may still sit on a stage; balloons already swept off-screen are
        // already detached.
        for (BalloonAfrican balloon : balloonList) {
            balloon.remove();
        }

        for (AnimatedActor bubburst : bubburstList) {
            bubburst.remove();
        }

        for (GoodActor good : goodList) {

            good.remove();

        }

    }

    /**
     * Returning false leaves scroll input unhandled by this screen.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


}
