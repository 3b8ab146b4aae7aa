/*
 * Scenario region read from a map ellipse object. The constructor scales the ellipse values by two
 * and takes the place id from the object's name; isInside tests a point against the stored centre
 * and radius.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.math.Vector2;

public class CircleRegion extends ScenarioRegion{
    
    private Vector2 center;
    private float radius;
    private float height;
    
    public CircleRegion(EllipseMapObject ellipseMapObject) {
        super(ScenarioRegion.RegionType.CIRCLE);
 
        center = new Vector2(ellipseMapObject.getEllipse().y * 2 , ellipseMapObject.getEllipse().x * 2);
        radius = ellipseMapObject.getEllipse().height * 2;
        height = ellipseMapObject.getEllipse().width * 2;
        // PlaceId.getPlaceId uses Enum.valueOf, so an object name that matches no constant throws
        // IllegalArgumentException.
        placeId = PlaceId.getPlaceId(ellipseMapObject.getName());
    }

    @Override
    public boolean isInside(float x, float y) {
        // Tests an axis-aligned square of half-side radius, not a disc: with centre (100, 50) and
        // radius 20, the point (118, 68) is inside.
        if(x >= center.x - radius && x <= center.x + radius && y >= center.y - radius && y <= center.y + radius) {
            return true;
        }
        
        return false;
    }

    @Override
    public Vector2 getCenter() {
        return center;
    }

    @Override
    public float getWidth() {
        return radius;
    }

    @Override
    public float getHeight() {
        return height;
    }

}
