/*
 * Patrol behaviour that walks a cyclic route of points and reuses EnemyAtackPointAi's combat
 * handling, with targetPoint as the current waypoint.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.PatrolAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyPatrolAi extends EnemyAtackPointAi implements PatrolAi {
	
	
	private final String TAG="EnemyPatrolAi";
	private Array<Vector3> patrolRoad;
	private int pointIndex=0;

	public EnemyPatrolAi(Unit un, BattleOverview bo,AiGeneralControler g, Array<Vector3> patrolRoad,int pointIndex) {
		// Starts at patrolRoad.get(0) whatever pointIndex is given; an empty route throws here.
		super(un, bo,g,patrolRoad.get(0));
		this.patrolRoad=patrolRoad;
		this.pointIndex=pointIndex;
	}
	
	@Override
	public void targetPointReached(Vector3 targetPoint) {
		
		// Waypoint progress is frozen while attacking.
		if(unit.getAtackTarget() != null) return;
		if(targetPoint.equals(this.targetPoint)) {
			// Advances and wraps: on a 3-point route, index 2 becomes 3, which resets to 0.
			pointIndex++;
			if(pointIndex >= patrolRoad.size) {
				pointIndex=0;
			}
			this.targetPoint=patrolRoad.get(pointIndex);
			unit.marchToPoint(this.targetPoint);	
			
		}
	}
	
	@Override
	public void checkTargetPoint() {
		// When idle and not fighting, the march is re-issued; a result with fewer than two entries
		// is treated as already there, so the point is marked reached at once to advance the
		// route.
		if(getUnit().getAtackTarget() == null && !getUnit().isMoving()) {
			if(getUnit().marchToPoint(targetPoint).size() < 2) {
				getUnit().setTargetPoint(targetPoint);
				targetPointReached(targetPoint);
			}
			return;
		}
		super.checkTargetPoint();
	}
	
	@Override
	public Array<Vector3> getPatrolRoad() {
		return patrolRoad;
	}
	
	@Override
	public int getPointIndex() {
		return pointIndex;
	}
	
	
	
	
	
	
	

	
	

}
