/*
 * Defines a MEDIUM-sized platoon whose defense against fire is derived from its close-combat
 * defense.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;

public class Dragalierzy extends Platoon{
	
	
	@Override
	public UnitSize getSize(){
		return UnitSize.MEDIUM;
	}
	
	
	@Override
	public float getFiringDefenseRafio(Unit unit) {
		// Fire defense is always half a point below combat defense against the same unit, so 1.5
		// becomes 1.0.
		return getCombatDefenseRation(unit) - 0.5f;
	}
}
