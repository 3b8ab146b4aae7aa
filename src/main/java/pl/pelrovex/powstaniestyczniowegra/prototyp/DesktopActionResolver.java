/*
 * Implements NativeActionResolver with libGDX services alone, so the shared game code runs without
 * Android; goToAppStore builds the store's web address from this class's package name and passes
 * it to openURL.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.Gdx;

/**
 * Native actions on the desktop: links open in the browser, toasts go to the log, and there are no
 * activities to start.
 */
public class DesktopActionResolver implements NativeActionResolver {

	@Override
	public void goToAppStore() {
		openURL("https://play.google.com/store/apps/details?id=" + DesktopActionResolver.class.getPackage().getName());
	}

	@Override
	public void startActivity(String dest) throws ClassNotFoundException {
		// Every destination counts as unknown, so callers on the desktop must be ready to catch
		// ClassNotFoundException.
		throw new ClassNotFoundException(dest);
	}

	@Override
	public void showToast(String message) {
		Gdx.app.log("Toast", message);
	}

	@Override
	public void openURL(String url) {
		Gdx.net.openURI(url);
	}
}
