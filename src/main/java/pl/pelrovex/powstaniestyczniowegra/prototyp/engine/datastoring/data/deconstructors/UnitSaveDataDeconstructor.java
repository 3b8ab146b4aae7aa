/*
 * Rebuilds one Unit from saved data. The factory makes a fresh unit of the saved type, and the
 * saved flags, counts, officer, stats, timers and stage position are applied to it. The map
 * position is then derived from that stage position. When soldier positions are present, each
 * saved position is put back on the unit's child actors. The saved record is attached to the unit
 * last, and debug messages bracket the load.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.UnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;

/**
 * Creates {@link Unit} from {@link UnitSaveData}
 */

public class UnitSaveDataDeconstructor {
    private static final String TAG = "UnitSaveDataDeconstructor";

    public static Unit create(UnitSaveData data) {
        Unit unit = UnitsFactory.getUnit(data.getUnitType());

        if(data.isAiGeneral()) {
            unit.useGeneralAi();
        }

        DebugHelper.debugSaveGame(TAG, unit, "LOADING ...");

        unit.setFormation(data.getFormation(), true);
        unit.setHiddenFromSaveGame(data.isHidden());
        unit.setTendToCloseCombat(data.isCloseCombat());
        unit.setFireAtWill(data.isFireAtWill());
        unit.setMoraleButDoNotPanic(data.getMorale());
        unit.setExperience(data.getExperience());
        unit.setCurrentSoldiersCount(data.getCurrentCount());
        unit.setMinorOfficersCount(data.getMinorOfficersCount());
        unit.setOfficer(UnitsFactory.getOfficer(data.getOfficerId()));
        unit.setHealth(data.getHealth());
        unit.getStats().setUpgrades(data.getUpgrades());
        unit.setState(data.getState());
        unit.setReloadDelay(data.getReloadDelay());
        unit.setCombatDelay(data.getCombatDelay());
        unit.setX(data.getX());
        unit.setY(data.getY());

        if (data.getName() != null) {
            unit.setName(data.getName());
        }

        // The map position is computed from the x and y set just above, so those two setters must
        // run first.
        unit.setMapPosition(TilesUtils.virtualStagePositionToMapPosition(new Vector3(unit.getX(), unit.getY(), 0)));
        unit.setRotation(data.getRotation());

        if (data.getTacticalPostion() != null) {
            // The cast truncates the stored coordinates, so 3.7 becomes 3.
            unit.setTacticalPosition((int)data.getTacticalPostion().x, (int)data.getTacticalPostion().y);
        }

        // Grape shot is restored only on cannons; for any other unit type the flag is ignored.
        if (unit instanceof Cannon && data.isGrapeShot()) {
            ((Cannon)unit).setAmmoType(Cannon.AmmoType.GRAPE_SHOTS);
        }

        // Positions are matched to child actors by index, so the saved list must hold at least one
        // entry per child, in the same order as the children.
        if (data.getSoldiers() != null) {
            int i = 0;
            for(Actor actor : unit.getChildren()) {

                Vector2 vector = data.getSoldiers().get(i);
                actor.setPosition(vector.x, vector.y);

                i++;
            }
        }

        // The record is attached after every field has been restored, so the unit keeps the record
        // it was loaded from.
        unit.setSaveData(data);

        DebugHelper.debugSaveGame(TAG, unit, "LOAD_COMPLETED");

        return unit;
    }
}
