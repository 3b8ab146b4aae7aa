/*
 * Four diagonal facings used to choose which animation is drawn.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

public enum Direction {
    FRONT_RIGHT, BACK_RIGHT, FRONT_LEFT, BACK_LEFT
}
