/*
 * Assembles the whole game save in one builder chain. It gathers global flags, uprising phases and
 * dates from GamePrototype, the player battalion and the other battalions, the unit id counter,
 * the battle scenario snapshot, and the HUD and language settings. Each nested constructor runs
 * while the chain is evaluated, so their debug markers appear between this class's start and
 * completion markers.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class SaveDataConstructor {


    private static final String TAG = "SaveDataConstructor";

    public static SaveData create(){

        DebugHelper.debugSaveGame(TAG,"SAVEING ...");

        // The save version is fixed at 1 here. The scenario part is null when no battle is in
        // progress, because ScenarioSaveDataConstructor returns null in that case.
        SaveData save = SaveData.Builder.create()
                .setSaveVersion(1)
                .setGoodEnding(GamePrototype.GOOD_ENDING)
                .setCurrentUprisingPhase(GamePrototype.CURRENT_UPRISING_PHASE)
                .setPreviousUprisingPhase(GamePrototype.PREVIOUS_UPRISING_PHASE)
                .setCurrentUprisingDate(GamePrototype.CURRENT_UPRISING_DATE)
                .setPreviousUprisingDate(GamePrototype.PREVIOUS_UPRISING_DATE)
                .setPlayerBattalion(BattalionSaveDataConstructor.create())
                .setOtherBattalions(OtherBattalionSaveDataConstructor.create())
                .setHistoryContent(GamePrototype.HISTORIC_CONTENT)
                .setFirstRun(GamePrototype.FIRST_RUN)
                .setAfterBattle(GamePrototype.AFTER_BATTLE)
                .setIdCount(Unit.getUnitsCount())
                .setScenarioSaveData(ScenarioSaveDataConstructor.create())
                .setUnitsVisibility(HUD.isVisibilityShown())
                .setGameSpeed(HUD.getGameSpeed())
                .setLanguage(LangManager.getLanguage())
                .build();

        DebugHelper.debugSaveGame(TAG,"SAVE_COMPLETED");

        return save;
    }

}
