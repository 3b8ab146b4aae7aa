/*
 * Builds a new map of save data for every battalion in GamePrototype.BATTALIONS, keeping the same
 * string keys as the source map, with each value produced by BattalionSaveDataConstructor.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import java.util.HashMap;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.BattalionSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

public class OtherBattalionSaveDataConstructor {

    public static HashMap<String, BattalionSaveData> create(){

        HashMap<String, BattalionSaveData> result = new HashMap<>();

        for (Map.Entry<String, Battalion> battalionEntry : GamePrototype.BATTALIONS.entrySet()) {
            result.put(battalionEntry.getKey(),BattalionSaveDataConstructor.create(battalionEntry.getValue()));
        }

        return result;
    }

}
