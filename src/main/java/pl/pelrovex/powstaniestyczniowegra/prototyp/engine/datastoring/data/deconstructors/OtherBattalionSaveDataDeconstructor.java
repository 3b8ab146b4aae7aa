/*
 * Converts a map of saved battalions into a new map of live battalions under the same keys,
 * building each value with BattalionSaveDataDeconstructor; an empty input gives an empty map.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors;

import java.util.HashMap;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.BattalionSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

/** Creates map of battalions (like GamePrototype.BATTALIONS) from map of
 * {@link BattalionSaveData}
 */
public class OtherBattalionSaveDataDeconstructor {
    public static HashMap<String, Battalion> create(HashMap<String, BattalionSaveData> data) {
        HashMap<String, Battalion> battalions = new HashMap<>();

        // Both maps are HashMaps, so iteration order carries no meaning; only the pairing of each
        // key with its battalion is kept.
        for ( Map.Entry<String,BattalionSaveData> entry : data.entrySet() ) {
            battalions.put(entry.getKey(), BattalionSaveDataDeconstructor.create(entry.getValue()));
        }

        return battalions;
    }
}
