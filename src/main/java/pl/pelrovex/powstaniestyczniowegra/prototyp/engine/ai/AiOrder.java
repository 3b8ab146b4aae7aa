package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

/**
 * Opisuje stan działania w jakim znajduje się jednsotka.
 */
public enum AiOrder {

    NONE,
    GOTO,
    RETREAT,
    PANIC,
    ATACK_TARGET,
    ATACK_POINT,
    PATROL,
    GUARD;

    /**
     * The name must match a constant exactly, otherwise valueOf throws IllegalArgumentException.
     */
    public static AiOrder getAiOrder(String order) {
        return AiOrder.valueOf(order);
    }
}
