package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Implementations may queue loads or unloads; LoadingScreen runs each one once, in the order they
 * were added.
 */
public interface AssetQueueElement {
	/**
	 * Fills the loader's queue with assets.
	 */
	public void fillQueue(AssetManager manager);
}
