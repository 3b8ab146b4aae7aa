/*
 * Maps the Polish formation names read from XML to formation constants.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

public enum Formation {
    LOOSE, SQUARE, COLUMN, LINE, SKIRMISH_LINE;

    public static Formation getFormation(String formationString) {
        if (formationString.equals("Luzna")) return LOOSE;
        if (formationString.equals("Linia")) return LINE;
        if (formationString.equals("Kwadrat")) return SQUARE;
        if (formationString.equals("Kolumna")) return COLUMN;
        if (formationString.equals("Tyraliera")) return SKIRMISH_LINE;
        // Matching is exact and case-sensitive. Any other string throws an Error, and a null
        // argument throws NullPointerException.
        throw new Error("Nie wlasciwa formacja z xml:" + formationString);
    }
}
