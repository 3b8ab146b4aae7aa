/*
 * Prices straight steps at 10 and diagonal steps at 14. It uses the octile distance as the
 * heuristic.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public class DiagonalCostStrategy implements AStarCostStrategy {
    private static final int STRAIGHT_MOVEMENT_COST = 10;
    private static final int DIAGONAL_MOVEMENT_COST = 14;

    @Override
    public int getHeuristicCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        float distanceX = Math.abs(currentNode.position.x - destinationNode.position.x);
        float distanceY = Math.abs(currentNode.position.y - destinationNode.position.y);

        // Subtracting 6 per diagonal turns ten per step into fourteen per diagonal step. For
        // example, offset (3,1) gives 10*4 - 6*1 = 34.
        return (int) ((STRAIGHT_MOVEMENT_COST * (distanceX + distanceY)) + ((-6) * Math.min(distanceX, distanceY)));
    }

    @Override
    public int getMovementCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        // The result is the total path cost to reach the destination through currentNode, not the
        // cost of a single step.
        if (currentNode.position.x != destinationNode.position.x && currentNode.position.y != destinationNode.position.y)
            return currentNode.movementCost + DIAGONAL_MOVEMENT_COST;

        return currentNode.movementCost + STRAIGHT_MOVEMENT_COST;
    }
}
