/*
 * Tests the five balloon screens on Harness's headless game. Each balloon test taps two balloons
 * and checks that a tapped balloon leaves the stage, plays the sound given by its texture number,
 * drops that number's picture at its x, adds 30 stars to uiStage, and that home stops every listed
 * sound. The last two tests check the home, next and BACK routes, and that disposing each screen
 * keeps the shared assets.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/** Cars, DomestikAnimal, AfricanAnimal, ForestAnimal and Instrumenty. */
public class BalloonScreensTest {
    @Test
    public void carBalloons() throws Exception {
        // Word n of the list, counted from 1, is the sound of balloon n: a balloon named "1" plays
        // animalsounds/carvoice.ogg, "2" and "3" both play animalsounds/avtobus.ogg.
        tapTwoBalloonsThenHome(Cars::new, BalloonCars.class, "menu/carsAtlasTwo.atlas", "animalsounds",
                "carvoice avtobus avtobus podlodka avtobus policevoice avtobus fura avtobus fura_signal3 avtobus "
                        + "pogruzchik ambvoice gruzovik_signal carvoice fura policevoice carvoice legkovushka3 carvoice "
                        + "carvoice motovoice signalizacia_legko scooter2 beeb samolet_vint tank motovoice airplainvoice "
                        + "signalizacia_legko helicoptervoice boatvoice hosecartvoice beeb_retro tramvaivoice fura fura "
                        + "gruzovik_signal tractorvoice tank policevoice vilpogru parusnikvoice");
    }

    @Test
    public void petBalloons() throws Exception {
        tapTwoBalloonsThenHome(DomestikAnimal::new, BalloonDomestik.class, "menu/domestikAnimalTwo.atlas",
                "animalsounds", "kukareku krolik gus krolik baran goat gus ovca cat2 loshad kukareku korova hruk "
                        + "korova donkey sobakamal gus sobaka ciplenok akula popugai krolik sobakamal akula donkey cat "
                        + "turkey homaskolesom ovca loshad korova sobaka loshad homyk ovca");
    }

    @Test
    public void africanAnimalBalloons() throws Exception {
        tapTwoBalloonsThenHome(AfricanAnimal::new, BalloonAfrican.class, "menu/africanAnimalTwo.atlas",
                "animalsounds", "rhino haena kenguru lemur zebra koala obezyana lion elvoice camel lvenok hippo gnu "
                        + "iguana giraf gorila leopard snake tigr leopard turtle lion kolibri lenivec elvoice flamingo "
                        + "tasman crocodil borodavochnik ehidna muravied orel antilopa tapir grif obezyana straus "
                        + "surikat snake");
    }

    @Test
    public void forestAnimalBalloons() throws Exception {
        tapTwoBalloonsThenHome(ForestAnimal::new, BalloonForest.class, "menu/forestAnimalTwo.atlas",
                "animalsounds", "rys strekoza myshka snake lygushka babochka bober lisa owl wolf bear golub "
                        + "kuznechik pchela duck raccoon tigr bear belka olen panda ezik dytel");
    }

    @Test
    public void instrumentBalloons() throws Exception {
        // Instrument balloons take their sounds from the instruments folder.
        tapTwoBalloonsThenHome(Instrumenty::new, BalloonInstrumenty.class, "menu/inst.atlas", "instruments",
                "treugolnik acgitara marakasy piano skripka kolokolchik volynka dudochka panfleyta xilophon buben2 "
                        + "baraban2 arfa voltorna electrogit2 accordion arfa balalayka bandzo pionerbaraban gubgarmon "
                        + "saxophon");
    }

