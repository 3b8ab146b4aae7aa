/*
 * Defines a platoon that only overrides its weapon, using rockets.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;

public class Rakietnicy extends Platoon {

    @Override
    public Weapon getWeapon() {
        return Weapon.ROCKET;
    }

}
