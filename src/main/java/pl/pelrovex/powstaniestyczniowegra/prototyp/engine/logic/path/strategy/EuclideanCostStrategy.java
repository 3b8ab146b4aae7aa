package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

/**
 * Step costs are 10 straight and 14 diagonal, roughly 10 times 1 and 10 times the square root of
 * two.
 */
public class EuclideanCostStrategy implements AStarCostStrategy {
    private static final int STRAIGHT_MOVEMENT_COST = 10;
    private static final int DIAGONAL_MOVEMENT_COST = 14;

    @Override
    public int getHeuristicCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        float distanceX = (destinationNode.position.x - currentNode.position.x) * STRAIGHT_MOVEMENT_COST;
        float distanceY = (destinationNode.position.y - currentNode.position.y) * STRAIGHT_MOVEMENT_COST;

        // The cast truncates the square root. For example, offset
        // (3,4) gives sqrt(2500) = 50.
        return (int) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
    }

    @Override
    public int getMovementCostBetweenNodes(PathNode currentNode, PathNode destinationNode) {
        // The AStar algorithm normally uses 1 as a movement cost.
        // Because of this the movement cost needs to be updated so that it works properly with the distance
        if (currentNode.position.x != destinationNode.position.x && currentNode.position.y != destinationNode.position.y) {
            // Move diagonal
            return currentNode.movementCost + DIAGONAL_MOVEMENT_COST;
        }
        // Move orthogonal
        return currentNode.movementCost + STRAIGHT_MOVEMENT_COST;
    }
}
