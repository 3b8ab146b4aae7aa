/*
 * Static entry points for saving, loading, continuing and deleting games, with file work delegated
 * to a fresh SaveDataManager on each call. One global file in local storage holds current
 * progress, and named saves live under saves/ with the .save extension. Every load then applies a
 * fixed set of default unlocks. continueGame reads the static AFTER_BATTLE flag to choose between
 * the uprising map and the scenario for the current phase.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.SaveDataManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.BattleScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

public class SaveGameControler {
	
	public static final String SAVES_DIR = "saves/";


	public static boolean isGlobalSaveAvailableToLoad(){

		// Checks local storage only.
		FileHandle saveFile = Gdx.files.local(GLOBAL_SAVE_FILE_NAME);

		return saveFile.exists();
	}

	//ladowanie danych gry
	public static void loadGlobalSaveGame(){

		SaveDataManager.create().loadGame(GLOBAL_SAVE_FILE_NAME);

		// The unlocks are applied after loading.
		loadDefaultUnlocks();
	}


	//zapisywanie globalnego stanu gry
	public static void saveGlobalSaveGame(boolean afterBattle){

		// The flag is set before writing, so it is current when the save manager runs.
		GamePrototype.AFTER_BATTLE = afterBattle;

		SaveDataManager.create().saveGame(GLOBAL_SAVE_FILE_NAME);
	}

	//zapisywanie stanu gry z automatu 
	public static void saveAutoSaveGame(String bannerSave, boolean afterBattle){

		// The hyphen between hour and minute keeps colons out of the file name. Names have minute
		// resolution, so two autosaves with the same banner in the same minute use the same file.
		String dateFormatFile = "yyyy-MM-dd HH-mm";
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatFile);
		String date = sdf.format(new Date());

		saveGame(bannerSave + " " + date, afterBattle);


		// The autosave also refreshes the global save with the same flag.
		saveGlobalSaveGame(afterBattle);

	}

	public static void saveGame(String saveName, boolean afterBattle){
		// Names are lowercased only here, so callers of loadGame and deleteSaveGame must pass the
		// lowercase form to reach the same file.
		saveName = saveName.toLowerCase();

		GamePrototype.AFTER_BATTLE = afterBattle;
		SaveDataManager.create().saveGame(SAVES_DIR + saveName + SAVE_FILE_EXTENSION);
	}

	//wczytywanie save gry
	public static void loadGame(String saveName){

		SaveDataManager.create().loadGame(SAVES_DIR + saveName + SAVE_FILE_EXTENSION);

		loadDefaultUnlocks();
	}

	//wczytywanie aktualnego stanu rozgrywki
	public static void continueGame(GamePrototype game){
		//LOGIKA wczytania stanu gry
		//po bitwie laduj mape, przed bitwa laduj aktualna bitwe
		
		if(GamePrototype.AFTER_BATTLE) {
			DebugHelper.debugSaveGame(TAG, "Save Game po bitwie laduje mape.");
			game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
		} else {
			DebugHelper.debugSaveGame(TAG, "Save Game przed bitwa laduje bitwe.");
			//sprawdz jaka to bitwa?
			UprisingScenarioParser parser = new UprisingScenarioParser(game);
			BattleScreenParams params = new BattleScreenParams();
			// Looks up the scenario for the current uprising phase.
			params.xmlScenarioName = parser.findActualBattle(GamePrototype.CURRENT_UPRISING_PHASE);
			
			//sprawdz czy to bitwa czy cos innego
			XmlReader.Element root = XmlReadHelper.getXML(params.xmlScenarioName);
			DebugHelper.debugSaveGame(TAG, "Zaladowano Stan Gry: " + params.xmlScenarioName);
			
			// A running battle screen gets beforeGameLoad before another screen replaces it.
			if(game.getScreen() instanceof PrototypeBattleFieldScreen){
				((PrototypeBattleFieldScreen)(game.getScreen())).beforeGameLoad();
			}
			
			// The root element name picks the screen. Any other name is only logged, and no screen
			// is loaded.
			if(root.getName().equals("Scenariusz_Bitwy")) {
				//load battle!
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
				DebugHelper.debugSaveGame(TAG, "ładuje bitwe.");
			} else if (root.getName().equals("SceneriuszMiejsca")) {
				DebugHelper.debugSaveGame(TAG, "Save Game po bitwie ładuje mape.");
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
			} else {
				DebugHelper.debugSaveGame(TAG, "Co to do cholery jest?");
			}
		}

	}

	public static void loadTestGame(String testName){

		SaveDataManager.create().loadTestSaveGame(testName);

		loadDefaultUnlocks();
	}

	/**
	 * Also called after every load, so these keys are unlocked regardless of the loaded save.
	 */
	public static void loadDefaultUnlocks(){
		//od razu w deffault time line jest mozliwe odblokowanie tetchow i cech

		GamePrototype.HISTORIC_CONTENT.unlock("komitet_centralny_narodowy");

		GamePrototype.HISTORIC_CONTENT.unlock("czerwoni");
		GamePrototype.HISTORIC_CONTENT.unlock("biali");
		GamePrototype.HISTORIC_CONTENT.unlock("armia_carska");
		GamePrototype.HISTORIC_CONTENT.unlock("przygotowanie");
		GamePrototype.HISTORIC_CONTENT.unlock("branka");
		GamePrototype.HISTORIC_CONTENT.unlock("dyslokacja");

		GamePrototype.HISTORIC_CONTENT.unlock("dabrowski");
	}

	public static void deleteSaveGame(String saveName){
		FileHandle saveFile = Gdx.files.local(SAVES_DIR + saveName + SAVE_FILE_EXTENSION);
		// The result of delete is not checked.
		saveFile.delete();
	} 

	public static final String GLOBAL_SAVE_FILE_NAME = "save_game.json";
	public static final String SAVE_FILE_EXTENSION = ".save";

	public static final String TAG = "SaveGameControler";
}
