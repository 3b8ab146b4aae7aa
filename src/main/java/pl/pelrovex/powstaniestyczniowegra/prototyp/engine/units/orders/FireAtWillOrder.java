/*
 * A toggle order between firing at will and holding fire. The checked state is inverted: checked
 * means hold fire.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class FireAtWillOrder extends Order {
	
	public FireAtWillOrder(Unit unit) {
		super(unit,BattleAtlas.getFireAtWillIcon(),BattleAtlas.getFireAtWillPressIcon(),BattleAtlas.getHoldFiredIcon());
		
		// Checked when fire at will is off.
		if (unit.isFireAtWill()){
			orderButton.setChecked(false);
		}
		else
			orderButton.setChecked(true);
	}

	@Override
	public void issueOrder() {
		if(unit.isFireAtWill()){ 
			// Holding fire also stops the unit's current attack. Resuming fire does not restart
			// one.
			unit.setFireAtWill(false);
			SoundControler.playHoldFire(unit.getNameForHint());
			getOrderButton().setChecked(true);
			unit.stopAtack();
		}
		else{ 
			unit.setFireAtWill(true);
			SoundControler.playFireAtWill(unit.getNameForHint());
			getOrderButton().setChecked(false);
		}

		
	}
}
