/*
 * Reads a save file as text and deserializes it into SaveData with libGDX Json. load reads from
 * local storage and loadFromAssets reads from internal files. Instances are obtained only through
 * create.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;

/**
 * GameLoader that loads {@link SaveData} from JSON
 *
 */
public class JsonGameLoader implements GameLoader {

    private final Json json;

    private JsonGameLoader() {
        json = new Json();
    }

    @Override
    public SaveData load(String path) {
        String jsonText = XmlReadHelper.getTextFile(Gdx.files.local(path));
        // Fields in the file that SaveData lacks are skipped instead of failing. The flag is set
        // on the shared instance, so it stays in effect for later calls on this loader.
        json.setIgnoreUnknownFields(true);
        return json.fromJson(SaveData.class, jsonText);
    }

    public SaveData loadFromAssets(String path) {
        // Reads from internal assets rather than local storage.
        String jsonText = XmlReadHelper.getTextFile(Gdx.files.internal(path));
        return json.fromJson(SaveData.class, jsonText);
    }

    public static JsonGameLoader create() {
        return new JsonGameLoader();
    }
}
