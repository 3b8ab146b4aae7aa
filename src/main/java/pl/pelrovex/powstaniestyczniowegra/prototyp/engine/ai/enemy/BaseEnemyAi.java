/*
 * Enemy-side unit behaviour built on BaseAi: it fills the shared battle overview with sighted
 * enemies, picks the best one on each analysis and turns the result into enemyInSight or
 * targetOutOfSight callbacks that subclasses override. Movement and combat events (out of range,
 * point reached, under fire, combat, kills, panic) are forwarded to an optional
 * AiGeneralControler, and each report is sent only when a general is set.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BaseAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class BaseEnemyAi extends BaseAi {
	

	/**
	 * Commanding controller; null means the unit acts alone and every report below is skipped.
	 */
	protected AiGeneralControler general= null;
	
	public BaseEnemyAi(Unit un,BattleOverview bo,AiGeneralControler general) {
		super(un,bo);
		this.general= general;
		// Starts with a formation speed factor of zero; the formation AI later overwrites it from
		// the general.
		un.setFormationSpeedFactor(0);
	}
	
	public AiGeneralControler getGeneral() {
		return general;
	}
	
	/**
	 * Unlike the constructor, this setter also registers the unit with the new general; passing
	 * null detaches without any registration call.
	 */
	public void setGeneral(AiGeneralControler general) {
		this.general= general;
		if(this.general != null) {
			this.general.addUnitUnderCommdand(unit);
		}
	
	}
	
	public boolean hasGeneral() {
			return general != null;
	}

	@Override
	public void updateBattleOverview(Unit un, Unit enem,float enemyDistance) {
		// An enemy is added only when the overview does not already see it at this distance,
		// truncated to int (12.9 becomes 12).
		if(!overview.isEnemyVisible(un,enem,(int)enemyDistance)) {
			overview.addEnemy(enem, (int)enemyDistance, un.getEnemyEvaluation(enem));
		}
		
	}

	@Override
	public void analiseBattleOvierview() {
		// Drops stale entries first so getBestEnemy only chooses among currently visible enemies.
		overview.removeNotVisible();
		Unit bestEnemy= overview.getBestEnemy();
		// Reacts only to a change of target, so the same best enemy on every tick does not
		// re-issue the attack.
		if(bestEnemy != null && bestEnemy != unit.getAtackTarget()) {
			enemyInSight(bestEnemy);
		}
		// With nothing visible but a target still held, the current target is treated as lost.
		if(unit.getAtackTarget() != null && bestEnemy == null) {
			targetOutOfSight(unit.getAtackTarget());
		}
		
	}

	@Override
	public void enemyInSight(Unit enemy) {
	
		
	}

	@Override
	public void enemyOutOfSight() {

		
	}

	@Override
	public void enemyInRange(Unit enemy) {

		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {

		
	}

	@Override
	public void targetOutOfRange(Unit enemy) {

		if(hasGeneral()) {
			general.reportTargetOutOfRange(unit, enemy);
		}
		
	}


	@Override
	public void targetPointReached(Vector3 targetPoint) {

		if(hasGeneral()) {
			general.reportTargetPointReached(unit, targetPoint);
		}
		
	}


	@Override
	public void unitIsUnderFire(Unit unit) {
		
		if(hasGeneral()) {
			general.reportUnderFire(this.unit,unit);
		}
	}


	@Override
	public void unitInvolvedInCombat(Unit unit) {
		
		if(hasGeneral()) {
			general.reportInvolvedInCombat(this.unit,unit);
		}
		
		
	}

	@Override
	public void enemyKilled(Unit enem) {
		
		if(hasGeneral()) {
			general.reportEnemyKilled(this.unit,enem);
		}
		
	}


	@Override
	public void underPanic() {
		
		if(hasGeneral()) {
			general.reportPanic(unit);
		}
		
	}
	
	

}
