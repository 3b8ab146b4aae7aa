/*
 * Runs a queue of battle tests on the battlefield screen. The tests come from
 * `BattleTestScenario`. Each frame advances the simulation in fixed steps. Once per simulated
 * second it prunes empty and panicked units and battalions. When fewer than two battalions remain,
 * it judges the current test and loads the next one. A test that runs past the time limit is
 * reported as too long. Every outcome is stored in `report`. After the last test the report is
 * logged and the application exits.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTest.BattleResult;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

public class BattleTestScreen extends PrototypeBattleFieldScreen {

    /**
     * Simulated seconds per step. With 100 steps per frame, one frame advances the battle by 2
     * simulated seconds.
     */
    public static float TEST_SPEED = 0.02f;

    /**
     * Simulated time limit of 6000 seconds per test, which is 300000 steps or 3000 frames at the
     * default speed.
     */
    private float maxTime = 100f * 60f;

    private float time = 0;

    private float oneSecond = 0;

    private BattleTest currentTest;

    /**
     * Starts at -1 so the first call to `nextTest` selects index 0.
     */
    private int testIndex = -1;

    private Array<BattleTest> tests;

    private Array<TestResult> report = new Array<TestResult>();

    public BattleTestScreen(GamePrototype game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();
        prepareToTest();
    }

    private void prepareToTest() {

        // Centres the camera on the virtual point (1280, 1280), the same start point
        // `BattleDeclarations` uses when it places units.
        Vector2 vector2d = TilesUtils.virtualStagePositionToWorldCoordinates(1280, 1280);

        stage.getCamera().position.x = vector2d.x;
        stage.getCamera().position.y = vector2d.y;
        stage.stopTimer();
        BattleTestScenario scenario = new BattleTestScenario();
        tests = scenario.getTests();
        nextTest();
    }

    private void cleanBattle() {

        // The battalions are copied into a local array first, and removal runs over that copy
        // rather than over the stage's own collection.
        Array<Battalion> batalions = new Array<Battalion>();
        for (Battalion b : BattleStage.getBatalions()) {
            batalions.add(b);
        }

        for (Battalion battalion : batalions) {
            stage.removeBatallion(battalion);
        }
    }

    @Override
    public void render(float delta) {
        // A fixed count of small steps per frame keeps the simulation independent of the real
        // frame time `delta`, which is ignored.
        for (int i = 0; i < 100; i++) {
            stage.act(TEST_SPEED);
            stage.decreaseCombatDelay(TEST_SPEED);
            time += TEST_SPEED;
            oneSecond += TEST_SPEED;
            // Once per accumulated simulated second, unit positions are analysed and dead or
            // panicked units are pruned. Only after that is the number of battalions left checked.
            if (oneSecond >= 1f) {

                BattleStage.analiseAllUnitsPosition();

                stage.tryRemoveEmptyBattalionsAndUnits();
                removeAllPanicedUnits();
                // The battle is over when fewer than two battalions stay on the stage. The loop
                // breaks because `nextTest` has replaced the battalions being simulated.
                if (BattleStage.getBatalions().size() < 2) {
                    this.checkResult(currentTest);
                    nextTest();
                    break;
                }
                oneSecond = 0;
            }
            // Checked on every step, so a test ends at most one step after `maxTime`.
            if (time > maxTime) {
                errorToLong(currentTest);
                nextTest();
                break;
            }
        }

    }

    /**
     * Each battalion's units are copied before removal, so `removeUnitFromBatalion` is never
     * called while its own unit list is being iterated.
     */
    private void removeAllPanicedUnits() {
        for (Battalion b : BattleStage.getBatalions()) {
            Array<Unit> units = new Array<Unit>();
            for (Unit u : b.getUnits()) {
                units.add(u);
            }
            for (Unit unit : units) {
                if (unit.getAi().isPaniced()) {
                    stage.removeUnitFromBatalion(unit, false);
                }
            }
        }
    }

    private void nextTest() {
        cleanBattle();
        testIndex++;
        // With an empty test list, the first call already reaches this branch, logs an empty
        // report and exits.
        if (tests.size == testIndex) {
            Gdx.app.log("Raport", "------------------------------------");
            for (TestResult res : report) {
                if (res.error) {
                    Gdx.app.log("!!! BLAD", res.desc);
                } else {
                    Gdx.app.log("OK", res.desc);
                }
            }
            Gdx.app.log("Raport", "------------------------------------");
            Gdx.app.exit();
        } else {
            currentTest = tests.get(testIndex);
            // Must run before the battalions join the stage, so the starting soldier counts are
            // the base for the loss ratios. Each call adds to the counts, so a test must not be
            // initialised twice.
            currentTest.initTest();
            oneSecond = 0;
            time = 0;
            stage.addBatallion(currentTest.bat1);
            stage.addBatallion(currentTest.bat2);
            Gdx.app.log("TEST", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Gdx.app.log("TEST", currentTest.testComment);
            Gdx.app.log("TEST", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
    }

    /**
     * The winner is judged by the number of units each battalion still holds. An expected first
     * win fails when the second battalion holds as many units or more, even when both hold zero.
     */
    private void checkResult(BattleTest currentTest) {
        if (currentTest.expectedResult == BattleResult.ANY) {
            battleOk(currentTest);
        } else if (currentTest.expectedResult == BattleResult.FIRST_WIN
                && currentTest.bat2.getUnits().size() >= currentTest.bat1.getUnits().size()) {
            errorWrongWin(currentTest, BattleResult.SECOND_WIN);
        } else if (currentTest.expectedResult == BattleResult.SECOND_WIN
                && currentTest.bat1.getUnits().size() >= currentTest.bat2.getUnits().size()) {
            errorWrongWin(currentTest, BattleResult.FIRST_WIN);
        } else if (currentTest.expectedResult == BattleResult.DRAW
                && (currentTest.getBatalionLossRatio(BattleResult.DRAW) < BattleTest.DRAW_TRESCHOLD * 10
                || currentTest.getBatalionLossRatio(BattleResult.DRAW) > BattleTest.DRAW_TRESCHOLD * 30
                )) {
            // With `DRAW_TRESCHOLD` 5, a draw passes only for a ratio from 50 to 150. For example,
            // 60% insurgent survivors against 40% muscovite survivors gives 60 / 40 * 100 = 150,
            // which passes.
            errorWrongWin(currentTest, BattleResult.DRAW);
        } else if (checkLosses(currentTest)) {
            battleOk(currentTest);
        }
    }

    private void errorToLong(BattleTest currentTest) {
        String err = "Bitwa za dluga: " + currentTest.getDescription(time);
        Gdx.app.error("Battle Test Error", "Bitwa za dluga: " + currentTest.getDescription(time));
        // DRAW is recorded as the actual result, so this report's loss is the draw ratio of both
        // sides.
        report.add(new TestResult(err, true, currentTest, BattleResult.DRAW));

    }

    private void errorWrongWin(BattleTest currentTest, BattleResult actualResult) {
        String err = "Zwyciezyla bledna strona: " + currentTest.getDescription(time);
        Gdx.app.error("Battle Test Error", "Zwyciezyla bledna strona: " + currentTest.getDescription(time));
        report.add(new TestResult(err, true, currentTest, actualResult));

    }

    private void battleOk(BattleTest currentTest) {

        String desc = currentTest.getDescription(time);
        Gdx.app.log("Battle Test Ok", desc);
        report.add(new TestResult(desc, false, currentTest, currentTest.expectedResult));

    }

    private void errorToMuchLosses(BattleTest currentTest) {
        String err = "BLAD: " + "Za duże straty " + currentTest.getBatalionLossRatio(currentTest.expectedResult) + " > " +
                currentTest.maxLosInPercent + " : " + currentTest.getDescription(time);

        Gdx.app.log("Battle Test Ok", err);
        report.add(new TestResult(err, true, currentTest, currentTest.expectedResult));
    }

    /**
     * A limit of 0 switches the check off. Otherwise, the error is raised when the limit exceeds
     * the ratio for the expected winner, which is the percentage of its starting soldiers still
     * counted in its units.
     */
    private boolean checkLosses(BattleTest currentTest) {
        if (currentTest.maxLosInPercent == 0) {
            return true;
        } else if (currentTest.maxLosInPercent > currentTest.getBatalionLossRatio(currentTest.expectedResult)) {
            errorToMuchLosses(currentTest);
            return false;
        } else {
            return true;
        }
    }

}
