/*
 * A player unit AI holding a protected target point, null until set, that otherwise inherits the
 * empty callbacks of BaseUserUnitAi.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class UserUnitToPointAi extends BaseUserUnitAi {
	
	protected Vector3 targetPoint = null;
	
	public UserUnitToPointAi( Unit unit, BattleOverview overview) {
		super(unit, overview);
	}

}
