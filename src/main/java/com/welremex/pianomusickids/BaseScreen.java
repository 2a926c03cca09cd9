package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Base of every screen. The world is h = 1440 high and w wide, w keeping the screen's aspect
 * ratio. Each screen builds mainStage in show(); uiStage is made here, and is drawn over
 * mainStage. Every input method returns false, so input goes on to the stages.
 */
public abstract class BaseScreen implements Screen, InputProcessor {
    protected Stage mainStage, uiStage;
    protected float w, h, viewWidth, viewHeight;

    public BaseScreen(PuzzleBaby game) {
        viewWidth = Gdx.graphics.getWidth();
        viewHeight = Gdx.graphics.getHeight();
        h = 1440;
        w = h * viewWidth / viewHeight;
        uiStage = new Stage(new FitViewport(w, h));
    }

    /**
     * Hook that each screen calls once from its own constructor.
     */
    public void create() {
    }

    /**
     * Called every frame, after the stages have acted and before they are drawn.
     */
    public abstract void update(float delta);

    @Override
    public void render(float delta) {
        // act() fires the enter and exit events that the slide-over keys listen for.
        uiStage.act(delta);
        mainStage.act(delta);
        update(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.getViewport().apply();
        mainStage.draw();
        uiStage.getViewport().apply();
        uiStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees nothing: a screen's own dispose() releases its stages, and the shared assets stay
     * with the game.
     */
    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
