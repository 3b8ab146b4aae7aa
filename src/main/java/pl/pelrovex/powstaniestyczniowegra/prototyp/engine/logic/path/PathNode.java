/*
 * Holds the per-cell bookkeeping that AStar updates during a search: the open or closed state, the
 * parent link through which the cheapest known route reaches the cell, and the three costs that
 * rank it against other cells.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path;

import com.badlogic.gdx.math.Vector3;

/**
 * A* search node of one board cell. AStar keeps one node per cell and reuses it for every search,
 * so equality is identity.
 */
public class PathNode {

    public enum PathNodeState {
        UNKNOWN, OPEN, CLOSED
    }

    /** Board cell (x, y); z is unused. */
    public final Vector3 position;
    public PathNodeState state = PathNodeState.UNKNOWN;
    public PathNode parent;
    /** g: the step cost from the start. */
    public int movementCost;
    /** h: the estimate to the goal. */
    public int heuristicCost;
    /** f = g + h; lower is better. */
    public int cost;

    public PathNode(Vector3 position) {
        this.position = position;
    }
}
