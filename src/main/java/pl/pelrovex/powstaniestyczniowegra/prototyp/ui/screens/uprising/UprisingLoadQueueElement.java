/*
 * Queues every texture named in UprisingTextures on the given AssetManager as a Texture load: the
 * kingdom map and, for each of ten map icons, a normal, pressed and checked image. fillQueue only
 * enqueues; the files are read later as the manager updates, as in LoadingScreen's render loop.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading.AssetQueueElement;

public class UprisingLoadQueueElement implements AssetQueueElement {

	@Override
	public void fillQueue(AssetManager manager) {
		// The map is the only texture here with no matching unload in UprisingUnloadQueueElement;
		// the other 30 paths are released there.
		manager.load(UprisingTextures.KINGDOM_MAP, Texture.class);

		manager.load(UprisingTextures.WIN, Texture.class);
		manager.load(UprisingTextures.WIN_PRESS, Texture.class);
		manager.load(UprisingTextures.WIN_CHECKED, Texture.class);

		manager.load(UprisingTextures.BIG_WIN, Texture.class);
		manager.load(UprisingTextures.BIG_WIN_PRESS, Texture.class);
		manager.load(UprisingTextures.BIG_WIN_CHECKED, Texture.class);

		manager.load(UprisingTextures.LOSE, Texture.class);
		manager.load(UprisingTextures.LOSE_PRESS, Texture.class);
		manager.load(UprisingTextures.LOSE_CHECKED, Texture.class);

		manager.load(UprisingTextures.BIG_LOSE, Texture.class);
		manager.load(UprisingTextures.BIG_LOSE_PRESS, Texture.class);
		manager.load(UprisingTextures.BIG_LOSE_CHECKED, Texture.class);

		manager.load(UprisingTextures.LETTER, Texture.class);
		manager.load(UprisingTextures.LETTER_PRESS, Texture.class);
		manager.load(UprisingTextures.LETTER_CHECKED, Texture.class);

		// For CAMP, CITY, BATTLE, POLISH and RUSSIAN the checked constant holds the same path as
		// the normal one, so that file is requested twice in its group.
		manager.load(UprisingTextures.CAMP, Texture.class);
		manager.load(UprisingTextures.CAMP_PRESS, Texture.class);
		manager.load(UprisingTextures.CAMP_CHECKED, Texture.class);

		manager.load(UprisingTextures.EXECUTION, Texture.class);
		manager.load(UprisingTextures.EXECUTION_PRESS, Texture.class);
		manager.load(UprisingTextures.EXECUTION_CHECKED, Texture.class);

		manager.load(UprisingTextures.CITY, Texture.class);
		manager.load(UprisingTextures.CITY_PRESS, Texture.class);
		manager.load(UprisingTextures.CITY_CHECKED, Texture.class);

		manager.load(UprisingTextures.BATTLE, Texture.class);
		manager.load(UprisingTextures.BATTLE_PRESS, Texture.class);
		manager.load(UprisingTextures.BATTLE_CHECKED, Texture.class);

		manager.load(UprisingTextures.POLISH, Texture.class);
		manager.load(UprisingTextures.POLISH_PRESS, Texture.class);
		manager.load(UprisingTextures.POLISH_CHECKED, Texture.class);

		manager.load(UprisingTextures.RUSSIAN, Texture.class);
		manager.load(UprisingTextures.RUSSIAN_PRESS, Texture.class);
		manager.load(UprisingTextures.RUSSIAN_CHECKED, Texture.class);
	}
}
