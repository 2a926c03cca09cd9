/*
 * Runs seven instrument screens, each built on a fresh game from Harness.game() and opened through
 * Harness. Each test finds the screen's actors by image file or atlas region and passes them to
 * slideEach or press with the sound paths expected in order. The number after the sounds is how
 * many stars each touch should add; it is 0 for the accordion's black keys. The two textures after
 * it, when given, are the pressed frame and then the resting frame. The last two tests check each
 * screen's home, next and back targets, and that disposing a screen leaves the shared assets.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** ArfaSkripka, Saxophone, Baraban, Xilophone, Accordion, Volynka and Variety. */
public class InstrumentScreensTest {
    /**
     * Note names in the order the first string, key or hole plays them, reused by the harp,
     * saxophone, accordion and pipe.
     */
    static final String[] SCALE = {"do", "re", "mi", "fa", "sol", "lja", "si"};
    /**
     * Folder prefix for every image and atlas these tests look up.
     */
    static final String M = "musicinstruments/";

    @Test
    public void harpStringsViolinKeysBowAndBellPlayTheirSounds() {
        // open returns the screen itself, so the bow's draw order can be read from its uiStage
        // below.
        ArfaSkripka screen = Harness.open(new ArfaSkripka(Harness.game()));
        List<Actor> strings = new ArrayList<>();
        // The harp strings are separate files, st1.png to st7.png, and pair in turn with the seven
        // scale sounds.
        for (int i = 1; i <= 7; i++) strings.add(Harness.actor(M + "st" + i + ".png"));
        Harness.slideEach(strings, Harness.sounds("harp", SCALE), 1, null, null);
        // Violin keys v1 to v4 play fa, mi, re, do, so the expected order runs down the scale.
        Harness.slideEach(Harness.actors(M + "skripAtlas.atlas", "v1", "v2", "v3", "v4"),
                Harness.sounds("Violin", "fa", "mi", "re", "do"), 1, null, null);
        Actor bow = Harness.actor(M + "smuchok.png");
        Harness.press(bow, "Violin/vse.ogg", null, null);
        // The bow draws above its star.
        assertSame(bow, screen.uiStage.getActors().peek());
        // The bell's resting frame is kolokol1 and its pressed frame kolokol2; its sound comes
        // from the instruments folder, not the Violin folder.
        Harness.press(Harness.actor(M + "kolokolchikAtlas.atlas", "kolokol1"), "instruments/kolokolchik.ogg",
                Harness.texture(M + "kolokolchikAtlas.atlas", "kolokol2"),
                Harness.texture(M + "kolokolchikAtlas.atlas", "kolokol1"));
    }

    @Test
    public void saxophoneKeysPlayTheirNotesAndShowPressed() {
        Harness.open(new Saxophone(Harness.game()));
        String atlas = M + "saxophoneAtlas.atlas";
        List<Actor> keys = Harness.actors(atlas, "v1", "v2", "v3", "v4", "v5", "v6", "v7");
        String[] sounds = Harness.sounds("Sax", SCALE);
        for (int i = 0; i < 7; i++) {
            // Each key goes in as a one-element sublist because each has its own pressed frame (n1
            // to n7) and resting frame (v1 to v7), while one call takes a single pair.
            Harness.slideEach(keys.subList(i, i + 1), new String[]{sounds[i]}, 1,
                    Harness.texture(atlas, "n" + (i + 1)), Harness.texture(atlas, "v" + (i + 1)));
        }
    }

    @Test
    public void drumsPlayTheirSounds() {
        Harness.open(new Baraban(Harness.game()));
        // Parts are listed in the order that lines them up with the sounds, so nizCentr plays lja
        // and the two cymbals play ta1 and ta2.
        Harness.slideEach(Harness.actors(M + "barabanAtlas.atlas", "nizCentr", "verhCentr", "nizL", "nizP",
                        "verhL", "verhN", "tarelkaL", "tarelkaP"),
                Harness.sounds("drums", "lja", "re", "sol", "fa", "mi", "do", "ta1", "ta2"), 1, null, null);
    }

    @Test
    public void xylophoneBarsPlayTheirNotesAndShowPressed() {
        Harness.open(new Xilophone(Harness.game()));
        String atlas = M + "xelophone.atlas";
        // Twelve bars: seven notes of the first octave, then five of the second, ending on sol2.
        String[] sounds = Harness.sounds("Xylophone", "do", "re", "mi", "fa", "sol", "lja", "si",
                "do2", "re2", "mi2", "fa2", "sol2");
        for (int i = 0; i < 12; i++) {
            Harness.slideEach(Harness.actors(atlas, "v" + (i + 1)), new String[]{sounds[i]}, 1,
                    Harness.texture(atlas, "n" + (i + 1)), Harness.texture(atlas, "v" + (i + 1)));
        }
    }

