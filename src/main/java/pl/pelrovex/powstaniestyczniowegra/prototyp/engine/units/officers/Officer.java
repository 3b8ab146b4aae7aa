/*
 * Wraps an OfficerStats record and derives display resources for an officer. The constructor picks
 * a medal image name once from the officer type. The static helper builds a portrait path from the
 * enum constant's name. getOrders hands back a fresh empty array on every call, so an officer
 * contributes no order buttons.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers;

import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.Order;

public class Officer {

    private OfficerStats stats;

    private String medalName;

    public Officer(OfficerStats stats) {
        this.stats = stats;

        // The four tsarist types each get their own medal name, and every other value falls to the
        // default, including none and all the named insurgent officers. A null stats object or a
        // null officer type throws here.
        switch (stats.getOfficerType()) {
            case berg:
                medalName = "rosyjski_order4";
                break;

            case general_carski:
                medalName = "rosyjski_order3";
                break;

            case pulkownik_carski:
                medalName = "rosyjski_order2";
                break;

            case major_carski:
                medalName = "rosyjski_order1";
                break;

            default:
                medalName = "polski_oficer";
                break;
        }
    }

    public OfficerStats getStats() {
        return stats;
    }

    /**
     * Capacity 1 only sizes the backing storage; the returned array is empty.
     */
    public Array<Order> getOrders() {
        return new Array<Order>(1);
    }

    /**
     * Uses the constant's name, not its localized display name: berg gives
     * officers/berg_portret.jpg.
     */
    public static String getOfficerPortaitName(OfficerId officerId) {
        return "officers/" + officerId.toString() + "_portret.jpg";
    }

    public String getOfficerMedalName() {
        return medalName;
    }

    public OfficerId getOfficerId() {
        return stats.getOfficerType();
    }

}
