/*
 * Manual checks of the game's mechanics, tile-coordinate and pathfinding helpers, meant to be
 * called from inside a running libGDX application because every result goes through Gdx.app. Each
 * public method is independent and shares no state besides the TAG constant, so they can be run in
 * any order. Some methods compare results with hard-coded expected values and report only
 * mismatches through Gdx.app.error. Others just log the computed values, sometimes next to the
 * expected one, for a person to compare by eye.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Date;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.BoardLoader;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.AStar;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.neighbouring.EightSideNodeNeighbouring;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.strategy.EuclideanCostStrategy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;

public class MechanicsTest {
    /**
     * Log tag for the angle and point checks; the other methods pass their own tag strings.
     */
    private static final String TAG = "MechanicsTest";

    /**
     * Compares the exact and the approximate distance on 10000 random pairs of units, logging both
     * values side by side, then logs the total elapsed milliseconds, which include the logging
     * cost.
     */
    public void testDiscanceAproxymation() {
        Date start = new Date();
        Unit u1 = UnitsFactory.getUnit("dragalierzy");
        Unit u2 = UnitsFactory.getUnit("dragalierzy");
        // Each coordinate is an int drawn from 0 to 100 inclusive, so every pair lies inside a 100
        // by 100 square.
        for (int i = 0; i < 10000; i++) {
            u1.setX(RandomizeHelper.getRandomNumberFromRange(0, 100));
            u1.setY(RandomizeHelper.getRandomNumberFromRange(0, 100));
            u2.setX(RandomizeHelper.getRandomNumberFromRange(0, 100));
            u2.setY(RandomizeHelper.getRandomNumberFromRange(0, 100));

            float d = Mechanics.calculateDistance(u1, u2);
            float a = Mechanics.approximateDistance(u1, u2);
            Gdx.app.log("Dystans", ":" + d + " == " + a);
        }
        Date end = new Date();
        Gdx.app.log("Zajeło", ":" + (end.getTime() - start.getTime()));
    }

    /**
     * The expected values define the convention under test: degrees, 0 along +x, 90 along +y, 180
     * along -x and -90 along -y. So results are expected in the -180..180 range rather than
     * 0..360.
     */
    public void testAngleCalculation() {
        float a1 = Mechanics.calculateAngleOfLineBetweenPoints(0, 0, 3, 0);
        if (a1 != 0) {
            Gdx.app.error(TAG, "1) Kat rozny od 0: " + a1);
        }
        float a2 = Mechanics.calculateAngleOfLineBetweenPoints(0, 0, 0, 1);
        if (a2 != 90) {
            Gdx.app.error(TAG, "2) Kat rozny od 90: " + a2);
        }
        float a3 = Mechanics.calculateAngleOfLineBetweenPoints(0, 0, -1, 0);
        if (a3 != 180) {
            Gdx.app.error(TAG, "3) Kat rozny od 180: " + a3);
        }
        float a4 = Mechanics.calculateAngleOfLineBetweenPoints(0, 0, 0, -1);
        if (a4 != -90) {
            Gdx.app.error(TAG, "40 Kat rozny od -90: " + a4);
        }

        // Same direction as the second check but from shifted start points, so the angle must
        // depend only on the difference between the points.
        float a5 = Mechanics.calculateAngleOfLineBetweenPoints(0, 1, 0, 2);
        if (a5 != 90) {
            Gdx.app.error(TAG, "5) Kat rozny od 90: " + a5);
        }
        float a6 = Mechanics.calculateAngleOfLineBetweenPoints(0, 2, 0, 3);
        if (a6 != 90) {
            Gdx.app.error(TAG, "6) Kat rozny od 90: " + a6);
        }
        float a7 = Mechanics.calculateAngleOfLineBetweenPoints(0, 0, 1, 1);
        if (a7 != 45) {
            Gdx.app.error(TAG, "7) Kat rozny od 45: " + a7);
        }
        float a8 = Mechanics.calculateAngleOfLineBetweenPoints(1, 1, 2, 2);
        if (a8 != 45) {
            Gdx.app.error("TEST", "8) Kat rozny od 45: " + a8);
        }

    }

    /**
     * Results are only logged, next to the expected value written in each message. The
     * expectations follow the first angle minus the second, wrapped into the -180..180 range: (0,
     * 270) gives -270 plus 360 = 90, and (300, 10) gives 290 minus 360 = -70.
     */
    public void testNearestAngle() {
        float w0 = Mechanics.calculateAngleDifference(0, 90);

        Gdx.app.log(":O", "Kat:" + w0 + "powino byc: -90");
        float w1 = Mechanics.calculateAngleDifference(0, -90);
        Gdx.app.log(":O", "Kat:" + w1 + "powino byc: 90");
        float w2 = Mechanics.calculateAngleDifference(45, -45);

        Gdx.app.log(":O", "Kat:" + w2 + "powino byc: 90");

        float w3 = Mechanics.calculateAngleDifference(0, 270);

        Gdx.app.log(":O", "Kat:" + w3 + "powino byc: 90");

        float w4 = Mechanics.calculateAngleDifference(-290, -300);

        Gdx.app.log(":O", "Kat:" + w4 + "powino byc: 10");

        float w5 = Mechanics.calculateAngleDifference(290, 300);

        Gdx.app.log(":O", "Kat:" + w5 + "powino byc: -10");

        float w6 = Mechanics.calculateAngleDifference(300, 10);

        Gdx.app.log(":O", "Kat:" + w6 + "powino byc: -70");
    }

    /**
     * Averages get100 over sample sizes growing tenfold from 10 to a million. Its values are
     * spread symmetrically over 0..100, so the logged averages should settle near 50 as the count
     * grows.
     */
    public void testRandom100() {

        testRandom100XTime(10);
        testRandom100XTime(100);
        testRandom100XTime(1000);
        testRandom100XTime(10000);
        testRandom100XTime(100000);
        testRandom100XTime(1000000);
    }

    /**
     * Round-trips tile (10, 10) through stage units and image pixels and back to tiles. It then
     * requires that the world-to-map path and the direct stage-to-map path give the same tile.
     */
    public void testMapCalculation() {
        // pozycja w tilesach
        Vector3 mapPosition = new Vector3(10, 10, 0);
        logVector(mapPosition);
        // pozycja w punktach Stage'a
        Vector3 virtualStagePosition = TilesUtils.mapPositionToVirtualStagePostion(mapPosition);
        logVector(virtualStagePosition);
        // pozycja w pikselach obrazu
       Vector2 worldCoordinates = TilesUtils.virtualStagePositionToWorldCoordinates(new Vector2(virtualStagePosition.x, virtualStagePosition.y));
       Vector3 worldPosition = new Vector3(worldCoordinates.x, worldCoordinates.y, 0);
        logVector(worldPosition);
        // ponowne sprawdzenie mapPosition, oraz porownanie ...
        mapPosition = TilesUtils.worldPositionToMapPosition(worldPosition);
        logVector(mapPosition);
        // Vector3.equals compares floats exactly, so any rounding difference between the two
        // conversion paths is reported as an error.
        if(!mapPosition.equals(TilesUtils.virtualStagePositionToMapPosition(virtualStagePosition))) {
            Gdx.app.error("testMapCalculation","Blad przeksztalcania mapPosition do virtual Stage");
        }
    }

    private void logVector(Vector3 v) {
        Gdx.app.log("Vector","X: " + v.x + " Y: " + v.y);
    }

    /**
     * The float sum is divided by the loop count to get the mean; xTimes must be positive or the
     * division gives NaN.
     */
    private void testRandom100XTime(int xTimes) {
        float x = 0;
        for (int i = 0; i < xTimes; i++) {
            x += RandomizeHelper.get100();
        }
        Gdx.app.log("Test testRandom100", "Petle: " + xTimes + ": wynik" + x / xTimes);
    }

    /**
     * Needs a running libGDX application, since TmxMapLoader reads the map through the libGDX file
     * system. It reuses one AStar for twenty rounds of the same three searches from tile (0, 0),
     * logging the milliseconds of each search so the timing can be compared across rounds and path
     * lengths.
     */
    public void testAStar() {
        TmxMapLoader loader = new TmxMapLoader();
        Board board = BoardLoader.load(loader.load("battle_maps/02_stapajac_po_kruchym_lodzie.tmx"));
        AStar aStar = new AStar(board, new EuclideanCostStrategy(), new EightSideNodeNeighbouring());
        Unit unit = UnitsFactory.getUnit(UnitType.lekka_piechota_polska);
        for (int i = 0; i < 20; i++) {
            long start1 = System.currentTimeMillis();
            aStar.findShortestPath(unit, new Vector3(0, 0, 0), new Vector3(59, 30f, 0));
            long stop1 = System.currentTimeMillis();
            Gdx.app.log("MechanicsTest", "That took: " + (stop1 - start1) + " ms");
            long start2 = System.currentTimeMillis();
            aStar.findShortestPath(unit, new Vector3(0, 0, 0), new Vector3(20, 20, 0f));
            long stop2 = System.currentTimeMillis();
            Gdx.app.log("MechanicsTest", "That took: " + (stop2 - start2) + " ms");
            long start3 = System.currentTimeMillis();
            aStar.findShortestPath(unit, new Vector3(0, 0, 0), new Vector3(40, 40, 0f));
            long stop3 = System.currentTimeMillis();
            Gdx.app.log("MechanicsTest", "That took: " + (stop3 - start3) + " ms");
        }
    }


    /**
     * Results are only logged. The first point lies 1 above the middle of the segment from (0, 0)
     * to (10, 0). The second lies past the (10, 0) end, so the log shows 1 if distance is measured
     * to the infinite line and about 5.10, sqrt(26), if measured to the segment end. The third
     * tests a diagonal, where the line distance is 1/sqrt(2), about 0.71.
     */
    public void testDistanceFromLine() {
        Gdx.app.log("UnitTest", "testDistanceFromLine");
        float distance = Mechanics.calculateMinimumDistance(new Vector2(1, 1), new Vector2(0, 0), new Vector2(10, 0));
        Gdx.app.log("UnitTest", "Wynik: " + distance);
        distance = Mechanics.calculateMinimumDistance(new Vector2(15, 1), new Vector2(0, 0), new Vector2(10, 0));
        Gdx.app.log("UnitTest", "Wynik: " + distance);
        distance = Mechanics.calculateMinimumDistance(new Vector2(2, 1), new Vector2(0, 0), new Vector2(10, 10));
        Gdx.app.log("NUnitTest", "Wynik: " + distance);
    }

    /**
     * Each check places the local point (10, 0) around origin (0, 0) at a given angle and expects
     * it rotated: 0 gives (10, 0), 90 gives (0, 10), 180 gives (-10, 0), -90 gives (0, -10).
     * Coordinates are rounded first, so small trigonometric errors still pass.
     */
    public void testPointRelatedToAngle() {
        Vector3 v1 = Mechanics.localToGlobalCoordinates(0, 0, 10, 0, 0);
        if (Math.round(v1.x) != 10 || Math.round(v1.y) != 0) {
            Gdx.app.error(TAG, "1) Punkt w zlym miejscu: 10, 0 jest: " + v1.x + " x " + v1.y);
        }

        Vector3 v2 = Mechanics.localToGlobalCoordinates(0, 0, 10, 0, 90);
        if (Math.round(v2.x) != 0 || Math.round(v2.y) != 10) {
            Gdx.app.error(TAG, "2) Punkt w zlym miejscu: 0, 10 jest: " + v2.x + " x " + v2.y);
        }
        Vector3 v3 = Mechanics.localToGlobalCoordinates(0, 0, 10, 0, 180);
        if (Math.round(v3.x) != -10 || Math.round(v3.y) != 0) {
            Gdx.app.error(TAG, "3) Punkt w zlym miejscu: -10, 0 jest: " + v3.x + " x " + v3.y);
        }
        Vector3 v4 = Mechanics.localToGlobalCoordinates(0, 0, 10, 0, -90);
        if (Math.round(v4.x) != 0 || Math.round(v4.y) != -10) {
            Gdx.app.error(TAG, "4) Punkt w zlym miejscu: 0, -10 jest: " + v4.x + " x " + v4.y);
        }
    }


}
