package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.save;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;

/**
 * Interface for saving {@link SaveData}
 *
 */
public interface GameSaver {

    /**
     * Saves GameData provided with {@code data} parameter
     * using {@code path}
     *
     * @param data global serialized game data
     */
    void save(SaveData data, String path);

}
