/*
 * Rebuilds a live Battalion from its saved form. The party and id go to the constructor, and the
 * supply levels, gold and volunteers are copied through setters. Each saved unit is then turned
 * back into a Unit by UnitSaveDataDeconstructor and added in the order of the saved list.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.BattalionSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.UnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

/**Creates {@link Battalion} from {@link BattalionSaveData}
 */
public class BattalionSaveDataDeconstructor {
    public static Battalion create(BattalionSaveData data) {
        Battalion battalion = new Battalion(data.getParty(), data.getBattalionId());
        battalion.setAmmoLevel(data.getAmmoLevel());
        battalion.setArtileryLevel(data.getArtileryLevel());
        battalion.setFoodLevel(data.getFoodLevel());
        battalion.setGold(data.getGold());
        battalion.setMedicalLevel(data.getMedicalLevel());
        battalion.setVolunteers(data.getVolunteers());

        // An empty unit list yields a battalion with no units, while every other field is still
        // restored.
        for(UnitSaveData unitData : data.getUnits()) {
            battalion.addUnit(UnitSaveDataDeconstructor.create(unitData));
        }

        return battalion;
    }
}
