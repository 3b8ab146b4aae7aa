/*
 * Gives player units an empty handler for each AI callback shown here, so subclasses override only
 * the events they react to. setGeneral ignores its argument, and hasGeneral returns false.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BaseAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class BaseUserUnitAi extends BaseAi {
	
	public BaseUserUnitAi(Unit unit, BattleOverview overview) {
		super(unit, overview);
		
	}
	
	/**
	 * Left empty, so no enemies enter the overview unless a subclass fills this in, as
	 * AutoUserUnitAi and UserUnitAi do.
	 */
	@Override
	public void updateBattleOverview(Unit me, Unit enemy, float distance) {

	}
	
	@Override
	public void analiseBattleOvierview() {
	
	}
	
	@Override
	public void enemyOutOfSight() {

		
	}

	@Override
	public void enemyInSight(Unit enemy) {

		
	}


	@Override
	public void enemyInRange(Unit enemy) {

		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {

		
	}
	@Override
	public void targetOutOfRange(Unit enemy) {

	}


	@Override
	public void unitInvolvedInCombat(Unit unit) {

		
	}
	
	public void targetPointReached (Vector3 point) {
		
	}

	@Override
	public void unitIsUnderFire(Unit u) {

		
	}

	@Override
	public void setGeneral(AiGeneralControler general) {
		
		
	}
	


	@Override
	public void enemyKilled(Unit enemyUnit) {
		

		
	}

	@Override
	public boolean hasGeneral() {
		// Subclasses inherit false unless they override it; AutoUserUnitAi overrides setGeneral
		// but not this.
		return false;
	}
	
	@Override
	public void underPanic() {
		
	}


}
