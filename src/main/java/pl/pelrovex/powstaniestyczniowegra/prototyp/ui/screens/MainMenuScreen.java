/*
 * Builds a developer-facing main menu from three side-by-side columns. The left column scrolls and
 * holds debug checkboxes and test-scenario buttons. The middle column has buttons for the uprising
 * map, galleries, slideshows, credits screens, the saved game and one camp place. The right column
 * scrolls and has buttons that jump straight into individual battles or camp places. All widgets
 * are created in show(), which adds the three containers to the inherited rootTable and then fills
 * each one; navigation happens in click listeners, either through game.dispatcher.loadScreen with
 * a screen id and optional params or by building a screen and passing it to game.setScreen.
 * Several listeners first rebuild the shared static GamePrototype.PLAYER_BATTALION, so the roster
 * a scenario sees depends on which buttons were pressed before.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTestScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTestScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveGameControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.BattleScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

/**
 * A GameScreen whose widgets exist only after show() has run, since the constructor builds no UI.
 */
public class MainMenuScreen extends GameScreen {
	/**
	 * Left column content, wrapped in a ScrollPane in show(); holds checkboxes initialised from
	 * DebugHelper flags, followed by test buttons.
	 */
	private Table checkPanel;
	/**
	 * Middle column content; unlike the other two columns it is added to rootTable directly,
	 * without a ScrollPane, so it does not scroll.
	 */
	private Table mainPanel;
	/**
	 * Right column content, wrapped in a ScrollPane; one button per mission scenario or camp
	 * place.
	 */
	private Table missionPanel;

	
	/**
	 * Created once per screen instance; show() adds one PlaceObject each for the town hall,
	 * warehouse and garrison types.
	 */
	private ArrayList<PlaceObject> townBuildings = new ArrayList<PlaceObject>();

	/**
	 * Only hands the game to GameScreen; all UI construction is deferred to show().
	 */
	public MainMenuScreen(GamePrototype game) {
		super(game);
	}

	@Override
	public void show() {
		// The superclass show() runs before rootTable is used, so whatever GameScreen prepares
		// there is in place before the three columns are added.
		super.show();
		checkPanel = new Table();
		// The checkbox and test-button list can be taller than the screen, so it scrolls;
		// disabling fading keeps the scroll bars visible at all times.
		ScrollPane checkPane = new ScrollPane(checkPanel, GamePrototype.DEFAULT_UISKIN);
		checkPane.setFadeScrollBars(false);
		// All three columns go into the same rootTable row with expand().fill(), so they share the
		// spare width and stretch to the full height of their cells.
		rootTable.add(checkPane).expand().fill();
		
		mainPanel = new Table();
		rootTable.add(mainPanel).expand().fill();
		
		missionPanel = new Table();
		// Same treatment as the left column: the mission list can outgrow the screen, so it
		// scrolls with permanently visible bars.
		ScrollPane ms = new ScrollPane(missionPanel, GamePrototype.DEFAULT_UISKIN);
		ms.setFadeScrollBars(false);
		rootTable.add(ms).expand().fill();
		
		townBuildings.add(new PlaceObject(PlaceObject.Type.CITY_TOWN_HALL));
		townBuildings.add(new PlaceObject(PlaceObject.Type.CITY_WAREHOUSE));
		townBuildings.add(new PlaceObject(PlaceObject.Type.CITY_GARRISON));

		// The order of these three calls does not affect the layout, because each method only adds
		// to its own table and the column positions were fixed by the rootTable.add order above.
		fillCheckPanel();
		fillMainPanel();
		fillMissionPanel();
		
	}
	
