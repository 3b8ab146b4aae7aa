/*
 * Extends the libGDX isometric renderer with a second pass that darkens cells according to the
 * visibility flags of each board tile. renderFogWithMap opens its own batch pass and walks every
 * board cell. It skips cells that are in sight or outside the view, tints the rest, and then puts
 * the batch colour back.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.IsometricTiledMapRenderer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Layers;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;

/**
 * Isometric renderer of the battle map that also draws the fog of war: the terrain tile of each
 * cell again in black, opaque where no unit has ever looked and half transparent where a unit
 * looked before but does not see now.
 */
public class MyMapRenderer extends IsometricTiledMapRenderer {

	private static final float VISITED_FOG_ALPHA = 0.5f;

	private final Board board;

	public MyMapRenderer(TiledMap map, float unitScale, Batch batch, Board board) {
		super(map, unitScale, batch);
		this.board = board;
	}

	public void renderFogWithMap() {
		// With the debug switch off nothing is drawn, so the whole map looks revealed.
		if (!DebugHelper.FOG_OF_WAR)
			return;
		TiledMapTileLayer terrain = Layers.getRealLayer(map, Layers.TERRAIN);
		// Half a tile in world units, because isometric placement moves by half a tile for each
		// step in a cell index.
		float halfWidth = TilesUtils.TILE_WIDTH * 0.5f * unitScale;
		float halfHeight = TilesUtils.TILE_HEIGHT * 0.5f * unitScale;
		float oldColor = batch.getPackedColor();

		beginRender();
		// Board (x, y) is the layer's cell (y, x), drawn where the isometric layer draws that cell.
		for (int x = 0; x < board.width; x++) {
			for (int y = 0; y < board.height; y++) {
				Tile tile = board.get(x, y);
				TiledMapTileLayer.Cell cell = terrain.getCell(y, x);
				// Visible tiles get no fog, and cells without terrain have no texture to darken.
				if (tile.isVisible() || cell == null || cell.getTile() == null)
					continue;
				TextureRegion region = cell.getTile().getTextureRegion();
				// Example: with halfWidth 64 and halfHeight 32, board cell (2, 1) is drawn at
				// (192, 32).
				float drawX = (x + y) * halfWidth;
				float drawY = (x - y) * halfHeight;
				float width = region.getRegionWidth() * unitScale;
				float height = region.getRegionHeight() * unitScale;
				// A box test against the current view bounds, so cells off the screen cost no draw
				// call.
				if (drawX + width < viewBounds.x || drawX > viewBounds.x + viewBounds.width
						|| drawY + height < viewBounds.y || drawY > viewBounds.y + viewBounds.height)
					continue;
				batch.setColor(0, 0, 0, tile.isVisited() ? VISITED_FOG_ALPHA : 1f);
				batch.draw(region, drawX, drawY, width, height);
			}
		}
		endRender();
		// The packed colour saved before the loop is restored, so the fog tint does not carry into
		// later drawing.
		batch.setPackedColor(oldColor);
	}
}
