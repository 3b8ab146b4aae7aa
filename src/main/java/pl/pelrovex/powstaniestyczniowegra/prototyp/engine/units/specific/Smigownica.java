/*
 * Defines a Cannon variant with the light-cannon firing sound, the MEDIUM_B unit size and its own
 * SMIGOWNICA weapon.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Smigownica extends Cannon {

    public Smigownica() {
        // Replaces the firing sound field inherited from Cannon.
        waponBang = GameSound.LIGHT_CANNON;
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM_B;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.SMIGOWNICA;
    }
}