	/**
	 * Adds a header label and then a column of buttons. Each button is added to mainPanel, a new
	 * row is started, and then its listener is attached, so the next button always lands on its
	 * own row. Every button uses the skin's "mini" style and fill(), so all share the column's
	 * width.
	 */
	private void fillMainPanel()
	{
		Label mainMenuLabel = new Label("Ekrany", GamePrototype.DEFAULT_UISKIN);
		mainPanel.add(mainMenuLabel).top();
		
		mainPanel.row();
		TextButton btnWorldMap = new TextButton("Mapa Powstnia", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnWorldMap).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		// Opens the uprising map through the dispatcher by screen id alone, with no params object,
		// unlike the place and battle buttons further down.
		btnWorldMap.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
			}
		});
		
		TextButton btnGalleries = new TextButton("Materiały Historyczne", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnGalleries).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnGalleries.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// The galleries screen is constructed here and handed to setScreen directly,
				// bypassing the dispatcher.
				game.setScreen(new GalleriesMenu(game));
			}
		});		

		TextButton btnIntro = new TextButton("Intro: Pokaz", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnIntro).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnIntro.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// The same SlideshowScreen class also serves the new game, bad ending and good
				// ending buttons below; only the SlideshowID differs.
				game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_intro));
			}
		});			
			
		TextButton btnContinueGame = new TextButton("Kontynuuj", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnContinueGame).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnContinueGame.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);	
				// The static uprising phase picks the branch: a value above 2600, for example
				// 2601, shows the Credits content instead of loading anything, while 2600 or less
				// goes on to the save check.
				if(GamePrototype.CURRENT_UPRISING_PHASE > 2600)
				{
					game.setScreen(new CreditsScreen(game,  CreditsScreen.CreditsContent.Credits));
				}
				else
				{
					DebugHelper.debugSaveGame("LOADGAME", "Sprawdzanie ladowania gry");
					// The save is read and resumed only when a global save is reported available;
					// the debug messages under the LOADGAME tag trace each step of the path taken.
					if(SaveGameControler.isGlobalSaveAvailableToLoad())
					{
						DebugHelper.debugSaveGame("LOADGAME", "Save istnieje odczytywanie");
						// The save is read first and continueGame is called only afterwards, with
						// the game object.
						SaveGameControler.loadGlobalSaveGame();				
						DebugHelper.debugSaveGame("LOADGAME", "Odczytane");
						SaveGameControler.continueGame(game);
					}
					else
					{
						DebugHelper.debugSaveGame("LOADGAME", "Bral pliku z zapisana gra");
						// With no save to load, Continue falls back to the same new-game slideshow
						// that the next button shows.
						game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_new_game));						
					}
				}
					
			}
		});	
		
		TextButton btnNewGame = new TextButton("Nowa Gra: Pokaz", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnNewGame).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnNewGame.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// Unlike Continue, this always starts the new-game slideshow, whether or not a
				// save exists.
				game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_new_game));
			}
		});				
		
		TextButton btnBadEnding = new TextButton("Upadek Powstania: Pokaz", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnBadEnding).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnBadEnding.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_bad_ending));
			}
		});			
		
		TextButton btnGoodEnding = new TextButton("Sukces Powstania: Pokaz", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnGoodEnding).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnGoodEnding.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_good_ending));				
			}
		});					
		
		TextButton btnHonors = new TextButton("Zaszczyty", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnHonors).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnHonors.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// Shows the same Credits content that the Continue button shows once the uprising
				// phase is above 2600.
				game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.Credits));
			}
		});		
		
		TextButton btnActI = new TextButton("Akt I", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnActI).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnActI.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.ActI));				
			}
		});				

		TextButton btnActII = new TextButton("Akt II", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnActII).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnActII.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.ActII));				
			}
		});			
		
		TextButton btnPlace = new TextButton("Miejsce", GamePrototype.DEFAULT_UISKIN, "mini");
		mainPanel.add(btnPlace).fill().space(UiStyle.SmallMargin);

		mainPanel.row();
		btnPlace.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Place screens get their scenario through PlaceScreenParams.scenarioXmlFilePath,
				// while battle screens use BattleScreenParams.xmlScenarioName; the two field names
				// differ. This button leaves PLAYER_BATTALION untouched, unlike the camp button in
				// the mission column that opens the same file.
				PlaceScreenParams params = new PlaceScreenParams();
				params.scenarioXmlFilePath = "02o_kampinos.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, params);
			}
		});		
	}
	
	/**
	 * Builds one button per mission in the right column, using the same add, row, then listen
	 * pattern as the middle column. The first five buttons clear PLAYER_BATTALION and build a
	 * fixed roster before loading. The next eight battle buttons load their scenario without
	 * touching the battalion. The last button adds units without clearing.
	 */
	private void fillMissionPanel()
	{
		TextButton btnLasKaminowski = new TextButton("Las Kaminowski", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnLasKaminowski).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnLasKaminowski.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				// Clearing first keeps units added by earlier clicks or a loaded save out of this
				// roster.
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				Unit dragalierzy = UnitsFactory.getUnit(UnitType.dragalierzy);
				// The officer is attached and the soldier count set to 5 before the unit joins the
				// battalion, so it enters already configured.
				dragalierzy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));
				dragalierzy.setCurrentSoldiersCount(5);
				GamePrototype.PLAYER_BATTALION.addUnit(dragalierzy);
					
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "01_las_kampinoski.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);			
			}
		});	
		
		TextButton btnLasKaminowskiObozKaminos = new TextButton("Obóz w Kampinosie", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnLasKaminowskiObozKaminos).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnLasKaminowskiObozKaminos.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				Unit dragalierzy = UnitsFactory.getUnit(UnitType.dragalierzy);
				dragalierzy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));	
				dragalierzy.setCurrentSoldiersCount(5);
				GamePrototype.PLAYER_BATTALION.addUnit(dragalierzy);
				// Two kosynierzy and a second dragalierzy unit, each from a separate factory call,
				// join after the officered unit. This second dragalierzy gets no officer and keeps
				// whatever soldier count the factory gave it.
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.dragalierzy));		
				
				PlaceScreenParams params = new PlaceScreenParams();
				params.scenarioXmlFilePath = "02o_kampinos.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, params);
			}
		});			

		TextButton btnStapajacPoKruchymLodzie = new TextButton("Stąpając po kruchym lodzie", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnStapajacPoKruchymLodzie).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnStapajacPoKruchymLodzie.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				// Builds the same four-unit roster as the Kampinos camp button, but opens a battle
				// scenario instead of a place.
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				Unit dragalierzy = UnitsFactory.getUnit(UnitType.dragalierzy);
				dragalierzy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));	
				dragalierzy.setCurrentSoldiersCount(5);				
				GamePrototype.PLAYER_BATTALION.addUnit(dragalierzy);
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.dragalierzy));		
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "02_stapajac_po_kruchym_lodzie.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});		
		
		TextButton btnBitwaPodCiolkowem = new TextButton("Bitwa pod Ciołkowem", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodCiolkowem).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodCiolkowem.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				// Same four units as the previous button, except that the officered dragalierzy
				// keeps its factory soldier count, because setCurrentSoldiersCount is not called
				// here.
				Unit dragalierzy = UnitsFactory.getUnit(UnitType.dragalierzy);
				dragalierzy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));	
				GamePrototype.PLAYER_BATTALION.addUnit(dragalierzy);
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.dragalierzy));		
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "03_ciolkowo.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});	
		
		TextButton btnBitwaOSzydlowiec = new TextButton("Bitwa o Szydłowiec", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaOSzydlowiec).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaOSzydlowiec.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				// Here the officered lead unit is ptasznicy, followed by two kosynierzy, one
				// zwiadowcy and one dragalierzy: five units in total.
				Unit ptasznicy = UnitsFactory.getUnit(UnitType.ptasznicy);
				ptasznicy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));		
				GamePrototype.PLAYER_BATTALION.addUnit(ptasznicy);
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.zwiadowcy));	
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.dragalierzy));		
			
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "04_szydlowiec.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);					
			}
		});			
		
		TextButton btnBitwaPodSuchedniow = new TextButton("Bitwa pod Suchedniową", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodSuchedniow).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodSuchedniow.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				// From here on the battle buttons do not touch PLAYER_BATTALION, so it holds
				// whatever earlier clicks or a loaded save left in it. For example, after the
				// Szydłowiec button it still has those five units.
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "06_suchedniowa.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});		
		
		TextButton btnBitwaPodSwietymKrzyzem = new TextButton("Bitwa pod Swiętym Krzyżem", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodSwietymKrzyzem).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodSwietymKrzyzem.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "08_swiety_krzyz.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});		
		
		TextButton btnBitwaPodKrzywosadzem = new TextButton("Bitwa pod Krzywosądzem", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodKrzywosadzem).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodKrzywosadzem.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "09_krzywosadz.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});		
		
		TextButton btnBitwaPodNowaWsia = new TextButton("Bitwa pod Nową Wsią", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodNowaWsia).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodNowaWsia.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "10_nowa_wies.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});		

		TextButton btnBitwaPodMalogoszczem = new TextButton("Bitwa pod Małogoszczem", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodMalogoszczem).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodMalogoszczem.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "11_malogosz.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});		
		
		TextButton btnBitwaPodSkala = new TextButton("Bitwa pod Skałą", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodSkala).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodSkala.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "12_skala.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});	
		
		TextButton btnBitwaPodChrobrzem = new TextButton("Bitwa pod Chrobrzem", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodChrobrzem).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodChrobrzem.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "13_chrobrz.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});	
		
		TextButton btnBitwaPodGrochowiskami = new TextButton("Bitwa pod Grochowiskami", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnBitwaPodGrochowiskami).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnBitwaPodGrochowiskami.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "14_grocholiska.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);	
			}
		});			
		
		// Unlike the other mission buttons, this one changes the global uprising phase and extends
		// the battalion before opening a place scenario.
		TextButton btnAktStartowy2Oboz = new TextButton("Akt I Ostatnio Oboz", GamePrototype.DEFAULT_UISKIN, "mini");
		missionPanel.add(btnAktStartowy2Oboz).fill().space(UiStyle.SmallMargin);

		missionPanel.row();
		btnAktStartowy2Oboz.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
					
				// The uprising phase is a static global, so this value outlives the screen change.
				// It also feeds the Continue button's test: 1410 is not above 2600, so Continue
				// would still take the save path.
				GamePrototype.CURRENT_UPRISING_PHASE = 1410;
				// No clearBattalion precedes these additions, so each click adds three more units
				// on top of whatever roster already exists.
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
				GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.dragalierzy));				

				PlaceScreenParams params = new PlaceScreenParams();
				params.scenarioXmlFilePath = "14o_grocholiska.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, params);
			}
		});			
		
	}

	/**
	 * Fills the left column with eleven checkboxes, each initialised from a DebugHelper flag,
	 * followed by seven test buttons that open scenario files or dedicated test screens.
	 */
	private void fillCheckPanel()
	{
		// The anonymous subclass overrides setChecked only to call the superclass, so it behaves
		// like a plain CheckBox.
		CheckBox chkCheckSlowUnits = new CheckBox("Powolne Jednostki", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		
		checkPanel.add(chkCheckSlowUnits);
		checkPanel.row();
		// The box is added to the table first and its state set afterwards. The value is read from
		// the static DebugHelper flag at the moment show() runs.
		chkCheckSlowUnits.setChecked(DebugHelper.SLOW_UNITS);
		
		CheckBox chkCheckFastUnits = new CheckBox("Szybkie Jednostki", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkCheckFastUnits);
		checkPanel.row();
		chkCheckFastUnits.setChecked(DebugHelper.FAST_UNITS);
		
		CheckBox chkCheckFastCombat = new CheckBox("Szybkie Walka", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkCheckFastCombat);
		checkPanel.row();
		chkCheckFastCombat.setChecked(DebugHelper.FAST_COMBAT);		
		
		CheckBox chkCombatUnitsStdInfo = new CheckBox("Pokaz Normalne Info Jednostek", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkCombatUnitsStdInfo);
		checkPanel.row();
		chkCombatUnitsStdInfo.setChecked(DebugHelper.COMBAT_UNITS_STD_INFO);
		
		CheckBox chkInsureGentsVery = new CheckBox("Przewaga Powstancow", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkInsureGentsVery);
		checkPanel.row();
		chkInsureGentsVery.setChecked(DebugHelper.INSUREGENTS_VERY_STRONG);
	
		CheckBox chkCombatUnitsSpecialInfo = new CheckBox("Słabe Morale Moskali", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkCombatUnitsSpecialInfo);
		checkPanel.row();
		chkCombatUnitsSpecialInfo.setChecked(DebugHelper.COMBAT_UNITS_SPECIAL_INFO);	
		
		CheckBox chkInsureGentsLow = new CheckBox("Słabe Morale Powstancow", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkInsureGentsLow);
		checkPanel.row();
		chkInsureGentsLow.setChecked(DebugHelper.INSUREGENTS_LOW_MORALE);	
		
		CheckBox chkMuscoVeryStrong = new CheckBox("Przewaga Moskali", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkMuscoVeryStrong);
		checkPanel.row();
		chkMuscoVeryStrong.setChecked(DebugHelper.MUSCOVITES_VERY_STRONG);		
		
		CheckBox chkInsureGentsVery22 = new CheckBox("Przewaga Powstancow", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(chkInsureGentsVery22);
		checkPanel.row();
		// This second "Przewaga Powstancow" box reads the same INSUREGENTS_VERY_STRONG flag as the
		// earlier one, so both open in the same state.
		chkInsureGentsVery22.setChecked(DebugHelper.INSUREGENTS_VERY_STRONG);	
		
		CheckBox debugShadows = new CheckBox("Pokaż Cienie!", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(debugShadows);
		checkPanel.row();
		debugShadows.setChecked(DebugHelper.SHOW_DEBUG_SHAPES);
		
		CheckBox debugInfoMap = new CheckBox("Pokaż Przechodniosc Mapy!", GamePrototype.DEFAULT_UISKIN)
		{
			@Override
			public void setChecked(boolean isChecked) 
			{
				super.setChecked(isChecked);
			}
		};
		checkPanel.add(debugInfoMap);
		checkPanel.row();
		debugInfoMap.setChecked(DebugHelper.SHOW_DEBUG_MAP_INFO);		
		
		// The first three test buttons load named test scenarios on the dispatcher's battle screen
		// and leave PLAYER_BATTALION as it is.
		TextButton btnTestConditions = new TextButton("Test Warunków", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestConditions).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestConditions.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "bitwa_test_warunkow.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});			
		
		TextButton btnTestNotifications = new TextButton("Test Powiadomień", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestNotifications).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestNotifications.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "bitwa_test_powiadomien.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});			
		
		TextButton btnTestEvents = new TextButton("Test Zdarzeń", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestEvents).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestEvents.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "bitwa_test_zdarzen.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});			
		
		TextButton btnTestRenderingUnits = new TextButton("Test Renderowania Jednostek", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestRenderingUnits).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestRenderingUnits.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// UnitsRendererScreen is constructed without the game argument, unlike the other
				// screens opened from this menu.
				game.setScreen(new UnitsRendererScreen());
			}
		});			
		
		TextButton btnTestBattleScenario = new TextButton("Testowa Bitwa", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestBattleScenario).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestBattleScenario.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "bitwa_1.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});					
		
		TextButton btnTestGreatBattleScenario = new TextButton("Wielka Testowa Bitwa", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestGreatBattleScenario).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestGreatBattleScenario.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				// The static RUN_GREAT_BATTLE flag is raised before the test screen is
				// constructed. Nothing in this class lowers it again, so it stays true for later
				// uses of BattleTestScenario.
				BattleTestScenario.RUN_GREAT_BATTLE = true;
				BattleTestScreen battleTestScreen = new BattleTestScreen(game);
				BattleScreenParams battleParams = new BattleScreenParams();
				battleParams.xmlScenarioName = "battle_test_scenario.xml";
				// The params are attached to the test screen directly rather than through the
				// dispatcher. This happens before setScreen, so they are set by the time the
				// screen is shown.
				battleTestScreen.setScreenParams(battleParams);	
				game.setScreen(battleTestScreen);
			}
		});		
		
		TextButton btnTestPerformaceScenario = new TextButton("Test Wydajności", GamePrototype.DEFAULT_UISKIN, "mini");
		checkPanel.add(btnTestPerformaceScenario).fill().space(UiStyle.SmallMargin);

		checkPanel.row();
		btnTestPerformaceScenario.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				
				// The performance test first resets the battalion to a single officered
				// dragalierzy unit with its factory soldier count.
				GamePrototype.PLAYER_BATTALION.clearBattalion();
				Unit dragalierzy = UnitsFactory.getUnit(UnitType.dragalierzy);
				dragalierzy.setOfficer(UnitsFactory.getOfficer(OfficerId.padlewski));		
				GamePrototype.PLAYER_BATTALION.addUnit(dragalierzy);
				
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = "bitwa_test_wydajnosci.xml";
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});			
	}

	@Override
	public boolean onBackKey() {
		Gdx.app.exit();
		return false;
	}
	
}
