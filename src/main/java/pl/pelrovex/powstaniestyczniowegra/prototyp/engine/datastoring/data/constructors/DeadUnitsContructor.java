/*
 * Captures the dead units held by UnitsRenderer as a list of DeadUnitSaveData, each holding the
 * unit type and the world position of its animation object.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.DeadUnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.DeadUnit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;

public class DeadUnitsContructor {

    public static ArrayList<DeadUnitSaveData> create(){
        return create(UnitsRenderer.getDeadUnits());
    }

    public static ArrayList<DeadUnitSaveData> create(Array<DeadUnit> deadUnits){
        // Capacity is preset to the source size because exactly one entry is added per dead unit;
        // an empty array gives an empty list.
        ArrayList<DeadUnitSaveData> deadUnitsData = new ArrayList<DeadUnitSaveData>(deadUnits.size);

        for (DeadUnit du : deadUnits) {
            deadUnitsData.add(new DeadUnitSaveData(du.getUnitType(), du.getAnimObj().worldX, du.getAnimObj().worldY));
        }

        return deadUnitsData;
    }
}
