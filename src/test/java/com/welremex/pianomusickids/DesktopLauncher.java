package com.welremex.pianomusickids;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The desktop example: runs the real game in a 1280x720 window, doing the Android host's part.
 * Its AdsController is a stand-in that only logs, since there are no ads on the desktop.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Piano Music Kids");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new PuzzleBaby(new AdsController() {
            @Override
            public void showAds(boolean show) {
                System.out.println("ads: banner " + (show ? "shown" : "hidden"));
            }

            @Override
            public void showInterstitial() {
                System.out.println("ads: interstitial");
            }
        }), config);
    }
}
