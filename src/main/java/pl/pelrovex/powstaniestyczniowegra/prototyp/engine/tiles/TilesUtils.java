/*
 * Converts between three coordinate systems for 128x64 isometric tiles: integer map cells, world
 * coordinates, and a square virtual stage where each cell is TILE_WIDTH on a side. Conversions to
 * map cells truncate through smartRound, while the world and stage conversions are exact linear
 * inverses of each other.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class TilesUtils {

    public static final float TILE_WIDTH = 128.0f;
    public static final float TILE_HEIGHT = 64.0f;
    public static final float COORDINATE_WIDTH_OFFSET = TILE_WIDTH /2;
    public static final float COORDINATE_HEIGHT_OFFSET = TILE_HEIGHT / 2;

    // Wzory izometryczne dla kafelków 128x64, przesunięte o 64,32 (OX, OY)

    public static Vector3 worldPositionToMapPosition(Vector3 worldPosition) {
        int x;
        int y;
        // Example: world (128, 64) gives 128/128 + (64-32)/64 = 1.5 for x and 1 - 0.5 = 0.5 for y,
        // which truncate to map cell (1, 0).
        x = smartRound(worldPosition.x / TILE_WIDTH + (worldPosition.y - COORDINATE_HEIGHT_OFFSET) / TILE_HEIGHT);
        y = smartRound(worldPosition.x / TILE_WIDTH - (worldPosition.y - COORDINATE_HEIGHT_OFFSET) / TILE_HEIGHT);
        return new Vector3(x, y, 0);
    }

    public static Vector3 mapPositionToWorldPosition(Vector3 mapPosition) {
        float worldX;
        float worldY;

        // Reverses the conversion above at cell level: map (1, 0) gives worldX 64 + 64 = 128 and
        // worldY 32 + 32 = 64, matching the earlier example.
        worldX = smartUnround((mapPosition.x + mapPosition.y) * TILE_WIDTH * 0.5f) + COORDINATE_WIDTH_OFFSET;
        worldY = smartUnround((mapPosition.x - mapPosition.y) * TILE_HEIGHT * 0.5f + COORDINATE_HEIGHT_OFFSET);

        return new Vector3(worldX, worldY, 0);
    }

    public static Vector3 mapPositionToVirtualStagePostion(Vector3 mapCoords) {
           // Places cell centres on the square stage: map (2, 3) becomes (320, 448), and
           // virtualStagePositionToMapPosition divides by 128 and truncates back to (2, 3).
           return new Vector3(mapCoords.x * TILE_WIDTH + COORDINATE_WIDTH_OFFSET,
                   mapCoords.y * TILE_WIDTH + COORDINATE_WIDTH_OFFSET,0);
    }

    public static Vector3 virtualStagePositionToMapPosition(Vector3 stageCoords) {
        int x;
        int y;
        x = smartRound(stageCoords.x / TILE_WIDTH);
        y = smartRound(stageCoords.y / TILE_WIDTH);

        return new Vector3(x, y, 0);
    }

    public static Vector2 virtualStagePositionToWorldCoordinates(Vector2 virtualStagePosition){
        return virtualStagePositionToWorldCoordinates(virtualStagePosition.x, virtualStagePosition.y);
    }

    public static Vector2 virtualStagePositionToWorldCoordinates(float x, float y){
        Vector2 result = new Vector2();
        // Removes the height offset, then rotates by 45 degrees and halves the vertical axis.
        // Stage (128, 32) becomes world (64, 48), and worldCoordinatesToVirtualStagePosition
        // undoes each step to return (128, 32).
        y = y - COORDINATE_HEIGHT_OFFSET;
        result.x = x * 0.5f + y * 0.5f;

        result.y = x * 0.25f - y * 0.25f;
        result.y += TILE_HEIGHT / 4;

        return result;
    }

    public static Vector2 worldCoordinatesToVirtualStagePosition(float x, float y){
        Vector2 result = new Vector2();
        y = (y - TILE_HEIGHT / 4) * 2;
        result.x = x + y;

        result.y = x - y;
        result.y += COORDINATE_HEIGHT_OFFSET;

        return result;
    }

    /**
     * Truncates non-negative values; negative ones are lowered by one first, so -0.5 gives -1 and
     * -1.0 gives -2.
     */
    public static int smartRound(double d){
        if (d < 0){
            return (int) (d - 1);
        } else {
            return (int)d;
        }
    }

    /**
     * Truncates after raising negative values by one: -0.5 gives 0 and -64 gives -63.
     */
    public static int smartUnround(double d){
        if (d < 0){
            return (int) (d + 1);
        } else {
            return (int)d;
        }
    }
}
