/*
 * Enemy behaviour that adds nothing to BaseEnemyAi: reports go to the general, and sightings reach
 * the base's empty handlers.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyToPointAi extends BaseEnemyAi{

	public EnemyToPointAi(Unit un, BattleOverview bo, AiGeneralControler g) {
		super(un, bo, g);
	}
	

}
