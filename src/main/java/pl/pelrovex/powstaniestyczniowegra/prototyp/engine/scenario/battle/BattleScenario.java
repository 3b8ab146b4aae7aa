/*
 * Holds a battle's events and condition lists and places the player's battalion on a BattleStage.
 * The uprising phase is static, so it is shared by every instance; it starts at BEGINING and this
 * class has no setter. addScenarioUnitsToStage stores the stage that addUnitsToStage needs, so it
 * must run before that helper is used, and it starts the stage analysis only after placement.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.battle;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingPhase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class BattleScenario {
    static private UprisingPhase uprisingPhase = UprisingPhase.BEGINING;

    /**
     * These are package-private so BattleScenarioLoader can fill them; each winConditions element
     * is one group of conditions.
     */
    final Array<ScenarioEvent> events = new Array<>(10);
    final Array<Condition> failureConditioins = new Array<>(2);
    final Array<Array<Condition>> winConditions = new Array<>(1);
    private BattleStage battleStage;

    public void addScenarioUnitsToStage(BattleStage battleStage) {
        this.battleStage = battleStage;
        addUnitsToStage(GamePrototype.PLAYER_BATTALION, 0,0);
        // Analysis runs only after every unit has been positioned and the battalion added.
        BattleStage.analiseAllUnitsPosition();
        battleStage.beginAnalisingBattleStage();
    }

    private void addUnitsToStage(Battalion battalion, int xPosition, int yPosition) {
        for (Unit unit : battalion.getUnits()) {
            // tile centre: 128 px tiles, offset by half a tile
            float x = xPosition + unit.getTacticalPosition().x * 128.0F + 64.0F;
            float y = yPosition + unit.getTacticalPosition().y * 128.0F + 64.0F;
            // The round trip from virtual to map position, then to the nearest empty map point,
            // then back to virtual snaps each unit to a free spot. For example, tactical (2,1) at
            // offset 0,0 gives (320,192) before snapping.
            Vector3 mapPosition = TilesUtils.virtualStagePositionToMapPosition(new Vector3(x, y, 0));
            Vector3 virtualPosition = TilesUtils.mapPositionToVirtualStagePostion(BattleStage.findNearestEmptyPoint((int)mapPosition.x, (int)mapPosition.y));
            unit.setPosition(virtualPosition.x,virtualPosition.y);
        }
        battleStage.addBatallion(battalion);
    }

    public static UprisingPhase getUprisingPhase(){
        return BattleScenario.uprisingPhase;
    }
}
