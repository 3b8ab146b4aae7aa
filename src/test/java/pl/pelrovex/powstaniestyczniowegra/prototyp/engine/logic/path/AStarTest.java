/*
 * Runs AStar on small boards with one unit type and checks the shape of each path instead of exact
 * cells: the endpoints, passable cells and steps to neighbours, no path to an enclosed goal, and a
 * straight route where diagonals cost more.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector3;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;

public class AStarTest {

    private static Unit unit;

    @BeforeClass
    public static void startGdx() {
        Headless.start();
        // Created after Headless.start and shared by all the tests.
        unit = UnitsFactory.getUnit(UnitType.dragalierzy);
    }

    @Test
    public void goesRoundABlockedCell() {
        Board board = Board.createFilled(5, 5, true);
        // Blocks the middle of the straight line between (2,0) and (2,4), which forces a detour.
        board.set(2, 2, false);
        List<Vector3> path = new AStar(board).findShortestPath(unit, new Vector3(2, 0, 0), new Vector3(2, 4, 0));

        assertEquals(new Vector3(2, 0, 0), path.get(0));
        assertEquals(new Vector3(2, 4, 0), path.get(path.size() - 1));
        for (int i = 0; i < path.size(); i++) {
            Vector3 p = path.get(i);
            assertTrue("blocked cell on the path", board.get((int) p.x, (int) p.y).isTraversable());
            if (i > 0) {
                Vector3 prev = path.get(i - 1);
                // Both coordinates change by at most 1, so diagonal steps are allowed but jumps
                // are not.
                assertTrue("steps are to neighbours", Math.abs(p.x - prev.x) <= 1 && Math.abs(p.y - prev.y) <= 1);
            }
        }
    }

    @Test
    public void findsNoPathToAWalledInGoal() {
        Board board = Board.createFilled(5, 5, true);
        // Blocks every cell from (2,2) to (4,4) except (3,3), so all eight neighbours of the goal
        // are closed.
        for (int x = 2; x <= 4; x++)
            for (int y = 2; y <= 4; y++)
                if (x != 3 || y != 3)
                    board.set(x, y, false);
        // When there is no route the result is an empty list, not null.
        assertTrue(new AStar(board).findShortestPath(unit, new Vector3(0, 0, 0), new Vector3(3, 3, 0)).isEmpty());
    }

    @Test
    public void takesTheStraightWayWhereADiagonalOneCostsMore() {
        Board board = Board.createFilled(6, 6, true);
        List<Vector3> path = new AStar(board).findShortestPath(unit, new Vector3(0, 2, 0), new Vector3(4, 2, 0));

        // Five cells, start and goal included: x = 0, 1, 2, 3, 4, all on row 2.
        assertEquals(5, path.size());
        for (Vector3 p : path)
            assertEquals(2f, p.y, 0f);
        assertFalse(path.isEmpty());
    }
}
