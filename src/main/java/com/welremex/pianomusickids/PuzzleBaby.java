package com.welremex.pianomusickids;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/**
 * The game. It owns the one AssetManager that every screen shares and starts on LoadingScreen.
 */
public class PuzzleBaby extends Game {
    public AdsController adsController;
    private AssetManager assetManager;

    /**
     * Runs before libGDX is started, so it only keeps the controller.
     */
    public PuzzleBaby(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        assetManager = new AssetManager();
        setScreen(new LoadingScreen(this));
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * Hides the current screen and frees the assets that every screen shares. It calls no
     * screen's dispose().
     */
    @Override
    public void dispose() {
        super.dispose();
        assetManager.dispose();
    }
}
