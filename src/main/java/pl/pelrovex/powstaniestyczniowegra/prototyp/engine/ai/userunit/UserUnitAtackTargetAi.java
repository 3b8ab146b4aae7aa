/*
 * Restricts a player unit to one chosen enemy. Seeing that enemy starts the attack, and having it
 * in range fires when a shot is possible, while other enemies are ignored.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class UserUnitAtackTargetAi extends BaseUserUnitAi{
	
	private Unit targetEnemy = null;


	public UserUnitAtackTargetAi(Unit unit, BattleOverview overview, Unit targetEnemy) {
		super(unit, overview);
		this.targetEnemy = targetEnemy;
	}

	@Override
	public void enemyInSight(Unit enemy) {
		
		if (enemy == targetEnemy) {
			unit.atackTarget(enemy);
		}
	}


	/**
	 * Unlike UserUnitAi, this does not check fire at will before firing.
	 */
	public void enemyInRange(Unit enemy) {
		
		if (enemy == targetEnemy) {
			if (unit.canFireToTarget(enemy)) {
				unit.startTargeting(enemy);
			}
		}
		
	}
}
