/*
 * Returns up to eight neighbours of a path node: the four orthogonal cells and the four diagonal
 * cells around it. Each candidate is kept only if the board reports it with has, and it is then
 * taken from the pathNodes grid, indexed as [x][y].
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathNode;

public class EightSideNodeNeighbouring implements AStarNodeNeighbouring {

    @Override
    public List<PathNode> getNeighbourPathNodes(PathNode node, PathNode[][] pathNodes, Board board) {
        List<PathNode> neighbouringNodes = new ArrayList<>();

        // Float positions are truncated to grid indices, so a position of (2.0, 5.0) becomes cell
        // (2, 5).
        int currentX = (int) node.position.x;
        int currentY = (int) node.position.y;

        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX, currentY - 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX, currentY + 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX - 1, currentY);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX + 1, currentY);

        // Diagonal cells are added whenever the diagonal cell itself is on the board, whatever the
        // orthogonal cells next to it are.
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX - 1, currentY - 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX + 1, currentY - 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX - 1, currentY + 1);
        addNeighbourNode(board, neighbouringNodes, pathNodes, currentX + 1, currentY + 1);

        return neighbouringNodes;
    }

    private void addNeighbourNode(Board board, List<PathNode> neighbouringNodes, PathNode[][] nodes, int x, int y) {
        // The board check runs before the array is indexed, so coordinates such as -1 reach nodes
        // only if the board reports them.
        if (board.has(new Vector3(x, y, 0))) {
            neighbouringNodes.add(nodes[x][y]);
        }
    }
}
