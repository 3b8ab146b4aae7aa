/*
 * Lists the follow-up states NONE, START_TARGETING, GOTO_TARGET and DELAY.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

public enum NextState {

	NONE,
	START_TARGETING,
	GOTO_TARGET,
	DELAY
}
