/*
 * Defines a cavalry unit that differs from its Cavalery base only by carrying the Russian musket.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cavalery;

/**
 * Cavalery Regiment
 *
 */
public class Dragoni extends Cavalery {

    @Override
    public Weapon getWeapon() {
        return Weapon.RUS_MUSKET;
    }


}
