/*
 * Boots the app under Robolectric and prints its log. The test has no assertions, so it fails only
 * if startup throws.
 */
package com.brabebex.wgame.quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, with Robolectric as its host: the application that the manifest
 * names, then MainActivity through onCreate, onStart and onResume, printing the app's log.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // Sends every android.util.Log line to standard output so that the app's log appears in
        // the console.
        ShadowLog.stream = System.out;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Drives MainActivity through create, start and resume, in that order.
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
    }
}
