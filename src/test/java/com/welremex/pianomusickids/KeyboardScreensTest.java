/*
 * Runs the keyboard and guitar screens through Harness. It checks each key's or string's sound and
 * pressed and resting frames, and checks the animal buttons shared by Piano and ColorPiano. It
 * also checks ColorPiano's star buttons and the random chord of the electric guitar. NOTES, GUITAR
 * and the two animal arrays are shared by several tests. The last tests check home, next and back
 * targets, and that disposing a screen leaves the shared assets.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Piano, ColorPiano, Gitara and ElectricGitar. */
public class KeyboardScreensTest {
    static final String PIANO = "musicinstruments/piano.atlas";
    /**
     * Ten piano notes, 1do to 2mi; ColorPiano's ten keys and the key under a hopping star expect
     * the same sounds.
     */
    static final String[] NOTES = Harness.sounds("pianosounds", "1do", "1re", "1mi", "1fa", "1sol", "1lja", "1si",
            "2do", "2re", "2mi");
    static final String[] GUITAR = {"do", "re", "mi", "fa", "sol", "lja"};
    /**
     * ANIMALS and ATLASES line up by index: tapping image ANIMALS[a] must show region 2a of
     * ATLASES[a] and hide the rest.
     */
    static final String[] ANIMALS = {"tigr0", "enot", "slon0", "panda", "fox", "flamingo"};
    static final String[] ATLASES = {"tigrAtlas", "animalAtlas", "slonAtlas", "pandaAtlas", "foxAtlas", "flamingoAtlas"};

    @Test
    public void pianoKeysPlayTheirNotesShowPressedAndAddStars() {
        Harness.open(new Piano(Harness.game()));
        Harness.slideEach(Harness.actors(Harness.texture(PIANO, "keyV")), NOTES, 1,
                Harness.texture(PIANO, "keyN"), Harness.texture(PIANO, "keyV"));
        String[] sharps = new String[7];
        // The black keys' sounds are numbered 1che to 7che, built as pianosounds/1che.ogg and so
        // on.
        for (int k = 0; k < 7; k++) sharps[k] = "pianosounds/" + (k + 1) + "che.ogg";
        Harness.slideEach(Harness.actors(Harness.texture(PIANO, "chkeyV")), sharps, 1,
                Harness.texture(PIANO, "chkeyN"), Harness.texture(PIANO, "chkeyV"));
    }

    @Test
    public void pianoAnimalButtonsShowTheirAnimalAlone() {
        Harness.open(new Piano(Harness.game()));
        checkAnimalButtons();
    }

    /** Each animal button shows its own animal and hides the other five. */
    private static void checkAnimalButtons() {
        List<Actor> animals = new ArrayList<>();
        // Filled in ATLASES order, so index a here matches ANIMALS[a].
        for (String atlas : ATLASES) animals.add(Harness.actor("musicinstruments/" + atlas + ".atlas", "2a"));
        for (int a = 0; a < ANIMALS.length; a++) {
            Harness.played.clear();
            Harness.tap(Harness.actor("musicinstruments/" + ANIMALS[a] + ".png"));
            assertEquals("menu/click.ogg", Harness.played.get(0));
            for (int other = 0; other < animals.size(); other++) {
                // Alpha must be exactly 1 for the chosen animal and 0 for every other; the message
                // names the animal and the index that failed.
                assertEquals(ANIMALS[a] + " " + other, other == a ? 1 : 0, animals.get(other).getColor().a, 0);
            }
        }
    }

    @Test
    public void colorPianoKeysPlayTheirNotesAndShowPressed() {
        Harness.open(new ColorPiano(Harness.game()));
        List<Actor> keys = Harness.actors("musicinstruments/colorPiano.atlas",
                "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10");
        // The star buttons lie over the keys' lower part: the finger slides onto the keys above them.
        for (int i = 0; i < 10; i++) {
            // The touch starts at (1, 1), away from the keys, then drags onto key i at y 550, 100
            // units right of its left edge.
            Harness.touchDown(1, 1);
            Harness.drag(keys.get(i).getX() + 100, 550);
            assertEquals(NOTES[i], Harness.played.get(Harness.played.size() - 1));
            assertEquals(Harness.texture("musicinstruments/colorPiano.atlas", "n" + (i + 1)), Harness.shown(keys.get(i)));
            Harness.touchUp(1, 1);
            // After release the key must return to its resting frame v(i+1).
            assertEquals(Harness.texture("musicinstruments/colorPiano.atlas", "v" + (i + 1)), Harness.shown(keys.get(i)));
        }
    }

