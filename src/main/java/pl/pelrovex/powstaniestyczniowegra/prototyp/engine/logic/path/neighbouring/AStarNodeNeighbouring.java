/*
 * Defines how an A* search collects the neighbours of a path node, using the grid of path nodes
 * and the board that limits it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring;

import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public interface AStarNodeNeighbouring {
    List<PathNode> getNeighbourPathNodes(PathNode p, PathNode[][] pathNodes, Board board);
}
