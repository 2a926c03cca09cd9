/*
 * Starts a new game, whose first screen is the loading screen. It reads that screen's private car
 * by reflection, expects x 113 and the orchestra sound, then renders until the screen changes. It
 * then expects MenuFirst, an empty load queue and the car moved forward. A second test expects
 * AnimatedActor's rotation to follow its velocity.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class LoadingScreenTest {
    @Test
    public void carFollowsTheProgressUntilEveryAssetIsLoadedThenMenuFirstOpens() throws Exception {
        Harness.played.clear();
        PuzzleBaby game = Harness.newGame();
        LoadingScreen loading = (LoadingScreen) game.getScreen();
        // car is private, so reflection reads it without changing LoadingScreen.
        java.lang.reflect.Field field = LoadingScreen.class.getDeclaredField("car");
        field.setAccessible(true);
        Actor car = (Actor) field.get(loading);
        assertEquals(113, car.getX(), 0);
        assertEquals("load/orcestr.ogg", Harness.played.get(0));

        while (game.getScreen() == loading) game.render();

        assertTrue(game.getScreen() instanceof MenuFirst);
        assertEquals(0, game.getAssetManager().getQueuedAssets());
        assertTrue(car.getX() > 113);
    }

    @Test
    public void animatedActorTurnsToFaceItsDirectionOfTravel() {
        AnimatedActor actor = new AnimatedActor();
        actor.veloY = 50;
        actor.act(0.1f);
        // With velocity (0, 50) the actor must face 90 degrees; with (-50, 0), the next step, it
        // must face 180.
        assertEquals(90, actor.getRotation(), 0.01f);
        actor.veloX = -50;
        actor.veloY = 0;
        actor.act(0.1f);
        assertEquals(180, actor.getRotation(), 0.01f);
    }
}
