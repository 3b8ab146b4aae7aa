/*
 * Turns a saved dead-unit record back into a DeadUnit by passing its unit type and x, y position
 * straight to the constructor; nothing else is restored.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.DeadUnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.DeadUnit;

/**
 * Creates {@link DeadUnit} from {@link DeadUnitSaveData}
 */
public class DeadUnitsDeconstructor {
    public static DeadUnit create(DeadUnitSaveData data) {
        return new DeadUnit(data.getUnitType(), data.getX(), data.getY());
    }

}
