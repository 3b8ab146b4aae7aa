/*
 * Enemy behaviour that holds a target point under a general: it engages enemies it sees, chases a
 * target that leaves range, and returns to targetPoint when the target drops out of sight or is
 * killed.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyAtackPointAi extends BaseEnemyAi {
	
	private final String TAG="EnemyAtackPointAi";


	/**
	 * Protected so EnemyPatrolAi can move it along its route.
	 */
	protected Vector3 targetPoint;

	public EnemyAtackPointAi(Unit un, BattleOverview bo, AiGeneralControler g,Vector3 point) {
		super(un, bo,g);
		this.targetPoint=point;
	}

	
	
	
	@Override
	public Vector3 getTargetPoint() {
		return targetPoint;
	}




	@Override
	public void enemyInSight(Unit enemy) {

		if(unit.getAtackTarget() != enemy) {
			unit.atackTarget(enemy);
		}
		
	}

	@Override
	public void enemyOutOfSight() {
		if(unit.getAtackTarget() != null)
			targetOutOfSight(unit.getAtackTarget());
		
		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {
	
		if(unit.getAtackTarget() == enemy) {
			unit.stopAtack();
			// Losing sight sends the unit back to its assigned point rather than after the enemy.
			unit.marchToPoint(targetPoint);
		}
	}

	@Override
	public void enemyInRange(Unit enemy) {
		if(unit.getAtackTarget() == enemy && unit.isFireAtWill() && unit.canFireToTarget(enemy)) {
			unit.startTargeting(enemy);
		}
		
	}

	@Override
	public void targetOutOfRange(Unit enemy) {
		
		if(enemy == unit.getAtackTarget()) {
			unit.stopAtack();
			unit.marchToTarget(enemy);
		}
		
	}




	@Override
	public void enemyKilled(Unit enem) {
		// Reports the kill through the base class first, then resumes the march to targetPoint.
		super.enemyKilled(enem);
		unit.marchToPoint(targetPoint);
		
	}
	
	

	
}
