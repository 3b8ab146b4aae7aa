/*
 * Checks how two already-run battle tests relate instead of fighting a battle of its own. `check`
 * first requires both results to equal this test's expected result. It then compares their stored
 * `loss` values by the chosen relation, and turns the outcome into a new `TestResult`. The
 * relation's `loss` comes from the compared results, because this class's own ratio is always 0.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

public class BattleRelatedTest extends BattleTest {

    private BattleLossRelation relation;

    public enum BattleLossRelation {
        GRATER, LOWER, EQUAL
    }

    /**
     * Passing through the `BattleTest` constructor still takes the next value of the shared test
     * counter, so a relation test gets its own test number.
     */
    public BattleRelatedTest(BattleResult expectedResult, BattleLossRelation btRelation) {
        // Empty battalions, as a relation test has no units of its own.
        super(new Battalion(null, null), expectedResult, new Battalion(null, null), 0, 0);
        this.relation = btRelation;
    }

    /** With no units of its own it has no loss of its own; the compared tests hold the losses. */
    @Override
    public int getBatalionLossRatio(BattleResult resultForBat) {
        return 0;
    }

    public TestResult check(TestResult testResult1, TestResult testResult2) {

        // A result mismatch in either compared test ends the check before any loss comparison.
        if (testResult1.result != this.expectedResult) {
            return new TestResult("Relacja bitwe : nie wlasciwy wynik " + testResult1.test.getTestName(), true,
                    this, testResult1.result);
        }

        if (testResult2.result != this.expectedResult) {
            return new TestResult("Relacja bitwe: nie własciwy wynik " + testResult2.test.getTestName(), true, this,
                    testResult1.result);
        }

        // GRATER passes only when the first loss is strictly above the second, and LOWER only when
        // it is strictly below. EQUAL needs exactly equal integer values, so 100 against 99 fails.
        if (relation == BattleLossRelation.GRATER) {
            if (testResult1.loss >= testResult2.loss) {
                return new TestResult("Bitwa " + testResult1.test.getTestName() + " ma mniejsze straty niż "
                        + testResult2.test.getTestName(), true, this, testResult1.result);
            }
        } else if (relation == BattleLossRelation.LOWER) {
            if (testResult1.loss <= testResult2.loss) {
                return new TestResult("Bitwa " + testResult1.test.getTestName() + " ma mniejsze straty niż "
                        + testResult2.test.getTestName(), true, this, testResult1.result);
            }
        } else if (relation == BattleLossRelation.EQUAL) {
            if (testResult1.loss != testResult2.loss) {
                return new TestResult("Bitwy " + testResult1.test.getTestName() + " i " + testResult2.test.getTestName()
                        + " + powinny miec identyczne straty", true, this, testResult1.result);
            }
        }

        return new TestResult("Relacja bitwe poprawna.", false, this, testResult1.result);
    }
}
