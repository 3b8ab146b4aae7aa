/*
 * Releases from the given AssetManager the normal, pressed and checked textures of all ten main
 * map icons that UprisingLoadQueueElement queues. KINGDOM_MAP is left untouched.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising;

import com.badlogic.gdx.assets.AssetManager;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading.AssetQueueElement;

public class UprisingUnloadQueueElement implements AssetQueueElement {

	@Override
	public void fillQueue(AssetManager manager) {

		// Unlike load, AssetManager.unload acts immediately instead of queueing, and it fails for
		// a path that was never loaded or queued. This should therefore run only after the
		// uprising textures were loaded.
		manager.unload(UprisingTextures.WIN);
		manager.unload(UprisingTextures.WIN_PRESS);
		manager.unload(UprisingTextures.WIN_CHECKED);

		manager.unload(UprisingTextures.BIG_WIN);
		manager.unload(UprisingTextures.BIG_WIN_PRESS);
		manager.unload(UprisingTextures.BIG_WIN_CHECKED);

		manager.unload(UprisingTextures.LOSE);
		manager.unload(UprisingTextures.LOSE_PRESS);
		manager.unload(UprisingTextures.LOSE_CHECKED);

		manager.unload(UprisingTextures.BIG_LOSE);
		manager.unload(UprisingTextures.BIG_LOSE_PRESS);
		manager.unload(UprisingTextures.BIG_LOSE_CHECKED);

		manager.unload(UprisingTextures.LETTER);
		manager.unload(UprisingTextures.LETTER_PRESS);
		manager.unload(UprisingTextures.LETTER_CHECKED);

		manager.unload(UprisingTextures.CAMP);
		manager.unload(UprisingTextures.CAMP_PRESS);
		// CAMP_CHECKED names the same file as CAMP, so that file gets a second unload, matching
		// its second load. CITY, BATTLE, POLISH and RUSSIAN follow suit.
		manager.unload(UprisingTextures.CAMP_CHECKED);

		manager.unload(UprisingTextures.EXECUTION);
		manager.unload(UprisingTextures.EXECUTION_PRESS);
		manager.unload(UprisingTextures.EXECUTION_CHECKED);

		manager.unload(UprisingTextures.CITY);
		manager.unload(UprisingTextures.CITY_PRESS);
		manager.unload(UprisingTextures.CITY_CHECKED);

		manager.unload(UprisingTextures.BATTLE);
		manager.unload(UprisingTextures.BATTLE_PRESS);
		manager.unload(UprisingTextures.BATTLE_CHECKED);

		manager.unload(UprisingTextures.POLISH);
		manager.unload(UprisingTextures.POLISH_PRESS);
		manager.unload(UprisingTextures.POLISH_CHECKED);

		manager.unload(UprisingTextures.RUSSIAN);
		manager.unload(UprisingTextures.RUSSIAN_PRESS);
		manager.unload(UprisingTextures.RUSSIAN_CHECKED);
	}
}
