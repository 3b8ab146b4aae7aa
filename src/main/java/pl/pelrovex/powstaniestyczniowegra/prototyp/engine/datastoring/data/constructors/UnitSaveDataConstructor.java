/*
 * Copies one Unit's combat, position and AI state into a UnitSaveData. Plain values are copied
 * directly. Links to other units, namely the AI general, the attack target and the AI target
 * enemy, are stored by name and only when present. Soldier positions are captured from the unit's
 * child actors. In debug-save mode the finished record is checked for orders that lack their
 * target.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.UnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class UnitSaveDataConstructor {

    private static final String TAG = "UnitSaveDataConstructor";

    public static UnitSaveData create(Unit unit){

        DebugHelper.debugSaveGame(TAG, unit,"SAVING ...");

        UnitSaveData unitSaveData = new UnitSaveData();

        unitSaveData.setOfficerId(unit);
        unitSaveData.setCurrentCount(unit.getCurrentSoldiersCount());
        unitSaveData.setFormation(unit.getFormation());
        unitSaveData.setHidden(unit.isHidden());
        unitSaveData.setCloseCombat(unit.tendToCloseCombat());
        unitSaveData.setFireAtWill(unit.isFireAtWill());
        unitSaveData.setGrapeShot(unit);
        unitSaveData.setExperience(unit.getExperience());
        unitSaveData.setHealth(unit.getHealth());
        unitSaveData.setMinorOfficersCount(unit.getMinorOfficersCount());
        unitSaveData.setMorale(unit.getMorale());
        unitSaveData.setUnitType(unit.getUnitType());
        unitSaveData.setOfficerId(unit);
        unitSaveData.setUpgrades(unit.getUpgrades());
        unitSaveData.setCombatDelay(unit.getCombatDelay());
        unitSaveData.setReloadDelay(unit.getReloadDelay());
        unitSaveData.setState(unit.getState());
        unitSaveData.setX(unit.getX());
        unitSaveData.setY(unit.getY());
        unitSaveData.setName(unit.getName());
        unitSaveData.setRotation(unit.getRotation());
        unitSaveData.setOrder(unit.getAi().getOrder());
        unitSaveData.setPanic(unit.isPaniced());
        unitSaveData.setConstantPanic(unit.getAi().isPanicConstant());
        unitSaveData.setAiGeneral(unit.getAi().isGeneral());

        // The general is recorded as the name of the general's unit; without a general the field
        // is left unset.
        if(unit.getAi().getGeneral() != null){

            unitSaveData.setGeneral(unit.getAi().getGeneral().getUnit().getName());
        }

        unitSaveData.setTacticalPostion(unit.getTacticalPosition());

        // The direct attack target and the AI target enemy are saved separately, each as a name
        // and each only when non-null.
        if(unit.getAtackTarget() != null){
            unitSaveData.setAtackTarget(unit.getAtackTarget().getName());
        }

        if(unit.getAi().getTargetEnemy()!=null){
            unitSaveData.setAiAtackTarget(unit.getAi().getTargetEnemy().getName());
        }

        unitSaveData.setTargetPoint(unit.getTargetPoint());
        unitSaveData.setAiTargetPoint(unit.getAi().getTargetPoint());
        unitSaveData.setPatrolRoad(unit.getAi().getPatrolRoad());
        unitSaveData.setPointIndex(unit.getAi().getPointIndex());

        // Soldier positions are taken only when the unit still has soldiers. There is one Vector2
        // per child actor, in child order, holding its position relative to the unit.
        if(unit.getCurrentSoldiersCount()>0){

            // The array is presized to the soldier count, so a unit with 12 soldiers reserves 12
            // slots before the child loop fills it.
            Array<Vector2> soldiers = new Array<Vector2>(unit.getCurrentSoldiersCount());

            for (Actor soldier : unit.getChildren()) {
                soldiers.add(new Vector2(soldier.getX(), soldier.getY()));
            }

            unitSaveData.setSoldiers(soldiers);
        }

        DebugHelper.debugSaveGame(TAG,unit,"SAVE_COMPLETED");

        // When DEBUG_SAVE_GAME is on, the built record is validated. GOTO and ATACK_POINT need an
        // AI target point, and ATACK_TARGET needs an AI attack target name. If the required value
        // is missing, an Error is thrown instead of returning the data.
        if(DebugHelper.DEBUG_SAVE_GAME){
            if(unitSaveData.getOrder()== AiOrder.GOTO){
                if(unitSaveData.getAiTargetPoint()== null){
                    throw new Error("Niewlasciwy stan jednostki do zapisu: rozkaz="+ unitSaveData.getOrder().toString()+" target=null");
                }
            }
            if(unitSaveData.getOrder()== AiOrder.ATACK_POINT){
                if(unitSaveData.getAiTargetPoint()== null){
                    throw new Error("Niewlasciwy stan jednostki do zapisu: rozkaz="+ unitSaveData.getOrder().toString()+" target=null");
                }
            }
            if(unitSaveData.getOrder()== AiOrder.ATACK_TARGET){
                if(unitSaveData.getAiAtackTarget()== null){
                    throw new Error("Niewlasciwy stan jednostki do zapisu: rozkaz="+ unitSaveData.getOrder().toString()+" target=null");
                }
            }
        }

        return unitSaveData;

    }

}
