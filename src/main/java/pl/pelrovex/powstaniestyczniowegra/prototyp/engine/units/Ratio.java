/*
 * Holds a max and current count. They are written by name but read back by position, so the first
 * JSON child becomes max and the second current.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Ratio implements Json.Serializable {

    public int max = 0;
    public int current = 0;

    @Override
    public void write(Json json) {
        json.writeValue("max", max);
        json.writeValue("current", current);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        max = jsonData.child().asInt();
        current = jsonData.child().next().asInt();
    }
}
