/*
 * Empty class with no fields, constructors or methods.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

public class UnitTest {
}
