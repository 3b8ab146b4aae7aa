/*
 * A player unit AI that adds nothing to BaseUserUnitAi, so every callback stays empty.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class UserUnitCloseCombatAi extends BaseUserUnitAi{

	public UserUnitCloseCombatAi(Unit es, BattleOverview overview) {
		super(es, overview);
	}

}
