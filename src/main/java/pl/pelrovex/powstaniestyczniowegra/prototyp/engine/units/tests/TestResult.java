/*
 * Holds one report entry: a description, an error flag, the result taken as actual, and the test.
 * At construction it also stores the test's loss ratio for that result, which
 * `BattleRelatedTest.check` compares later.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTest.BattleResult;

public class TestResult {

    String desc = "";
    boolean error = false;
    BattleResult result;
    int loss = 0;
    BattleTest test;

    public TestResult(String desc, boolean b, BattleTest test, BattleResult result) {
        super();
        this.desc = desc;
        this.error = b;
        this.result = result;
        this.test = test;
        loss = test.getBatalionLossRatio(result);
    }

}
