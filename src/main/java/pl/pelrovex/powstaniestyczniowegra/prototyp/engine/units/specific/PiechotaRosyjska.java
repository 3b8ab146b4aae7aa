/*
 * Defines the Platoon variant armed with the Russian musket, which Gwardia extends.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;

/**
 * Russian infantry
 *
 */
public class PiechotaRosyjska extends Platoon {

    @Override
    public Weapon getWeapon() {
        return Weapon.RUS_MUSKET;
    }

}
