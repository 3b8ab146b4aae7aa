/*
 * Serializes SaveData to JSON with libGDX Json, logs the text through DebugHelper, and writes it
 * to a file in local storage; instances are obtained only through create.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;

/**
 * {@link GameSaver} that produces JSON file
 *
 */
public class JsonGameSaver implements GameSaver {

    private final Json json;

    private JsonGameSaver() {
        json = new Json();
    }

    @Override
    public void save(SaveData data, String path) {
        String jsonText = json.toJson(data, SaveData.class);

        DebugHelper.debugSaveGame("SAVE", jsonText);

        // Append is false, so an existing file at the path is overwritten, and the text is written
        // as UTF-8.
        Gdx.files.local(path).writeString(jsonText, false, "UTF-8");
    }

    public static JsonGameSaver create() {
        return new JsonGameSaver();
    }


}
