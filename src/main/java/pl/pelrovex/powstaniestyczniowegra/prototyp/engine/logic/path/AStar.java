/*
 * Finds a grid path for a unit with A* over a PathNode grid that mirrors the Board cell for cell.
 * The nodes are built once in the constructor and reused by every search. findShortestPath resets
 * them with clean and runs the open-list loop with the cost strategy and neighbouring rule given
 * at construction. It then hands the goal node to reconstructPath, which follows parent links back
 * to the start. The open list is a field too, so each search leaves it empty when it returns.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring.AStarNodeNeighbouring;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring.EightSideNodeNeighbouring;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy.AStarCostStrategy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy.ExperimentalEuclideanCostStrategy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class AStar implements Disposable {

    private Board board;
    private PathNode[][] searchBoard;
    private AStarCostStrategy strategy;
    private AStarNodeNeighbouring neighbouring;
    private Array<PathNode> open = new Array<>(100);

    public AStar(Board board,
                 AStarCostStrategy strategy,
                 AStarNodeNeighbouring neighbouring) {

        this.strategy = strategy;
        this.board = board;
        this.neighbouring = neighbouring;
        this.searchBoard = new PathNode[board.width][board.height];

        for (int i = 0; i < board.width; i++) {
            for (int j = 0; j < board.height; j++) {
                searchBoard[i][j] = new PathNode(new Vector3(i, j, 0));
            }
        }
    }

    public AStar(Board board) {
        this(board, new ExperimentalEuclideanCostStrategy(), new EightSideNodeNeighbouring());
    }

    @Override
    public void dispose() {
    }

    /**
     * Resets state and parent on every node so marks from the previous search do not leak in; a
     * neighbour's cost fields are overwritten when it is next opened.
     */
    private void clean() {
        for (int i = 0; i < board.width; i++) {
            for (int j = 0; j < board.height; j++) {
                PathNode node = searchBoard[i][j];
                node.state = PathNode.PathNodeState.UNKNOWN;
                node.parent = null;
            }
        }
    }

    /**
     * Linear scan for the smallest total cost; on ties the earliest node wins, and the list must
     * not be empty.
     */
    public PathNode findPathNodeWithLowestCost(Array<PathNode> list) {
        PathNode node = list.get(0);
        for (PathNode n : list) {
            // smaller is better
            if (node.cost > n.cost) {
                node = n;
            }
        }
        return node;
    }


    /**
     * Returns cell positions from start to goal, or an empty list when the request is throttled,
     * the goal is unreachable or the iteration budget runs out.
     */
    public List<Vector3> findShortestPath(Unit unit, Vector3 from, Vector3 to) {
        // Repeat requests for the point that last failed are skipped for a cooldown counted from
        // inaccessibleTime: 5000 ms for AI units and 1500 ms for the player; after that the search
        // runs again.
        if (to.equals(unit.lastInaccessiblePoint)) {

            Gdx.app.error("AStar", "Znow szuka niedostepnego punktu: " + unit.getName() + " " + to.toString());
            if(unit.getAi().isArtificialAi()) {
                if (TimeUtils.millis() - unit.inaccessibleTime < 5000) {
                    DebugHelper.debugPerformance("AStar", "AI szuka znow drogi, pomijamy: " + unit.getName());
                    return Collections.emptyList();
                } else
                    DebugHelper.debugPerformance("AStar", "AI szuka znow drogi, szukamy: " + unit.getName());
            } else
            if (TimeUtils.millis() - unit.inaccessibleTime < 1500) {
                DebugHelper.debugPerformance("AStar", "Gracz szuka znow drogi, pomijamy: " + unit.getName());
                return Collections.emptyList();
            } else
                DebugHelper.debugPerformance("AStar", "Gracz szuka znow drogi, szukamy: " + unit.getName());
        }
        clean();

        Tile dest = board.get((int) to.x, (int) to.y);
        board.get((int) from.x, (int) from.y);

        PathNode startNode = searchBoard[(int) from.x][(int) from.y];
        PathNode goalSearchNode = searchBoard[(int) to.x][(int) to.y];


        // If the unit cannot stand on the target, the search heads for the nearest empty point
        // from BattleStage, so the path may end away from to.
        if (!dest.isTraversable(unit)) {
            Vector3 to2 = BattleStage.findNearestEmptyPoint((int) to.x, (int) to.y);
            goalSearchNode = searchBoard[(int) to2.x][(int) to2.y];
        }

        open.add(startNode);
        startNode.state = PathNode.PathNodeState.OPEN;
        startNode.movementCost = strategy.getHeuristicCostBetweenNodes(startNode, goalSearchNode);

        // The budget scales with board area. On a 100x100 board (10000 cells), AI units get 1000
        // iterations. The player gets 50000 when all units are selected (10000 / 0.2) and about
        // 30303 otherwise (10000 / 0.33).
        int int_bw = board.width * board.height;
        float bw = unit.getAi().isArtificialAi() ? (int_bw * .1f) : (HUD.areAllSelected() ? (int_bw / .2f) : (int_bw / .33f));
        int iterations = 0;
        int maxIterations = (int) (bw);

        while (open.size != 0) {
            iterations++;
            // Running out records the target and the time, so the cooldown above can skip the same
            // request later.
            if (iterations > maxIterations) {
                DebugHelper.debugPerformance("AStar", "Max Iterations: " + unit.getName());
                unit.lastInaccessiblePoint = to;
                unit.inaccessibleTime = TimeUtils.millis();
                open.clear();
                return Collections.emptyList();
            }
            PathNode nodeWithLowestCost = findPathNodeWithLowestCost(open);
            open.removeValue(nodeWithLowestCost, false);
            nodeWithLowestCost.state = PathNode.PathNodeState.CLOSED;

            if (nodeWithLowestCost.equals(goalSearchNode)) {
                open.clear();
                return reconstructPath(nodeWithLowestCost);
            }

            for (PathNode neigh : neighbouring.getNeighbourPathNodes(nodeWithLowestCost, searchBoard, board)) {
                if (neigh.state == PathNode.PathNodeState.CLOSED) {
                    continue;
                }
                // Cells this unit cannot enter are closed at once, so later expansions skip them
                // without another board lookup.
                if (!board.get((int) neigh.position.x, (int) neigh.position.y).isTraversable(unit)) {
                    neigh.state = PathNode.PathNodeState.CLOSED;
                    continue;
                }
                int cost = strategy.getMovementCostBetweenNodes(nodeWithLowestCost, neigh);
                // A new neighbour is opened with its parent and both cost parts; an already open
                // one only gets a new parent when the strategy reports a cheaper step from the
                // current node.
                if (neigh.state != PathNode.PathNodeState.OPEN) {
                    open.add(neigh);
                    neigh.state = PathNode.PathNodeState.OPEN;
                    neigh.parent = nodeWithLowestCost;
                    neigh.heuristicCost = strategy.getHeuristicCostBetweenNodes(neigh, goalSearchNode);
                    neigh.movementCost = cost;
                    neigh.cost = neigh.movementCost + neigh.heuristicCost;
                } else if (cost < neigh.movementCost) {
                    neigh.parent = nodeWithLowestCost;
                    neigh.movementCost = cost;
                    neigh.cost = neigh.movementCost + neigh.heuristicCost;
                }
            }

        }

        // The open list ran dry without reaching the goal; unlike the budget case, this does not
        // start the cooldown.
        return Collections.emptyList();
    }

    /**
     * Walks parent links from the given node to the start, whose parent is null after clean,
     * inserting at the front so the list runs start to goal and includes both ends.
     */
    public List<Vector3> reconstructPath(PathNode n) {
        List<Vector3> path = new ArrayList<>();
        while (n != null) {
            path.add(0, n.position);
            n = n.parent;
        }
        return path;
    }




}
