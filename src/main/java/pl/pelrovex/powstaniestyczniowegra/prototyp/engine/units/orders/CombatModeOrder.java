/*
 * A toggle order that switches a unit between ranged combat and a tendency to close combat. The
 * checked state marks close combat, and the button is kept in sync on each press.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class CombatModeOrder extends Order {

	public CombatModeOrder(Unit unit) {
		super(unit,BattleAtlas.getDistanceCombatIcon(),BattleAtlas.getCombatModePressIcon(),BattleAtlas.getCloseCombatIcon());

		// The initial checked state copies the unit's current combat tendency.
		if (unit.tendToCloseCombat())
			getOrderButton().setChecked(true);
		else
			getOrderButton().setChecked(false);
	}

	@Override
	public void issueOrder() {
		if(unit.tendToCloseCombat()){
			unit.setTendToCloseCombat(false);
			SoundControler.playRangedCombat(unit.getNameForHint());
			getOrderButton().setChecked(false);
		}else{
			unit.setTendToCloseCombat(true);
			SoundControler.playTendCloseCombat(unit.getNameForHint());
			// When a unit switches to close combat while already firing at a target, it is sent to
			// march on that target at once.
			if (unit.isConductionFire() && unit.getAtackTarget() != null) unit.marchToTarget(unit.getAtackTarget());
			getOrderButton().setChecked(true);
		}
	}

}
