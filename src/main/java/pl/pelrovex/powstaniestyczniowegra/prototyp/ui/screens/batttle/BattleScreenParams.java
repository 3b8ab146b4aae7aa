/*
 * Parameter object passed when switching to the battle screen; the caller sets its single public
 * field directly.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;

/**
 * Tells the battle screen which scenario to load: a file name under scenarios/&lt;lang&gt;/, or null
 * to take it from the pending save.
 */
public class BattleScreenParams implements ScreenParams {
	public String xmlScenarioName;
}
