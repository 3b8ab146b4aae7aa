/*
 * Defines a musket platoon that gains half a point of close-combat defense against infantry and
 * refreshes the HUD morale display whenever its morale is set.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class ZuawiSmierci extends Platoon {

    public ZuawiSmierci() {
        waponBang = GameSound.MUSKET;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.MUSKET;
    }


    @Override
    public void setMorale(int value){
        // Writes the field directly instead of calling the base setter, then asks the HUD to
        // reload morale so the display matches.
        morale = value;
        HUD.reloadMorale();
    }

    @Override
    public float getCombatDefenseRation(Unit unit) {
        float value = super.getCombatDefenseRation(unit);
        // Against infantry the defense rises by half a point, so 1.0 becomes 1.5.
        if(unit.isInfrantry())
            value += 0.5f;
        return value;
    }

}
