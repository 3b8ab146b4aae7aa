/*
 * Maps each weapon and combat sound effect to the relative path of its MP3 file, returned by
 * getFileName.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util;

public enum GameSound {
    /**
     * NONE holds an empty path, so getFileName gives an empty string, not null, when no sound
     * applies.
     */
    NONE(""),
    LIGHT_CANNON("sounds/Bron-Dzialo-01.mp3"),
    HEAVY_CANNON("sounds/Bron-Dzialo-02.mp3"),
    GRAPE_SHOT("sounds/Bron-Dzialo-03.mp3"),
    MUSKET("sounds/Bron-Muszkiet-01.mp3"),
    SHORT_GUN("sounds/Bron-Muszkiet-02.mp3"),
    RIFLE("sounds/Bron-Muszkiet-03.mp3"),
    SERIES("sounds/Bron-MuszkietSeria-01.mp3"),
    CLOSE_COMBAT("sounds/Bron-Walka-01.mp3"),
    EXSPLOSION("sounds/Bron-Wybuch-01.mp3");

    private String fileName;

    GameSound(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
