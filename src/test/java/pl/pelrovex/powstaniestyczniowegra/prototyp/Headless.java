package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

/**
 * Starts libGDX's headless backend once, so that Gdx.files reads the game's assets. Units need a
 * UI resolution tier, which the game sets when it starts.
 */
public class Headless {
    public static void start() {
        if (Gdx.app == null)
            new HeadlessApplication(new ApplicationAdapter() {});
        if (UiStyle.RESOLUTION == null)
            UiStyle.RESOLUTION = UiStyle.UiRes.MEDIUM;
    }
}
