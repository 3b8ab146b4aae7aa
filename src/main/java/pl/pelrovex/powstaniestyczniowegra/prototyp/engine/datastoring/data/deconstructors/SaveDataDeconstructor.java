/*
 * Restores global game state from a loaded SaveData by writing it into GamePrototype's static
 * fields, the HUD and the battlefield screen. Battalions are rebuilt through the other
 * deconstructors. Stored dates are then turned into uprising phases, so after the call the phase
 * fields carry the state and the date fields are null. Each assignment replaces the previous
 * static value.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingSceneriosMetadata;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.DateUtil;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

/**
 * Sets {@link pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype} static fields from
 * {@link SaveData}
 */
public class SaveDataDeconstructor {
    public static void create(SaveData data) {
        GamePrototype.FIRST_RUN = data.isFirstRun();
        GamePrototype.CURRENT_UPRISING_PHASE = data.getCurrentUprisingPhase();
        GamePrototype.PREVIOUS_UPRISING_PHASE = data.getPreviousUprisingPhase();
        GamePrototype.CURRENT_UPRISING_DATE = data.getCurrentUprisingDate();
        GamePrototype.PREVIOUS_UPRISING_DATE = data.getPreviousUprisingDate();
        GamePrototype.GOOD_ENDING = data.isGoodEnding();
        GamePrototype.BATTALIONS = OtherBattalionSaveDataDeconstructor.create(data.getBattalions());
        GamePrototype.PLAYER_BATTALION = BattalionSaveDataDeconstructor.create(data.getPlayerBattalion());
        GamePrototype.HISTORIC_CONTENT.update(data.getHistoryContent());
        GamePrototype.AFTER_BATTLE = data.isAfterBattle();
        // A stored count of zero leaves the Unit counter as it is, so a zero in the save never
        // resets it.
        if(data.getUnitsCount() != 0) {
            Unit.setUnitsCount(data.getUnitsCount());
        }

        HUD.setUnitsVisibility(data.getUnitVisibility());

        // The HUD only exposes a step-up call, so the speed is raised one step at a time until it
        // equals the saved value; the loop ends only when a step lands exactly on that value.
        while (HUD.getGameSpeed() != data.getGameSpeed()) {
            HUD.incresGameSpeed();
        }

        // A saved date takes precedence over the saved phase. It is mapped to a phase through its
        // Gregorian string form and then cleared, so the phase field alone holds the result.
        if (GamePrototype.CURRENT_UPRISING_DATE != null) {
            //Convert a stored date into a phase
            GamePrototype.CURRENT_UPRISING_PHASE = new UprisingSceneriosMetadata().getPhaseFromDate(DateUtil.getStringFromGregorian(GamePrototype.CURRENT_UPRISING_DATE));
            GamePrototype.CURRENT_UPRISING_DATE = null;
        }

        if (GamePrototype.PREVIOUS_UPRISING_DATE != null) {
            //Convert a stored date into a phase
            GamePrototype.PREVIOUS_UPRISING_PHASE = new UprisingSceneriosMetadata().getPhaseFromDate(DateUtil.getStringFromGregorian(GamePrototype.PREVIOUS_UPRISING_DATE));
            GamePrototype.PREVIOUS_UPRISING_DATE = null;
        }

        // The scenario part is stored unchanged on the battlefield screen's static field.
        PrototypeBattleFieldScreen.saveData = data.getScenarioSaveData();
    }

}
