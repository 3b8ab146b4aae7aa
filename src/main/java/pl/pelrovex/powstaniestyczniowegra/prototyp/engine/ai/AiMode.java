package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

/**
 * Tryb działania jednostek na polu walki.
 */
public enum AiMode {
    /**
     * Only two modes exist, so a switch over them needs no other case.
     */
    AI_DEFENSIVE, AI_AGGRESIVE;

}
