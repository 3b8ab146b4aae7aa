/*
 * Defines a heavy cannon unit: a Cannon with the heavy-cannon firing sound, the HEAVY_CANON weapon
 * and the BIG unit size.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

/**
 * Artillery
 *
 */
public class CiezkieDzialo extends Cannon{


	public CiezkieDzialo() {
		// Replaces the firing sound field inherited from Cannon.
		waponBang = GameSound.HEAVY_CANNON;
	}


	@Override
	public Weapon getWeapon(){
		return Weapon.HEAVY_CANON;
	}
	
	@Override
	public UnitSize getSize(){
		return UnitSize.BIG;
	}
}
