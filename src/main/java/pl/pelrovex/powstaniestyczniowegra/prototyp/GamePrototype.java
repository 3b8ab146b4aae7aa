/*
 * Root libGDX game object. Most of its state is public static fields that other code reads and
 * writes as global game state. create first resets that shared state and the static UI, renderer,
 * sound and language helpers, so nothing left from an earlier run in the same process carries
 * over. It then builds the asset manager and sprite batch, loads the global save or a test player
 * battalion, and shows the first screen. setScreen disposes each replaced screen except a loading
 * screen.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.HistoryContent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DefaultUISkin;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveGameControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.PlaceObject;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.SlideshowScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading.LoadingScreen;

public class GamePrototype extends Game {
	
	public static final boolean RELEASE_VERSION = true;

	public ScreenDispatcher dispatcher;

	public final NativeActionResolver nativeActionResolver;
	public final AnaliticTool analiticTool;
	
	/**
	 * Read by create to decide whether to build the test battalion and which iOS screen to show
	 * first; it is not changed in this file.
	 */
	public static boolean FIRST_RUN = true;
	public static boolean AFTER_BATTLE = false;
	public static SpriteBatch GAME_BATCH;
	/**
	 * Sprite capacity handed to the SpriteBatch constructor in create.
	 */
	public static final int GAME_BATCH_SPRITE_SIZE = 1000;
	public static Battalion PLAYER_BATTALION;
	public static HashMap<String, Battalion> BATTALIONS = new HashMap<String, Battalion>(5);
	public static boolean GOOD_ENDING = false;
	public static HistoryContent HISTORIC_CONTENT = new HistoryContent();
	
	public static int CURRENT_UPRISING_PHASE = 100;
	public static int PREVIOUS_UPRISING_PHASE = 50;
	
	public static AssetManager ASSET_MANAGER;
	
	public static int DifficultyLevel = 1;
	public static boolean MusicOn = true;
	public static boolean SoundOn = true;
	
	public static DefaultUISkin DEFAULT_UISKIN;
	public static GregorianCalendar CURRENT_UPRISING_DATE = null;
	public static GregorianCalendar PREVIOUS_UPRISING_DATE = null;
	
	/**
	 * Used by GameActivity, which supplies the Android bridge and the Flurry analytics sink.
	 */
	public GamePrototype(NativeActionResolver nativeActionResolver, AnaliticTool analiticTool){
		this.nativeActionResolver = nativeActionResolver;
		this.analiticTool = analiticTool;
	}
	
	/**
	 * Leaves both collaborators null, so any code reaching nativeActionResolver or analiticTool
	 * through this instance must allow for null.
	 */
	public GamePrototype(){
		this.nativeActionResolver = null;
		this.analiticTool = null;
	}
	
	@Override
	public void create() {
		
		PLAYER_BATTALION = null;
		BATTALIONS.clear();
        HISTORIC_CONTENT.clear();
        UiStyle.initialise();
        HUD.initialise();
        UnitsRenderer.invalidateRenderingList();
		UnitBase.initBanners();
        
        BattleAtlas.initialise();
        BattleStage.clearBattleStage();
        SoundControler.initialise();
        LangManager.initialise();
        
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        
        Gdx.input.setCatchBackKey(true);
        
        List<PlaceObject> unlocks = new ArrayList<PlaceObject>();
        unlocks.add(new PlaceObject(PlaceObject.Type.CITY_TOWN_HALL));
        unlocks.add(new PlaceObject(PlaceObject.Type.CITY_WAREHOUSE));
        unlocks.add(new PlaceObject(PlaceObject.Type.CITY_GARRISON));
                
        // ASSETS INIT
        ASSET_MANAGER = new AssetManager();
        ASSET_MANAGER.clear();
        // Both loaders resolve paths against internal assets, so TMX maps and textures are read
        // from the files packaged with the app.
        ASSET_MANAGER.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
        ASSET_MANAGER.setLoader(Texture.class, new TextureLoader(new InternalFileHandleResolver()));
            
        GAME_BATCH = new SpriteBatch(GAME_BATCH_SPRITE_SIZE);
        
        // With a global save present, the save is loaded, and while FIRST_RUN is still true the
        // test battalion then replaces PLAYER_BATTALION. Without a save, the test battalion is
        // always built.
        if(SaveGameControler.isGlobalSaveAvailableToLoad()){
        	SaveGameControler.loadGlobalSaveGame();
        	
        	if(FIRST_RUN){
        		loadTestPlayerBattalion();
        	}
        }else{
        	loadTestPlayerBattalion();
        }
        
        // Runs whether or not a save was loaded.
        SaveGameControler.loadDefaultUnlocks();
                
        // Must exist before the screens below are chosen, because finishedLoading and dispose both
        // go through it.
        dispatcher = new ScreenDispatcher(this);
        
        // On iOS, a first run opens the iOS slideshow and later runs go straight to the GREAT
        // screen. Every other platform always opens the run slideshow.
        if(Gdx.app.getType() == Application.ApplicationType.iOS){
        	if(FIRST_RUN){
        		setScreen(new SlideshowScreen(this, SlideshowScreen.SlideshowID.pokaz_run_ios));
        	}else{
        		dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
        	}
        }else{
        	setScreen(new SlideshowScreen(this, SlideshowScreen.SlideshowID.pokaz_run));
        }
	}
	
	/**
	 * Delegates to the dispatcher, so it may only be called after create has run.
	 */
	public void finishedLoading() {
		dispatcher.finishedLoading();
	}

	@Override
	public void dispose() {
		// super.dispose runs first, then the shared static resources are released. DEFAULT_UISKIN
		// is not assigned in this file, so other code must set it before this runs.
		super.dispose();
		dispatcher.dispose();
		UnitsRenderer.dispose();
		BattleAtlas.dispose();
		UnitBase.dispose();
		GAME_BATCH.dispose();
		DEFAULT_UISKIN.dispose();
		ASSET_MANAGER.dispose();
		SoundControler.dispose();
	}

	/**
	 * Builds an insurgent battalion with id GRACZ, 10000 gold and 1000 volunteers, holding one
	 * dragalierzy unit of 15 soldiers led by officer padlewski.
	 */
	private void loadTestPlayerBattalion() {
		
        PLAYER_BATTALION = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
        PLAYER_BATTALION.setGold(10000);
        PLAYER_BATTALION.setVolunteers(1000);
        
        List<Unit> unitsList = new ArrayList<Unit>(20);
        Unit u;
        	
        	u = UnitsFactory.getUnit(UnitType.dragalierzy);
        	u.setCurrentSoldiersCount(15);
        	u.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));
        	unitsList.add(u);
        
        for (Unit unit : unitsList) 
			PLAYER_BATTALION.addUnit(unit);
	}

	//OVERRIDDEN Methods ===========================================================
	
	@Override
	public void setScreen(Screen screen) {
		// Captured before super.setScreen replaces the current screen, so the previous screen can
		// still be disposed afterwards.
		Screen last = getScreen();
		
		super.setScreen(screen);
		
		//the previous screen is disposed here unless it is the loading screen
		if(last != null && !(last instanceof LoadingScreen)) 
			last.dispose();
	}
	
	
	//Public static methods  ==========================================================

	public static float getDifficultyRatio() {
		switch (DifficultyLevel) {
		case 0:
			return 0.65f;
		case 1:
			return 1.0f;
		case 2:
			return 1.5f;
		case 3:
			return 2.0f;
		}
		
		return 0;
	}
	
}
