/*
 * A placeholder order with no unit that only fills a slot with empty icons. Pressing it runs no
 * action.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class EmptyOrder extends Order {

    public EmptyOrder() {
        // A null unit is accepted, and nothing here uses it.
        super(null, BattleAtlas.getEmptyIcon(), BattleAtlas.getEmptyIcon(), BattleAtlas.getEmptyIcon());
        // The button stays enabled even though both inherited handlers do nothing.
        getOrderButton().setDisabled(false);
    }

    @Override
    public void issueOrder() {
        //To nie powinno być wywoływane
    }

}
