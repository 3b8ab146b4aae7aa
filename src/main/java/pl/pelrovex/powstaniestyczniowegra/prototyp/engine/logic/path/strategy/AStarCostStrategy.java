/*
 * Gives A* a cost model: a heuristic estimate to the goal and the accumulated movement cost of
 * stepping to a neighbour.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public interface AStarCostStrategy {
    int getHeuristicCostBetweenNodes(PathNode currentNode, PathNode destinationNode);

    int getMovementCostBetweenNodes(PathNode currentNode, PathNode destinationNode);
}
