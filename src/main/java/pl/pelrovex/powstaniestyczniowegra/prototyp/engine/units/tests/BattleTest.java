package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * The Class BattleTest.
 */
public class BattleTest {

    /** The tests count. */
    private static int testsCount;

    /** The test comment. */
    String testComment = ""; //$NON-NLS-1$

    /** The units1. */
    private Array<Unit> units1 = new Array<Unit>();

    /** The units2. */
    private Array<Unit> units2 = new Array<Unit>();

    /** The Draw treschold. */
    public static final int DRAW_TRESCHOLD = 5;

    /** The max los in percent. */
    public int maxLosInPercent = 0;

    /** The distance. */
    private int distance = BattleDeclarations.DEFAULT_DISTANCE;

    /** The initial bat1 count. */
    private int initialBat1Count = 0;

    /** The initial bat2 count. */
    private int initialBat2Count = 0;

    /** The index. */
    int index = 0;

    /**
     * Instantiates a new battle test.
     *
     * @param bat1
     *            the bat1
     * @param expectedResult
     *            the expected result
     * @param bat2
     *            the bat2
     * @param distance
     *            the distance
     * @param maxLosInPercent
     *            the max los in percent
     */
    public BattleTest(Battalion bat1, BattleResult expectedResult, Battalion bat2, int distance, int maxLosInPercent) {
        super();
        this.expectedResult = expectedResult;
        this.bat1 = bat1;
        this.maxLosInPercent = maxLosInPercent;
        this.bat2 = bat2;
        this.distance = distance;
        // The index comes from a static counter shared by all tests, so test names stay unique
        // within one run.
        this.index = testsCount++;
        // The unit lists are copied, so units later removed from a battalion still count in
        // descriptions and loss ratios.
        for (Unit unit : bat1.getUnits()) {
            units1.add(unit);
        }

        for (Unit unit : bat2.getUnits()) {
            units2.add(unit);
        }
    }

    /**
     * Instantiates a new battle test.
     *
     * @param bat1
     *            the bat1
     * @param expectedResult
     *            the expected result
     * @param bat2
     *            the bat2
     * @param distance
     *            the distance
     */
    public BattleTest(Battalion bat1, BattleResult expectedResult, Battalion bat2, int distance) {
        this(bat1, expectedResult, bat2, distance, 0);
    }

    /**
     * Gets the batalion loss ratio.
     *
     * @param resultForBat
     *            the result for bat
     * @return the batalion loss ratio
     */
    public int getBatalionLossRatio(BattleResult resultForBat) {
        // For a winner this is surviving soldiers as a whole percent of the initial count: 150 of
        // 200 gives 75. initTest must run first, or the integer division by a zero count throws.
        // ANY and null give 0.
        int ratio = 0;

        if (resultForBat == null) {
            return ratio;
        }
        if (resultForBat == BattleResult.FIRST_WIN) {
            int sum = 0;
            for (Unit unit : units1) {
                sum += unit.getCurrentSoldiersCount();
            }
            ratio = sum * 100 / initialBat1Count;

        } else if (resultForBat == BattleResult.SECOND_WIN) {
            int sum = 0;
            for (Unit unit : units2) {
                sum += unit.getCurrentSoldiersCount();
            }
            ratio = sum * 100 / initialBat2Count;

        } else if (resultForBat == BattleResult.DRAW) {
            float sum1 = 0;
            for (Unit unit : units1) {
                sum1 += unit.getCurrentSoldiersCount();
            }
            float ratio1 = sum1 / initialBat1Count * 100;

            float sum2 = 0;
            for (Unit unit : units2) {
                sum2 += unit.getCurrentSoldiersCount();
            }
            // Compares the two sides' survivor percentages, times 100: 50% against 25% gives 200.
            // A wiped-out second side gives Infinity, which the cast turns into Integer.MAX_VALUE.
            int ratio2 = (int) ((ratio1 / (sum2 / initialBat2Count * 100)) * 100);
            // Zero comes from a wiped-out first side, or from both sides wiped out (NaN casts to
            // 0). Both cases report 100.
            if (ratio2 == 0) {
                ratio2 = 100;
            }
            return ratio2;
        }
        return ratio;
    }

    /** The result. */
    final BattleResult expectedResult;

    /** The bat1. */
    Battalion bat1;

    /** The bat2. */
    Battalion bat2;

    /**
     * The Enum BattleResult.
     */
    public enum BattleResult {

        /** The first side wins. */
        FIRST_WIN,
        /** The second side wins. */
        SECOND_WIN,

        /** The DRAW. */
        DRAW,
        /**
         * ANY accepts whatever outcome the battle ends with.
         */
        ANY;

    }

    /**
     * Inits the test.
     */
    public void initTest() {
        // The counts accumulate, so calling this twice doubles the initial totals.
        for (Unit unit : bat1.getUnits()) {
            initialBat1Count += unit.getCurrentSoldiersCount();

        }
        for (Unit unit : bat2.getUnits()) {
            initialBat2Count += unit.getCurrentSoldiersCount();
        }
    }

    /**
     * Gets the test name.
     *
     * @return the test name
     */
    public String getTestName() {
        return "Test " + index;
    }

    /**
     * Gets the description.
     *
     * @param time
     *            the time
     * @return the description
     */
    public String getDescription(float time) {
        String desc = ""; //$NON-NLS-1$
        desc = getTestName() + " " + this.testComment + ": ";
        for (Unit unit : units1) {
            desc += getUnitDescription(unit);
            if (unit.getAi().isPaniced()) {
                desc += " (PANICA) "; //$NON-NLS-1$
            }

        }
        desc += " VS ";
        for (Unit unit : units2) {
            desc += getUnitDescription(unit);
            if (unit.getAi().isPaniced()) {
                desc += " (PANICA) "; //$NON-NLS-1$
            }
        }
        desc += "Trwala: " + time; //$NON-NLS-1$
        return desc;
    }

    /**
     * Gets the unit description.
     *
     * @param unit
     *            the unit
     * @return the unit description
     */
    public String getUnitDescription(Unit unit) {
        return unit.getName() + "(" + unit.getCurrentSoldiersCount() + "), "; //$NON-NLS-1$
    }

}
