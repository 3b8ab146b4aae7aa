/*
 * Behaves like GeneralAi except that enemyInRange does nothing, so this general never starts
 * targeting when its attack target comes into range.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralCloseCombatAi extends GeneralAi {
    public GeneralCloseCombatAi(Unit unit, AiGeneralControler.GeneralOverview overview) {
        super(unit, overview);
    }

    @Override
    public void enemyInRange(Unit enemy) {

    }

}
