/*
 * Returns up to four orthogonal neighbours of a path node: the cells above, below, left and right.
 * Each candidate is kept only if the board reports it with has, and it is then read from the
 * pathNodes grid as [x][y].
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public class FourSideNodeNeighbouring implements AStarNodeNeighbouring {

    @Override
    public List<PathNode> getNeighbourPathNodes(PathNode node, PathNode[][] pathNodes, Board board) {
        List<PathNode> neighbouringNodes = new ArrayList<>();

        int currentX = (int) node.position.x;
        int currentY = (int) node.position.y;

        // The order of these calls sets the order of the returned list.
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX, currentY - 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX, currentY + 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX - 1, currentY);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX + 1, currentY);

        return neighbouringNodes;
    }

    private void addNeighbourNode(Board board, List<PathNode> neighbouringNodes, PathNode[][] nodes, int x, int y) {
        // Cells the board does not report are skipped, so a node on a corner gets only two
        // neighbours.
        if (board.has(new Vector3(x, y, 0))) {
            neighbouringNodes.add(nodes[x][y]);
        }
    }
}
