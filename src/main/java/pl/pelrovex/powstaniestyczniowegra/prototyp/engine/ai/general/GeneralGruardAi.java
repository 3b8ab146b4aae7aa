/*
 * Marches to and holds a fixed point like GeneralAtackPointAi, with targetPointReached kept empty
 * so arriving at the point starts nothing; returning to the point still goes through
 * checkTargetPoint and continueOrder.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralGruardAi extends GeneralAtackPointAi {

    private final String TAG = "GeneralGruardAi";

    public GeneralGruardAi(Unit unit, AiGeneralControler.GeneralOverview generalOverview, Vector3 targetPoint) {
        super(unit, generalOverview, targetPoint);
    }

    @Override
    public void targetPointReached(Vector3 targetPoint) {
        // strażnik nie powinien opuszczac punktu docelowego
    }
}
