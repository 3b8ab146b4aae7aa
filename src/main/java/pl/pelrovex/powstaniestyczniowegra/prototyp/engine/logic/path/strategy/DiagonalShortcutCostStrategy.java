/*
 * Prices straight steps at 10 and diagonal steps at 14. The heuristic covers the shorter axis
 * diagonally and the remaining distance straight.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public class DiagonalShortcutCostStrategy implements AStarCostStrategy {
    private static final int STRAIGHT_MOVEMENT_COST = 10;
    private static final int DIAGONAL_MOVEMENT_COST = 14;

    @Override
    public int getHeuristicCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        float distanceX = Math.abs(currentNode.position.x - destinationNode.position.x);
        float distanceY = Math.abs(currentNode.position.y - destinationNode.position.y);

        // For offset (3,1) this gives 14*1 + 10*(3-1) = 34. On a tie such as (2,2), the second
        // branch gives 28.
        return (int) (distanceX > distanceY ?
                (DIAGONAL_MOVEMENT_COST * distanceY) + (STRAIGHT_MOVEMENT_COST * (distanceX - distanceY)) :
                (DIAGONAL_MOVEMENT_COST * distanceX) + (STRAIGHT_MOVEMENT_COST * (distanceY - distanceX))
        );
    }

    @Override
    public int getMovementCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        // A step counts as diagonal only when both x and y change. The cost returned accumulates
        // onto currentNode.movementCost.
        if (currentNode.position.x != destinationNode.position.x && currentNode.position.y != destinationNode.position.y)
            return currentNode.movementCost + DIAGONAL_MOVEMENT_COST;

        return currentNode.movementCost + STRAIGHT_MOVEMENT_COST;
    }
}
