/*
 * Defines the stay order for one unit. While the battle is not paused it adds one point of morale
 * if morale is under 65 and plays the unit's go-back sound. In every case it then unchecks the
 * button.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class StayOrder extends Order {
    private static int MORALE_STAY_ORDER_BONUS = 1;


    public StayOrder(Unit unit) {
        super(unit, BattleAtlas.getStayIcon(), BattleAtlas.getStayPressIcon(), BattleAtlas.getEmptyIcon());
    }

    @Override
    public void issueOrder() {
        if(!BattleStage.isPaused()){
            // Morale only grows while it is under 65, so 64 becomes 65 and later presses add
            // nothing.
            if(unit.getMorale() < 65)
                unit.setMorale(unit.getMorale() + MORALE_STAY_ORDER_BONUS);
            SoundControler.playGoBackSound(unit.getNameForHint());
        }
        getOrderButton().setChecked(false);
    }
}
