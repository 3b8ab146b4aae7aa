/*
 * Set of regions that keeps the plain average of their centers current as regions are added, and
 * counts a point as inside when any member region contains it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.math.Vector2;

import java.util.HashSet;

public class ScenarioRegionsSet extends HashSet<ScenarioRegion> {

    private Vector2 center;

    public ScenarioRegionsSet() {
        super();
        center =  new Vector2(0,0);
    }

    /**
     * Only add recomputes the center, even when the region was already present. Example: centers
     * (0,0) and (4,2) give (2,1).
     */
    @Override
    public boolean add(ScenarioRegion scenarioRegion) {
        boolean tmp_result;
        tmp_result = super.add(scenarioRegion);
        updateCenterOfRegions();
        return tmp_result;
    }

    private Vector2 updateCenterOfRegions() {
        center.x = 0;
        center.y = 0;

        for(ScenarioRegion tmp_region : this) {
            center.x += tmp_region.getCenter().x;
            center.y += tmp_region.getCenter().y;
        }
        center.x = center.x / size();
        center.y = center.y / size();

        return center;
    }

    public boolean isInside(float x, float y) {
        for(ScenarioRegion tmp_region : this) {
            if(tmp_region.isInside(x, y) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the same mutable vector each time, so holders see later updates; it is (0,0) until
     * the first add.
     */
    public Vector2 getCenter() {
        return center;
    }
}
