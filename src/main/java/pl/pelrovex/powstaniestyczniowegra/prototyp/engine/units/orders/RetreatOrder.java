/*
 * An order that makes the unit retreat through its AI. A retreat costs morale, refreshes the HUD's
 * orders and plays the withdraw sound.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class RetreatOrder extends Order {
	
	public RetreatOrder(Unit unit) {
		super(unit,BattleAtlas.getRetreatIcon(),BattleAtlas.getRetreatPressIcon(),BattleAtlas.getEmptyIcon());


	}

	@Override
	public void issueOrder() {
		unit.getAi().retreat();
		// Retreating costs 20 morale, for example 50 becomes 30. No lower bound is applied here.
		unit.setMorale(unit.getMorale() - 20);
		HUD.reloadOrders();
        // The button acts as a push button and is left unchecked.
        getOrderButton().setChecked(false);
		SoundControler.playWithdrawSound(unit.getNameForHint());
	}

}
