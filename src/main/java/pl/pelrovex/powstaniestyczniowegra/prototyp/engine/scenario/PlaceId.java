package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

/**
 * Kazdy Place el scenariusza identyfikuje sie tym
 */
public enum PlaceId {
    START, P1, P2, P3, P4, P5, P6, P7,P8,P9, PW1, PW2, PW3, GRACZ;
    
    /**
     * The name must match a constant exactly, including case. valueOf throws
     * IllegalArgumentException for unknown names and NullPointerException for null.
     */
    public static PlaceId getPlaceId(String name) {
        return valueOf(name);
    }
}
