/*
 * Holds one path as read-only lists of board cells and matching world positions, plus its first
 * and last board cells. It can turn the world points into a libGDX curve for smooth drawing.
 * createPath converts each position once and is the only caller of the private constructor.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;

public class ShortestPath {

    public final List<Vector3> boardPositions;
    public final List<Vector3> worldPositions;

    public final Vector3 start;
    public final Vector3 goal;

    /**
     * The path must not be empty: start and goal are the first and last entries, which for a
     * one-cell path are the same vector.
     */
    private ShortestPath(List<Vector3> boardPositions, List<Vector3> worldPositions) {
        this.boardPositions = Collections.unmodifiableList(boardPositions);
        this.worldPositions = Collections.unmodifiableList(worldPositions);


        this.start = boardPositions.get(0);
        this.goal = boardPositions.get(boardPositions.size() - 1);

    }

    public Path<Vector3> createPathForRendering() {
        Vector3[] buffer = new Vector3[worldPositions.size()];
        Vector3[] array = worldPositions.toArray(buffer);
        if (array.length <= 4) {
            // Up to four world positions become the control points of one Bezier curve.
            return new Bezier<>(array, 0, array.length);
        }
        // Longer paths use a Catmull-Rom spline; the end points are repeated so the curve reaches them.
        Vector3[] points = new Vector3[array.length + 2];
        // Example: five world points p0..p4 become seven control points p0, p0, p1, p2, p3, p4,
        // p4.
        System.arraycopy(array, 0, points, 1, array.length);
        points[0] = array[0];
        points[points.length - 1] = array[array.length - 1];
        return new CatmullRomSpline<>(points, false);
    }

    /**
     * Copies the positions into new lists, so later changes to the caller's list do not show
     * through the read-only views.
     */
    public static ShortestPath createPath(List<Vector3> path) {
        List<Vector3> boardPath = new ArrayList<>();
        List<Vector3> worldPath = new ArrayList<>();

        for (Vector3 p : path) {
            boardPath.add(p);
            worldPath.add(TilesUtils.mapPositionToWorldPosition(p));
        }

        return new ShortestPath(boardPath, worldPath);
    }

}
