/*
 * Plain value holder that the save system serialises for each dead unit; it is built with all
 * three values and read back only through its getters.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;

/**
 * A corpse in a save: its unit type and the world position of its animation object.
 */
public class DeadUnitSaveData {

    /**
     * The fields are not final, so Json can fill them in after the no-argument constructor.
     */
    private UnitType unitType;
    private float x;
    private float y;

    /** For Json. */
    public DeadUnitSaveData() {
    }

    public DeadUnitSaveData(UnitType unitType, float x, float y) {
        this.unitType = unitType;
        this.x = x;
        this.y = y;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