    /**
     * A balloon spawns every two seconds. A tapped one goes, plays the sound of its number, drops
     * the picture of its number from its spot over the balloons, and bursts into 30 stars. Home
     * stops every sound before it leaves.
     */
    private static void tapTwoBalloonsThenHome(Function<PuzzleBaby, BaseScreen> make, Class<?> type,
                                               String pictures, String folder, String soundList) throws Exception {
        // Seeding makes every draw from MathUtils.random repeat from run to run.
        MathUtils.random.setSeed(7);
        // game() clears the records of sounds, openings and interstitials; open makes the screen
        // current and draws one frame.
        BaseScreen screen = Harness.open(make.apply(Harness.game()));
        String[] sounds = soundList.split(" ");
        // Keeps the first picture for the drawing-order check at the end.
        Actor first = null;
        for (int tap = 0; tap < 2; tap++) {
            // Two balloons come after the first tap, so one is left when the second is tapped.
            Harness.seconds(tap == 0 ? 2 : 4);
            // Waits, ten frames at a time, until some balloon can take a tap.
            Actor balloon = tappableBalloon(screen, type);
            // Reached by reflection, as the balloon type is known here only as a Class; the name
            // is the balloon's number as text.
            String name = (String) type.getMethod("getTextureName").invoke(balloon);
            float x = balloon.getX();
            // Stars land on uiStage, so its size before the tap is the baseline.
            int stars = screen.uiStage.getActors().size;
            // Puts a finger down and lifts it at the balloon's middle, with one frame after each.
            Harness.tap(balloon);
            assertNull(balloon.getParent());
            // For a car balloon named "4" this expects animalsounds/podlodka.ogg.
            assertEquals(folder + "/" + sounds[Integer.parseInt(name) - 1] + ".ogg",
                    Harness.played.get(Harness.played.size() - 1));
            Actor picture = Harness.actor(pictures, name);
            // Delta 0: the picture's x must equal the balloon's x exactly.
            assertEquals(x, picture.getX(), 0);
            assertEquals(stars + 30, screen.uiStage.getActors().size);
            if (first == null) first = picture;
        }
        // The first picture, still falling, is drawn over the balloons that came after it.
        for (Actor actor : screen.mainStage.getActors()) {
            // A lower z-index is drawn earlier, so each balloon still on mainStage lies under the
            // first picture.
            if (type.isInstance(actor)) assertTrue(actor.getZIndex() < first.getZIndex());
        }
        // back1.png is the home button.
        Harness.tap(Harness.actor("menu/back1.png"));
        Set<String> all = new HashSet<>();
        for (String sound : sounds) all.add(folder + "/" + sound + ".ogg");
        // Compared as sets: each listed sound must be stopped at least once and no other, in any
        // order and with any repeats.
        assertEquals(all, new HashSet<>(Harness.stopped));
    }

    /** The newest balloon whose middle is on the screen and not covered by another actor. */
    private static Actor tappableBalloon(BaseScreen screen, Class<?> type) {
        while (true) {
            Actor[] actors = screen.mainStage.getActors().toArray(Actor.class);
            // Goes from the last child back, so the newest balloon is tried first.
            for (int i = actors.length - 1; i >= 0; i--) {
                Actor a = actors[i];
                Vector2 middle = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
                // Skips a balloon whose middle is left of the screen or above its top, and one
                // that hit, counting only touchable actors, does not return itself.
                if (type.isInstance(a) && middle.x > 0 && middle.y < screen.mainStage.getHeight()
                        && screen.mainStage.hit(middle.x, middle.y, true) == a) return a;
            }
            // No balloon qualifies yet, so ten frames pass and the search runs again.
            Harness.frames(10);
        }
    }

    @Test
    public void homeNextAndBack() {
        // The flag says whether home and next show an interstitial: yes for Cars, DomestikAnimal
        // and Instrumenty, no for AfricanAnimal and ForestAnimal; Instrumenty's next leads to
        // Jigsaw1.
        Harness.homeNextBack(Cars::new, DomestikAnimal.class, true);
        Harness.homeNextBack(DomestikAnimal::new, AfricanAnimal.class, true);
        Harness.homeNextBack(AfricanAnimal::new, ForestAnimal.class, false);
        Harness.homeNextBack(ForestAnimal::new, Instrumenty.class, false);
        Harness.homeNextBack(Instrumenty::new, Jigsaw1.class, true);
    }

    @Test
    public void disposingAScreenLeavesTheSharedAssets() {
        // Each screen is opened, disposed and opened again; no asset may unload or lose its GL
        // texture, and no sound may be disposed.
        Harness.disposeKeepsSharedAssets(Cars::new, DomestikAnimal::new, AfricanAnimal::new, ForestAnimal::new,
                Instrumenty::new);
    }
}
