/*
 * Runs one battle on a libGDX screen. `setScreenParams` picks the scenario XML name, and `show`
 * then builds the camera controller, the gesture handling, the `BattleStage`, the scenario, the
 * tiled map, the `Board` and its `AStar` search, and restores any pending `saveData`. Each
 * `render` frame draws the ground layers from an off-screen back buffer, then the units, then a
 * front buffer holding objects, buildings and fog, then labels, marks and the HUD. The two buffers
 * are redrawn only when the camera moved or zoomed or `updateMap` was called. Static state is
 * shared with other code: `saveData`, the map-update flag and many `BattleStage` and `HUD`
 * statics.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.BatchTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiControlerBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.BaseCameraController;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.TapToPathProcessor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.DeadUnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.ScenarioSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors.ScenarioSaveDataConstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.BoardLoader;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.AStar;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles.ParticleActor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Layers;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleClickEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.DeadUnit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.TouchSelectionHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveLoadDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;

/**
 * Must receive `setScreenParams` before `show`, because `show` builds the scenario from the
 * resolved name.
 */
public class PrototypeBattleFieldScreen implements Screen, ParametricScreen {

	private final String TAG = "PrototypeBattleFieldScreen";
	/** the camera **/
	private BaseCameraController controller;

	/** renderer do TileMapy! **/
	private BatchTiledMapRenderer mapRenderer;
	/** the multiplexer to distribute input events **/
	private InputMultiplexer inputMultiplexer;

	/** the stage holding all actors **/
	public BattleStage stage;
	/** tiled map land **/
	private TiledMap map;

	private Board board;
	private BattleScenario battleScenario;
	private String battleScenarioXmlName;

	private GestureDetector gestureDetector;
	/** do zapisu stanow gry **/
	public static ScenarioSaveData saveData;

	private GamePrototype game;

	/**
	 * Static so `updateMap` can ask for a redraw without an instance; `render` reads it, redraws
	 * both buffers and clears it.
	 */
	private static boolean forceMapUpdate = false;

	private SpriteBatch batch;
	private OrthographicCamera frameBufferCamera;
	/**
	 * Both buffers take the screen size when the screen object is constructed, and `resize` does
	 * not recreate them.
	 */
	private FrameBuffer frontFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
	private FrameBuffer backFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

	/**
	 * Holds the camera position and zoom used for the last buffer redraw. The zoom starts at
	 * `Float.MIN_VALUE`, which differs from a normal zoom such as 1, so the first `render` always
	 * fills the buffers.
	 */
	private Vector3 position = new Vector3();
	private float zoom = Float.MIN_VALUE;

	private AStar search;

	public PrototypeBattleFieldScreen(GamePrototype game) {
		this.game = game;
	}

	public static void updateMap() {
		forceMapUpdate = true;
	}

	/**
	 * Resolves the scenario name, and a pending save's name wins over the one passed in. Example:
	 * a null name with a saved "scenarios/x.xml" gives "x.xml". A passed name that differs from
	 * the saved name is replaced by the saved name with the "scenarios/" prefix removed.
	 */
	@Override
	public void setScreenParams(ScreenParams params) {
		if (params instanceof BattleScreenParams)
		{
			battleScenarioXmlName = ((BattleScreenParams) params).xmlScenarioName;
			if (battleScenarioXmlName == null)
			{
				// With no name and no save there is nothing to load, so this throws an `Error`
				// rather than an exception.
				if (saveData == null) throw new Error("Zapis gry bez danych o scenariuszu");
				battleScenarioXmlName = saveData.getScenarioXmlName().replace("scenarios/", "");
			}
			if (battleScenarioXmlName != null && saveData != null && !saveData.getScenarioXmlName().equals(battleScenarioXmlName))
			{
				battleScenarioXmlName = saveData.getScenarioXmlName();
				battleScenarioXmlName = battleScenarioXmlName.replace("scenarios/", "");
			}
		}
		else
		{
			// Any params type other than `BattleScreenParams` fails immediately.
			throw new GdxRuntimeException("Brak zdefiniowanego scenariusza do zaladowania!.");
		}

	}

