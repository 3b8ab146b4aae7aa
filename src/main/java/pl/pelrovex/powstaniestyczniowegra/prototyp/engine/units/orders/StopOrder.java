/*
 * Defines the stop order, which halts either the order's own unit or every selected unit. Both
 * public entry points pass each unit to the private helper and then uncheck the button once. The
 * helper skips units in close combat or in panic, so those units keep going and play no sound.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class StopOrder extends Order {
    public StopOrder(Unit unit) {
        super(unit, BattleAtlas.getStayIcon(), BattleAtlas.getStayPressIcon(), BattleAtlas.getEmptyIcon());
    }

    @Override
    public void issueOrder() {
        issueOrder(unit);
        getOrderButton().setChecked(false);
    }

    @Override
    public void issuMassOrder() {
        // The loop variable hides the unit field, so each selected unit is stopped instead of the
        // order's own unit.
        for(Unit unit: HUD.getAllSelectedUnits()){
            issueOrder(unit);
        }
        getOrderButton().setChecked(false);
    }

    private void issueOrder(Unit unit){
        if(unit.inCloseClombat()) return;
        if(unit.getAi().isPaniced()) return;
        unit.stopUnitNow();
        SoundControler.playHoldSound(unit.getNameForHint());
    }
}
