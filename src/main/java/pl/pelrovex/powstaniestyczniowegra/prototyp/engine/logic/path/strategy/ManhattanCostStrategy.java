/*
 * Uses Manhattan distance times 10 as the heuristic and charges a flat 10 for every step.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public class ManhattanCostStrategy implements AStarCostStrategy {
    public static final int MOVEMENT_COST = 10;

    @Override
    public int getHeuristicCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        // Offset (3,1) gives (1+3)*10 = 40.
        return (int) (Math.abs(destinationNode.position.y - currentNode.position.y) + Math.abs(destinationNode.position.x - currentNode.position.x)) * MOVEMENT_COST;
    }

    @Override
    public int getMovementCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        // Diagonal steps cost the same as straight ones here.
        return currentNode.movementCost + MOVEMENT_COST;
    }
}
