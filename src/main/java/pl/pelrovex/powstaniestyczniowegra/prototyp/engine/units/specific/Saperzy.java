/*
 * Defines a MEDIUM-sized platoon that uses the musket firing sound and keeps the Platoon weapon.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Saperzy extends Platoon {

    public Saperzy() {
        waponBang = GameSound.MUSKET;
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM;
    }

}
