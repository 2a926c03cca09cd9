package com.welremex.pianomusickids;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Runs the real game on libGDX's headless backend with the device stood in: a GL20 that compiles
 * every shader, a 1920x1080 screen at 60 frames a second, sounds that record which file played, stopped or
 * was disposed, a browser that records the addresses opened, an exit that is recorded, and a BACK key.
 */
final class Harness {
    static final List<String> played = new ArrayList<>();
    static final List<String> stopped = new ArrayList<>();
    static final List<String> disposed = new ArrayList<>();
    static final List<String> opened = new ArrayList<>();
    static int interstitials;
    static boolean exited;
    private static boolean backDown;
    private static InputProcessor processor;
    private static Application app;
    private static PuzzleBaby shared;

    static final AdsController ads = new AdsController() {
        @Override
        public void showAds(boolean show) {
        }

        @Override
        public void showInterstitial() {
            interstitials++;
        }
    };

    private Harness() {
    }

    /** A new game, started as the host starts it: LoadingScreen is its screen. */
    static PuzzleBaby newGame() {
        if (app == null) {
            app = new HeadlessApplication(new ApplicationAdapter() { });
            Gdx.app = stub(Application.class, (m, a) -> {
                if (m.getName().equals("exit")) exited = true;
                else return m.invoke(app, a);
                return null;
            });
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return 1920; }
                @Override public int getHeight() { return 1080; }
                @Override public int getBackBufferWidth() { return 1920; }
                @Override public int getBackBufferHeight() { return 1080; }
                @Override public float getDeltaTime() { return 1 / 60f; }
            };
            Gdx.gl = Gdx.gl20 = stub(GL20.class, (m, a) -> {
                // Compile and link status are the only values asked for that must be true.
                if (m.getName().matches("glGet(Shader|Program)iv")
                        && ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)) {
                    ((IntBuffer) a[2]).put(0, 1);
                }
                return m.getName().equals("glGetError") ? 0 : null;
            });
            Gdx.audio = stub(Audio.class, (m, a) -> {
                String path = ((FileHandle) a[0]).path();
                return stub(Sound.class, (sm, sa) -> {
                    if (sm.getName().equals("play") || sm.getName().equals("loop")) played.add(path);
                    if (sm.getName().equals("stop")) stopped.add(path);
                    if (sm.getName().equals("dispose")) disposed.add(path);
                    return null;
                });
            });
            Gdx.net = stub(Net.class, (m, a) -> m.getName().equals("openURI") && opened.add((String) a[0]));
            Gdx.input = stub(Input.class, (m, a) -> {
                switch (m.getName()) {
                    case "setInputProcessor": processor = (InputProcessor) a[0]; return null;
                    case "getInputProcessor": return processor;
                    case "isKeyJustPressed": return backDown && (int) a[0] == Input.Keys.BACK;
                    default: return null;
                }
            });
        }
        PuzzleBaby game = new PuzzleBaby(ads);
        game.create();
        return game;
    }

    /** The one shared game, loaded and on MenuFirst the first time; every record is cleared. */
    static PuzzleBaby game() {
        if (shared == null) {
            shared = newGame();
            while (!(shared.getScreen() instanceof MenuFirst)) shared.render();
        }
        played.clear();
        stopped.clear();
        disposed.clear();
        opened.clear();
        interstitials = 0;
        exited = false;
        return shared;
    }

    /** Makes the screen current, as a button does, and draws one frame. */
    static <T extends BaseScreen> T open(T screen) {
        shared.setScreen(screen);
        shared.render();
        return screen;
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) shared.render();
    }

    static void seconds(float seconds) {
        frames((int) Math.ceil(seconds * 60));
    }

    static void back() {
        backDown = true;
        shared.render();
        backDown = false;
    }

    /** A finger put down at a point of the screen's mainStage, then one frame. */
    static void touchDown(float x, float y) {
        Vector2 p = screen(x, y);
        processor.touchDown((int) p.x, (int) p.y, 0, 0);
        shared.render();
    }

    static void drag(float x, float y) {
        Vector2 p = screen(x, y);
        processor.touchDragged((int) p.x, (int) p.y, 0);
        shared.render();
    }

    static void touchUp(float x, float y) {
        Vector2 p = screen(x, y);
        processor.touchUp((int) p.x, (int) p.y, 0, 0);
        shared.render();
    }

    static void tap(float x, float y) {
        touchDown(x, y);
        touchUp(x, y);
    }

    /** A tap on the middle of an actor. */
    static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    /** Every actor that shows one of these regions of an atlas, in the order of the names. */
    static List<Actor> actors(String atlas, String... regions) {
        List<Actor> found = new ArrayList<>();
        for (String region : regions) found.add(actor(atlas, region));
        return found;
    }

    /** The paths of these sounds in a folder. */
    static String[] sounds(String folder, String... names) {
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) paths[i] = folder + "/" + names[i] + ".ogg";
        return paths;
    }

    /** A finger that slides onto the middle of an actor from outside it and stays there. */
    static void slideOnto(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touchDown(1, 1);
        drag(p.x, p.y);
    }

    static Texture texture(String path) {
        return shared.getAssetManager().get(path, Texture.class);
    }

    static Texture texture(String atlas, String region) {
        return shared.getAssetManager().get(atlas, TextureAtlas.class).findRegion(region).getTexture();
    }

    /** The first actor on the current screen's stages that shows the texture at this path. */
    static Actor actor(String path) {
        List<Actor> found = actors(texture(path));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first actor on the current screen's stages that shows this atlas region. */
    static Actor actor(String atlas, String region) {
        List<Actor> found = actors(texture(atlas, region));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every actor on the current screen's stages that shows the texture, mainStage first. */
    static List<Actor> actors(Texture texture) {
        BaseScreen screen = (BaseScreen) shared.getScreen();
        List<Actor> found = new ArrayList<>();
        find(screen.mainStage.getRoot(), texture, found);
        find(screen.uiStage.getRoot(), texture, found);
        return found;
    }

    static Texture shown(Actor actor) {
        return ((GoodActor) actor).region.getTexture();
    }

    private static void find(Group group, Texture texture, List<Actor> found) {
        Drawable drawable = group instanceof ImageButton ? ((ImageButton) group).getImage().getDrawable() : null;
        if (group instanceof GoodActor && shown(group) == texture
                || drawable instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) drawable).getRegion().getTexture() == texture) found.add(group);
        for (Actor child : group.getChildren()) {
            if (child instanceof Group) find((Group) child, texture, found);
        }
    }

    /**
     * Slides a finger onto each key in turn and lifts it: each plays its own sound and adds that
     * many stars; while the finger is on it, a key shows the pressed texture and afterwards the rest texture
     * (where these are given).
     */
    static void slideEach(List<? extends Actor> keys, String[] sounds, int newStars, Texture pressed, Texture rest) {
        assertEquals(sounds.length, keys.size());
        for (int i = 0; i < keys.size(); i++) {
            List<Actor> stars = stars();
            slideOnto(keys.get(i));
            assertEquals("key " + i, sounds[i], played.get(played.size() - 1));
            assertEquals("key " + i, newStars, newStars(stars));
            if (pressed != null) assertEquals("key " + i, pressed, shown(keys.get(i)));
            touchUp(1, 1);
            if (rest != null) assertEquals("key " + i, rest, shown(keys.get(i)));
        }
    }

    /**
     * Touches an instrument and lifts the finger: the touch plays its sound and adds a star; the
     * instrument shows the pressed texture while touched and the rest texture after (where given).
     */
    static void press(Actor instrument, String sound, Texture pressed, Texture rest) {
        List<Actor> stars = stars();
        Vector2 p = instrument.localToStageCoordinates(new Vector2(instrument.getWidth() / 2, instrument.getHeight() / 2));
        touchDown(p.x, p.y);
        assertEquals(sound, played.get(played.size() - 1));
        assertEquals(sound, 1, newStars(stars));
        if (pressed != null) assertEquals(sound, pressed, shown(instrument));
        touchUp(p.x, p.y);
        if (rest != null) assertEquals(sound, rest, shown(instrument));
    }

    /** The stars now on the current screen's stages. */
    static List<Actor> stars() {
        List<Actor> stars = new ArrayList<>();
        for (Stage stage : new Stage[]{stage(), ((BaseScreen) shared.getScreen()).uiStage}) {
            for (Actor actor : stage.getActors()) if (actor instanceof StarActor) stars.add(actor);
        }
        return stars;
    }

    /** How many stars are on the stages now that were not among the earlier ones. */
    static int newStars(List<Actor> earlier) {
        List<Actor> stars = stars();
        stars.removeAll(earlier);
        return stars.size();
    }

    /**
     * Home, next and BACK of a screen: home and BACK lead to MenuAnimal, next to the next screen;
     * home and next show an interstitial where the screen shows one, BACK never does.
     */
    static void homeNextBack(Function<PuzzleBaby, BaseScreen> screen, Class<?> next, boolean interstitial) {
        Object[][] ways = {{"menu/back1.png", MenuAnimal.class}, {"menu/nextround.png", next}};
        for (Object[] way : ways) {
            open(screen.apply(game()));
            tap(actor((String) way[0]));
            String name = shared.getScreen().getClass().getSimpleName();
            assertEquals(name, way[1], shared.getScreen().getClass());
            assertEquals(name, interstitial ? 1 : 0, interstitials);
            assertEquals(name, "menu/click.ogg", played.get(played.size() - 1));
        }
        open(screen.apply(game()));
        back();
        assertEquals(MenuAnimal.class, shared.getScreen().getClass());
        assertEquals(0, interstitials);
    }

    /**
     * Shows each screen and disposes it: every asset of the shared manager stays loaded and whole, and
     * the screen opens again.
     */
    @SafeVarargs
    static void disposeKeepsSharedAssets(Function<PuzzleBaby, BaseScreen>... screens) {
        AssetManager assets = game().getAssetManager();
        for (Function<PuzzleBaby, BaseScreen> screen : screens) {
            BaseScreen shown = open(screen.apply(game()));
            int loaded = assets.getLoadedAssets();
            shown.dispose();
            String name = shown.getClass().getSimpleName();
            assertEquals(name, loaded, assets.getLoadedAssets());
            assertEquals(name, "[]", disposed.toString());
            for (String path : assets.getAssetNames()) {
                Object asset = assets.get(path);
                List<Texture> textures = new ArrayList<>();
                if (asset instanceof Texture) textures.add((Texture) asset);
                if (asset instanceof TextureAtlas) for (Texture t : ((TextureAtlas) asset).getTextures()) textures.add(t);
                for (Texture t : textures) assertNotEquals(name + ": " + path, 0, t.getTextureObjectHandle());
            }
            open(screen.apply(game()));
        }
    }

    static Stage stage() {
        return ((BaseScreen) shared.getScreen()).mainStage;
    }

    private static Vector2 screen(float x, float y) {
        return stage().stageToScreenCoordinates(new Vector2(x, y));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(Harness.class.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            Object value = answer.answer(m, a);
            if (value != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class) return value;
            if (m.getReturnType() == boolean.class) return false;
            if (m.getReturnType() == long.class) return 1L;
            if (m.getReturnType() == float.class) return 0f;
            return m.getReturnType() == int.class ? 1 : 0;
        });
    }

    private interface Answer {
        Object answer(java.lang.reflect.Method m, Object[] a) throws Exception;
    }
}
