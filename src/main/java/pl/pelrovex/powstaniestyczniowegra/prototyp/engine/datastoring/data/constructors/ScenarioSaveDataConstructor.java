/*
 * Snapshots an ongoing battle for saving. Battle state comes from BattleStage and HUD, while the
 * camera and scenario values are pushed in earlier through the static setters. The scenario object
 * must be set before create is called during a battle, and reset puts all three stored values back
 * to their defaults.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.BattalionSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.ScenarioSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class ScenarioSaveDataConstructor {

    private static final String TAG = "ScenarioSaveDataConstructor";

    /**
     * Shared static state: the scenario, zoom and camera position are kept until the next setter
     * call or reset; zoom defaults to 1 and position to null.
     */
    private static BattleScenario battleScenario;
    private static float cameraZoom = 1f;
    private static Vector3 cameraPosition;

    public static void reset(){
        battleScenario = null;
        cameraZoom = 1f;
        cameraPosition = null;
    }

    public static ScenarioSaveData create(){

        DebugHelper.debugSaveGame(TAG,"SAVEING ...");

        ScenarioSaveData scenarioSaveData = null;

        // Outside a battle nothing is built and the method returns null.
        if(BattleStage.isBattleInProgress()){

            // battleScenario is dereferenced directly, so setBattleScenario must have supplied a
            // non-null scenario before a battle save.
            scenarioSaveData = battleScenario.createScenarioSaveData();
            ArrayList<BattalionSaveData> enemyBatalions = new ArrayList<BattalionSaveData>();

            for (Battalion b : BattleStage.getBatalions()) {
                // The player battalion is skipped by reference comparison; SaveDataConstructor
                // already stores it as the player battalion, and every other battle battalion is
                // listed as an enemy.
                if(b != GamePrototype.PLAYER_BATTALION) enemyBatalions.add(BattalionSaveDataConstructor.create(b));
            }

            scenarioSaveData.setScenarioXmlName(battleScenario.battleScenarioXmlName);
            scenarioSaveData.setEnemyBatalions(enemyBatalions);
            scenarioSaveData.setEvacuated(BattleStage.evacuated);
            scenarioSaveData.setPartysStatistics(BattleStage.getPartysStatistics());
            scenarioSaveData.setCameraPosition(cameraPosition);
            scenarioSaveData.setCameraZoom(cameraZoom);

            Array<Unit> selectedUnits = HUD.getAllSelectedUnits();

            // The selection is stored as unit names; a null selection leaves the list untouched.
            if(selectedUnits != null){
                for (Unit unit : selectedUnits) {
                    scenarioSaveData.addSelectedUnitName(unit.getName());
                }
            }

            scenarioSaveData.setDeadUnits(DeadUnitsContructor.create());

        }

        DebugHelper.debugSaveGame(TAG,"SAVE_COMPLETED");

        return scenarioSaveData;

    }

    public static void setBattleScenario(BattleScenario battleScenario) {
        ScenarioSaveDataConstructor.battleScenario = battleScenario;
    }

    public static void setCameraPosition(Vector3 cameraPosition) {
        ScenarioSaveDataConstructor.cameraPosition = cameraPosition;
    }

    public static void setCameraZoom(float cameraZoom) {
        ScenarioSaveDataConstructor.cameraZoom = cameraZoom;
    }
}
