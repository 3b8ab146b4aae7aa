/*
 * Starts the real GameActivity under Robolectric and checks both its manifest wiring and the game
 * object it hands to libGDX.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Android start: the launcher activity starts the game with the Android resolver and Flurry. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launcherActivityStartsTheGame() throws Exception {
        try (ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup()) {
            GameActivity activity = controller.get();
            // The package's launch intent must resolve to GameActivity, which shows that the
            // manifest marks it as the launcher.
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
            assertEquals("Powstanie", activity.getTitle().toString());
            // Reads the theme from the manifest entry and compares the name of its resource.
            int theme = activity.getPackageManager().getActivityInfo(launch.getComponent(), 0).getThemeResource();
            assertEquals("GdxTheme", activity.getResources().getResourceEntryName(theme));
            // Confirms that the game's data files can be read through Gdx.files.
            assertTrue(Gdx.files.internal("data/units.json").exists());

            // After setup, the activity itself is the libGDX application.
            assertSame(activity, Gdx.app);
            // The listener is cast to GamePrototype to check which platform services it received.
            GamePrototype game = (GamePrototype) activity.getApplicationListener();
            assertTrue(game.nativeActionResolver instanceof AndroidActionResolver);
            assertTrue(game.analiticTool instanceof FlurryAnaliticsTool);
        }
    }
}
