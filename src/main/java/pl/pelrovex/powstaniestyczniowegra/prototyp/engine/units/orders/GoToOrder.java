/*
 * A toggle button for the HUD-wide do-not-select flag, which is shared by all units rather than
 * held per unit. The button's checked state mirrors that flag.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class GoToOrder extends Order {

    public GoToOrder(Unit unit) {
        super(unit, BattleAtlas.getReselectIcon(), BattleAtlas.getEmptyIcon(), BattleAtlas.getReselectIconPress());
    }

    @Override
    public void issueOrder() {

        // The branch reads the global HUD flag, not this button's checked state.
        if (HUD.isDoNotSelectSet()) {
            HUD.setDoNotSelect(false);
            getOrderButton().setChecked(false);

        } else {
            HUD.setDoNotSelect(true);
            getOrderButton().setChecked(true);
        }
    }

    /**
     * With several units selected, the flag is still toggled exactly once.
     */
    @Override
    public void issuMassOrder() {
        issueOrder();
    }

    /**
     * Syncs the button with the flag after it has been changed elsewhere, without touching HUD.
     */
    public void doNotSelectChanged(boolean value) {
        if(getOrderButton().isChecked() != value)
            getOrderButton().setChecked(value);
    }
}
