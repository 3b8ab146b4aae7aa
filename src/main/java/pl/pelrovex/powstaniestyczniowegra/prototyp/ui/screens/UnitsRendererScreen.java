/*
 * Standalone test screen that loads an isometric tile map and fills a battalion with a 4x4 grid of
 * identical units. Each frame it draws the units over the map after rotating every unit by one
 * step. Pan, fling and pinch gestures move and zoom the camera through the inner CameraController,
 * whose update is called once per frame to apply fling momentum. A text overlay shows the frame
 * rate and the tile under the pointer, plus that tile's type, kind and side properties when
 * present. show must run before render, since it creates the camera, controller, map and units
 * that render uses.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.PixmapLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.IsometricTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;

public class UnitsRendererScreen implements Screen{

	private BitmapFont font;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private AssetManager assetManager;
	private TiledMap map;
	private IsometricTiledMapRenderer renderer;
	private int width;
	private int height;
	private BattleStage battleStage;

	private Battalion battalion;
	
	private static final int PLUTONS_NUMBER = 4;
	/**
	 * A flattened 4x4 grid indexed as j*4+i, allocated here and filled in show.
	 */
	private Unit[] plutony;
	
	private UnitsRenderer unitsRenderer;


    private CameraController controller;
    private GestureDetector gestureDetector;
	
	public UnitsRendererScreen(){
		battalion = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
		plutony = new Unit[PLUTONS_NUMBER*PLUTONS_NUMBER];

		unitsRenderer = new UnitsRenderer();
	}

	@Override
	public void show() {

		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		battleStage = new BattleStage(w, h, true);
		
		camera = new OrthographicCamera(w, h);
		camera.zoom = 0.5f;
		
		controller = new CameraController();
	     // The GestureDetector arguments are: tap square half-size 20, tap count interval 0.5 s,
	     // long press duration 2 s and maximum fling delay 0.15 s.
	     gestureDetector = new GestureDetector(20, 0.5f, 2, 0.15f, controller);
		
		Gdx.input.setInputProcessor(gestureDetector);

		font = new BitmapFont();
		batch = new SpriteBatch(1000);

		assetManager = new AssetManager();
		assetManager.setLoader( TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
		assetManager.setLoader(Pixmap.class, new PixmapLoader(new InternalFileHandleResolver()));
		assetManager.load("battle_maps/multitest.tmx", TiledMap.class);
		// finishLoading blocks until the map is loaded, so the get on the next line succeeds.
		assetManager.finishLoading();
		map = (TiledMap) assetManager.get("battle_maps/multitest.tmx");
		// The map is drawn with the shared GamePrototype.GAME_BATCH; render later takes the same
		// batch from renderer.getBatch() to draw the units.
		renderer = new IsometricTiledMapRenderer(map, 1f, GamePrototype.GAME_BATCH);

		
		// Width and height are parsed from the map properties' string form; a missing property or
		// a non-integer value throws here.
		width = Integer.valueOf(map.getProperties().get("width").toString());
		height = Integer.valueOf(map.getProperties().get("height").toString());
		
		// Both loops count down from 3, so index 15 is created and added first. The unit at j, i
		// is placed at (j*60, i*60); for example, index 6 (j=1, i=2) goes to (60, 120).
		for(int j = PLUTONS_NUMBER-1; j >= 0; --j){
			for(int i = PLUTONS_NUMBER-1; i >= 0; --i){
				plutony[j*PLUTONS_NUMBER + i] = UnitsFactory.getUnit(UnitType.dragalierzy);
				battalion.addUnit(plutony[j*PLUTONS_NUMBER + i]);
				plutony[j*PLUTONS_NUMBER + i].setPosition(j*60, i*60);

			}

		}
		battleStage.addBatallion(battalion);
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
	public void resize(int width, int height) {

	}

	@Override
	public void dispose() {
		if (batch != null)
			batch.dispose();

	}

	/**
	 * Draws the text at x=10 and returns y plus 20, the position for the next overlay line.
	 */
	private int drawFont(SpriteBatch batch, String text, int y) {
		font.draw(batch, text, 10, y);

		return y + 20;
	}

	@Override
	public void render (float delta) {
	    Gdx.gl.glClearColor(100/255f, 100/255f, 250/255f, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	        
		// Fling momentum is applied before camera.update, so the movement shows in this frame.
		controller.update();
		
		
		camera.update();
		renderer.setView(camera);

		renderer.render();
		
		for(Unit p: plutony){
			p.rotateBy(1);
		}
		
		UnitsRenderer.sortUnits();


		// Units are drawn in the map renderer's batch after the map itself, so they appear on top
		// of the tiles.
		renderer.getBatch().begin();
		UnitsRenderer.renderUnits(camera);
		renderer.getBatch().end();

		// World->Screen->World
		batch.begin();
		
		int y = 20;

		y = drawFont(batch, "FPS: " + Gdx.graphics.getFramesPerSecond(), y);

		// The pointer's screen position is unprojected through the camera into world coordinates.
		Vector3 tmp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);

		camera.unproject(tmp);
		// Isometric world position to tile coordinates
		int x = smartRound((tmp.x / 64f) - ((tmp.y - 20) / 32f));

		int yy = smartRound((tmp.x / 64f) + ((tmp.y - 20) / 32f));
		
		y = drawFont(batch, "Tile x: " + x + " y: " + yy, y);
		
		// Layer 0 is cast to a tile layer. getCell returns null outside the map, and in that case
		// no tile lines are drawn.
		MapLayer collision = map.getLayers().get(0);
		TiledMapTileLayer.Cell c =  ((TiledMapTileLayer)collision).getCell(x, yy);
		
		if(c!=null){
			MapProperties properties = c.getTile().getProperties();
			if(properties!=null){
				String type = properties.get("type", String.class );
				if(type != null)
					y = drawFont(batch, "Tile type: " + type, y);
				
				String kind = properties.get("kind", String.class );
				if(kind != null)
					y = drawFont(batch, "Tile kind: " + kind, y);
				
				String side = properties.get("side", String.class );
				if(side != null)
					y = drawFont(batch, "Tile side: " + side, y);
				

			}
		}

		batch.end();
	}
    
    
    /**
     * Every handler returns false, so the detector never treats a gesture as consumed.
     */
    class CameraController implements GestureDetector.GestureListener {
        /**
         * Fling velocity, decayed each frame by update.
         */
        float velX, velY;
        boolean flinging = false;
        /**
         * The zoom level when the current touch began; pinch zoom scales relative to this value.
         */
        float initialScale = 1;

        public boolean touchDown (float x, float y, int pointer, int button) {
            flinging = false;
            // A new touch stops fling momentum and records the zoom baseline.
            initialScale = camera.zoom;
            return false;
        }

        public boolean tap (float x, float y, int count, int button) {
            DebugHelper.debugUI("GestureDetectorTest", "tap at " + x + ", " + y + ", count: " + count);
            return false;
        }

        public boolean longPress (float x, float y) {
        	DebugHelper.debugUI("GestureDetectorTest", "long press at " + x + ", " + y);
            return false;
        }

        public boolean fling (float velocityX, float velocityY, int button) {
            flinging = true;
            // Velocity is scaled by the current zoom, as pan deltas are, and then halved.
            velX = camera.zoom * velocityX * 0.5f;
            velY = camera.zoom * velocityY * 0.5f;
            return false;
        }

        public boolean pan (float x, float y, float deltaX, float deltaY) {
            // X is negated so the view follows the finger. Y is added because screen y grows
            // downward while world y grows upward.
            camera.position.add(-deltaX * camera.zoom, deltaY * camera.zoom, 0);
            return false;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            // For example, a baseline of 0.5 with the fingers moving from 200 to 400 px apart
            // gives zoom 0.25, a closer view.
            camera.zoom = initialScale * (initialDistance / distance);
            DebugHelper.debugUI("GestureDetectorTest", "Zoom: " + camera.zoom);
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {

        }

        public void update () {
            if (flinging) {
                // Velocity decays by 2% per frame, so the decay rate depends on the frame rate.
                // Values below 0.01 snap to 0, and flinging stays true until the next touchDown.
                velX *= 0.98f;
                velY *= 0.98f;
                camera.position.add(-velX * Gdx.graphics.getDeltaTime(), velY * Gdx.graphics.getDeltaTime(), 0);
                if (Math.abs(velX) < 0.01f) velX = 0;
                if (Math.abs(velY) < 0.01f) velY = 0;
            }

        }
    }


    /**
     * Positive values are truncated, so 2.7 becomes 2. Negative values have 1 subtracted before
     * truncation, so -0.5 becomes (int) -1.5, which is -1.
     */
    public int smartRound(double value) {
        if (value < 0)
            return (int) (value - 1);
        else
            return (int) value;
    }
    
}
