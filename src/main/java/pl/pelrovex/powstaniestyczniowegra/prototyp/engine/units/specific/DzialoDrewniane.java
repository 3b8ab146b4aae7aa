/*
 * Defines a Cannon variant with the light-cannon firing sound, the MEDIUM_A unit size and the
 * wooden cannon weapon.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

/**
 * Artillery
 *
 */
public class DzialoDrewniane extends Cannon {

    public DzialoDrewniane() {
        // Replaces the firing sound field inherited from Cannon, so this piece sounds like a light
        // cannon.
        waponBang = GameSound.LIGHT_CANNON;
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM_A;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.WOOD_CANNON;
    }


}
