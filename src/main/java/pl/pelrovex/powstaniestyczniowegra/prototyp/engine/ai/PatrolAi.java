package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Supplies the points of a patrol route and the current index into them.
 */
public interface PatrolAi {
    /**
     * 
     * @return Array<Vector3> danych do patrolowania wzgledem POINT;
     */
    public Array<Vector3> getPatrolRoad();
    public int getPointIndex();
}
