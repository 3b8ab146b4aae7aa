/*
 * Drives a general whose order is to march to one fixed map point. The order starts active;
 * continueOrder sends the unit toward the point when the overview is empty, and pauseOrder stops
 * its attack when enemies are seen.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralAtackPointAi extends GeneralAi {

    private final String TAG = "GeneralAtackPointAi";

    Vector3 targetPoint;

    public GeneralAtackPointAi(Unit unit, AiGeneralControler.GeneralOverview generalOverview, Vector3 targetPoint) {
        super(unit, generalOverview);
        this.targetPoint = targetPoint;
        orderInAction = true;
    }

    @Override
    public Vector3 getTargetPoint() {
        return targetPoint;
    }

    @Override
    public void checkTargetPoint(){
        // Re-issues the march only while the order is active, the unit is not standing on the
        // point, and it has a target point other than this one.
        if(orderInAction && unit.getTargetPoint() != null &&
                !unit.getMapPosition().equals(targetPoint) && !unit.getTargetPoint().equals(targetPoint))
            unit.marchToPoint(targetPoint);
    }

    @Override
    protected void continueOrder(){
        DebugHelper.debugAi(TAG, getUnit().getName() + " continueOrder");
        super.continueOrder();
        unit.marchToPoint(targetPoint);
    }

    @Override
    protected void pauseOrder(){
        DebugHelper.debugAi(TAG, getUnit().getName() + " pauseOrder");
        super.pauseOrder();
        unit.stopAtack();
    }
}
