/*
 * Drives a unit under a general around a closed loop of patrol points. The current goal is held in
 * the inherited targetPoint together with pointIndex. When a reach event matches that goal and the
 * unit is not attacking, the index advances, wrapping to zero, and the unit marches on. lastPoint
 * records the point just left; it starts at the unit's own position.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.PatrolAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralPatrolAi extends GeneralAtackPointAi implements PatrolAi {
	
	private final String TAG = "GeneralPatrolAi";
	
	private Array<Vector3> patrolRoad;
	private int pointIndex = 0;
	Vector3 lastPoint = new Vector3();

	public GeneralPatrolAi(Unit unit,
			AiGeneralControler.GeneralOverview overview, 
			 Array<Vector3> patrolRoad, int pointIndex) {
		// patrolRoad must be non-empty and pointIndex within its bounds, because the first target
		// is read before anything is checked.
		super(unit, overview, patrolRoad.get(pointIndex));
		
		this.patrolRoad = patrolRoad;
		this.pointIndex = pointIndex;
		
		// Only x and y are copied, so z stays 0.
		this.lastPoint.x =  unit.getMapPosition().x;
		this.lastPoint.y = unit.getMapPosition().y;
	}

	@Override
	public void targetPointReached(Vector3 point) {
		//w trakcie ataku nie przechodzimy do kolejnego punktu patrolu
		if(unit.getAtackTarget() != null) {
			return;
		}
		
		// Vector3.equals compares components exactly, so only a report for the current target
		// advances the patrol.
		if (point.equals(targetPoint)) {
			
			lastPoint.x = patrolRoad.get(pointIndex).x;
			lastPoint.y = patrolRoad.get(pointIndex).y;
			
			// With three points and pointIndex 2, the index becomes 3, which wraps to 0 and
			// restarts the loop.
			pointIndex++;
			if (pointIndex >= patrolRoad.size) {
				pointIndex = 0;
			}
			
			targetPoint = patrolRoad.get(pointIndex);
			unit.marchToPoint(targetPoint);
		}
		
	}

	@Override
	public Array<Vector3> getPatrolRoad() {
		return patrolRoad;
	}

	@Override
	public int getPointIndex() {
		return pointIndex;
	}
	
	/**
	 * Jesli jednostka nie atakuje i stoi, ponownie wysyla ja do punktu patrolu.
	 * Gdy droga ma mniej niz dwa punkty, punkt uznajemy za osiagniety.
	 */
	@Override
	public void checkTargetPoint() {
		
		if ((getUnit().getAtackTarget() != null) || getUnit().isMoving()) {
			super.checkTargetPoint();
		} else {
			DebugHelper.debugUnitBehavior(TAG, getUnit(), "checkTargetPoint: stoimy a trzeba isc: " + targetPoint);
			
			if (getUnit().marchToPoint(targetPoint).size() < 2) {
				// The unit's target is set first; then targetPointReached advances pointIndex and
				// marches to the next point.
				getUnit().setTargetPoint(targetPoint);
				targetPointReached(targetPoint);
			}

		}
	}
	
	public Vector3 getLastPatrolPoint() {
		return lastPoint;
	}

}
