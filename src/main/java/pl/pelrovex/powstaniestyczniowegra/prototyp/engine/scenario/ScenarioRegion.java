/*
 * Abstract map area that scenarios test points against, with a shape type, a PlaceId, a size and a
 * center. The static factories turn Tiled map objects into regions: rectangles become SqereRegion
 * and ellipses CircleRegion.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;

public abstract class ScenarioRegion {
    public abstract float getWidth();
    public abstract float getHeight();
    private RegionType type;
    public ScenarioRegion(RegionType type) {
        this.type = type;
    }
    public RegionType getType() {return type;}
    enum RegionType {
        SQUARE,
        CIRCLE
    }

    /**
     * Set by subclass constructors; the base class never assigns it.
     */
    protected PlaceId placeId;

    public PlaceId getPlaceId(){
        return placeId;
    }

    public abstract boolean isInside(float x, float y);

    public abstract Vector2 getCenter();

    /**
     * Any other map object type is logged and yields null.
     */
    public static ScenarioRegion getScenarioRegion(MapObject mapobject) {
        ScenarioRegion region;
        if(mapobject instanceof RectangleMapObject) {
            region = new SqereRegion((RectangleMapObject) mapobject);
        } else if(mapobject instanceof EllipseMapObject) {
            region = new CircleRegion((EllipseMapObject) mapobject);
        } else {
            // inne rodzaje obiektow mapy sa pomijane
            DebugHelper.debugScenario( "ScenarioRegion", "IGNORUJE: " + mapobject.toString() );
            region = null;
        }
        return region;
    }

    /**
     * Keeps the layer's order with one entry per map object, null for skipped shapes, so code
     * iterating the result must allow null.
     */
    public static Array<ScenarioRegion> getAllScenarioRegions(MapLayer maplayer) {
        int i;
        Array<ScenarioRegion> tmp_regionsSet = new Array<ScenarioRegion>(5);

        for(i=0;i<maplayer.getObjects().getCount();i++) {
            tmp_regionsSet.add(ScenarioRegion.getScenarioRegion(maplayer.getObjects().get(i)));
        }

        return tmp_regionsSet;
    }
}
