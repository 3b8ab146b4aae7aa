/*
 * Defines a cavalry unit with a charge bonus of up to 2.0, a fixed 0.6 defense against fire and
 * artillery, and an attack that depends on the target's type.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cavalery;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Cavalery Regiment
 *
 */
public class Ulani extends Cavalery {

	@Override
	public float getCombatAtackRation(Unit unit){
		float ration = super.getCombatAtackRation(unit);
		// Against cavalry the ratio falls by 0.75, and otherwise it rises by 1, so 1.0 gives 0.25
		// or 2.0.
		ration += unit.isCavalry() ? -0.75f : + 1.0f ;
		return ration;
	}

	@Override
	public float getChargeMaxBonus() {
		return 2.0f;
	}

	@Override
	public float getFiringDefenseRafio(Unit unit) {
		return 0.6f;
	}

	@Override
	public float getGanneryDefenseRatio(Unit unit) {
		return 0.6f;
	}
}
