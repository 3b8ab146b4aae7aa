/*
 * Keeps static state for drag-selecting units. activateSelectionMode raises the mode flag and
 * locks camera fling, and addPoint collects the touched points. selectUnits takes the bounding box
 * of those points' x and y values, asks BattleStage for the units inside that screen area, drops
 * units hostile to the player's party, and hands the rest to the HUD. It also clears the points
 * and the mode flag. Only deactivateSelecionMode releases flingLock.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.BaseCameraController;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class TouchSelectionHelper {


    private static boolean selectionModeActive = false;

    /**
     * The initial capacity is 200; the array grows if more points arrive.
     */
    private static Array<Vector3> selectedPoints = new Array<Vector3>(200);

    public static void addPoint(Vector3 point){
        selectedPoints.add(point);
    }

    public static void activateSelectionMode(){
        selectionModeActive = true;
        BaseCameraController.flingLock = true;
    }

    public static void deactivateSelecionMode(){
        selectionModeActive = false;
        BaseCameraController.flingLock = false;
    }

    public static boolean isSelectionModeActive(){
        return selectionModeActive;
    }

    public static void selectUnits() {

        // With no points collected, the mode flag and the HUD selection stay as they were.
        if(selectedPoints.size == 0)
            return;

        // Both corners start at the first point. Points (5,8), (2,10) and (7,3) give lowerLeft
        // (2,3) and upperRight (7,10).
        Vector2 lowerLeft = new Vector2(selectedPoints.first().x, selectedPoints.first().y);
        Vector2 upperRight = new Vector2(selectedPoints.first().x, selectedPoints.first().y);
        for(Vector3 point : selectedPoints) {
            if (upperRight.x < point.x) {
                upperRight.x = point.x;
            }
            if (upperRight.y < point.y) {
                upperRight.y = point.y;
            }
            if (lowerLeft.x > point.x) {
                lowerLeft.x = point.x;
            }
            if (lowerLeft.y > point.y) {
                lowerLeft.y = point.y;
            }
        }
        Array<Unit> units = BattleStage.findUnitsInScreenArea(lowerLeft.x, lowerLeft.y, upperRight.x, upperRight.y);
        // Removing through the iterator drops enemy units in place while the array is being
        // walked.
        for(Iterator<Unit> iter = units.iterator(); iter.hasNext();){
            Unit unit = iter.next();
            if(unit.getBattalion().isEnemy(GamePrototype.PLAYER_BATTALION.getParty()))
                iter.remove();
        }
        selectionModeActive = false;
        // Clearing the points makes the next drag start a fresh box.
        selectedPoints.clear();
        HUD.setSelectedUnits(units);
    }
}
