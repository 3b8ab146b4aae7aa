/*
 * Rectangular scenario region built either from a Tiled rectangle or from an XML element, with its
 * center computed once at construction.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;

public class SqereRegion extends ScenarioRegion {
    /**
     * Public and mutable, but the center is not recalculated if it changes after construction.
     */
    public Rectangle rectangle = new Rectangle();
    private Vector2 center;

    /**
     * Tiled coordinates are transposed and doubled: x takes 2·y, y takes 2·x, width takes
     * 2·height, height takes 2·width. Example: x=10, y=20, w=30, h=40 becomes x=40, y=20, w=80,
     * h=60, with center (80,50).
     */
    public SqereRegion(RectangleMapObject object) {
        super(RegionType.SQUARE);
        //zamieniam x z y i skaluje razy 2
        rectangle.x = object.getRectangle().y*2;
        rectangle.y = object.getRectangle().x*2;
        rectangle.width = object.getRectangle().height*2;
        rectangle.height = object.getRectangle().width*2;

        placeId = PlaceId.getPlaceId(object.getName());

        //calculate center
        center = new Vector2(rectangle.getX() + rectangle.getWidth()/2,
                             rectangle.getY() + rectangle.getHeight()/2);
    }

    /**
     * The x, y, width, height and name attributes are used as given, with no transposing or
     * scaling; the integer attributes must be present.
     */
    public SqereRegion(XmlReader.Element sqereRegion) {
        super(RegionType.SQUARE);

        rectangle.setX(sqereRegion.getIntAttribute("x"));
        rectangle.setY(sqereRegion.getIntAttribute("y"));
        rectangle.setWidth(sqereRegion.getIntAttribute("width"));
        rectangle.setHeight(sqereRegion.getIntAttribute("height"));

        placeId = PlaceId.getPlaceId(sqereRegion.getAttribute("name"));

        //calculate center
        center = new Vector2(rectangle.getX() + rectangle.getWidth()/2,
                rectangle.getY() + rectangle.getHeight()/2);
    }

    @Override
    public boolean isInside(float x, float y){
        return rectangle.contains(x,y);
    }

    @Override
    public Vector2 getCenter() {
        return center;
    }

    @Override
    public float getWidth() {
        return rectangle.getWidth();
    }

    @Override
    public float getHeight() {
        return rectangle.getHeight();
    }
}
