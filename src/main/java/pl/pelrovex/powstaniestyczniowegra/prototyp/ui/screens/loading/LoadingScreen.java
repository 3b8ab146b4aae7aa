/*
 * Shows a background image and a progress bar while the shared AssetManager works through assets
 * queued by AssetQueueElement objects. Callers add elements before the screen is shown. show loads
 * its own images synchronously and then lets each element queue its work. Each render makes one
 * AssetManager.update step and feeds the progress to the bar. Once loading completes, the game's
 * finishedLoading is called, either at once or after a touch.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.GameScreen;

public class LoadingScreen extends GameScreen {

	public static final String LOADING_SCREEN_BG_1 = "screens/loading_screen/loading_screen_1_xhdpi.jpg";

	public static final String LOADING_SCREEN_BG_2 = "screens/loading_screen/loading_screen_2_xhdpi.jpg";

	private LoadingBar progressBar;

	private Image screenBackground;

	private List<AssetQueueElement> assetQueue = new ArrayList<AssetQueueElement>();

	Texture background;

	private boolean waitAfterFinish;

	public void setWaitForClickAfterFinish(boolean waitAfterFinish) {
		this.waitAfterFinish = waitAfterFinish;
	}

	public void addAssetToQueue(AssetQueueElement assetQueue) {
		this.assetQueue.add(assetQueue);
	}

	/**
	 * Elements run in the order they were added. Clearing the list means each runs only once, and
	 * elements added after show wait for the next show.
	 */
	private void queueAssets() {
		for (AssetQueueElement element : this.assetQueue) {
			element.fillQueue(GamePrototype.ASSET_MANAGER);
		}
		this.assetQueue.clear();
	}

	public LoadingScreen(GamePrototype game) {
		super(game);
	}

	@Override
	public boolean onBackKey() {
		return false;
	}

	public void show() {
		super.show();
		progressBar = new LoadingBar(stage);

		// This is loaded before queueAssets, so finishLoading blocks only for this image and the
		// bar atlas, and the queued assets are left for render to load step by step.
		GamePrototype.ASSET_MANAGER.load(LOADING_SCREEN_BG_1,
				Texture.class);
		GamePrototype.ASSET_MANAGER.finishLoading();
		background = GamePrototype.ASSET_MANAGER.get(
				LOADING_SCREEN_BG_1, Texture.class);

		screenBackground = new Image(background);
		stage.addActor(screenBackground);

		progressBar.load(GamePrototype.ASSET_MANAGER);
		progressBar.show(GamePrototype.ASSET_MANAGER);

		queueAssets();

		rootTable.add(screenBackground).fill().expand();
	}

	public void render(float delta) {

		// Render background first of all
		super.render(delta);

		// Wait till all assets where loaded.
		if (GamePrototype.ASSET_MANAGER.update()) {
			if (!waitAfterFinish) {
				game.finishedLoading();
				progressBar.reset();
			} else {
				// wait for click
				if (Gdx.input.isTouched()) {
					game.finishedLoading();
					progressBar.reset();
				}
			}

		}
		progressBar.render(GamePrototype.ASSET_MANAGER.getProgress());
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// LoadingBar.resize positions images that show creates, so show must have run first.
		progressBar.resize(width, height);
	}

	public void dispose() {
		if (progressBar != null)
			progressBar.dispose();

		if (background != null)
			background.dispose();

		assetQueue.clear();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void hide() {
	}
}
