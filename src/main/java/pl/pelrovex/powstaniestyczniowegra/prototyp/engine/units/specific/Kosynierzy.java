/*
 * Defines a MEDIUM-sized scythe platoon that hits cavalry harder in close combat and derives its
 * defense against fire from the base combat defense.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;

/**
 * Scythemen
 *
 */
public class Kosynierzy extends Platoon{


	@Override
	public UnitSize getSize(){
		return UnitSize.MEDIUM;
	}

	@Override
	public AnimType getState(){
		return super.getState();
	}
	
	@Override	
	public float getCombatDefenseRation(Unit unit){
		return super.getCombatDefenseRation(unit);
	}
	@Override
	public float getCombatAtackRation(Unit unit){
		float ration = super.getCombatAtackRation(unit);
		// Against cavalry the attack ratio gains a full point, so 1.0 becomes 2.0.
		if(unit.isCavalry())
			ration += 1.0f;
		return ration;
	}
	
	 
	@Override
	public float getFiringDefenseRafio(Unit unit) {
		// Calls the Platoon version directly, so the result is the base combat defense minus half
		// a point.
		return super.getCombatDefenseRation(unit) - 0.5f;
	}
}
