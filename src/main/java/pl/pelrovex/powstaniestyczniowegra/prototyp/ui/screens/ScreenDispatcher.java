/*
 * Switches between game screens by enum key. It builds each screen by reflection through a public
 * constructor taking GamePrototype. Screens marked as loading first pass through a LoadingScreen,
 * queued with the previous screen's unload work and the next screen's load work. Other screens are
 * built at once in finishedLoading. Params given to loadScreen are stored until the next
 * construction and are handed over only to screens that implement ParametricScreen.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading.AssetQueueElement;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading.LoadingScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising.UprisingLoadQueueElement;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising.UprisingScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising.UprisingUnloadQueueElement;

/**
 * This class is responsible for dispatching all game screens.
 * 
 */
public class ScreenDispatcher {
	/*
	 * There need to exist a corresponding class for each screen in {@code
	 * screens} map, as well as method;
	 */
	public static enum Screens {
		/**
		 * A true loading flag routes the switch through LoadingScreen. Only UPRISING and PLACE
		 * have it.
		 */
		UPRISING(true), BATTLE(false), BATTLE_INTRO(false), PLACE(true), MAIN(false), GREAT(false), HISTORY_MENU(
				false), GARRISON(false), RECRUIT_SOLDIERS(false), UNIT_INFO(false), TOWN_HALL(false);

		public final boolean loading;

		private Screens(boolean loading) {
			this.loading = loading;
		}
	};

	/**
	 * Cleared only after a ParametricScreen receives the params. If the next screen built is not
	 * parametric, the params stay stored for a later build.
	 */
	private ScreenParams currentScreenParams;
	private LoadingScreen loadingScreen;
	private Screens previous, current;
	private final GamePrototype game;
	/**
	 * Each class here needs a public constructor with a single GamePrototype parameter, since
	 * finishedLoading looks it up with getConstructor.
	 */
	private final Map<Screens, Class> screens;
	/**
	 * Asset work is keyed by screen; only UPRISING has entries.
	 */
	private final Map<Screens, AssetQueueElement> load, unload;

	public ScreenDispatcher(GamePrototype game) {
	
		this.game = game;

		screens = new HashMap<Screens, Class>();

		screens.put(Screens.UPRISING, UprisingScreen.class);

		screens.put(Screens.GREAT, GreatMainMenu.class);
		
		screens.put(Screens.MAIN, MainMenuScreen.class);

		screens.put(Screens.BATTLE, PrototypeBattleFieldScreen.class);

		screens.put(Screens.PLACE, PlaceScreen.class);

		screens.put(Screens.GARRISON, GarrisonScreen.class);

		screens.put(Screens.RECRUIT_SOLDIERS, RecruitSoldiersScreen.class);

		screens.put(Screens.UNIT_INFO, UnitInfoScreen.class);

		screens.put(Screens.HISTORY_MENU, GalleriesMenu.class);

		screens.put(Screens.TOWN_HALL, TownHallScreen.class);

		screens.put(Screens.BATTLE_INTRO, BattleIntroScreen.class);

		/*
		 * LOAD
		 */
		load = new HashMap<Screens, AssetQueueElement>();

		load.put(Screens.UPRISING, new UprisingLoadQueueElement());

		/*
		 * UNLOAD
		 */
		unload = new HashMap<Screens, AssetQueueElement>();

		unload.put(Screens.UPRISING, new UprisingUnloadQueueElement());

	}

	public void loadScreen(Screens next, ScreenParams params) {
		this.currentScreenParams = params;
		loadScreen(next);
	}

	/**
	 * Going from UPRISING to PLACE queues the uprising unload, since PLACE loads and has no load
	 * entry. Going from PLACE to UPRISING queues the uprising load. Going from UPRISING to BATTLE
	 * queues nothing, because BATTLE builds directly. On the first call previous is null, and the
	 * HashMap lookup just returns false.
	 */
	public void loadScreen(Screens next) {
		previous = current;
		current = next;

		if (current.loading) {
			loadingScreen = new LoadingScreen(game);

			if (unload.containsKey(previous)) {
				loadingScreen.addAssetToQueue(unload.get(previous));
			}

			if (load.containsKey(current)) {
				loadingScreen.addAssetToQueue(load.get(current));
			}

			// The target screen is not built here; it is built only when finishedLoading runs for
			// current.
			game.setScreen(loadingScreen);
		} else {
			finishedLoading();
		}
	}

	/**
	 * Builds the screen stored in current, so loadScreen must have set it first. After dispose the
	 * map is empty, and every call throws.
	 */
	public void finishedLoading() {
		if (!screens.containsKey(current))
			throw new GdxRuntimeException("Cannot load screen, missing screen in screen map.");
		try {
			
			Screen ret =  (Screen) screens.get(current).getConstructor(GamePrototype.class).newInstance(game);
			if (currentScreenParams != null) {
				if(ret instanceof ParametricScreen){
					((ParametricScreen)ret).setScreenParams(currentScreenParams);
					currentScreenParams = null;
				}
			}
			
			game.setScreen(ret);
		} catch (NoSuchMethodException e) {
			throw new GdxRuntimeException("Cannot load screen, missing method.");
		} catch (InvocationTargetException e) {
			throw new GdxRuntimeException("Cannot load screen, wrong invocation.");
		} catch (InstantiationException e) {
			throw new GdxRuntimeException("Cannot load screen, wrong initiation.");
		} catch (IllegalAccessException e) {
			throw new GdxRuntimeException("Cannot load screen, illegal access.");
		}
	}

	public void dispose() {
		screens.clear();
		load.clear();
		unload.clear();
	}

}
