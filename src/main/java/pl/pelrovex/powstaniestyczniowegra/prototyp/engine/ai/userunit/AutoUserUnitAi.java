/*
 * Runs a player unit on its own. Each overview pass drops enemies no longer seen. It then either
 * marches to the scenario's first watched point or switches the attack to the best-rated enemy,
 * and it drops the current target when no enemy remains. Sight and range events start firing or
 * chase a target that slipped away. The constructor sets the formation speed factor to 0, and
 * setGeneral registers the unit with a general when one is given.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class AutoUserUnitAi extends BaseUserUnitAi {

	public AutoUserUnitAi(Unit unit, BattleOverview overview) {
		super(unit, overview);
		unit.setFormationSpeedFactor(0);
	}
	
	@Override
	public void setGeneral(AiGeneralControler general) {
		if (general != null) {
			general.addUnitUnderCommdand(unit);
		}
	}

	@Override
	public void updateBattleOverview(Unit me, Unit enemy, float distance) {
		
		// The distance is cut to whole units; an enemy is added only if not already visible at that
		// distance, which keeps duplicates out.
		if (!overview.isEnemyVisible(me, enemy, (int) distance)) {
			float evaluation = me.getEnemyEvaluation(enemy);
			overview.addEnemy(enemy, (int) distance, evaluation);
		}
	}

	@Override
	public void analiseBattleOvierview() {
		
		//usuwa z pamieci jednostki, ktorych juz nie widac
		overview.removeNotVisible();
		//jesli scenariusz wskazuje punkt, idziemy tam
		Vector2 nextpoint = BattleScenario.getFirstWatchedPoint();
		// A watched point takes precedence, so while one exists, target choice and lost-target
		// handling are skipped for this pass.
		if (nextpoint != null) {
			// The scenario point is 2D, so z is set to 0.
			Vector3 v3 = new Vector3(nextpoint.x, nextpoint.y, 0);
			unit.marchToPoint(v3);
			return;
		}
		
		Unit best = overview.getBestEnemy();
			
		if (best != null) {
			if (best != unit.getAtackTarget()) {
				enemyInSight(best);
			}
		} 
		
		// This is reached only when no enemy is rated best, for example after removeNotVisible
		// cleared the last one.
		if ((unit.getAtackTarget() != null)&& best == null) {
			targetOutOfSight(unit.getAtackTarget());
		}
		
	}

	@Override
	public void enemyOutOfSight() {
		if (unit.getAtackTarget() != null) {
			targetOutOfSight(unit.getAtackTarget());
		}
	}
	
	
	@Override
	public void enemyInSight(Unit enemy) {
		if (unit.getAtackTarget() != enemy) {
			unit.atackTarget(enemy);
			return;
		}
		
		return;

	}

	@Override
	public void enemyInRange(Unit enemy) {
		//wszedl w nasz atackTarget, to walimy jak leci
		if (unit.getAtackTarget() == enemy) {
			// Firing starts only at the current attack target, with fire at will on and a shot
			// possible.
			if (unit.isFireAtWill()) {
				if (unit.canFireToTarget(enemy)) {
					unit.startTargeting(enemy);
				}
			}
		}
		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {
		if (unit.getAtackTarget() == enemy) {
			unit.stopAtack();
			// After losing sight the unit marches to the enemy by marchToPoint, while out of range
			// it uses marchToTarget instead.
			unit.marchToPoint(enemy);
		}
		
	}

	@Override
	public void targetOutOfRange(Unit enemy) {
		if (enemy == unit.getAtackTarget()) {
			unit.stopAtack();
			unit.marchToTarget(enemy);
		}
		
	}
}
