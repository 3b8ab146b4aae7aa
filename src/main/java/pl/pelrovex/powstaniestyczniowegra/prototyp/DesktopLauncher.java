/*
 * Builds an LWJGL3 window configuration and starts the shared GamePrototype in it, passing in the
 * two platform services that the game takes in its constructor.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop entry point: the game in a window, with the desktop action resolver and analytics
 * written to the log.
 */
public class DesktopLauncher {

	/** The app name, as res/values/strings.xml gives it to Android. */
	public static final String APP_NAME = "Powstanie";

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle(APP_NAME);
		cfg.setWindowedMode(1280, 720);
		// The Lwjgl3Application constructor runs the game loop on this thread until the
		// application exits.
		new Lwjgl3Application(new GamePrototype(new DesktopActionResolver(), new LogsAnaliticTool()), cfg);
	}
}
