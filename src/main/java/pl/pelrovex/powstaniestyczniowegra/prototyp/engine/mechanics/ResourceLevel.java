/*
 * Four ordered levels that are parsed from an ordinal string and combined by adding ordinals.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

public enum ResourceLevel {
    SMALL, MEDIUM, HIGH, VERY_HIGH;

    public static ResourceLevel getResourceLevel(String resourceLevel) {
        // The string must be an ordinal number, "0" for SMALL up to "3" for VERY_HIGH.
        return values()[Integer.parseInt(resourceLevel)];
    }

    /**
     * Sums ordinals and caps at VERY_HIGH: MEDIUM plus HIGH is 1 + 2 = 3, and HIGH plus HIGH
     * clamps 4 to 3.
     */
    public ResourceLevel addLevel(ResourceLevel resourceLevel) {
        int index = ordinal() + resourceLevel.ordinal();
        if (index >= values().length) {
            index = values().length - 1;
        }
        return values()[index];
    }
}
