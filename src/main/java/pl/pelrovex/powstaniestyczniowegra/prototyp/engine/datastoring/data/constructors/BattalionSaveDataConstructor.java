/*
 * Turns a live Battalion into a BattalionSaveData snapshot. Supply levels, gold, party and
 * volunteers go straight into the builder, then each unit is converted by UnitSaveDataConstructor
 * and appended. The no-argument overload snapshots the player's battalion, and the other
 * constructors reuse the one-argument form for every other battalion.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.BattalionSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class BattalionSaveDataConstructor {

    public static BattalionSaveData create(){
        return create(GamePrototype.PLAYER_BATTALION);
    }

    public static BattalionSaveData create(Battalion battalion){

        BattalionSaveData.Builder builder = BattalionSaveData.Builder.create()
                .setAmmoLevel(battalion.getAmmoLevel())
                .setArtilleryLevel(battalion.getArtileryLevel())
                .setBattalionId(battalion.getBattalionId())
                .setFoodLevel(battalion.getFoodLevel())
                .setGold(battalion.getGold())
                .setMedicalLevel(battalion.getMedicalLevel())
                .setParty(battalion.getParty())
                .setVolunteers(battalion.getVolunteers());

        // Units are added in the order getUnits yields them; a battalion with no units produces
        // save data with no unit entries.
        for (Unit unit : battalion.getUnits()) {
            builder.addUnit(UnitSaveDataConstructor.create(unit));
        }

        return builder.build();

    }

}
