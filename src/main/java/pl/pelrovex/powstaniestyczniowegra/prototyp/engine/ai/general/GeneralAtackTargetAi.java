/*
 * Drives a general that pursues one given enemy and keeps the map position where that enemy was
 * last seen. Each analysis runs the base pass first and only then refreshes lastSeenPoint, so a
 * continueOrder triggered inside that pass marches to the previous position. Reaching the last
 * seen point while the target is hidden starts a new position lookup using the omniscient flag.
 * While the target is visible, reaching a point sends the unit on to lastSeenPoint.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralAtackTargetAi extends GeneralAi {

    private final String TAG = "GeneralAtackTargetAi";

    private Unit targetEnemy;
    private Vector3 lastSeenPoint = new Vector3();

    public GeneralAtackTargetAi(Unit unit, AiGeneralControler.GeneralOverview overview, Unit targetEnemy) {
        super(unit, overview);
        this.targetEnemy = targetEnemy;
        orderInAction = true;
        // Without a target enemy, the last seen point stays the zero vector set at the field.
        if(targetEnemy != null)
            lastSeenPoint = TilesUtils.virtualStagePositionToMapPosition(new Vector3(targetEnemy.getX(), targetEnemy.getY(), 0));
    }

    @Override
    public Unit getTargetEnemy() {
        return targetEnemy;
    }

    @Override
    public void updateBattleOverview(Unit unit, Unit target, float distanceToTarget) {
        float value = unit.getEnemyEvaluation(target);
        // reevaluacja dla targetEnemy, aby korzystniejszą (wyżej wyznaczaną) oceną
        // utrzymac zmusić jednostki do bycia również w kolejce
        if(target == targetEnemy)
            value += 0.01;
        if(!overview.isEnemyVisible(unit, target, (int)distanceToTarget))
            overview.addEnemy(target, (int)distanceToTarget, value);
    }

    @Override
    public void analiseBattleOvierview(){
        super.analiseBattleOvierview();
        if(overview.isEnemyVisible(targetEnemy))
            lastSeenPoint = TilesUtils.virtualStagePositionToMapPosition(new Vector3(targetEnemy.getX(), targetEnemy.getY(), 0));

    }

    @Override
    protected void continueOrder(){
        DebugHelper.debugAi(TAG, getUnit().getName() + " continueOrder");
        super.continueOrder();
        if(lastSeenPoint != null)
            unit.marchToPoint(lastSeenPoint);
    }

    @Override
    protected void pauseOrder(){
        DebugHelper.debugAi(TAG, getUnit().getName() + " pauseOrder");
        super.pauseOrder();
        unit.stopAtack();
    }

    @Override
    public void targetPointReached(Vector3 targetPoint) {
        super.targetPointReached(targetPoint);
        if(!overview.isEnemyVisible(targetEnemy)){
            // Only arriving exactly at the stored point starts a new lookup; reaching any other
            // point while the target is hidden keeps lastSeenPoint as it is.
            if(targetPoint.equals(lastSeenPoint))
                lastSeenPoint = findTargetEnemyLocalistaion(targetEnemy, omniscient);
        } else if(lastSeenPoint != null)
            unit.marchToPoint(lastSeenPoint);
        DebugHelper.debugAi(TAG, getUnit().getName() + " targetPointReached new last seen point: " + lastSeenPoint.toString());
    }
}
