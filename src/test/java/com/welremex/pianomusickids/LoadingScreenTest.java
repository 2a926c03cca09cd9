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
        java.lang.reflect.Field field = LoadingScreen.class.getDeclaredField("hippo");
        field.setAccessible(true);
        Actor car = (Actor) field.get(loading);
        assertEquals(113, car.getX(), 0);
        assertEquals("load/orcestr.ogg", Harness.played.get(0));

        while (game.getScreen() == loading) game.render();

        assertTrue(game.getScreen() instanceof MenuFirst);
        assertEquals(0, game.getAssetManager().getQueuedAssets());
        assertTrue(car.getX() > 113);
    }
}
