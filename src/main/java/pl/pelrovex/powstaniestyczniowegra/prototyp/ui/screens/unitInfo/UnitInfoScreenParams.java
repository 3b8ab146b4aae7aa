/*
 * Holds the data a unit info screen receives: the unit whose attributes are shown, a
 * UnitInfoScreen.Version value, and a nested PlaceScreenParams with the place screen's state.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.unitInfo;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.UnitInfoScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

public class UnitInfoScreenParams implements ScreenParams {

	/**
	 * Unit attributes that are currently shown.
	 */
	public Unit unit;
	public UnitInfoScreen.Version version;

	public PlaceScreenParams placeScreenParams;

}
