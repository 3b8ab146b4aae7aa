/*
 * Implements the select-all button as a two-press toggle built on the shared player battalion and
 * the touch selection mode. With fewer than two units it only selects the single unit, if there is
 * one. Otherwise the first press turns on selection mode and checks the button, and the second
 * press selects every unit, leaves selection mode and unchecks the button.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.TouchSelectionHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class SelectAllOrder extends Order {
    public SelectAllOrder() {
        super(null,
              BattleAtlas.getSelectAllIcon(),
              BattleAtlas.getEmptyIcon(),
              BattleAtlas.getSelectAllActiveIcon());
    }

    @Override
    public void issueOrder() {
        // An empty battalion fails both checks, so nothing is selected and the button state stays
        // as it was.
        if(GamePrototype.PLAYER_BATTALION.getUnits().size() < 2){
            if(GamePrototype.PLAYER_BATTALION.getUnits().size() > 0){
                HUD.setSelectedUnit(GamePrototype.PLAYER_BATTALION.getUnits().get(0));
                getOrderButton().setChecked(false);
            }
        } else if(TouchSelectionHelper.isSelectionModeActive()){
            HUD.selectAll();
            TouchSelectionHelper.deactivateSelecionMode();
            getOrderButton().setChecked(false);
        } else {
            TouchSelectionHelper.activateSelectionMode();
            getOrderButton().setChecked(true);
        }
    }

    @Override
    public void issuMassOrder() {
        issueOrder();
    }
}
