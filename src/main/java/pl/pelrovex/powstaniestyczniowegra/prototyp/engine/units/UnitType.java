/*
 * Lists every unit kind; each constant's name doubles as its id, matched against the Id field in
 * data/units.json and used in asset file names.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

public enum UnitType {
    none,
    powoz, woz_konny,
    kareta,

    // Insurgent types
    ochotnicy, chlopstwo, mieszczanie,
    dragalierzy, kosynierzy, ptasznicy,
    zwiadowcy, lekka_piechota_polska,
    lekka_jazda, konni_zwiadowcy,
    kosowoz,
    dzialko_drewniane,
    saperzy, karabinierzy,
    zuawi_smierci, lekkie_dzialo_polskie,
    sztyletnicy, ulani_polscy, smigownica,
    piechota_mieroslawskiego, komitet_niewiast,
    kartaczownica, rakietnicy_polscy,

    // Russian types
    lekka_piechota_rosyjska,
    gwardia,
    jegrzy ,huzarzy,
    kozacy, dragoni, kirasierzy,
    ulani_rosyjscy, lekkie_dzialo_rosyjskie, ciezkie_dzialo,
    rakietnicy_rosyjscy;

    /**
     * Lookup is exact and case-sensitive; an unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    public static UnitType getUnitType(String type) {
        return UnitType.valueOf(type);
    }

    public String getId() {
        return toString();
    }

}
