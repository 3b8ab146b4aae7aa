/*
 * Defines a machine unit that never turns aggressive, because makeAggresive does nothing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Machine;

public class Powoz extends Machine {

	@Override
	public void makeAggresive() {
	}

}
