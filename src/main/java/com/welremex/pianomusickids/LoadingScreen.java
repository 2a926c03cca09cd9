/*
 * Shows an animated loading screen, with a car and a progress bar, while the game's shared
 * AssetManager loads the app's textures, atlases and sounds, then switches to MenuFirst. show()
 * loads the loading screen's own assets synchronously, builds the stage, starts a sound, and then
 * only queues the large remaining asset list. render() calls update() once per frame so that list
 * loads in small steps, smooths getProgress() into percent, and moves the car, wheel and bar from
 * that value. render() reads the start position and travel distance that resize() sets. When the
 * queue is empty, render() switches screens and hide() unloads the two loading atlases.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class LoadingScreen extends BaseScreen{
    private OrthographicCamera camera;
    /**
     * The source of the AssetManager, the ad controller and the screen switch.
     */
    private final PuzzleBaby game;
    /**
     * A full-screen background from load/backgrload.png. It is sized to w by h in show() and again
     * in resize().
     */
    private Image screenBg;

    /**
     * An image from the "fon" atlas region. resize() turns it into a 113 by 14 strip at the bar's
     * height, starting at x 0. It is added to the stage last, so it draws over every other actor.
     */
    private Image fon;
    /**
     * The "bar" region. render() sets its x and width again on each frame from percent, so only
     * its y and height in resize() stay fixed.
     */
    private Image redLine;
    private Stage stage;
    /**
     * Both are set in resize(). With startX 113 and distanceX 760, the car's x runs from 113 at
     * percent 0 to 873 at percent 1.
     */
    private float startX, distanceX;
    /**
     * Smoothed load progress. It starts at 0 and render() moves it toward getProgress() by a tenth
     * of the gap on each frame.
     */
    private float percent;
    /**
     * Started in show() once the loading assets are ready, and stopped in render() when the full
     * queue has finished.
     */
    private Sound orcestr;

    /**
     * Wheel frames looked up by name in show(), in the order of the names array.
     */
    private TextureRegion[] weelFrames;
    /**
     * Car body frames, filled the same way as the wheel frames.
     */
    private TextureRegion[] carFrames;
    private Array<TextureRegion> weelFramesArray;
    private Array<TextureRegion> carFramesArray;
    /**
     * The wheel and the car body are separate actors. render() keeps the wheel 27 units to the
     * right of the car on every frame.
     */
    private AnimatedActor weel, car;
    private GoodActor loadingBus;
    /**
     * Two frames at 0.2 s each in LOOP mode, so the key frame index is (int)(stateTime / 0.2) % 2
     * and one full cycle takes 0.4 s.
     */
    private Animation weelAnimation;
    /**
     * Two frames at 0.5 s each in LOOP mode, so the car body changes frame every half second.
     */
    private Animation carAnimation;
    private TextureRegion carhid;



    /**
     * Only stores the game. The stage, actors and asset loading are all built in show(), because
     * create() here has an empty body.
     */
    public LoadingScreen(final PuzzleBaby game) {
        super(game);
        this.game = game;

        create();

    }

    /**
     * Called when this screen becomes the current screen for a {@link Game}.
     */
    @Override
    public void show() {
        // w and h set the 1280 by 720 virtual screen. The viewport below uses them, and so do the
        // background sizing in show() and resize().
        w = 1280;
        h = 720;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);

        // FitViewport keeps the 1280 by 720 world coordinates and letterboxes the window to keep
        // the aspect ratio. That is why resize() can use fixed positions such as x 113.
        stage = new Stage(new FitViewport(w,h));

        // These eight assets are what the loading screen itself draws and plays, so they go into
        // the queue before the blocking call below.
        game.getAssetManager().load("load/caranim.atlas", TextureAtlas.class);
        game.getAssetManager().load("load/loadingScreen.atlas", TextureAtlas.class);
        game.getAssetManager().load("load/backgrload.png", Texture.class);
        game.getAssetManager().load("load/orcestr.ogg", Sound.class);
        game.getAssetManager().load("menu/shtoraLeft.png", Texture.class);
        game.getAssetManager().load("menu/shtoraRight.png", Texture.class);
        game.getAssetManager().load("menu/verhShtory.png", Texture.class);
        game.getAssetManager().load("menu/zanaves.png", Texture.class);



        // finishLoading() blocks until everything queued so far is loaded, including anything else
        // that was already in the shared manager's queue. It must come before the get() calls,
        // because AssetManager.get() throws for an asset that is not yet loaded.
        game.getAssetManager().finishLoading();
        TextureAtlas carAtlas = game.getAssetManager().get("load/caranim.atlas", TextureAtlas.class);
        TextureAtlas atlasLoading = game.getAssetManager().get("load/loadingScreen.atlas", TextureAtlas.class);
        // The id returned by play() is discarded. render() stops the sound with stop(), which ends
        // every playing instance of it.
        orcestr = game.getAssetManager().get("load/orcestr.ogg", Sound.class);
        orcestr.play();

        // The Image wraps the managed texture, which the AssetManager still owns. hide() does not
        // unload this texture, so it stays loaded after this screen.
        screenBg = new Image(game.getAssetManager().get("load/backgrload.png", Texture.class));
        screenBg.setSize(w,h);
        // The stage draws actors in the order they were added: background, bar, wheel, car, then
        // the "fon" strip on top.
        stage.addActor(screenBg);

        redLine = new Image(atlasLoading.findRegion("bar"));
        stage.addActor(redLine);

        // The order of the names here is the order of the animation frames.
        String[] frames = {"carweel1", "carweel2"};

        weel = new AnimatedActor();
        weelFrames = new TextureRegion[frames.length];

        // If a name is missing from the atlas, findRegion() returns null and the setFilter call
        // throws a NullPointerException.
        for (int i = 0; i < frames.length; i++) {
            weelFrames[i] = carAtlas.findRegion(frames[i]);
            // The filter is set on the region's page texture, so it applies to every region on
            // that page. Linear filtering blends texels when the actor is drawn scaled, as with
            // the halved size below.
            weelFrames[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        weelFramesArray = new Array<TextureRegion>(weelFrames);
        // Frame duration is in seconds. stage.act() in render() is what advances the actors each
        // frame.
        weelAnimation = new Animation(0.2F, weelFramesArray, Animation.PlayMode.LOOP);
        weel.setAnimation(weelAnimation);
        // This halves whatever width and height the actor has after setAnimation(), so it only
        // works on a size that is already set. resize() then sets only its x and y.
        weel.setSize(weel.getWidth()/2, weel.getHeight()/2);
        stage.addActor(weel);

        // The car body frames, built the same way as the wheel frames but with a slower frame
        // duration.
        String[] frames1 = {"carload1", "carload2"};

        car = new AnimatedActor();
        carFrames = new TextureRegion[frames1.length];

        for (int i = 0; i < frames1.length; i++) {
            carFrames[i] = carAtlas.findRegion(frames1[i]);
            carFrames[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        carFramesArray = new Array<TextureRegion>(carFrames);
        carAnimation = new Animation(0.5F, carFramesArray, Animation.PlayMode.LOOP);
        car.setAnimation(carAnimation);
        // Halved the same way as the wheel. resize() derives both the car's and the wheel's y from
        // the car's height, so this must happen before the first resize().
        car.setSize(car.getWidth()/2, car.getHeight()/2);

        // The car is added after the wheel, so the car body draws over the wheel.
        stage.addActor(car);
        fon = new Image(atlasLoading.findRegion("fon"));
        // This keeps the region's own size. resize() then sets the strip's final 113 by 14 size.
        fon.setSize(fon.getWidth(), fon.getHeight());
        stage.addActor(fon);

        game.adsController.showAds(false);



        // From here on the assets are only queued and nothing blocks. show() returns, and render()
        // loads these in steps with update(), moving the car by getProgress().
        game.getAssetManager().load("menu/click.ogg", Sound.class);
        game.getAssetManager().load("menu/privacy.png", Texture.class);




        // Loading is asynchronous from this point, so another screen may only get() these once
        // render() has seen update() return true.
        game.getAssetManager().load("animalsounds/ending.ogg", Sound.class);

        game.getAssetManager().load("menu/forestAnimal.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/domestikAnimal.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/africanAnimal.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/carsAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/instAtlas.atlas", TextureAtlas.class);

        // Texture atlases are loaded with their page textures as dependencies, which the manager
        // also counts toward progress.
        game.getAssetManager().load("musicinstruments/pandaKnopki.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/tigrKnopki.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/enotKnopki.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/slonKnopki.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/flamingoKnopki.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/foxKnopki.atlas", TextureAtlas.class);


        game.getAssetManager().load("menu/star1.png", Texture.class);
        game.getAssetManager().load("menu/back1.png", Texture.class);
        game.getAssetManager().load("menu/nextround.png", Texture.class);


        game.getAssetManager().load("menu/electric_gitar.png", Texture.class);
        game.getAssetManager().load("menu/saxophone.png", Texture.class);
        game.getAssetManager().load("menu/acustic_gitar.png", Texture.class);
        game.getAssetManager().load("menu/color_piano.png", Texture.class);
        game.getAssetManager().load("menu/piano.png", Texture.class);
        game.getAssetManager().load("menu/transport.png", Texture.class);
        game.getAssetManager().load("menu/african_animals.png", Texture.class);
        game.getAssetManager().load("menu/bagpipes.png", Texture.class);
        game.getAssetManager().load("menu/forest_animals.png", Texture.class);
        game.getAssetManager().load("menu/pets.png", Texture.class);
        game.getAssetManager().load("menu/accordion.png", Texture.class);
        game.getAssetManager().load("menu/drums.png", Texture.class);
        game.getAssetManager().load("menu/harp.png", Texture.class);
        game.getAssetManager().load("menu/tambourine.png", Texture.class);
        game.getAssetManager().load("menu/xylophone.png", Texture.class);
        game.getAssetManager().load("menu/puzzle1.png", Texture.class);
        game.getAssetManager().load("menu/puzzle2.png", Texture.class);
        game.getAssetManager().load("menu/puzzle3.png", Texture.class);
        game.getAssetManager().load("menu/puzzle4.png", Texture.class);
        game.getAssetManager().load("menu/puzzle5.png", Texture.class);
        game.getAssetManager().load("menu/puzzle6.png", Texture.class);

        // Each path is queued with its type. Once loaded, a caller retrieves it by the same path
        // and class.
        game.getAssetManager().load("instruments/truba.ogg", Sound.class);
        game.getAssetManager().load("instruments/acgitara.ogg", Sound.class);
        game.getAssetManager().load("instruments/accordion.ogg", Sound.class);
        game.getAssetManager().load("instruments/xilophon.ogg", Sound.class);
        game.getAssetManager().load("instruments/litavry.ogg", Sound.class);
        game.getAssetManager().load("instruments/treugolnik.ogg", Sound.class);
        game.getAssetManager().load("instruments/buben2.ogg", Sound.class);
        game.getAssetManager().load("instruments/marakasy.ogg", Sound.class);
        game.getAssetManager().load("instruments/baraban1.ogg", Sound.class);
        game.getAssetManager().load("instruments/bandzo.ogg", Sound.class);
        game.getAssetManager().load("instruments/skripka.ogg", Sound.class);
        game.getAssetManager().load("instruments/arfa.ogg", Sound.class);
        game.getAssetManager().load("instruments/didjeridu.ogg", Sound.class);
        game.getAssetManager().load("instruments/bongo.ogg", Sound.class);
        game.getAssetManager().load("instruments/kontrobas.ogg", Sound.class);
        game.getAssetManager().load("instruments/dudochka.ogg", Sound.class);
        game.getAssetManager().load("instruments/pionerbaraban.ogg", Sound.class);
        game.getAssetManager().load("instruments/skripka.ogg", Sound.class);
        game.getAssetManager().load("instruments/saxophon.ogg", Sound.class);
        game.getAssetManager().load("instruments/acgitar6.ogg", Sound.class);
        game.getAssetManager().load("instruments/saxophon.ogg", Sound.class);
        game.getAssetManager().load("instruments/pionerbaraban.ogg", Sound.class);
        game.getAssetManager().load("instruments/acgitar6.ogg", Sound.class);
        game.getAssetManager().load("instruments/klarnet.ogg", Sound.class);
        game.getAssetManager().load("instruments/skripka.ogg", Sound.class);
        game.getAssetManager().load("instruments/piano.ogg", Sound.class);
        game.getAssetManager().load("instruments/balalayka.ogg", Sound.class);
        game.getAssetManager().load("instruments/panfleyta.ogg", Sound.class);
        game.getAssetManager().load("instruments/electrogit1.ogg", Sound.class);

        game.getAssetManager().load("instruments/volynka.ogg", Sound.class);
        game.getAssetManager().load("instruments/accordion.ogg", Sound.class);
        game.getAssetManager().load("instruments/acgitara.ogg", Sound.class);
        game.getAssetManager().load("instruments/arfa.ogg", Sound.class);
        game.getAssetManager().load("instruments/bandzo.ogg", Sound.class);
        game.getAssetManager().load("instruments/baraban2.ogg", Sound.class);
        game.getAssetManager().load("instruments/buben2.ogg", Sound.class);
        game.getAssetManager().load("instruments/dudochka.ogg", Sound.class);
        game.getAssetManager().load("instruments/electrogit2.ogg", Sound.class);
        game.getAssetManager().load("instruments/gubgarmon.ogg", Sound.class);
        game.getAssetManager().load("instruments/kolokolchik.ogg", Sound.class);
        game.getAssetManager().load("instruments/marakasy.ogg", Sound.class);
        game.getAssetManager().load("instruments/panfleyta.ogg", Sound.class);
        game.getAssetManager().load("instruments/piano.ogg", Sound.class);
        game.getAssetManager().load("instruments/pionerbaraban.ogg", Sound.class);
        game.getAssetManager().load("instruments/saxophon.ogg", Sound.class);
        game.getAssetManager().load("instruments/skripka.ogg", Sound.class);
        game.getAssetManager().load("instruments/treugolnik.ogg", Sound.class);
        game.getAssetManager().load("instruments/voltorna.ogg", Sound.class);
        game.getAssetManager().load("instruments/volynka.ogg", Sound.class);
        game.getAssetManager().load("instruments/xilophon.ogg", Sound.class);
        game.getAssetManager().load("instruments/balalayka.ogg", Sound.class);

        game.getAssetManager().load("menu/scena1.png", Texture.class);
        game.getAssetManager().load("menu/start.ogg", Sound.class);
        game.getAssetManager().load("menu/star2.png", Texture.class);
        game.getAssetManager().load("menu/star3.png", Texture.class);

        game.getAssetManager().load("musicinstruments/tigrAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/animalAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/flamingoAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/foxAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/scripkaAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/slonAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/pandaAtlas.atlas", TextureAtlas.class);

        game.getAssetManager().load("musicinstruments/enot.png", Texture.class);
        game.getAssetManager().load("musicinstruments/tigr0.png", Texture.class);
        game.getAssetManager().load("musicinstruments/slon0.png", Texture.class);
        game.getAssetManager().load("musicinstruments/panda.png", Texture.class);
        game.getAssetManager().load("musicinstruments/fox.png", Texture.class);
        game.getAssetManager().load("musicinstruments/flamingo.png", Texture.class);
        game.getAssetManager().load("musicinstruments/shtoraLeft.png", Texture.class);
        game.getAssetManager().load("musicinstruments/shtoraRight.png", Texture.class);

        game.getAssetManager().load("menu/instr.png", Texture.class);


        // The piano note sounds, queued the same way as the instrument sounds above.
        game.getAssetManager().load("pianosounds/1do.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1re.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1mi.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1fa.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1sol.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1lja.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1si.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/2do.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/2re.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/2mi.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/1che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/2che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/3che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/4che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/5che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/6che.ogg", Sound.class);
        game.getAssetManager().load("pianosounds/7che.ogg", Sound.class);

        game.getAssetManager().load("SteelGuitar/do.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/re.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/mi.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/fa.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/sol.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/lja.ogg", Sound.class);
        game.getAssetManager().load("SteelGuitar/boi.ogg", Sound.class);

        game.getAssetManager().load("electroGuitar/do.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/re.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/mi.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/fa.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/sol.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/lja.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/si.ogg", Sound.class);

        game.getAssetManager().load("electroGuitar/boi.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/boi2.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/boi3.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/boi4.ogg", Sound.class);
        game.getAssetManager().load("electroGuitar/boi5.ogg", Sound.class);

        game.getAssetManager().load("PanFlute/do.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/re.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/mi.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/fa.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/sol.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/lja.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/si.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/do2.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/re2.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/mi2.ogg", Sound.class);

        game.getAssetManager().load("mouthHarmonica/do.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/re.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/mi.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/fa.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/sol.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/lja.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/si.ogg", Sound.class);
        game.getAssetManager().load("mouthHarmonica/do2.ogg", Sound.class);

        game.getAssetManager().load("Sax/do.ogg", Sound.class);
        game.getAssetManager().load("Sax/re.ogg", Sound.class);
        game.getAssetManager().load("Sax/mi.ogg", Sound.class);
        game.getAssetManager().load("Sax/fa.ogg", Sound.class);
        game.getAssetManager().load("Sax/sol.ogg", Sound.class);
        game.getAssetManager().load("Sax/lja.ogg", Sound.class);
        game.getAssetManager().load("Sax/si.ogg", Sound.class);

        game.getAssetManager().load("dudochka/do.ogg", Sound.class);
        game.getAssetManager().load("dudochka/fa.ogg", Sound.class);
        game.getAssetManager().load("dudochka/lja.ogg", Sound.class);
        game.getAssetManager().load("dudochka/mi.ogg", Sound.class);
        game.getAssetManager().load("dudochka/re.ogg", Sound.class);
        game.getAssetManager().load("dudochka/si.ogg", Sound.class);
        game.getAssetManager().load("dudochka/sol.ogg", Sound.class);

        game.getAssetManager().load("Bagpipe/do.ogg", Sound.class);
        game.getAssetManager().load("Bagpipe/re.ogg", Sound.class);
        game.getAssetManager().load("Bagpipe/mi.ogg", Sound.class);
        game.getAssetManager().load("Bagpipe/fa.ogg", Sound.class);
        game.getAssetManager().load("Bagpipe/volynka.ogg", Sound.class);

        game.getAssetManager().load("FrenchHorn/do.ogg", Sound.class);
        game.getAssetManager().load("FrenchHorn/re.ogg", Sound.class);
        game.getAssetManager().load("FrenchHorn/mi.ogg", Sound.class);

        game.getAssetManager().load("Xylophone/do.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/re.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/mi.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/fa.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/sol.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/lja.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/si.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/do2.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/re2.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/mi2.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/fa2.ogg", Sound.class);
        game.getAssetManager().load("Xylophone/sol2.ogg", Sound.class);

        game.getAssetManager().load("harp/do.ogg", Sound.class);
        game.getAssetManager().load("harp/re.ogg", Sound.class);
        game.getAssetManager().load("harp/mi.ogg", Sound.class);
        game.getAssetManager().load("harp/fa.ogg", Sound.class);
        game.getAssetManager().load("harp/sol.ogg", Sound.class);
        game.getAssetManager().load("harp/lja.ogg", Sound.class);
        game.getAssetManager().load("harp/si.ogg", Sound.class);

        game.getAssetManager().load("Violin/do.ogg", Sound.class);
        game.getAssetManager().load("Violin/re.ogg", Sound.class);
        game.getAssetManager().load("Violin/mi.ogg", Sound.class);
        game.getAssetManager().load("Violin/fa.ogg", Sound.class);
        game.getAssetManager().load("Violin/vse.ogg", Sound.class);

        game.getAssetManager().load("PanFlute/marakasy.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/treug.ogg", Sound.class);
        game.getAssetManager().load("PanFlute/buben.ogg", Sound.class);

        game.getAssetManager().load("balalayka/do.ogg", Sound.class);
        game.getAssetManager().load("balalayka/re.ogg", Sound.class);
        game.getAssetManager().load("balalayka/mi.ogg", Sound.class);
        game.getAssetManager().load("balalayka/vse.ogg", Sound.class);

        game.getAssetManager().load("drums/do.ogg", Sound.class);
        game.getAssetManager().load("drums/re.ogg", Sound.class);
        game.getAssetManager().load("drums/mi.ogg", Sound.class);
        game.getAssetManager().load("drums/fa.ogg", Sound.class);
        game.getAssetManager().load("drums/sol.ogg", Sound.class);
        game.getAssetManager().load("drums/lja.ogg", Sound.class);
        game.getAssetManager().load("drums/ta1.ogg", Sound.class);
        game.getAssetManager().load("drums/ta2.ogg", Sound.class);

        game.getAssetManager().load("Accordion/accordion.ogg", Sound.class);
        game.getAssetManager().load("Accordion/do.ogg", Sound.class);
        game.getAssetManager().load("Accordion/re.ogg", Sound.class);
        game.getAssetManager().load("Accordion/mi.ogg", Sound.class);
        game.getAssetManager().load("Accordion/fa.ogg", Sound.class);
        game.getAssetManager().load("Accordion/sol.ogg", Sound.class);
        game.getAssetManager().load("Accordion/lja.ogg", Sound.class);
        game.getAssetManager().load("Accordion/si.ogg", Sound.class);
        game.getAssetManager().load("Accordion/doche.ogg", Sound.class);
        game.getAssetManager().load("Accordion/reche.ogg", Sound.class);
        game.getAssetManager().load("Accordion/fache.ogg", Sound.class);
        game.getAssetManager().load("Accordion/solche.ogg", Sound.class);
        game.getAssetManager().load("Accordion/ljache.ogg", Sound.class);

        game.getAssetManager().load("instruments/kolokolchik.ogg", Sound.class);
        game.getAssetManager().load("instruments/volynka.ogg", Sound.class);

        // The last group in the queue. Every group above it must also finish before update()
        // returns true.
        game.getAssetManager().load("animalsounds/tigr.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/snake.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/zebra.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/turtle.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/tasman.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/rhino.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/obezyana.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lvenok.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lion.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/leopard.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lenivec.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/kolibri.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/koala.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/kenguru.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/iguana.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/hippo.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/haena.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/gnu.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/flamingo.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/elvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/camel.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/crocodil.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/ehidna.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/borodavochnik.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/muravied.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/orel.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/antilopa.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/tapir.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/grif.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/straus.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/surikat.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lemur.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/giraf.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/gorila.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/carvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/avtobus.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/beeb.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/boatvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/tramvaivoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/tank.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/helicoptervoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/signalizacia_legko.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/scooter2.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/samolet_vint.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/hosecartvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/gruzovik_signal.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/airplainvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/ambvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/beeb_retro.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/fura.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/fura_signal3.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/legkovushka3.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/motovoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/parusnikvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/pogruzchik.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/policevoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/tractorvoice.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/vilpogru.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/podlodka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/turkey.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/sobakamal.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/sobaka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/popugai.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/ovca.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/loshad.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/kukareku.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/krolik.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/korova.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/hruk.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/homyk.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/homaskolesom.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/goat.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/gus.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/donkey.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/ciplenok.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/cat2.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/cat.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/baran.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/akula.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/bear.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/golub.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lisa.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/lygushka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/myshka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/owl.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/panda.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/pchela.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/raccoon.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/duck.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/rys.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/strekoza.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/babochka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/bober.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/wolf.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/ezik.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/belka.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/kuznechik.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/olen.ogg", Sound.class);
        game.getAssetManager().load("animalsounds/dytel.ogg", Sound.class);


    }

    /**
     * @param width  the new width in pixels
     * @param height the new height in pixels
     */
    @Override
    public void resize(int width, int height) {
        // The true argument re-centers the viewport camera, so world point (0, 0) stays at the
        // lower-left of the letterboxed area after the window changes size.
        stage.getViewport().update(width,height,true);
        screenBg.setSize(w,h);
        // x 113 is the left end of the car's track. The "fon" strip below is exactly 113 wide, so
        // it reaches up to this point.
        car.setX(113);
        // stage.getHeight() is the viewport's world height, 720. For example, a car 160 units tall
        // gives (720 - 160) / 14 + 170 = 40 + 170 = 210.
        car.setY((stage.getHeight() - car.getHeight()) / 14 + 170);
        weel.setX(113);
        // This uses the same formula as the car with 77 instead of 170, so the wheel sits 93 units
        // below the car's y for any car height.
        weel.setY((stage.getHeight() - car.getHeight()) / 14 + 77);
        // startX and distanceX are set only here, so render() positions the car from them. startX
        // is 113, and distanceX is how far the car travels at full progress.
        startX = car.getX();
        // A full run of progress moves the car 760 units. At percent 0.5 it is at 113 + 380 = 493.
        distanceX = 760;
        redLine.setSize(40, 14);
        // This first x is 113 - 100 = 13. render() replaces it with the car's x + 70 on the next
        // frame, so only the y (75 below the car) lasts.
        redLine.setX(car.getX() - 100);
        redLine.setY(car.getY() - 75);
        // The strip covers x 0 to 113 at the bar's height and draws over the bar's left end.
        fon.setSize(113,14);
        fon.setX(0);
        fon.setY(car.getY() - 75);

    }

    /**
     * Called when the screen should render itself.
     *
     * @param delta The time in seconds since the last render.
     */
    @Override
    public void render(float delta) {
        camera.update();
        // Only the color buffer is cleared. The background image covers the whole world area, but
        // the letterbox bars show the clear color.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads part of the queue and returns true once nothing is left queued or
        // loading. With an empty queue it returns true on the first frame.
        if(game.getAssetManager().update()){
            // MenuFirst is only created after every asset queued in show() is in the manager.
            game.setScreen(new MenuFirst(game));
            // The sound is stopped right after the screen switch. hide() has unloaded the atlases
            // that the car and the bar draw from, so this screen is not drawn again.
            orcestr.stop();
            return;
        }
        // Linear interpolation gives percent + (progress - percent) * 0.1. Starting at 0 with
        // progress 0.5, percent becomes 0.05, then 0.095, then 0.1355. Because the switch happens
        // as soon as update() returns true, percent usually stops short of 1 and the car does not
        // reach 873.
        percent = Interpolation.linear.apply(percent, game.getAssetManager().getProgress(), 0.1f);
        // For example, percent 0.25 puts the car at 113 + 760 * 0.25 = 303.
        car.setX(startX + distanceX * percent);
        // The 27-unit offset is added after scaling, so the wheel keeps the same offset from the
        // car at any progress.
        weel.setX(startX + 27 + distanceX * percent);
        // The bar is tied to the car's new x, so it must be set after the car has moved on this
        // frame.
        redLine.setX(car.getX() + 70);
        // The width changes by 450 units across the full range of percent, from 450 * 0 - 1550 at
        // the start to 450 * 1 - 1550 at the end. It uses the same smoothed value as the car.
        redLine.setWidth(450 * percent - 1550);
        // This marks the Image's layout as invalid, so it recomputes its drawable bounds for the
        // new width before drawing.
        redLine.invalidate();
        // The no-argument act() uses the frame's delta time capped at 1/30 s. A long frame
        // therefore advances the animations by at most 1/30 s.
        stage.act();
        // Draws through the stage's FitViewport camera, in the order the actors were added.
        stage.draw();

    }

    /**
     * Called when the screen should update itself.
     *
     * @param delta The time in seconds since the last render.
     */
    @Override
    public void update(float delta) {

    }

    /**
     * Called when this screen is no longer the current screen for a {@link Game}.
     */
    @Override
    public void hide() {
        // Unloading these two atlases disposes their page textures once nothing else holds them.
        // The car, wheel, bar and "fon" strip can no longer be drawn after this. The background
        // texture and the sound stay in the manager.
        game.getAssetManager().unload("load/loadingScreen.atlas");
        game.getAssetManager().unload("load/caranim.atlas");
    }

    /**
     * Called when this screen should release all resources.
     */
    @Override
    public void dispose() {
        // This releases the stage and the batch it created. Textures and sounds are not released
        // here, because the AssetManager owns them.
        stage.dispose();
    }

    /**
     * The constructor calls this, but it does nothing here. All setup happens in show().
     */
    @Override
    public void create() {

    }

    /**
     * Part of the input callbacks. This screen does not react to scrolling.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false reports the scroll as not handled, so it can pass on to other input
        // processors.
        return false;
    }
}
