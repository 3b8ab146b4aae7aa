/*
 * Builds the logical Board for a battle from a Tiled map. load sizes the board from the terrain
 * layer and fills it with traversable tiles. The terrain, water, roads, buildings and objects
 * layers then overwrite tiles in that order, so a cell in a later layer replaces the tile an
 * earlier layer wrote. After that, the locks layer blocks cells and the hidden layer marks cells
 * as forest. The helpers read the static width and height, so they only work after load has set
 * them.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Layers;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;

public class BoardLoader {
    private static final String TAG = "BoardLoader";

    /**
     * Tile property names; each value is cast to a string and parsed with Boolean.valueOf, so only
     * "true" in any case counts as true.
     */
    public static final String TOP_PROPERTY = "top";
    public static final String HARD_PROPERTY = "hard";
    public static final String VERY_HARD_PROPERTY = "very_hard";
    public static final String FOREST_PROPERTY = "forest";
    public static final String TYPE_PROPERTY = "traversable";

    /**
     * Board size from the most recent load call, kept static so the layer helpers can share it.
     */
    private static int width;
    private static int height;

    /**
     * dokonuje wczytania danych planszy z warst {@link Layers}
     *
     * @param map mapa z której mają być loadowane dane warstw
     * @return obiekt {@link Board}
     */
    public static Board load(TiledMap map) {
        Board board;

        map.getLayers().getCount();

        TiledMapTileLayer base = Layers.getRealLayer(map, Layers.TERRAIN);

        // The board's first index runs over layer rows and the second over layer columns, so width
        // takes the layer height; every getCell(y, x) below follows the same swap.
        width = base.getHeight();
        height = base.getWidth();
        // Starting every tile as traversable matters for forest cells, which inherit
        // traversability from what the board already holds.
        board = Board.createFilled(width, height, true);

        loadTileInfoFromLayer(board, map, Layers.TERRAIN);
        loadTileInfoFromLayer(board, map, Layers.WATER);
        loadTileInfoFromLayer(board, map, Layers.ROADS);
        loadTileInfoFromLayer(board, map, Layers.BUILDINGS);
        loadTileInfoFromLayer(board, map, Layers.OBJECTS);

        loadLocksLayer(board, Layers.getRealLayer(map, Layers.LOCKS));
        loadHiddenLayer(board, Layers.getRealLayer(map, Layers.HIDDEN));

        return board;
    }

    private static void loadTileInfoFromLayer(Board board, TiledMap map, Layers layerName) {
        loadTileInfoFromLayer(board, Layers.getRealLayer(map, layerName));
    }

    /**
     * Replaces each board tile that has a cell in this layer with a new tile built from the cell's
     * properties; positions with no cell keep what earlier layers left.
     */
    private static void loadTileInfoFromLayer(Board board, TiledMapTileLayer layer) {
        int y = 0;
        for (int x = 0; x < width; x++) {
            for (y = 0; y < height; y++) {
                Cell cell = layer.getCell(y, x);
                if (cell == null)
                    continue;
                TiledMapTile tile = cell.getTile();
                MapProperties properties = tile.getProperties();
                // The new tile starts untraversable, so a non-forest cell without the traversable
                // property blocks movement.
                Tile currTile = new Tile(false);
                if (properties.containsKey(FOREST_PROPERTY)) {
                    currTile.setForest(Boolean.valueOf((String) properties.get(FOREST_PROPERTY)));
                }
                // A forest cell keeps the traversability of the tile it replaces, e.g. forest over
                // a cell an earlier layer blocked stays blocked.
                if(currTile.isForest()) currTile.setTraversable(board.get(x,y).isTraversable());
                else if (properties.containsKey(TYPE_PROPERTY)) {
                    currTile.setTraversable(Boolean.valueOf((String) properties.get(TYPE_PROPERTY)));
                }
                if (properties.containsKey(TOP_PROPERTY)) {
                    // Rows are visited in increasing x, so the blocked neighbour at (x+1, y-1) is
                    // replaced again if this layer or a later one has a cell there.
                    currTile.setTop(Boolean.valueOf((String) properties.get(TOP_PROPERTY)));
                    // A top tile also makes the cell at (x+1, y-1) untraversable, when that cell is on the board.
                    if (x + 1 < width && y > 0) board.get(x+1, y-1).setTraversable(false);
                }
                if (properties.containsKey(HARD_PROPERTY)) {
                    if(Boolean.valueOf((String) properties.get(HARD_PROPERTY))) currTile.setTerrainType(Tile.TerranType.HARD);
                }
                // Checked after hard, so a tile with both flags true ends up VERY_HARD.
                if (properties.containsKey(VERY_HARD_PROPERTY)) {
                    if(Boolean.valueOf((String) properties.get(VERY_HARD_PROPERTY))) currTile.setTerrainType(Tile.TerranType.VERY_HARD);
                }
                board.set(x,y,currTile);
            }
        }
    }

    /**
     * Runs after all tile layers, so a lock blocks a cell whatever those layers set; a map without
     * the layer is logged and left as loaded.
     */
    private static void loadLocksLayer(Board board, TiledMapTileLayer layer) {
        if(layer == null) {
            DebugHelper.debugUnitBehavior(TAG, "Brak Warstwy Locks na mapie" );
            return;
        }
        int y = 0;
        for (int x = 0; x < width; x++) {
            for (y = 0; y < height; y++) {
                Cell cell = layer.getCell(y, x);
                if (cell == null)
                    continue;
                board.get(x,y).setTraversable(false);
            }
        }
    }
    /**
     * Sets forest without touching traversability; Board.makeVisibleCircle shows forest cells only
     * within half the sight radius.
     */
    private static void loadHiddenLayer(Board board, TiledMapTileLayer layer) {
        if(layer == null) {
            DebugHelper.debugUnitBehavior(TAG, "Brak Warstwy Hidden na mapie" );
            return;
        }
        int y = 0;
        for (int x = 0; x < width; x++) {
            for (y = 0; y < height; y++) {
                Cell cell = layer.getCell(y, x);
                if (cell == null)
                    continue;
                board.get(x,y).setForest(true);
            }
        }
    }
}
