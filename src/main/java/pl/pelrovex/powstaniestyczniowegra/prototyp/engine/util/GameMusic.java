/*
 * Maps each music cue to the relative path of its MP3 file, set once by the constructor and
 * returned by getFileName.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util;

public enum GameMusic {
    INTRO("music/Powstanie-01.mp3"),
    MAIN_MENU("music/Powstanie-02.mp3"),
    BATTLE_NORMAL("music/normalny01.mp3"),
    BATTLE_HARD("music/bitewny01.mp3"),
    BATTLE_HIDDEN("music/skradany01.mp3"),
    NARRATIVE("music/Powstanie-05.mp3"),
    FAILD("music/Powstanie-06.mp3");

    private String fileName;

    GameMusic(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