    @Test
    public void accordionKeysBellowsAndBalalaikaPlayTheirSounds() {
        Harness.open(new Accordion(Harness.game()));
        String atlas = M + "accordionAtlas.atlas";
        // The seven white keys share region keyV, so actors(texture) gathers every actor showing
        // it, and the seven scale sounds pair with them in the order returned.
        Harness.slideEach(Harness.actors(Harness.texture(atlas, "keyV")), Harness.sounds("Accordion", SCALE), 1,
                Harness.texture(atlas, "keyN"), Harness.texture(atlas, "keyV"));
        // From the top down: ljache at y 1085 to doche at y 435. Black keys add no star.
        Harness.slideEach(Harness.actors(Harness.texture(atlas, "chkeyV")),
                Harness.sounds("Accordion", "ljache", "solche", "fache", "reche", "doche"), 0,
                Harness.texture(atlas, "chkeyN"), Harness.texture(atlas, "chkeyV"));
        Harness.tap(Harness.actor(M + "garmon2.png"));
        assertEquals("Accordion/accordion.ogg", Harness.played.get(Harness.played.size() - 1));
        // Regions run from v4 down to v1 and play do, mi, re, then vse.
        Harness.slideEach(Harness.actors(M + "balalaikaAtlas.atlas", "v4", "v3", "v2", "v1"),
                Harness.sounds("balalayka", "do", "mi", "re", "vse"), 1, null, null);
    }

    @Test
    public void hornPipeAndBagpipePartsPlayTheirSounds() {
        Harness.open(new Volynka(Harness.game()));
        // The horn parts are the only actors in these tests that expect 2 stars per touch.
        Harness.slideEach(Harness.actors(M + "voltornaAtlas.atlas", "voltorna1", "voltorna2", "voltorna3"),
                Harness.sounds("FrenchHorn", "do", "re", "mi"), 2, null, null);
        // Every pipe hole shows krug.png, and the seven holes pair with the seven scale sounds.
        Harness.slideEach(Harness.actors(Harness.texture(M + "krug.png")), Harness.sounds("dudochka", SCALE), 1,
                null, null);
        Harness.slideEach(Harness.actors(M + "volynkaAtlas.atlas", "volynka1", "volynka2", "volynka3", "volynka4",
                "volynka5"), Harness.sounds("Bagpipe", "do", "re", "mi", "fa", "volynka"), 1, null, null);
    }

    @Test
    public void percussionHarmonicaAndPanFlutePlayTheirSounds() {
        Harness.open(new Variety(Harness.game()));
        String atlas = M + "instrumentyAtlas.atlas";
        // Each row holds an atlas region prefix and a sound name; the prefix with 1 is the resting
        // frame, with 2 the pressed frame, and the sound is read from the PanFlute folder.
        String[][] percussion = {{"treugolnik", "treug"}, {"pogremushki", "marakasy"}, {"buben", "buben"}};
        for (String[] p : percussion) {
            Harness.press(Harness.actor(atlas, p[0] + "1"), "PanFlute/" + p[1] + ".ogg",
                    Harness.texture(atlas, p[0] + "2"), Harness.texture(atlas, p[0] + "1"));
        }
        Harness.slideEach(Harness.actors(Harness.texture(M + "gubgarmonMuz.png")),
                Harness.sounds("mouthHarmonica", "do", "re", "mi", "fa", "sol", "lja", "si", "do2"), 1, null, null);
        // Region v4 is left out, so nine pipes pair with nine sounds, do to re2.
        Harness.slideEach(Harness.actors(M + "dudkiAtlas.atlas", "v1", "v2", "v3", "v5", "v6", "v7", "v8", "v9",
                "v10"), Harness.sounds("PanFlute", "do", "re", "mi", "fa", "sol", "lja", "si", "do2", "re2"), 1,
                null, null);
    }

    @Test
    public void homeNextAndBack() {
        // Each call gives a constructor and the class expected as the next screen; the flag is
        // true only for Xilophone and Accordion.
        Harness.homeNextBack(ArfaSkripka::new, ColorPiano.class, false);
        Harness.homeNextBack(Saxophone::new, Baraban.class, false);
        Harness.homeNextBack(Baraban::new, Xilophone.class, false);
        Harness.homeNextBack(Xilophone::new, ElectricGitar.class, true);
        Harness.homeNextBack(Accordion::new, Volynka.class, true);
        Harness.homeNextBack(Volynka::new, Cars.class, false);
        Harness.homeNextBack(Variety::new, Accordion.class, false);
    }

    @Test
    public void disposingAScreenLeavesTheSharedAssets() {
        Harness.disposeKeepsSharedAssets(ArfaSkripka::new, Saxophone::new, Baraban::new, Xilophone::new,
                Accordion::new, Volynka::new, Variety::new);
    }
}