    @Test
    public void colorPianoStarButtonsHopAndFollowTheAnimal() {
        PuzzleBaby game = Harness.game();
        ColorPiano screen = Harness.open(new ColorPiano(game));
        // Ten star buttons are visible before any animal is chosen.
        assertEquals(10, visibleStars(screen).size());
        // The last tap inside checkAnimalButtons selects flamingo, so the panda tap that follows
        // changes the animal.
        checkAnimalButtons();
        Harness.tap(Harness.actor("musicinstruments/panda.png"));
        List<StarAnimalBut> panda = visibleStars(screen);
        assertEquals(10, panda.size());
        Set<Object> pandaFrames = new HashSet<>();
        // Ten panda buttons share seven frames, 1a to 7a, so each button only needs to show one of
        // them.
        for (String name : new String[]{"1a", "2a", "3a", "4a", "5a", "6a", "7a"}) {
            pandaFrames.add(Harness.texture("musicinstruments/pandaKnopki.atlas", name));
        }
        for (StarAnimalBut button : panda) assertTrue(pandaFrames.contains(Harness.shown(button)));

        // The fourth star must rise above y 300 by 0.15 seconds and be back at exactly 300 by 0.75
        // seconds.
        StarAnimalBut star = panda.get(3);
        Harness.tap(star);
        Harness.seconds(0.15f);
        assertTrue(star.getY() > 300);
        Harness.seconds(0.6f);
        assertEquals(300, star.getY(), 0);
        // The touch goes on to the key under the star.
        assertEquals(NOTES[3], Harness.played.get(Harness.played.size() - 1));
    }

    private static List<StarAnimalBut> visibleStars(BaseScreen screen) {
        List<StarAnimalBut> stars = new ArrayList<>();
        // Collects only visible StarAnimalBut actors placed directly on uiStage, in the stage's
        // actor order.
        for (Actor actor : screen.uiStage.getActors()) {
            if (actor instanceof StarAnimalBut && actor.isVisible()) stars.add((StarAnimalBut) actor);
        }
        return stars;
    }

    @Test
    public void guitarStringsAndChordPlayTheirSounds() {
        Harness.open(new Gitara(Harness.game()));
        Harness.slideEach(strings(), Harness.sounds("SteelGuitar", GUITAR), 1, null, null);
        Harness.tap(Harness.actor("musicinstruments/accord.png"));
        assertEquals("SteelGuitar/boi.ogg", Harness.played.get(Harness.played.size() - 1));
    }

    @Test
    public void electricGuitarStringsAndChordPlayTheirSounds() {
        Harness.open(new ElectricGitar(Harness.game()));
        Harness.slideEach(strings(), Harness.sounds("electroGuitar", GUITAR), 1, null, null);
        Set<String> chords = new HashSet<>();
        // Forty taps must between them produce all five chord files, and no other file.
        for (int i = 0; i < 40; i++) {
            Harness.tap(Harness.actor("musicinstruments/accord.png"));
            chords.add(Harness.played.get(Harness.played.size() - 1));
        }
        assertEquals(Set.of("electroGuitar/boi.ogg", "electroGuitar/boi2.ogg", "electroGuitar/boi3.ogg",
                "electroGuitar/boi4.ogg", "electroGuitar/boi5.ogg"), chords);
    }

    private static List<Actor> strings() {
        // Both guitars take their strings, v1 to v6, from the same atlas.
        return Harness.actors("musicinstruments/gitarAtlas.atlas", "v1", "v2", "v3", "v4", "v5", "v6");
    }

    @Test
    public void homeNextAndBack() {
        // The flag is true only for Piano.
        Harness.homeNextBack(Piano::new, Gitara.class, true);
        Harness.homeNextBack(ColorPiano::new, Saxophone.class, false);
        Harness.homeNextBack(Gitara::new, ArfaSkripka.class, false);
        Harness.homeNextBack(ElectricGitar::new, Variety.class, false);
    }

    @Test
    public void disposingAScreenLeavesTheSharedAssets() {
        Harness.disposeKeepsSharedAssets(Piano::new, ColorPiano::new, Gitara::new, ElectricGitar::new);
    }
}
