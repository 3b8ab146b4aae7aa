/*
 * Lists four sides of a unit: front, back and both wings.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

public enum Direction {
    FRONT, BACK, LEFT_WING, RIGHT_WING
}
