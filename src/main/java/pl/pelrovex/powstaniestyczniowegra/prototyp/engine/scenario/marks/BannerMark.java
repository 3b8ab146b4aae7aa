/*
 * Draws a unit's banner, plus a medal when the unit has an officer and a highlight when it is
 * selected, pinned inside the visible area so an off-screen unit stays marked at the screen edge.
 * Sizes are chosen once per resolution class in a static block, and the constants derived from
 * them follow that block because static initializers run in text order. Each draw recomputes x and
 * y from the unit's world position and the camera, clamps them to the view, then draws through the
 * shared game batch.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class BannerMark extends Mark {
    static int BANNER_WIDTH ;
    static int BANNER_HEIGH;
    static int MEDAL_WIDTH;
    public static int MEDAL_HIGHT;
    static int TOP_MARK_PAD;
    static int BOTTOM_MARK_PAD;
    static int BANNER_SHIFT;
    static int BANNER_HIGHLIGH_SHIFT;

    static {
        if(UiStyle.isXHightRes()) {
            BANNER_WIDTH = 60;
            BANNER_HEIGH = 80;
            MEDAL_WIDTH = 75;
            MEDAL_HIGHT = 53;
            TOP_MARK_PAD = BANNER_WIDTH + 40;
            BOTTOM_MARK_PAD = 40;
            BANNER_SHIFT = 37;
            BANNER_HIGHLIGH_SHIFT = 30;
        } else {
            BANNER_WIDTH = 40;
            BANNER_HEIGH = 53;
            MEDAL_WIDTH = 50;
            MEDAL_HIGHT = 40;
            TOP_MARK_PAD = BANNER_WIDTH + 30;
            BOTTOM_MARK_PAD = 50;
            BANNER_SHIFT = 30;
            BANNER_HIGHLIGH_SHIFT = 26;
        }
    }

    /**
     * Must stay below the static block: placed above it, these would read BANNER_WIDTH and
     * BANNER_HEIGH while they are still zero.
     */
    public static final int HALF_BANNER_WIDTH = BANNER_WIDTH / 2;
    public static final int HALF_BANNER_HEIGH = BANNER_HEIGH / 2;

    static final int MARK_WIDTH_HALF = BANNER_WIDTH / 2;

    static final int LEFT_MARK_PAD = BANNER_WIDTH /3;
    static final int RIGHT_MARK_PAD = BANNER_WIDTH *2/3;

    /**
     * Negative in both size sets because the medal is wider than the banner: (40 - 50) / 2 = -5,
     * or (60 - 75) / 2 = -7 with integer truncation, shifting the medal left so it is centred over
     * the banner.
     */
    static final int MEDAL_WIDTH_HALF_DIFFERENCE = (BANNER_WIDTH - MEDAL_WIDTH)/2;

    /**
     * Last drawn bottom-left position, updated only when draw runs for a shown unit, so getX and
     * getY can return an older position.
     */
    private float x;
    private float y;

    private Unit unit;

    public BannerMark(Unit unit, OrthographicCamera camera) {
        this.unit = unit;
        this.camera=camera;
    }
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }


    public int getOrginX() {
        return (int)unit.worldX;
    }

    public int getOrginY() {
        return (int)unit.worldY;
    }

    public Unit getUnit() {
        return unit;
    }

    @Override
    public void draw() {
        // A hidden unit draws nothing and keeps its previous x and y unless the debug flag reveals
        // it.
        if (DebugHelper.REVEAL_ENEMY || unit.isVisible()){
            x = unit.worldX - MARK_WIDTH_HALF;
            y = unit.worldY;
            // Half the visible world width is the screen width times zoom, halved. At 1280 px and
            // zoom 1 this is 640, so a camera at x 1000 sees 360 to 1640.
            float camWidth = Gdx.graphics.getWidth() * camera.zoom/2;
            float camHeigh = Gdx.graphics.getHeight() * camera.zoom/2;
            Vector3 camPosition = camera.position;

            // Oblicz miejsce na banderze
            if(getOrginX() < camPosition.x - camWidth - LEFT_MARK_PAD) {
                x = camPosition.x - camWidth - LEFT_MARK_PAD;
            }
            else if (getOrginX() > camPosition.x + camWidth - RIGHT_MARK_PAD) {
                x = camPosition.x + camWidth - RIGHT_MARK_PAD;
            }

            // With an officer, the medal sits below the banner, so lowering y by MEDAL_HIGHT keeps
            // the stacked pair within the top limit.
            if (getOrginY() > camPosition.y + camHeigh - TOP_MARK_PAD) {
                y = camPosition.y + camHeigh - TOP_MARK_PAD;
                if (unit.hasOfficer()) y = y - MEDAL_HIGHT;

            } else if(getOrginY() < camPosition.y - camHeigh - BOTTOM_MARK_PAD + HUD.getHudHeigh() * camera.zoom){
                y = camPosition.y - camHeigh - BOTTOM_MARK_PAD + HUD.getHudHeigh() * camera.zoom;
                if (unit.hasOfficer()) y = y - MEDAL_HIGHT;
            }

            // Podkreślenia wybranego oddziału
            if(HUD.isUnitSelected(unit)) {
                // Drawn before the banner so the banner lands on top of it in the batch; with an
                // officer it is raised by the medal height to line up with the banner rather than
                // the medal.
                if(unit.hasOfficer()) {
                    GamePrototype.GAME_BATCH.draw(UnitBase.getBannerHighligh(), x, y + BANNER_HIGHLIGH_SHIFT + MEDAL_HIGHT);
                } else {
                    GamePrototype.GAME_BATCH.draw(UnitBase.getBannerHighligh(), x, y + BANNER_HIGHLIGH_SHIFT);
                }
            }

            // Przesunięcie bandery w górę
            y = y + BANNER_SHIFT;

            // The medal goes at y and the banner above it, so the pair extends upward by
            // MEDAL_HIGHT.
            if(unit.hasOfficer()) {
                GamePrototype.GAME_BATCH.draw(unit.getMedal(), x + MEDAL_WIDTH_HALF_DIFFERENCE, y);
                GamePrototype.GAME_BATCH.draw(unit.getBanner(), x , y + MEDAL_HIGHT);
            } else {
                GamePrototype.GAME_BATCH.draw(unit.getBanner(), x, y);
            }
        }

    }
}
