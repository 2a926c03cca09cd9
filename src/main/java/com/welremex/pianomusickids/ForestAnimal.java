/*
 * Runs the forest balloon screen: balloons spawn on a timer, and touching one plays an animal
 * sound, shows that animal at the balloon's position and throws a burst of stars. show() loads the
 * assets and builds the stage, buttons, hidden animals and grass. update() spawns balloons each
 * frame, handles the BACK key and removes actors that went past the right or top edge. Each way
 * off this screen (home button, next button or BACK) stops every animal sound first, so none keeps
 * playing on the next screen.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class ForestAnimal extends BaseScreen  {

    private final PuzzleBaby game;

    private Texture backgroundTexture;
    private TextureRegion animRegion;
    private GoodActor background;
    private TextureRegion[] frames3;

    private ImageButton home, next;
    private Texture homeTexture, nextTexture;
    private GoodActor animalB;

    private AnimatedActor sparks;
    private TextureAtlas bubburst;
    private Array<AnimatedActor> bubburstList;
    private Animation animation;

    private Array<TextureRegion> framesArray3;

    /**
     * Atlas region names in order, so index i holds region "i+1"; the balloon touch handler
     * depends on this when it maps texture name "n" to goodList index n-1.
     */
    private String[] baloonAnimal = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Twenty-two animal sounds for twenty-three balloon names: the handler plays bear for both
     * "11" and "18".
     */
    private Sound lisa, lygushka, myshka, owl, panda, pchela, raccoon, snake, duck, bear, golub, rys, babochka, strekoza, bober, wolf, ezik, belka, kuznechik, tigr, olen, dytel;
    private TextureAtlas bubTwo;

    private Texture travaTe;
    private GoodActor trava;

    private Texture starTexture2, starTexture3;
    private StarActor2 starV, starN;

    private Sound click;

    /**
     * Fifteen tints alternating WHITE and SKY, one per star-pair index in the touch handler's loop
     * of 15, so index i never runs past the end.
     */
    private Color[] colors;

    public ForestAnimal(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    /**
     * Every balloon ever spawned is kept here until dispose, even after it has left the stage.
     */
    private Array<BalloonForest> balloonList;

    /**
     * One actor per atlas region, in the same order as baloonAnimal.
     */
    private Array<GoodActor> goodList;
    private OrthographicCamera camera;

    /**
     * Time since the last spawn, in the same units as update's delta; spawnInterval is the period
     * between spawns.
     */
    private float spawnTimer;
    private float spawnInterval;

    @Override
    public void show() {
        // Only these three assets are queued here; every other asset this method fetches with get
        // must already be loaded in the shared AssetManager, since get fails for an unloaded
        // asset.
        game.getAssetManager().load("backgr/backgr2.png", Texture.class);
        game.getAssetManager().load("menu/forestAnimalTwo.atlas", TextureAtlas.class);
        game.getAssetManager().load("backgr/backgr2a.png", Texture.class);

        // Blocks until the queued assets are loaded, so the get calls below can use them straight
        // away.
        game.getAssetManager().finishLoading();

        // The world is h units tall and as wide as the viewWidth:viewHeight ratio allows; with h =
        // 1440 and a 16:9 ratio it would be 2560 wide.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the platform from handling the key itself, so update() can send the
        // player to MenuAnimal instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        //фон
        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr2.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        //звуки животных
        bear = game.getAssetManager().get("animalsounds/bear.ogg", Sound.class);
        // These lookups, like the one before them, read sounds this method does not queue, so each
        // must already be loaded.
        golub = game.getAssetManager().get("animalsounds/golub.ogg", Sound.class);
        lisa = game.getAssetManager().get("animalsounds/lisa.ogg", Sound.class);
        lygushka = game.getAssetManager().get("animalsounds/lygushka.ogg", Sound.class);
        myshka = game.getAssetManager().get("animalsounds/myshka.ogg", Sound.class);
        owl = game.getAssetManager().get("animalsounds/owl.ogg", Sound.class);
        panda = game.getAssetManager().get("animalsounds/panda.ogg", Sound.class);
        pchela = game.getAssetManager().get("animalsounds/pchela.ogg", Sound.class);
        raccoon = game.getAssetManager().get("animalsounds/raccoon.ogg", Sound.class);
        snake = game.getAssetManager().get("animalsounds/snake.ogg", Sound.class);
        duck = game.getAssetManager().get("animalsounds/duck.ogg", Sound.class);
        rys = game.getAssetManager().get("animalsounds/rys.ogg", Sound.class);
        babochka = game.getAssetManager().get("animalsounds/babochka.ogg", Sound.class);
        strekoza = game.getAssetManager().get("animalsounds/strekoza.ogg", Sound.class);
        bober = game.getAssetManager().get("animalsounds/bober.ogg", Sound.class);
        wolf = game.getAssetManager().get("animalsounds/wolf.ogg", Sound.class);
        ezik = game.getAssetManager().get("animalsounds/ezik.ogg", Sound.class);
        belka = game.getAssetManager().get("animalsounds/belka.ogg", Sound.class);
        kuznechik = game.getAssetManager().get("animalsounds/kuznechik.ogg", Sound.class);
        tigr = game.getAssetManager().get("animalsounds/tigr.ogg", Sound.class);
        olen = game.getAssetManager().get("animalsounds/olen.ogg", Sound.class);
        dytel = game.getAssetManager().get("animalsounds/dytel.ogg", Sound.class);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        //атлас животных и текстуры звёзд
        bubTwo = game.getAssetManager().get("menu/forestAnimalTwo.atlas");
        // Both star textures get linear filtering because the stars are drawn at other sizes.
        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);



        colors = new Color[]{Color.WHITE, Color.SKY, Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,
                Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE};

        //home
        homeTexture = game.getAssetManager().get("menu/back1.png");
        homeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The two top-right buttons are placed in world units of mainStage, 180 units apart and
        // each 170 square.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        home.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Navigation happens only while the button reports itself checked.
                if(home.isChecked()){
                    bear.stop();
                    golub.stop();
                    lisa.stop();
                    lygushka.stop();
                    myshka.stop();
                    owl.stop();
                    panda.stop();
                    pchela.stop();
                    raccoon.stop();
                    snake.stop();
                    duck.stop();
                    rys.stop();
                    strekoza.stop();
                    babochka.stop();
                    bober.stop();
                    wolf.stop();
                    ezik.stop();
                    belka.stop();
                    kuznechik.stop();
                    tigr.stop();
                    olen.stop();
                    dytel.stop();

                    // The screen changes only after every animal sound has been stopped.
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

        //next
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same rule as the home button: every sound stops before the move to Instrumenty.
                if(next.isChecked()){
                    bear.stop();
                    golub.stop();
                    lisa.stop();
                    lygushka.stop();
                    myshka.stop();
                    owl.stop();
                    panda.stop();
                    pchela.stop();
                    raccoon.stop();
                    snake.stop();
                    duck.stop();
                    rys.stop();
                    strekoza.stop();
                    babochka.stop();
                    bober.stop();
                    wolf.stop();
                    ezik.stop();
                    belka.stop();
                    kuznechik.stop();
                    tigr.stop();
                    olen.stop();
                    dytel.stop();

                    game.setScreen(new Instrumenty(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);

        //животные, спрятанные за пределами экрана
        goodList = new Array<GoodActor>();

        // Builds all 23 animals now but does not add them to the stage; the first balloon touch
        // adds them.
        for(int i = 0; i < baloonAnimal.length; i++){
            animalB = new GoodActor();
            animRegion = bubTwo.findRegion(baloonAnimal[i]);
            animalB.setTexture(animRegion);
            // Parks each animal at (-500, -500), off screen. The removal loop in update only
            // removes actors past the right or top edge, so parked animals stay.
            animalB.setPosition(-500, -500);
            goodList.add(animalB);
        }

        //трава
        trava = new GoodActor();
        travaTe = game.getAssetManager().get("backgr/backgr2a.png");
        travaTe.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        trava.setTextureTex(travaTe);
        // Grass is shifted 20 units below the bottom edge.
        trava.setPosition(0, -20);
        mainStage.addActor(trava);

        // Starting the timer equal to the interval makes the first balloon spawn on the first
        // frame with any positive delta: 2 + 0.016 = 2.016 > 2.
        spawnTimer = 2;
        spawnInterval = 2;
        balloonList = new Array<BalloonForest>();
        bubburstList = new Array<AnimatedActor>();

        // Asks the game's ad controller to show ads while this screen is up.
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
    }

    @Override
    public void update(float delta) {

        // Same exit as the home button: stop every animal sound, then return to MenuAnimal.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            bear.stop();
            golub.stop();
            lisa.stop();
            lygushka.stop();
            myshka.stop();
            owl.stop();
            panda.stop();
            pchela.stop();
            raccoon.stop();
            snake.stop();
            duck.stop();
            rys.stop();
            strekoza.stop();
            babochka.stop();
            bober.stop();
            wolf.stop();
            ezik.stop();
            belka.stop();
            kuznechik.stop();
            tigr.stop();
            olen.stop();
            dytel.stop();

            game.setScreen(new MenuAnimal(game));
        }

        spawnTimer += delta;

        // The strict > means a timer that exactly equals the interval waits one more frame.
        if(spawnTimer > spawnInterval){
            // Subtracting the interval instead of zeroing keeps the extra time: 2.016 leaves
            // 0.016, so spawns average one per interval. At most one balloon spawns per frame, so
            // after a long frame the leftover spawns come one frame at a time.
            spawnTimer = spawnTimer - spawnInterval;
            // Final so the anonymous listener below can read this balloon's texture name and
            // position when it is touched.
            final BalloonForest balloon = new BalloonForest(game);
            balloonList.add(balloon);
            balloon.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Each branch checks the balloon's texture name and plays one sound. It then
                    // calls setTextureAnimal on goodList index name-1 with the balloon's x and y.
                    // A name outside "1" to "23" matches no branch, so nothing plays, but the
                    // animals are still re-added and the stars still appear.
                    if("1".equals(balloon.getTextureName())){
                        rys.play();
                        goodList.get(0).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("2".equals(balloon.getTextureName())){
                        strekoza.play();
                        goodList.get(1).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("3".equals(balloon.getTextureName())){
                        myshka.play();
                        goodList.get(2).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("4".equals(balloon.getTextureName())){
                        snake.play();
                        goodList.get(3).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("5".equals(balloon.getTextureName())){
                        lygushka.play();
                        goodList.get(4).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("6".equals(balloon.getTextureName())){
                        babochka.play();
                        goodList.get(5).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("7".equals(balloon.getTextureName())){
                        bober.play();
                        goodList.get(6).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("8".equals(balloon.getTextureName())){
                        lisa.play();
                        goodList.get(7).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("9".equals(balloon.getTextureName())){
                        owl.play();
                        goodList.get(8).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("10".equals(balloon.getTextureName())){
                        wolf.play();
                        goodList.get(9).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("11".equals(balloon.getTextureName())){
                        bear.play();
                        goodList.get(10).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("12".equals(balloon.getTextureName())){
                        golub.play();
                        goodList.get(11).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("13".equals(balloon.getTextureName())){
                        kuznechik.play();
                        goodList.get(12).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("14".equals(balloon.getTextureName())){
                        pchela.play();
                        goodList.get(13).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    if("15".equals(balloon.getTextureName())){
                        duck.play();
                        goodList.get(14).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("16".equals(balloon.getTextureName())){
                        raccoon.play();
                        goodList.get(15).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("17".equals(balloon.getTextureName())){
                        tigr.play();
                        goodList.get(16).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    // Shares the bear sound with name "11" but shows its own animal at index 17.
                    if("18".equals(balloon.getTextureName())){
                        bear.play();
                        goodList.get(17).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("19".equals(balloon.getTextureName())){
                        belka.play();
                        goodList.get(18).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("20".equals(balloon.getTextureName())){
                        olen.play();
                        goodList.get(19).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("21".equals(balloon.getTextureName())){
                        panda.play();
                        goodList.get(20).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("22".equals(balloon.getTextureName())){
                        ezik.play();
                        goodList.get(21).setTextureAnimal(balloon.getX(), balloon.getY());
                    }
                    if("23".equals(balloon.getTextureName())){
                        dytel.play();
                        goodList.get(22).setTextureAnimal(balloon.getX(), balloon.getY());
                    }

                    // Every touch re-adds all 23 animals and moves them to the end of the draw
                    // order, so the animals stay above the balloons.
                    for(int i = 0; i < 23; i++){
                        mainStage.addActor(goodList.get(i));
                        goodList.get(i).toFront();

                    }

                    //добавляем звёзды на сцену
                    for(int i = 0; i < 15; i++){
                            // Each pass adds two stars, one per star texture, starting 150 right
                            // and 50 above the balloon's origin. The random bounds grow with i: at
                            // i = 0 both are 0, at i = 3 each is a random value from -210 to 210.
                            // Stars go on uiStage, not mainStage, so the edge-removal loop in
                            // update does not touch them.
                            starV = new StarActor2(starTexture2, balloon.getX() + 150, MathUtils.random(-70*i, 70*i), balloon.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                            uiStage.addActor(starV);

                            starN = new StarActor2(starTexture3, balloon.getX() + 150, MathUtils.random(-70*i, 70*i), balloon.getY() + 50, MathUtils.random(-70 * i, 70 * i), colors[i]);
                            uiStage.addActor(starN);
                    }

                    return true;
                }
            });
            // The balloon goes on the stage only after its listener is attached.
            mainStage.addActor(balloon);
            // A z-index past the child count puts the balloon last in the draw order, on top of
            // what is already there.
            balloon.setZIndex(100);
        }

        // Runs every frame and pushes the grass to the end of the draw order, so it is drawn over
        // balloons and over animals brought forward by a touch.
        trava.setZIndex(1000);

        //удаляем в актери лист с актерами, которые ушли за границы игрового поля
        for(Actor actor : mainStage.getActors()){
            // Removes from the stage any actor whose x is past w or whose y is past h. It does not
            // drop balloons from balloonList.
            if(actor.getX() > w || actor.getY() > h){
                actor.remove();
            }
        }

    }

    @Override
    public void dispose() {
        // The background and grass are torn down through GoodActor.destroy before the stage is
        // disposed.
        background.destroy();
        trava.destroy();

        mainStage.dispose();
        // bubburst is never set, so it is disposed only when present.
        if (bubburst != null) {
            bubburst.dispose();
        }
        animRegion.getRegionWidth();

        // Removes every balloon, burst actor and animal this screen created from its parent.
        for(BalloonForest balloon : balloonList){
            balloon.remove();
        }
        for (AnimatedActor burst : bubburstList) {
            burst.remove();
        }
        for(GoodActor good : goodList){
            good.remove();
        }

    }

    /**
     * No scroll handling here: returning false leaves the event unconsumed.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
