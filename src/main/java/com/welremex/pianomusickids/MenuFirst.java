/*
 * Shows the closed stage on each show() and waits for a touch anywhere on mainStage. The first
 * touch plays the start sound and moves the front curtain up by the world height over 1.5 seconds;
 * a run action at the end of that move switches the game to a new MenuAnimal. The opening flag
 * keeps later touches from replaying the sound or stacking a second move.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * First menu, shown once after loading: the theatre stage behind its closed curtain. A tap plays
 * the start sound and raises the curtain, then MenuAnimal follows.
 */
public class MenuFirst extends BaseScreen {
    private final PuzzleBaby game;

    private GoodActor background, zanaves, shtoraLeft, shtoraRight, verhsceny;
    private Sound startSound;
    /**
     * Set by the first touch; it guards the single curtain move.
     */
    private boolean opening;

    public MenuFirst(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // Every texture and sound used here was loaded by LoadingScreen.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        startSound = game.getAssetManager().get("menu/start.ogg", Sound.class);

        // Drawing order follows this order: background, front curtain, then side and top curtains,
        // so the rising front curtain passes under the top one.
        background = addCurtain("menu/scena1.png");
        background.setSize(2560f, 1440f);
        zanaves = addCurtain("menu/zanaves.png");
        shtoraLeft = addCurtain("menu/shtoraLeft.png");
        shtoraRight = addCurtain("menu/shtoraRight.png");
        shtoraRight.setX(w - shtoraRight.getWidth());
        verhsceny = addCurtain("menu/verhShtory.png");
        verhsceny.setY(h - verhsceny.getHeight());

        // A tap anywhere raises the front curtain once. The menu opens when it is up.
        mainStage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!opening) {
                    opening = true;
                    startSound.play();
                    // With h = 1440 the move lifts the curtain clear of the 1440-high world before
                    // the run step fires.
                    zanaves.addAction(Actions.sequence(Actions.moveBy(0, h, 1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new MenuAnimal(game));
                        }
                    })));
                }
                // Returning true gives this listener the pointer's later drag and up events.
                return true;
            }
        });

        // The banner stays hidden on this screen too.
        game.adsController.showAds(false);
    }

    private GoodActor addCurtain(String path) {
        GoodActor actor = new GoodActor();
        Texture texture = game.getAssetManager().get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        actor.setTextureTex(texture);
        mainStage.addActor(actor);
        return actor;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void update(float delta) {
        // BACK on the menus leaves the game.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) Gdx.app.exit();
    }

    @Override
    public void dispose() {
        // The textures and start sound belong to the shared AssetManager, so only the stage is
        // freed.
        mainStage.dispose();
    }
}
