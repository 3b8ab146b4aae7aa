/*
 * Plain constant set without fields or methods; DŁUGIE_PIKI and DŁUGIE_LANCE contain the letter Ł,
 * so the source must be compiled with a matching encoding.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

/**
 * Enum klasa zawierająca wszystkie możliwe typy ulepszeń
 */
public enum UpgradeType {
    STRZELCY_WYBOROWI,
    NOWE_BUTY,
    JEDNOLITE_UMUNDUROWANIE,
    SZTANDAR,
    DLUGIE_BAGNETY,
    KARABINY_FRANCUSKIE,
    KARABINY_PRUSKIE,
    BRON_GWINTOWANA,
    KONIE_CZYSTEJ_KRWII,
    REWOLWERY_KAPISZONOWE,
    DŁUGIE_PIKI,
    DŁUGIE_LANCE,
    KARABINY_DRYSEGO,
    PROCH_AUSTRYJACKI,
    KONIE_POCIAGOWE
}
