package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.load;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;

/**
 * Interface for loading {@link SaveData}
 *
 */
public interface GameLoader {

    /**
     * Read {@link SaveData} from file with
     * {@code path}
     *
     * @param path path of the save file
     * @return saved data deserialized
     */
    SaveData load(String path);
}
