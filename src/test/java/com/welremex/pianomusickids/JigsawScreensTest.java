/*
 * Solves each of the six jigsaw screens through the helper solve, which drives Harness touch
 * events and checks piece positions, played sounds and the number of actors on the screen's
 * uiStage. Each atlas holds pieces "1a" to "5a" and matching shadows "1b" to "5b". The five piece
 * sounds come as one space-separated list in piece order. The remaining tests check the navigation
 * targets and that disposing a screen leaves the shared assets.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.function.Function;

/** Jigsaw1 to Jigsaw6. */
public class JigsawScreensTest {
    @Test
    public void jigsaw1() {
        // The number picks the atlas, here jigsaw_puzzle1.atlas, and the words are the sounds of
        // pieces 1a to 5a in order.
        solve(Jigsaw1::new, 1, "truba acgitara accordion xilophon litavry");
    }

    @Test
    public void jigsaw2() {
        solve(Jigsaw2::new, 2, "treugolnik buben2 marakasy baraban1 bandzo");
    }

    @Test
    public void jigsaw3() {
        solve(Jigsaw3::new, 3, "skripka arfa didjeridu bongo kontrobas");
    }

    @Test
    public void jigsaw4() {
        solve(Jigsaw4::new, 4, "dudochka pionerbaraban skripka saxophon acgitar6");
    }

    @Test
    public void jigsaw5() {
        solve(Jigsaw5::new, 5, "saxophon pionerbaraban acgitar6 klarnet skripka");
    }

    @Test
    public void jigsaw6() {
        solve(Jigsaw6::new, 6, "piano balalayka panfleyta electrogit1 volynka");
    }

    /**
     * A piece dropped on another's shadow goes back; one dropped on empty board stays; each piece
     * dropped on its own shadow locks onto it with its sound and stars, and the fifth plays the
     * ending; a placed piece plays its sound again when tapped.
     */
    private static void solve(Function<PuzzleBaby, BaseScreen> make, int number, String soundList) {
        String atlas = "jigsaw/jigsaw_puzzle" + number + ".atlas";
        // The list must hold at least five words, because sounds[n - 1] is read for n up to 5.
        String[] sounds = soundList.split(" ");
        BaseScreen screen = Harness.open(make.apply(Harness.game()));

        Actor first = Harness.actor(atlas, "1a");
        float startX = first.getX(), startY = first.getY();
        // Piece 1 dropped on shadow 2 must return; 0.3 seconds later it is within 0.01 of its
        // start.
        dragOnto(first, middle(Harness.actor(atlas, "2b")));
        Harness.seconds(0.3f);
        assertEquals(startX, first.getX(), 0.01);
        assertEquals(startY, first.getY(), 0.01);

        // Each correct drop must first play the piece's sound and add 30 actors to uiStage. It
        // plays one sound, or two on the fifth drop, which adds the ending. After 0.3 seconds the
        // piece's origin must sit on the shadow's origin.
        for (int n = 1; n <= 5; n++) {
            Actor piece = Harness.actor(atlas, n + "a");
            Actor shadow = Harness.actor(atlas, n + "b");
            int stars = screen.uiStage.getActors().size;
            // Cleared before each drop, so index 0 holds this piece's sound and the size counts
            // only this drop.
            Harness.played.clear();
            dragOnto(piece, middle(shadow));
            assertEquals("instruments/" + sounds[n - 1] + ".ogg", Harness.played.get(0));
            assertEquals(stars + 30, screen.uiStage.getActors().size);
            assertEquals(n == 5 ? 2 : 1, Harness.played.size());
            Harness.seconds(0.3f);
            assertEquals(shadow.getX() + shadow.getOriginX(), piece.getX() + piece.getOriginX(), 0.01);
            assertEquals(shadow.getY() + shadow.getOriginY(), piece.getY() + piece.getOriginY(), 0.01);
        }
        // played still holds just the fifth drop's sounds, so index 1 is the ending.
        assertEquals("animalsounds/ending.ogg", Harness.played.get(1));

        Actor third = Harness.actor(atlas, "3a");
        Vector2 at = middle(third);
        // The tap goes to the stage point at the piece's middle, so it reaches whatever lies
        // there.
        Harness.tap(at.x, at.y);
        assertEquals("instruments/" + sounds[2] + ".ogg", Harness.played.get(Harness.played.size() - 1));
        // A placed piece no longer moves.
        dragOnto(third, new Vector2(at.x + 300, at.y));
        // Vector2.equals compares exact floats, so the middle must not move at all.
        assertEquals(at, middle(third));

        // A fresh screen has no placed pieces, so the drop at (1400, 1300) counts as empty board:
        // the piece must leave its start, show scale 1.5 and play nothing.
        Harness.open(make.apply(Harness.game()));
        first = Harness.actor(atlas, "1a");
        dragOnto(first, new Vector2(1400, 1300));
        Harness.seconds(0.3f);
        assertFalse(first.getX() == startX);
        assertEquals(1.5f, first.getScaleX(), 0);
        assertEquals(0, Harness.played.size());
    }

    private static Vector2 middle(Actor actor) {
        // localToStageCoordinates applies the parents' transforms and the actor's own scale and
        // rotation, so this gives the visible centre in stage space.
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    private static void dragOnto(Actor piece, Vector2 target) {
        Vector2 from = middle(piece);
        // A full gesture, entirely in stage coordinates: down on the piece's middle, then drag and
        // up at the target.
        Harness.touchDown(from.x, from.y);
        Harness.drag(target.x, target.y);
        Harness.touchUp(target.x, target.y);
    }

    @Test
    public void homeNextAndBack() {
        Harness.homeNextBack(Jigsaw1::new, Jigsaw2.class, false);
        Harness.homeNextBack(Jigsaw2::new, Jigsaw3.class, false);
        // The flag is true only for Jigsaw3 and Jigsaw6.
        Harness.homeNextBack(Jigsaw3::new, Jigsaw4.class, true);
        Harness.homeNextBack(Jigsaw4::new, Jigsaw5.class, false);
        Harness.homeNextBack(Jigsaw5::new, Jigsaw6.class, false);
        Harness.homeNextBack(Jigsaw6::new, Piano.class, true);
    }

    @Test
    public void disposingAScreenLeavesTheGameAndItsAssets() {
        Harness.disposeKeepsSharedAssets(Jigsaw1::new, Jigsaw2::new, Jigsaw3::new, Jigsaw4::new, Jigsaw5::new,
                Jigsaw6::new);
    }
}
