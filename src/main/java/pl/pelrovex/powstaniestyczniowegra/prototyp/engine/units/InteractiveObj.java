/*
 * Base group for clickable map objects whose children are all AnimObj instances, since several
 * methods cast every child without checking. It keeps isometric world coordinates derived from its
 * stage position. Hit testing first checks a fixed box above that point and then asks each visible
 * child, and visibility, renderer removal and collision checks are passed on to the children.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public abstract class InteractiveObj extends Group {
    /**
     * The touch box spans from worldX minus this value to worldX plus this value, and from worldY
     * up to worldY plus TOUCH_AREA_HEIGH.
     */
    public final float TOUCH_AREA_WIDTH;
    public final float TOUCH_AREA_HEIGH;
    public float worldX;
    public float worldY;
    private final Vector2 point;

    public InteractiveObj() {
        TOUCH_AREA_WIDTH = 51.2f;
        TOUCH_AREA_HEIGH = 64.0f;
        worldX = 0;
        worldY = 0;
        point = new Vector2(0,0);
    }

    public void updateWorldCoordinates() {
        updateSelfWorldCoordinates();

        for (Actor o : getChildren()) {
            AnimObj a = (AnimObj) o;
            a.updateWorldCoordinates();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        for (Actor a : getChildren()) {
            a.setVisible(visible);
        }
    }

    public void updateSelfWorldCoordinates() {
        Vector2 v = new Vector2();
        // Converting a zero vector gives the group's origin in stage coordinates.
        localToStageCoordinates(v);
        v.y -= 32.0f;
        // Example: a stage point of (100, 132) becomes y = 100 after the shift, giving worldX =
        // 100 + 16 = 116 and worldY = 0 + 16 = 16.
        worldX = v.x * 0.5f + v.y * 0.5f;
        worldY = v.x * 0.25f - v.y * 0.25f;
        worldY += 16.0f;
        worldX += 16.0f;
    }

    @Override
    public Actor hit (float x, float y, boolean touchable) {
        // The point field is reused here; libGDX converts it in place and returns the same vector,
        // so v is that field.
        Vector2 v = localToStageCoordinates(point.set(x, y));

        // An untouchable group returns null at once, without asking its children.
        if (touchable && getTouchable() != Touchable.enabled) return null;

        if (v.x >= worldX - TOUCH_AREA_WIDTH && v.x < worldX + TOUCH_AREA_WIDTH && v.y >= worldY && v.y < (worldY + TOUCH_AREA_HEIGH))
            return this;
        else {
            for (Actor o : getChildren()) {
                // Hidden children are skipped.
                if (!o.isVisible()) {
                    continue;
                }

                AnimObj a = (AnimObj) o;

                Actor b = a.simpleClickTest(v.x, v.y, touchable);

                if (b != null) {
                    return b;
                }
            }
        }

        return null;
    }

    public abstract void createVisibleObjects();

    public void removeFromRenderer() {
        for (Actor a : getChildren()) {
            AnimObj o = (AnimObj) a;

           UnitsRenderer.removeUnit(o);
        }
    }

    public boolean detectColision(float x, float y) {

        for (Actor a : getChildren()) {
            AnimObj o = (AnimObj) a;

            // A collision with any child counts as a collision with the whole group.
            if (o.detectColision(x, y))
                return true;
        }

        return false;
    }
}
