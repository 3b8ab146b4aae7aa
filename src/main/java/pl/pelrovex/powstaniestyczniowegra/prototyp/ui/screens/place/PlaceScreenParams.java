/*
 * Carries place-screen data between screens: flags named for triggered event groups, all false at
 * first, plus the town-hall background and scenario XML paths.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;

public class PlaceScreenParams implements ScreenParams {
	public boolean triggeredIntroduciton = false;
	public boolean triggeredPlaceEvents = false;
	public boolean triggeredGarrisonEvents = false;
	public boolean triggeredTownHallEvents = false;
	public boolean triggeredRallyingPointEvents = false;

	public String townHallbackgroundImagePath;

	public String scenarioXmlFilePath;

}
