/*
 * Defines a platoon that only changes its size to MEDIUM and otherwise keeps every Platoon
 * default.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;

public class KomitetNiewiast extends Platoon {
	
    @Override
    public UnitSize getSize(){
    	return UnitSize.MEDIUM;
    }

}
