/*
 * Drives the two menus and the privacy gate through Harness taps and back presses, checking which
 * screen opens and which sound plays. eachIconOpensItsScreen reopens MenuAnimal for every icon, so
 * each tap starts from the menu. The gate test finds the number word on the gate, then checks that
 * a wrong button and but0 do nothing. Only the matching digit opens exactly one link.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.junit.Test;

public class MenuTest {
    @Test
    public void tapOnTheCurtainPlaysStartAndOpensTheMainMenu() {
        PuzzleBaby game = Harness.game();
        Harness.open(new MenuFirst(game));
        // A tap at (1280, 720) must play start.ogg, and 1.6 seconds later MenuAnimal must be
        // showing.
        Harness.tap(1280, 720);
        assertEquals("menu/start.ogg", Harness.played.get(0));
        Harness.seconds(1.6f);
        assertTrue(game.getScreen() instanceof MenuAnimal);
    }

    @Test
    public void eachIconOpensItsScreen() {
        // Each row gives an icon image under menu/ and the screen class its tap must open.
        Object[][] icons = {
                {"piano", Piano.class}, {"acustic_gitar", Gitara.class}, {"harp", ArfaSkripka.class},
                {"color_piano", ColorPiano.class}, {"saxophone", Saxophone.class}, {"drums", Baraban.class},
                {"xylophone", Xilophone.class}, {"electric_gitar", ElectricGitar.class},
                {"tambourine", Variety.class}, {"accordion", Accordion.class}, {"bagpipes", Volynka.class},
                {"transport", Cars.class}, {"pets", DomestikAnimal.class}, {"african_animals", AfricanAnimal.class},
                {"forest_animals", ForestAnimal.class}, {"instr", Instrumenty.class}, {"puzzle1", Jigsaw1.class},
                {"puzzle2", Jigsaw2.class}, {"puzzle3", Jigsaw3.class}, {"puzzle4", Jigsaw4.class},
                {"puzzle5", Jigsaw5.class}, {"puzzle6", Jigsaw6.class}};
        PuzzleBaby game = Harness.game();
        for (Object[] icon : icons) {
            Harness.open(new MenuAnimal(game));
            Actor button = Harness.actor("menu/" + icon[0] + ".png");
            // The rows scroll sideways: the icon is brought into view first.
            ((ScrollPane) button.getParent().getParent())
                    .scrollTo(button.getX(), button.getY(), button.getWidth(), button.getHeight());
            // Sixty frames let the scroll settle before the tap.
            Harness.frames(60);
            Harness.played.clear();
            Harness.tap(button);
            assertEquals(icon[0].toString(), icon[1], game.getScreen().getClass());
            assertEquals("menu/click.ogg", Harness.played.get(0));
        }
    }

    @Test
    public void privacyGateOpensThePolicyOnlyForTheDigitOfItsWord() {
        PuzzleBaby game = Harness.game();
        Harness.open(new MenuAnimal(game));
        Harness.tap(Harness.actor("menu/privacy.png"));
        AcceptPrivacy gate = (AcceptPrivacy) game.getScreen();
        String[] words = {"five", "six", "seven", "eight", "nine"};
        int digit = 5;
        while (Harness.actor("menu/acceptPriv.atlas", words[digit - 5]) == null) digit++;

        // Taps the next digit, with 9 wrapping to 5, then but0; for seven that is but8. Neither
        // may leave the gate or open anything.
        Harness.tap(Harness.actor("menu/acceptPriv.atlas", "but" + (digit == 9 ? 5 : digit + 1)));
        Harness.tap(Harness.actor("menu/acceptPriv.atlas", "but0"));
        assertSame(gate, game.getScreen());
        assertTrue(Harness.opened.isEmpty());

        // The matching digit must open exactly one link and return to MenuAnimal.
        Harness.tap(Harness.actor("menu/acceptPriv.atlas", "but" + digit));
        assertEquals(1, Harness.opened.size());
        assertTrue(game.getScreen() instanceof MenuAnimal);

        Harness.open(new AcceptPrivacy(game));
        // close must return to MenuAnimal without opening anything.
        Harness.tap(Harness.actor("menu/acceptPriv.atlas", "close"));
        assertTrue(game.getScreen() instanceof MenuAnimal);
    }

    @Test
    public void backOnTheMenusLeavesTheGame() {
        PuzzleBaby game = Harness.game();
        Harness.open(new MenuFirst(game));
        Harness.back();
        assertTrue(Harness.exited);
        // Reset so the second back press has to set the flag again.
        Harness.exited = false;
        Harness.open(new MenuAnimal(game));
        Harness.back();
        assertTrue(Harness.exited);
    }

    @Test
    public void disposingTheLoadingScreenOrTheGateLeavesTheGameAndItsAssets() {
        // Covers the loading screen and the privacy gate, which the other files' dispose checks
        // leave out.
        Harness.disposeKeepsSharedAssets(LoadingScreen::new, AcceptPrivacy::new);
    }
}
