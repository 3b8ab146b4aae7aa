/*
 * Enemy behaviour bound to one target unit under a general. Each analysis renews the attack on
 * that target when the unit is not actively attacking. Once the target is no longer visible, the
 * unit stops and reports a kill with a null enemy. Reaching points is ignored.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyAtackTargetAi extends BaseEnemyAi {
	
	private final String TAG="EnemyAtackTargetAi";
	private Unit targetEnemy;
	private boolean ominiscent=false;
	
	
	public EnemyAtackTargetAi(Unit un, BattleOverview bo,AiGeneralControler g,Unit enemy) {
		super(un, bo,g);
		targetEnemy=enemy;
	}

	
	@Override
	public Unit getTargetEnemy() {
		return targetEnemy;
	}




	@Override
	public void analiseBattleOvierview() {
		
		if(overview.isEnemyVisible(targetEnemy)) {
			// Renewed only when not actively attacking, so an ongoing attack is not reset every
			// tick.
			if(!unit.isActiveAtacking()) {
				unit.stopAtack();
				unit.atackTarget(targetEnemy);
			}
		}else {
			unit.stopAtack();
			// Goes through BaseEnemyAi, which reports to the general when one is set.
			enemyKilled(null);
		}	
	}
	


	@Override
	public void enemyInRange(Unit enemy) {
		// Compares against targetEnemy rather than the current attack target.
		if(enemy == targetEnemy && unit.isFireAtWill() && unit.canFireToTarget(enemy)) {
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
	public void targetPointReached(Vector3 targetPoint) {
		// do nothing
	}

	
}
