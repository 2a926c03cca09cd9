/*
 * Runs a screen that spawns a balloon at a fixed interval. Tapping a balloon plays the instrument
 * sound matched to its texture name, hands the balloon's position to that instrument's picture
 * actor and bursts 30 tinted stars on the UI stage. show() must run before update(), because it
 * builds mainStage, fetches the sounds and fills goodList, and the touch handler reads all of
 * these. update() also keeps the grass layer on top and removes actors that pass the right or top
 * edge. The home button, the next button and the back key each stop all 21 instrument sounds
 * before switching screen, so no clip carries into the next screen.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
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

import java.util.Iterator;

public class Instrumenty extends BaseScreen {

    private TextureRegion animRegion;
    private Texture backgroundTexture;
    private Texture backb6;
    private Texture backb7;
    /**
     * Tint for each of the 15 star pairs spawned per tap. show() fills it alternating white and
     * sky blue, and the star loop indexes it by its counter, so its length must stay at least 15.
     */
    private Color[] colors;
    private Texture star3Texture;
    private Texture star2Texture;
    private Texture travaTe;

    /**
     * bubTwo holds the instrument atlas whose regions are named by baloonAnimal; bubburst is
     * disposed only when it is non-null.
     */
    private TextureAtlas bubburst, bubTwo;
    /**
     * animalB is reused as a scratch reference while goodList is built, so after show() it points
     * at the 22nd actor.
     */
    private GoodActor background, animalB;
    private GoodActor trava;
    private Array<AnimatedActor> bubburstList;
    private AnimatedActor sparks;

    private ImageButton home, next;

    private Sound accordion, acgitara, arfa, bandzo, baraban2, balalayka;
    private Sound buben2, dudochka, electrogit2, gubgarmon, kolokolchik, marakasy, panfleyta;
    private Sound piano, pionerbaraban, saxophon, skripka, treugolnik, voltorna, volynka, xilophon;

    /**
     * Region names looked up in the instrument atlas. Position k here becomes goodList index k, so
     * name "n" always pairs with goodList.get(n - 1), which is the mapping the touch handler
     * relies on.
     */
    private String[] baloonAnimal = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"
            , "15", "16", "17", "18", "19", "20", "21", "22"};

    /**
     * Every balloon spawned by update(). Entries are added but never taken out here; dispose()
     * walks the list and removes each one from its parent.
     */
    private Array<BalloonInstrumenty> balloonList;
    /**
     * Accumulates the frame delta; a balloon spawns whenever it exceeds spawnInterval.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * One picture actor per instrument. Each is built at (-500, -500) in show() and is only added
     * to the stage once a balloon is tapped.
     */
    private Array<GoodActor> goodList;
    private StarActor2 starN;
    private StarActor2 starV;
    private Sound click;
    private Animation animation;
    private TextureRegion[] frames3;
    private Array<TextureRegion> framesArray3;
    private final PuzzleBaby game;
    private OrthographicCamera camera;


    /**
     * Calls BaseScreen's constructor and then create(). The assets, stage and actors are built
     * later in show(), not here.
     */
    public Instrumenty(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }


    @Override
    public void show() {
        // Queues the atlas and both backgrounds, then blocks in finishLoading() until they are
        // ready. The sounds, star and button textures are fetched with get() without being queued
        // here, so they must already be loaded in the same AssetManager or get() throws.
        game.getAssetManager().load("menu/inst.atlas", TextureAtlas.class);
        game.getAssetManager().load("backgr/backgr6.png", Texture.class);
        game.getAssetManager().load("backgr/backgr5a.png", Texture.class);
        game.getAssetManager().finishLoading();

        // World height is h, and width is scaled by viewWidth / viewHeight to keep that aspect.
        // For example, viewWidth 16, viewHeight 9 and h 1440 give a 2560-wide world; FitViewport
        // letterboxes rather than stretches.
        mainStage = new Stage(new FitViewport(viewWidth * h / viewHeight, h));
        // Catching BACK keeps Android from acting on it, so update() can poll it and return to the
        // menu itself.
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr6.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        // Added first, so it sits lowest in the stage's draw order.
        mainStage.addActor(background);


        accordion = game.getAssetManager().get("instruments/accordion.ogg", Sound.class);
        acgitara = game.getAssetManager().get("instruments/acgitara.ogg", Sound.class);
        arfa = game.getAssetManager().get("instruments/arfa.ogg", Sound.class);
        bandzo = game.getAssetManager().get("instruments/bandzo.ogg", Sound.class);
        baraban2 = game.getAssetManager().get("instruments/baraban2.ogg", Sound.class);
        buben2 = game.getAssetManager().get("instruments/buben2.ogg", Sound.class);
        dudochka = game.getAssetManager().get("instruments/dudochka.ogg", Sound.class);
        electrogit2 = game.getAssetManager().get("instruments/electrogit2.ogg", Sound.class);
        gubgarmon = game.getAssetManager().get("instruments/gubgarmon.ogg", Sound.class);
        kolokolchik = game.getAssetManager().get("instruments/kolokolchik.ogg", Sound.class);
        marakasy = game.getAssetManager().get("instruments/marakasy.ogg", Sound.class);
        panfleyta = game.getAssetManager().get("instruments/panfleyta.ogg", Sound.class);
        piano = game.getAssetManager().get("instruments/piano.ogg", Sound.class);
        pionerbaraban = game.getAssetManager().get("instruments/pionerbaraban.ogg", Sound.class);
        saxophon = game.getAssetManager().get("instruments/saxophon.ogg", Sound.class);
        skripka = game.getAssetManager().get("instruments/skripka.ogg", Sound.class);
        treugolnik = game.getAssetManager().get("instruments/treugolnik.ogg", Sound.class);
        voltorna = game.getAssetManager().get("instruments/voltorna.ogg", Sound.class);
        volynka = game.getAssetManager().get("instruments/volynka.ogg", Sound.class);
        xilophon = game.getAssetManager().get("instruments/xilophon.ogg", Sound.class);
        balalayka = game.getAssetManager().get("instruments/balalayka.ogg", Sound.class);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        bubTwo = game.getAssetManager().get("menu/inst.atlas", TextureAtlas.class);

        star2Texture = game.getAssetManager().get("menu/star2.png", Texture.class);
        star2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        star3Texture = game.getAssetManager().get("menu/star3.png", Texture.class);
        star3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        colors = new Color[15];
        colors[0] = Color.WHITE;
        colors[1] = Color.SKY;
        colors[2] = Color.WHITE;
        colors[3] = Color.SKY;
        colors[4] = Color.WHITE;
        colors[5] = Color.SKY;
        colors[6] = Color.WHITE;
        colors[7] = Color.SKY;
        colors[8] = Color.WHITE;
        colors[9] = Color.SKY;
        colors[10] = Color.WHITE;
        colors[11] = Color.SKY;
        colors[12] = Color.WHITE;
        colors[13] = Color.SKY;
        colors[14] = Color.WHITE;

        backb6 = game.getAssetManager().get("menu/back1.png", Texture.class);
        backb6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb6)));
        // Positions are in the stage's world units. next sits 180 units to the right, which leaves
        // a 10-unit gap between the two 170-unit buttons.
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        home.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                click.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Acts only when the button reports checked. It then stops every instrument sound,
                // requests an interstitial and replaces this screen with MenuAnimal.
                if (home.isChecked()) {
                    accordion.stop();
                    acgitara.stop();
                    arfa.stop();
                    bandzo.stop();
                    baraban2.stop();
                    buben2.stop();
                    dudochka.stop();
                    electrogit2.stop();
                    gubgarmon.stop();
                    kolokolchik.stop();
                    marakasy.stop();
                    panfleyta.stop();
                    piano.stop();
                    pionerbaraban.stop();
                    saxophon.stop();
                    skripka.stop();
                    treugolnik.stop();
                    voltorna.stop();
                    volynka.stop();
                    xilophon.stop();
                    balalayka.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new MenuAnimal(game));
                }
            }
        });
        mainStage.addActor(home);

        backb7 = game.getAssetManager().get("menu/nextround.png", Texture.class);
        backb7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb7)));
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
                // Same sequence as the home button, but it leads on to Jigsaw1.
                if (next.isChecked()) {
                    accordion.stop();
                    acgitara.stop();
                    arfa.stop();
                    bandzo.stop();
                    baraban2.stop();
                    buben2.stop();
                    dudochka.stop();
                    electrogit2.stop();
                    gubgarmon.stop();
                    kolokolchik.stop();
                    marakasy.stop();
                    panfleyta.stop();
                    piano.stop();
                    pionerbaraban.stop();
                    saxophon.stop();
                    skripka.stop();
                    treugolnik.stop();
                    voltorna.stop();
                    volynka.stop();
                    xilophon.stop();
                    balalayka.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new Jigsaw1(game));
                }
            }
        });
        mainStage.addActor(next);

        goodList = new Array<GoodActor>();
        // Builds one actor per region name without adding any to the stage, so none draws until a
        // balloon tap adds it.
        for (int i = 0; i < baloonAnimal.length; i++) {
            animalB = new GoodActor();
            TextureAtlas.AtlasRegion region = bubTwo.findRegion(baloonAnimal[i]);
            // animRegion ends up holding the last region found, the one that dispose() reads.
            animRegion = region;
            animalB.setTexture(region);
            animalB.setPosition(-500, -500);
            goodList.add(animalB);
        }

        trava = new GoodActor();
        travaTe = game.getAssetManager().get("backgr/backgr5a.png", Texture.class);
        travaTe.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        trava.setTextureTex(travaTe);
        // Added after the background so the grass draws over it; update() later lifts it above the
        // balloons as well.
        mainStage.addActor(trava);

        // Starting the timer at the interval means the first update with any positive delta spawns
        // a balloon. For example, 2 + 0.016 > 2, which spawns at once and leaves 0.016.
        spawnTimer = 2f;
        spawnInterval = 2f;
        balloonList = new Array<BalloonInstrumenty>();
        bubburstList = new Array<AnimatedActor>();
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, viewWidth * h / viewHeight, h);
    }


    @Override
    public void update(float delta) {
        // The back key stops every instrument sound and goes to MenuAnimal, without the
        // interstitial that the home button requests.
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            accordion.stop();
            acgitara.stop();
            arfa.stop();
            bandzo.stop();
            baraban2.stop();
            buben2.stop();
            dudochka.stop();
            electrogit2.stop();
            gubgarmon.stop();
            kolokolchik.stop();
            marakasy.stop();
            panfleyta.stop();
            piano.stop();
            pionerbaraban.stop();
            saxophon.stop();
            skripka.stop();
            treugolnik.stop();
            voltorna.stop();
            volynka.stop();
            xilophon.stop();
            balalayka.stop();
            game.setScreen(new MenuAnimal(game));
        }
        // Subtracting the interval instead of zeroing keeps the leftover time, so the spawn
        // cadence holds on uneven frames. At most one balloon spawns per frame: a delta of 5
        // leaves the timer at 5, and the next frame spawns again.
        spawnTimer = spawnTimer + delta;
        if (spawnTimer > spawnInterval) {
            spawnTimer = spawnTimer - spawnInterval;
            // Declared final so the anonymous listener can read this balloon's texture name and
            // position when it is tapped.
            final BalloonInstrumenty balloon = new BalloonInstrumenty(game);
            balloonList.add(balloon);
            balloon.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The texture name picks the instrument. Name "n" plays one sound and passes
                    // the balloon's x and y to goodList entry n - 1 through setTextureAnimal. A
                    // name outside "1" to "22" matches no branch, so nothing plays, yet the re-add
                    // loop and the stars below still run.
                    if ("1".equals(balloon.getTextureName())) {
                        treugolnik.play();
                        goodList.get(0).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("2".equals(balloon.getTextureName())) {
                        acgitara.play();
                        goodList.get(1).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("3".equals(balloon.getTextureName())) {
                        marakasy.play();
                        goodList.get(2).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("4".equals(balloon.getTextureName())) {
                        piano.play();
                        goodList.get(3).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("5".equals(balloon.getTextureName())) {
                        skripka.play();
                        goodList.get(4).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("6".equals(balloon.getTextureName())) {
                        kolokolchik.play();
                        goodList.get(5).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("7".equals(balloon.getTextureName())) {
                        volynka.play();
                        goodList.get(6).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("8".equals(balloon.getTextureName())) {
                        dudochka.play();
                        goodList.get(7).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("9".equals(balloon.getTextureName())) {
                        panfleyta.play();
                        goodList.get(8).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("10".equals(balloon.getTextureName())) {
                        xilophon.play();
                        goodList.get(9).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("11".equals(balloon.getTextureName())) {
                        buben2.play();
                        goodList.get(10).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("12".equals(balloon.getTextureName())) {
                        baraban2.play();
                        goodList.get(11).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("13".equals(balloon.getTextureName())) {
                        arfa.play();
                        goodList.get(12).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("14".equals(balloon.getTextureName())) {
                        voltorna.play();
                        goodList.get(13).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("15".equals(balloon.getTextureName())) {
                        electrogit2.play();
                        goodList.get(14).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("16".equals(balloon.getTextureName())) {
                        accordion.play();
                        goodList.get(15).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("17".equals(balloon.getTextureName())) {
                        arfa.play();
                        goodList.get(16).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("18".equals(balloon.getTextureName())) {
                        balalayka.play();
                        goodList.get(17).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("19".equals(balloon.getTextureName())) {
                        bandzo.play();
                        goodList.get(18).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("20".equals(balloon.getTextureName())) {
                        pionerbaraban.play();
                        goodList.get(19).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("21".equals(balloon.getTextureName())) {
                        gubgarmon.play();
                        goodList.get(20).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if ("22".equals(balloon.getTextureName())) {
                        saxophon.play();
                        goodList.get(21).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    // Group.addActor ignores an actor that is already on the stage, so this never
                    // duplicates. It brings back any that the cull loop removed, and toFront()
                    // moves all 22 actors to the top of the stage order.
                    for (int i = 0; i < 22; i++) {
                        mainStage.addActor(goodList.get(i));
                        goodList.get(i).toFront();
                    }
                    // Spawns 15 pairs of stars, one with each star texture, both tinted colors[i]
                    // and anchored 150 right of and 50 up from the balloon's origin. The two
                    // random arguments widen with i: i = 0 gives 0 and 0, while i = 3 gives
                    // integers in -210..210. Each tap adds 30 StarActor2 actors to uiStage.
                    for (int i = 0; i < 15; i++) {
                        starV = new StarActor2(star2Texture, balloon.getX() + 150,
                                MathUtils.random(-70 * i, 70 * i), balloon.getY() + 50,
                                MathUtils.random(-70 * i, 70 * i), colors[i]);

                        uiStage.addActor(starV);

                        starN = new StarActor2(star3Texture, balloon.getX() + 150,
                                MathUtils.random(-70 * i, 70 * i), balloon.getY() + 50,
                                MathUtils.random(-70 * i, 70 * i), colors[i]);
                        uiStage.addActor(starN);
                    }
                    // Returning true marks the touch as handled.
                    return true;
                }
            });

            // setZIndex(100) is clamped to the last slot of the stage's children, so the new
            // balloon draws over every earlier actor until trava is lifted again.
            mainStage.addActor(balloon);
            balloon.setZIndex(100);
        }
        // Run every frame so the grass stays above any balloon or instrument picture brought
        // forward since the last update; 1000 is clamped to the last slot.
        trava.setZIndex(1000);
        // drop actors that have left the visible area
        Iterator<Actor> actorsIter = mainStage.getActors().iterator();
        while (actorsIter.hasNext()) {
            Actor actor = actorsIter.next();
            // Only each actor's x and y are compared against the BaseScreen fields w and h, so an
            // actor goes once its corner passes the right or top edge, while negative coordinates
            // are kept. The check covers every stage actor, the background and buttons included.
            if (actor.getX() > w || actor.getY() > h) {
                actor.remove();
            }
        }
    }

    @Override
    public void dispose() {
        // Frees the background through destroy() and then the stage, and afterwards detaches every
        // balloon, burst and instrument actor from its parent.
        background.destroy();
        mainStage.dispose();
        if (bubburst != null) {
            bubburst.dispose();
        }
        animRegion.getRegionWidth();
        for (BalloonInstrumenty balloon : balloonList) {
            balloon.remove();
        }
        for (AnimatedActor bub : bubburstList) {
            bub.remove();
        }
        for (GoodActor bun : goodList) {
            bun.remove();
        }

    }

    /**
     * Returns false, leaving mouse-wheel scrolling unhandled by this screen.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
