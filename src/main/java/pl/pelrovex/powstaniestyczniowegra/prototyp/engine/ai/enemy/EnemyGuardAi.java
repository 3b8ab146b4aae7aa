/*
 * Point-holding behaviour equal to EnemyAtackPointAi, except that reaching a point is not reported
 * to the general, so the unit just stays there; combat handling is inherited.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyGuardAi extends EnemyAtackPointAi {
	
	private final String TAG="EnemyGuardAi";

	public EnemyGuardAi(Unit un, BattleOverview bo,AiGeneralControler g, Vector3 point) {
		super(un, bo, g, point);
	}
	
	
	@Override
	public void targetPointReached(Vector3 targetPoint) {
		
		
	}
	
	

}
