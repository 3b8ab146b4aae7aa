/*
 * Hides or reveals units, either for one unit or for the whole selection. Enemy observation is
 * checked through BattleStage, and only the walking, hidden or standing states allow a change.
 * Mass orders pick one direction for the group so that mixed selections end up uniform. Machines
 * and artillery are excluded from mass orders.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class HideOrder extends Order {

    public HideOrder(Unit unit) {
        super(unit, BattleAtlas.getShowIcon(), BattleAtlas.getHidePressIcon(), BattleAtlas.getHideIcon());

        // With several units selected the button starts unchecked, because one unit's state does
        // not represent the group.
        if(!HUD.areMulipleSelected() && unit.isHidden())
            orderButton.setChecked(true);

    }

    @Override
    public void issueOrder() {
        issueOrder(unit);
    }

    @Override
    public void issuMassOrder() {

        boolean ukryj = false;

        // The first eligible unit decides the direction: a visible one makes the whole group hide,
        // and a hidden one makes it reveal. If no unit is eligible, the direction stays false,
        // which means reveal.
        for (Unit i : HUD.getAllSelectedUnits()) {

            if (!i.isMachine() && !i.isArtilery() && (i.getState() == AnimType.WALKS || i.getState() == AnimType.HIDDEN_WALKS || i.getState() == AnimType.HIDDEN ||
                    i.getState() == AnimType.STANDS)) {
                ukryj = !i.isHidden();
                break;
            }
        }

        boolean wasSomeoneHidden = false;

        // issueOrder is evaluated before the flag in the condition, so every unit is still
        // processed after the first success.
        for (Unit i : HUD.getAllSelectedUnits()) {
            if (!i.isMachine() && !i.isArtilery() && (issueOrder(i, ukryj) || wasSomeoneHidden))
                wasSomeoneHidden = true;
        }

        // The flag is true once any unit's hidden state was set, whether hiding or revealing. If
        // no unit changed, the button reflects the first selected unit.
        if (!wasSomeoneHidden && HUD.getAllSelectedUnits().size > 0) {
            if (HUD.getAllSelectedUnits().get(0).isHidden()) {
                getOrderButton().setChecked(true);
            } else {
                getOrderButton().setChecked(false);
            }
        }
    }

    /**
     * Called only with this order's own unit. Observation blocks only hiding, so an already hidden
     * unit can be revealed while it is observed.
     */
    private void issueOrder(Unit unitToSelectedUnit) {

        if (!unit.isHidden() && (BattleStage.isUnitObservedByEnemy(unitToSelectedUnit))) {


            // On refusal the button is reset to the unit's actual state, undoing the toggle caused
            // by the press.
            if (unitToSelectedUnit.isHidden()) {
                getOrderButton().setChecked(true);
            } else {
                getOrderButton().setChecked(false);
            }

            SoundControler.playTheyWathingUsSound(unit.getNameForHint());
        }

        else if (unitToSelectedUnit.getState() == AnimType.WALKS || unitToSelectedUnit.getState() == AnimType.HIDDEN_WALKS || unitToSelectedUnit.getState() == AnimType
                .HIDDEN || unitToSelectedUnit.getState() == AnimType.STANDS) {

            if (unitToSelectedUnit.isHidden()) {
                unitToSelectedUnit.setHidden(false);
                getOrderButton().setChecked(false);
                SoundControler.playPrepareSound(unit.getNameForHint());
            } else {
                unitToSelectedUnit.setHidden(true);
                getOrderButton().setChecked(true);
                SoundControler.playHideSound(unit.getNameForHint());
            }
        }
    }

    /**
     * Observation blocks both directions here. The method returns true only when setHidden was
     * called. Hidden state is set to the given direction even if the unit is already in it, and
     * the sound still plays.
     */
    private boolean issueOrder(Unit unitToSelectedUnit, boolean ukryj) {

        if (BattleStage.isUnitObservedByEnemy(unitToSelectedUnit)) {
            SoundControler.playTheyWathingUsSound(unitToSelectedUnit.getNameForHint());
        } else if (unitToSelectedUnit.getState() == AnimType.WALKS || unitToSelectedUnit.getState() == AnimType.HIDDEN_WALKS || unitToSelectedUnit.getState() == AnimType
                .HIDDEN || unitToSelectedUnit.getState() == AnimType.STANDS) {

            unitToSelectedUnit.setHidden(ukryj);

            if (ukryj)
                SoundControler.playHideSound(unitToSelectedUnit.getNameForHint());
            else
                SoundControler.playPrepareSound(unitToSelectedUnit.getNameForHint());
            return true;

        }

        return false;
    }
}
