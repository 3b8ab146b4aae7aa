/*
 * Draws the currently chosen path on the map. The static setters build a ShortestPath from board
 * positions and pick a march or attack color. render then draws it each frame as a line through
 * the tiles' world positions, with a filled dot at each end. Path and color are static, so the
 * latest setter call replaces what every renderer draws, and nothing is drawn until a path is set.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;

public class PathRenderer {

    private static ShortestPath shortestPath;
    private static final Color MARCH_COLOR = Color.valueOf("009B27");
    private static final Color ATACK_COLOR = new Color(0.58f, 0.08f, 0.02f, 1f);
    private static Color pathColor = MARCH_COLOR;
    public static ShapeRenderer shapeRenderer;

    int SAMPLE_POINTS = 100;

    private TiledMap map;
    private float unitScale;


    public PathRenderer(TiledMap map, float unitScale) {
        this.map = map;
        this.unitScale = unitScale;
        shapeRenderer = UnitsRenderer.getShapeRenderer();
    }

    /**
     * The list must hold at least one position, since ShortestPath reads its first and last
     * entries.
     */
    public static void setMarchPath(List<Vector3> path) {
        shortestPath = ShortestPath.createPath(path);
        pathColor = MARCH_COLOR;
    }

    public static void setAtackPath(List<Vector3> path) {
        shortestPath = ShortestPath.createPath(path);
        pathColor = ATACK_COLOR;
    }

    /**
     * Sets the camera matrix on the shared shape renderer that render draws with.
     */
    public void setProjectionMatrix(Matrix4 projectionMatrix) {
        shapeRenderer.setProjectionMatrix(projectionMatrix);
    }


    public void render() {
        if(shortestPath==null) return;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        Vector3 point = null;
        shapeRenderer.setColor(pathColor);
        for (Vector3 pos : shortestPath.boardPositions) {
            pos = TilesUtils.mapPositionToWorldPosition(pos);
            if (point != null) {
                shapeRenderer.line(point.x, point.y, pos.x, pos.y);
            }
            point = pos;
        }

        shapeRenderer.end();
        // Lines and filled shapes are separate ShapeRenderer passes, so the line pass ends before
        // the end dots (radius 5, 40 segments) are drawn.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        point = TilesUtils.mapPositionToWorldPosition(shortestPath.start);
        shapeRenderer.setColor(pathColor);
        shapeRenderer.circle(point.x, point.y, 5, 40);

        point = TilesUtils.mapPositionToWorldPosition(shortestPath.goal);
        shapeRenderer.setColor(pathColor);
        shapeRenderer.circle(point.x, point.y, 5, 40);


        shapeRenderer.end();
    }

}
