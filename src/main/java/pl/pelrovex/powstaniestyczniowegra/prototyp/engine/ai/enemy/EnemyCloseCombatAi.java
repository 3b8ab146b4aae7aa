/*
 * Enemy behaviour under a general that skips battle analysis entirely, so it picks no targets
 * itself while still forwarding events.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyCloseCombatAi extends BaseEnemyAi {

	public EnemyCloseCombatAi(Unit un, BattleOverview bo, AiGeneralControler g) {
		super(un, bo, g);
	}

	@Override
	public void analiseBattleOvierview() {
		// does nothing
	}

}
