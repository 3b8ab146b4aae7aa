/*
 * Enumerates five terrain kinds: plain, road, forest, river and swamp.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

public enum GroundType {PLAIN, ROAD, FOREST, RIVER, SWAMP}
