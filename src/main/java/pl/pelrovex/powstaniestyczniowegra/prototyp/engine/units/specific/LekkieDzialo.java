/*
 * Defines a Cannon variant that changes only its weapon to LIGHT_CANON and keeps the Cannon sound
 * and size.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;

/**
 * Artillery
 *
 */
public class LekkieDzialo extends Cannon{


    @Override
    public Weapon getWeapon() {
        return Weapon.LIGHT_CANON;
    }


}
