/*
 * A building is an InteractiveObj that creates no visible objects.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

public class Building extends InteractiveObj {

	@Override
	public void createVisibleObjects() {
	}

}
