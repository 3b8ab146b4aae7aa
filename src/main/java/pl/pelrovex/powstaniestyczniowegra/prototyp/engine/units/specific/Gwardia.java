/*
 * Extends the Russian infantry type with half a point more close-combat defense when the opposing
 * unit is infantry, so 1.0 becomes 1.5.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Russian infantry
 *
 */
public class Gwardia extends PiechotaRosyjska{

	@Override
	public float getCombatDefenseRation(Unit unit) {
		float value = super.getCombatDefenseRation(unit);
		if(unit.isInfrantry())
			value += 0.5f;
		return value;
	}
}
