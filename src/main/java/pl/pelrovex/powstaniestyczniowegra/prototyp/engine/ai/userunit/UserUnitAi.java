/*
 * Lets a player unit fire at the best-rated enemy it sees without moving on its own. Each pass
 * refreshes bestEnemy from the overview, and range events fire only at that enemy when fire at
 * will allows. If the unit holds a target but no enemy is visible, it is put into waitForOrders.
 * enemyInSight is empty, so sight alone starts no attack.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class UserUnitAi extends BaseUserUnitAi {
	
	/**
	 * Cached by analiseBattleOvierview and read by enemyInRange; it is null before the first pass
	 * or when nothing is visible.
	 */
	private Unit bestEnemy;


	public UserUnitAi(Unit es, BattleOverview overview) {
		super(es, overview);
		
	}
	
	@Override
	public void updateBattleOverview(Unit me, Unit enemy, float distance) {
			
		if (!overview.isEnemyVisible(me, enemy, (int) distance)) {
			float evaluation = me.getEnemyEvaluation(enemy);
			overview.addEnemy(enemy, (int) distance, evaluation);
		}
	}
	
	@Override
	public void analiseBattleOvierview() {
		
		//usuwa z pamieci jednostki, ktorych juz nie widac
		overview.removeNotVisible();
			
		bestEnemy = overview.getBestEnemy();


		if (bestEnemy != null) {
			if (bestEnemy != unit.getAtackTarget()) {
				enemyInSight(bestEnemy);
			}
		}
		
		if ((unit.getAtackTarget() != null) && bestEnemy == null) {
			targetOutOfSight(unit.getAtackTarget());
		}
	}
	
	@Override
	public void enemyOutOfSight() {
	}
	
	@Override
	public void enemyInSight(Unit enemy) {
	}


	@Override
	public void enemyInRange(Unit enemy) {

		// Enemies other than the cached best are ignored even when in range.
		if (enemy != bestEnemy) {
			return;
		}
		
		if (unit.isFireAtWill()) {
			if (unit.canFireToTarget(enemy)) {
				unit.startTargeting(enemy);
			}
		}
	}

	@Override
	public void targetOutOfSight(Unit enemy) {
		unit.waitForOrders();
		return;
	}
	
	@Override
	public void targetOutOfRange(Unit enemy) {

		}

}
