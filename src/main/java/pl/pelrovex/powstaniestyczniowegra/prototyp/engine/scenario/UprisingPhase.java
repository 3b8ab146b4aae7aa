/*
 * Stages of the uprising, each carrying a fixed morale modifier from -20 to 15, read through
 * getMoraleModifier.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

public enum UprisingPhase {
    BEFORE(-20),
    BEGINING(0),
    MIDDLE(10),
    DAWN(-10),
    VICTORY(15);

    private int MoraleModifier = 0;

    UprisingPhase(int moraleModifier) {
        MoraleModifier = moraleModifier;
    }

    public int getMoraleModifier() {
        return MoraleModifier;
    }
}
