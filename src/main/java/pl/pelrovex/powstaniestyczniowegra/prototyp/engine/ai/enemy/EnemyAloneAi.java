/*
 * Enemy behaviour for a unit without a general: it attacks whatever the base analysis picks, fires
 * when allowed, and when the target slips away it follows it out of sight or closes in when it
 * leaves range.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyAloneAi extends BaseEnemyAi {
	
	private final String TAG="EnemyAloneAi";


	public EnemyAloneAi(Unit un, BattleOverview bo) {
		// Null general, so every report in the base class is skipped.
		super(un, bo,null);
	}
	
	@Override
	public void analiseBattleOvierview() {
		super.analiseBattleOvierview();
	}

	@Override
	public void enemyOutOfSight() {

		if(unit.getAtackTarget() != null)
			targetOutOfSight(unit.getAtackTarget());
		
	}

	@Override
	public void enemyInSight(Unit enemy) {

		// Skipped when already attacking this enemy, so the attack is not restarted.
		if(unit.getAtackTarget() != enemy) {
			unit.atackTarget(enemy);
		}
		
	}

	@Override
	public void enemyInRange(Unit enemy) {
		
		if(unit.getAtackTarget() == enemy && unit.isFireAtWill() && unit.canFireToTarget(enemy)) {
			unit.startTargeting(enemy);
		}
		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {
	
		// Events about other units are ignored; for the current target the unit stops attacking
		// and marches toward it.
		if(unit.getAtackTarget() == enemy) {
			unit.stopAtack();
			unit.marchToPoint(enemy);
		}
		
	}

	@Override
	public void targetOutOfRange(Unit enemy) {
		if(enemy == unit.getAtackTarget()) {
			unit.stopAtack();
			unit.marchToTarget(enemy);
		}
	}

	
}
