/*
 * Starts AndroidLauncher through the app's own launch intent under Robolectric and checks the view
 * it builds: the GL surface first, the ad banner second, and the game's ads controller being the
 * launcher itself. It then checks that showAds hides and shows the banner once the main looper has
 * run, and when showInterstitial logs that no ad was ready.
 */
package com.welremex.pianomusickids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * instrumentedPackages lets Robolectric apply the AndroidGraphics shadow to libGDX's Android
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.OpenGlEs2Device.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    /** Device stand-in: Robolectric has no EGL, so the device is said to have OpenGL ES 2.0. */
    @Implements(AndroidGraphics.class)
    public static class OpenGlEs2Device {
        @Implementation
        protected boolean checkGL20() {
            // With the check passing, the backend goes on to make the GLSurfaceView20 that is
            // asserted below.
            return true;
        }
    }

    @Test
    public void launcherIntentStartsTheGameWithBannerAndAds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must name AndroidLauncher.
        assertEquals(AndroidLauncher.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
        // Runs the work posted during startup before any view is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The content frame's first child is the launcher's own layout.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
        assertSame(launcher.adView, layout.getChildAt(1));
        assertSame(launcher, ((PuzzleBaby) launcher.getApplicationListener()).adsController);

        launcher.showAds(false);
        // Queued main-thread work runs before the visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adView.getVisibility());
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adView.getVisibility());

        // The loaded ad is shown and dismissed; until the next one loads, a request is only logged.
        launcher.showInterstitial();
        // No log yet: the first request found an ad ready.
        assertEquals(0, notReadyLogs());
        launcher.showInterstitial();
        assertEquals(1, notReadyLogs());
        // After this idle the third request adds no log, so an ad is ready again.
        shadowOf(Looper.getMainLooper()).idle();
        launcher.showInterstitial();
        assertEquals(1, notReadyLogs());
    }

    /**
     * Counts, over the whole test, messages under tag "TAG" with this exact text, so the asserts
     * above check running totals.
     */
    private static long notReadyLogs() {
        return ShadowLog.getLogsForTag("TAG").stream()
                .filter(log -> log.msg.equals("The interstitial ad wasn't ready yet.")).count();
    }
}
