package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera;

import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Purpose of the class is enable detection of positions on the map for player.
 */
public class TapToPathProcessor extends GestureAdapter {
    protected Vector3 start;
    protected Vector3 goal;

    /**
     * Static, so one touched unit is shared by every processor instance.
     */
    public static Unit touchedUnit;
}