	@Override
	public void show() {
		HUD.clearHud();
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		frameBufferCamera = new OrthographicCamera();
		// A y-down ortho camera over the screen size, used only to draw the framebuffer textures
		// at 0,0 so their flipped vertical axis comes out upright.
		frameBufferCamera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		frameBufferCamera.position.set(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE);

		// create the camera
		controller = new BaseCameraController(w, h);

		// Arguments: tap square size from the UI style, 0.5 s between taps, 2 s long press and
		// 0.15 s fling delay; gestures go to the camera controller. The overrides below step in
		// before the normal handling.
		gestureDetector = new GestureDetector(UiStyle.getTapSquareSize(), 0.5f, 2, 0.15f, controller) {

			@Override
			public boolean touchDragged(int x, int y, int pointer) {

				// In selection mode each drag point is turned into world coordinates and
				// collected. The event still goes on to `super`, so panning is not blocked.
				if (TouchSelectionHelper.isSelectionModeActive())
				{
					Vector3 worldCoords = new Vector3(x, y, 0);
					controller.camera.unproject(worldCoords);
					TouchSelectionHelper.addPoint(worldCoords);
				}

				return super.touchDragged(x, y, pointer);
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Lifting the finger ends the selection stroke: units inside it are selected and
				// the HUD selection button is turned off.
				if (TouchSelectionHelper.isSelectionModeActive())
				{
					TouchSelectionHelper.selectUnits();
					HUD.disableSelectionOrderButton();
				}

				return super.touchUp(x, y, pointer, button);
			}

			@Override
			public boolean keyDown(int keycode) {

				// While a HUD dialog is open every key is consumed and ignored.
				if (HUD.isDialogActive()) return true;

				if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
					onBackKey();

				if (keycode == Keys.SPACE)
				{
					if (BattleStage.isPaused())
						BattleStage.resumeGame();
					else
						BattleStage.pauseGame();
				}
				// Shift sets the debug time factor to 30; nothing in this class sets it back.
				if (keycode == Keys.SHIFT_LEFT || keycode == Keys.SHIFT_RIGHT)
					DebugHelper.FASTER_TIME = 30;

				if (keycode == Keys.Z)
					HUD.incresGameSpeed();

				return true;

			}

			@Override
			public boolean scrolled(float amountX, float amount) {

				// A positive scroll zooms out by 0.05 while the zoom is below 5, otherwise it
				// zooms in down to `MIN_ZOOM`. The check runs before the step, so 4.98 becomes
				// 5.03.
				if (amount > 0)
				{
					if (controller.camera.zoom < 5.0f)
						controller.camera.zoom += 0.05f;
				}
				// przybliz
				else
				{
					if (controller.camera.zoom > BaseCameraController.MIN_ZOOM)
						controller.camera.zoom -= 0.05f;
				}
				return true;

			}

		};

		batch = GamePrototype.GAME_BATCH;

		// Static battle state is cleared before the new stage is made. The stage's viewport then
		// uses the controller camera, so actor coordinates are world coordinates.
		BattleStage.clearBattleStage();
		stage = new BattleStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		stage.getViewport().setCamera(controller.camera);

		// ustawiam stage na jednostkach lub innych obiektach z ai
		AiControlerBase.setBattleStage(stage);
		ParticleActor.setBattleStage(stage);

		// parse xml dla sceny / wczytuje potrzebne dla bitwy dane!

		battleScenario = new BattleScenario(stage, battleScenarioXmlName, game);

		TmxMapLoader loader = new TmxMapLoader();
		TmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
		// Mipmaps are generated for the map textures, and the min and mag filters are set for
		// drawing at different zoom levels.
		params.generateMipMaps = true;
		params.textureMinFilter = Texture.TextureFilter.Nearest;
		params.textureMagFilter = Texture.TextureFilter.MipMapLinearNearest;

		map = loader.load(battleScenario.mapFileName, params);

		// 'miejsca' layer to miejsca na scenariusza
		final MapLayer terrainLayer = this.map.getLayers().get("Miejsca");
		if (saveData == null)
			battleScenario.parseScenarioXML(terrainLayer);
		else
			battleScenario.parseSaveGameXML(terrainLayer, saveData);
		stage.setBattleScenario(battleScenario);

		// poinformuj o rozpoczeciu bitwy
		BattleStage.beginBattle();

		// The board is built from the loaded map and also stored in a `BattleStage` static. The
		// `AStar` search over it is shared the same way.
		board = BattleStage.board = BoardLoader.load(this.map);

		search = new AStar(board);
		BattleStage.aStar = search;

		// Unit scale 1 makes one map pixel one world unit. `updateMapBuffers` relies on this
		// renderer being a `MyMapRenderer`.
		mapRenderer = new MyMapRenderer(this.map, 1f, GamePrototype.GAME_BATCH, board);

		// Units are added only after the board and the path search exist.
		battleScenario.addScenarioUnitsToStage(saveData);

		// HUD processors are added before the gesture detector, so the HUD gets each input event
		// first.
		inputMultiplexer = new InputMultiplexer();
		HUD.addToInputMultiplexer(inputMultiplexer);
		inputMultiplexer.addProcessor(gestureDetector);
		Gdx.input.setInputProcessor(inputMultiplexer);

		// po zaladowaniu zapisu pozycja kamery z pliku zapisu
		if (saveData != null)
		{
			controller.camera.position.set(saveData.getCameraPosition());
			controller.camera.zoom = saveData.getCameraZoom();
		}
		else
		{
			Vector2 startPosition = battleScenario.getWorldPoint(PlaceId.START);
			controller.camera.position.set(startPosition.x, startPosition.y, 0);
		}
		// Example: a 40×20 board gives maxSide 40 + 20/2 = 50, so the limits are 6400, 3200 and
		// 1280.
		float maxSide = board.width + Math.abs(board.width - board.height) / 2.0f;
		controller.setCameraLimits(64 * 2 * maxSide, 64 * maxSide, 64 * board.width / 2.0f);
		controller.setGestureListener(new TapToPathProcessor() {

			// Screen coordinates go straight to the stage with pointer 0 and button 0, whatever
			// the real pointer is.
			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				return stage.touchDown((int) x, (int) y, 0, 0);
			}

			@Override
			public boolean tap(float x, float y, int count, int button) {
				Vector3 worldCoords = new Vector3(x, y, 0);
				controller.camera.unproject(worldCoords);
				// A tap after touching a unit makes a click event for that unit and then clears
				// it. Otherwise the tap's map cell becomes the goal and the click event has no
				// unit.
				if (touchedUnit != null)
				{
					new BattleClickEvent(touchedUnit, worldCoords.x, worldCoords.y, controller.camera.zoom);
					// zerujemy, zeby nie bylo potem reakcji jak dotkniemy

					touchedUnit = null;
				}
				else
				{
					goal = TilesUtils.worldPositionToMapPosition(worldCoords);

					new BattleClickEvent(null, worldCoords.x, worldCoords.y, controller.camera.zoom);
				}

				return true;
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				// Any pan, fling, pinch or pan stop clears the touched unit, so a drag that began
				// on a unit does not end up as a click on it.
				touchedUnit = null;
				return super.pan(x, y, deltaX, deltaY);
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				touchedUnit = null;
				return super.fling(velocityX, velocityY, button);
			}

			@Override
			public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				touchedUnit = null;
				return super.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
			}

			@Override
			public boolean panStop(float x, float y, int pointer, int button) {
				touchedUnit = null;
				return super.panStop(x, y, pointer, button);
			}

		});

		// LOADING SAVE STATE
		if (saveData != null)
		{
			loadSaveState();
			saveData = null;
		}

		SoundControler.play(GameMusic.BATTLE_NORMAL);
	}

	/**
	 * Asks for confirmation first; on yes it records the exit, ends the battle on both the stage
	 * and the scenario, and switches screens.
	 */
	public void onBackKey() {
		new SaveLoadDialog(game) {

			@Override
			public void onYes() {
				game.analiticTool.scenarioExit(battleScenarioXmlName, "GRACZ PRZERWAL !");
				stage.endBattle();
				battleScenario.endBattle();
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);

			}
		}.show();
	}

	/**
	 * Works in separate passes. Generals are assigned in every battalion before any unit's AI
	 * resumes, and collision checks run only after every unit has taken its terrain into account.
	 */
	private void loadSaveState() {
		// wczytaj statystyka, ewakuowane jednostki itd itp

		BattleStage.setPartysStatistics(saveData.getPartysStatistics());

		for (Unit u : saveData.getEvacuated().getUnits())
			PrototypeBattleFieldScreen.this.stage.addEvacuatedUnit(u);

		for (Battalion b : BattleStage.getBatalions())
		{
			for (Unit u : b.getUnits())
			{
				if (u.getAi().isGeneral()) b.setGeneral(u);
			}
		}

		// trzeba zresumowac ai kazdej jednostki
		for (Battalion b : BattleStage.getBatalions())
		{
			for (Unit u : b.getUnits())
			{
				u.considerTerrain();
				u.resumeAi();
			}
		}
		// dla kazdej jednostki sprawdzam kolizje
		for (Battalion b : BattleStage.getBatalions())
		{
			for (Unit u : b.getUnits())
			{
				BattleStage.colisionDetectionForUnit(u);
			}
		}

		// Saved selection names that no longer match a unit are skipped. One match calls
		// `setSelectedUnit`, several call `setSelectedUnits`, and none leaves the selection
		// unchanged.
		ArrayList<String> selectedUnits = saveData.getSelectedUnits();
		if (!selectedUnits.isEmpty())
		{
			Array<Unit> units = new Array<Unit>();
			for (String s : selectedUnits)
			{
				Unit u = BattleStage.findUnitByName(s);
				if (u != null) units.add(u);
			}
			if (units.size > 0)
			{
				if (units.size == 1)
					HUD.setSelectedUnit(units.first());
				else
					HUD.setSelectedUnits(units);
			}
		}
		// Each dead-unit record builds a `DeadUnit` at its saved position; the new object is not
		// kept here.
		for (DeadUnitSaveData deadUnitData : saveData.getDeadUnits())
			new DeadUnit(deadUnitData.getUnitType(), deadUnitData.getX(), deadUnitData.getY());

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The sprite batch is the shared game batch, so it is not disposed here.
		map.dispose();
		mapRenderer.dispose();
		stage.dispose();
		frontFrameBuffer.dispose();
		backFrameBuffer.dispose();
	}

	public void beforeGameLoad() {
		stage.beforeGameLoad();
	}

	/**
	 * Puts the scenario and the camera position and zoom into the static save constructor; these
	 * come back through `saveData` in `show`.
	 */
	public void beforeGameSave() {
		ScenarioSaveDataConstructor.setBattleScenario(battleScenario);
		ScenarioSaveDataConstructor.setCameraPosition(controller.camera.position);
		ScenarioSaveDataConstructor.setCameraZoom(controller.camera.zoom);
	}

	@Override
	public void render(float delta) {

		// Clears the screen to a mid grey, 111/255 in each channel, before any layer is drawn.
		Gdx.gl20.glClearColor(111f / 255f, 111f / 255f, 111f / 255f, 1f);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// update the camera (frustum)
		controller.update();
		// Redrawing the map into the buffers is skipped unless the camera moved or zoomed or a
		// redraw was forced.
		if (!position.equals(controller.camera.position) || zoom != controller.camera.zoom || forceMapUpdate)
		{
			position.set(controller.camera.position);
			zoom = controller.camera.zoom;
			updateMapBuffers();
			forceMapUpdate = false;
		}

		// draw base map
		batch.begin();
		batch.setProjectionMatrix(frameBufferCamera.combined);
		batch.draw(backFrameBuffer.getColorBufferTexture(), 0, 0);
		batch.end();

		// jednostki i teksty po map
		batch.setProjectionMatrix(controller.camera.combined);

		UnitsRenderer.renderOrder();

		// act the units / jednostki
		if (!BattleStage.isPaused())
		{
			// Game time is scaled by the HUD speed: a 0.016 s frame at speed 2 advances 0.032 s.
			// While paused, neither actors nor combat delays advance, but drawing goes on.
			stage.act(Gdx.graphics.getDeltaTime() * HUD.getGameSpeed());
			stage.decreaseCombatDelay(Gdx.graphics.getDeltaTime() * HUD.getGameSpeed());
		}

		UnitsRenderer.sortUnits();

		// renderuj zasiegi i pola widzenia jednostek
		if (DebugHelper.SHOW_DEBUG_LABELS_AND_RANGES)
		{
			UnitsRenderer.renderUnitsRange(controller.camera);
			UnitsRenderer.renderUnitsSight(controller.camera);
		}
		else
			UnitsRenderer.renderSelectedUnitSight(controller.camera);

		// renderuj po kolei
		batch.begin();
		UnitsRenderer.renderUnits(controller.camera);
		batch.end();

		if (DebugHelper.SHOW_DEBUG_SHAPES)
		{
			battleScenario.renderScenarioRegions(controller.camera);
			UnitsRenderer.renderAnimObjectsDebugRect();
			UnitsRenderer.renderUnitRect(controller.camera);
		}

		// draw fog and other map elements which are above units
		batch.begin();
		batch.setProjectionMatrix(frameBufferCamera.combined);
		batch.draw(frontFrameBuffer.getColorBufferTexture(), 0, 0);
		batch.end();

		// jednostki i teksty powyzej mgly
		batch.setProjectionMatrix(controller.camera.combined);

		// render labels over fog
		if (DebugHelper.SHOW_DEBUG_LABELS_AND_RANGES)
		{
			UnitsRenderer.renderUnitsLables();
		}

		UnitsRenderer.renderMarks(controller.camera);

		// renderuj nad kamera
		HUD.hudAct(Gdx.graphics.getDeltaTime());
		HUD.render();

		if (DebugHelper.SHOW_DEBUG_MAP_INFO)
			UnitsRenderer.renderMapData(board, controller.camera);

		// usuwa ze stage jednostki po smierci
		stage.tryRemoveEmptyBattalionsAndUnits();
	}

	public void updateMapBuffers() {
		mapRenderer.setView(controller.camera);

		// Each buffer is cleared to transparent, so empty areas let the layers below show through.
		// The back buffer gets terrain, water and roads.
		backFrameBuffer.begin();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.TERRAIN));
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.WATER));
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.ROADS));
		backFrameBuffer.end();

		frontFrameBuffer.begin();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.OBJECTS));
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.BUILDINGS));
		((MyMapRenderer) mapRenderer).renderFogWithMap();
		// Buildings are drawn both before and after the fog; this second pass puts them above it.
		mapRenderer.render(Layers.getRealLayerIndexForRendering(map, Layers.BUILDINGS));
		frontFrameBuffer.end();
	}

	/**
	 * Does nothing, so both framebuffers and the framebuffer camera keep their original size.
	 */
	@Override
	public void resize(int width, int height) {
	}

}
