/*
 * Plays real battles on the headless backend and checks walking, close combat, saving and loading,
 * and the two kinds of failure, as a player would cause them. Every touch of the battle goes
 * through onGameThread, which posts a job to the game's thread and blocks the test thread until
 * the job has finished, then rethrows whatever it threw. playUntil and the combat test sleep
 * between jobs so that the battle's wall-clock timer gets to run. The battle lives in static state
 * (GamePrototype.PLAYER_BATTALION, BattleStage, HUD, UnitsRenderer), and each test starts from a
 * fresh Headless.startGame(). Save files are deleted after every test.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.DeadUnit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveLoadListToolDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BattleOverScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;

/**
 * The phase-100 battle on the headless backend. The battle's one-second analysis timer posts its
 * work to the game's thread, so everything that touches the battle runs there too.
 */
public class BattleTest {

    private GamePrototype game;

    @Before
    public void startGame() {
        game = Headless.startGame();
    }

    @After
    public void removeSaves() {
        // Both the saves folder and save_game.json are removed so a save written by one test
        // cannot be loaded by another.
        Gdx.files.local("saves").deleteDirectory();
        Gdx.files.local("save_game.json").delete();
    }

    @Test
    public void aUnitOrderedToAPointWalksThereAroundThePond() throws Exception {
        onGameThread(() -> {
            PrototypeBattleFieldScreen battle = openBattle("bitwa_100.xml");
            Unit unit = GamePrototype.PLAYER_BATTALION.getUnits().get(0);
            // The cell tap below orders the selected unit, so selecting it first is required.
            HUD.setSelectedUnit(unit);
            // Behind the pond as seen from START: the straight line runs through the water.
            Vector3 goal = new Vector3(9, 18, 0);
            tapCell(battle, goal);

            boolean walked = false;
            // Up to 3000 single frames; the loop ends early once the unit stands on the goal cell.
            for (int frame = 0; frame < 3000 && !cellOf(unit).equals(goal); frame++) {
                Headless.render(game, 1);
                Vector3 cell = cellOf(unit);
                Tile tile = BattleStage.board.get((int) cell.x, (int) cell.y);
                // The second test admits the cell held by the unit itself; any other
                // non-traversable cell, such as the pond's water, fails the test at once.
                assertTrue("walks over " + cell, tile.isTraversable() || tile.getOccupant() == unit);
                // Records that the unit's cell reached an x above 6 at least once on the way.
                walked |= cell.x > 6;
            }
            assertTrue(walked);
            assertEquals(goal, cellOf(unit));
        });
    }

    @Test
    public void twoOpposingUnitsFightUntilOneSidesLossesEndTheBattle() throws Exception {
        Unit scythemen = scythemenAgainstCossacks();

        // A one-element array lets the lambda, which may only capture effectively final locals,
        // keep the enemy unit between rounds.
        Unit[] cossacks = new Unit[1];
        // Up to 90 one-second rounds, ending early as soon as the battle screen is replaced.
        for (int second = 0; second < 90 && game.getScreen() instanceof PrototypeBattleFieldScreen; second++) {
            Thread.sleep(1000);
            onGameThread(() -> {
                Battalion russians = BattleStage.findBattalion(BattalionId.MOSKALE_1);
                // The attack order is given once, in the first round in which the enemy battalion
                // exists.
                if (cossacks[0] == null && russians != null) {
                    cossacks[0] = russians.getUnits().get(0);
                    // What a tap on an enemy does for the selected unit.
                    HUD.setSelectedUnit(scythemen);
                    scythemen.getAi().orderAttackTarget(cossacks[0]);
                }
                Headless.render(game, 450);
            });
        }

        assertTrue(game.getScreen() instanceof BattleOverScreen);
        // Either side may be the loser, so the test only requires that one of the two has lost at
        // least half its men.
        assertTrue(lostHalf(scythemen) || lostHalf(cossacks[0]));
    }

    @Test
    public void soundSwitchedOffInCloseCombatStillLetsTheBattleBeLeft() throws Exception {
        Unit scythemen = scythemenAgainstCossacks();
        // Close combat needs an enemy, so the test waits until the MOSKALE_1 battalion has entered
        // the battle.
        playUntil(() -> BattleStage.findBattalion(BattalionId.MOSKALE_1) != null);
        try {
            onGameThread(() -> {
                scythemen.closeCombatEngage(BattleStage.findBattalion(BattalionId.MOSKALE_1).getUnits().get(0));
                GamePrototype.SoundOn = false;
                // What loading a saved game does first.
                ((PrototypeBattleFieldScreen) game.getScreen()).beforeGameLoad();
            });
        } finally {
            // SoundOn is static, so it is switched back on in finally; a failed job cannot leave
            // it off for later tests.
            GamePrototype.SoundOn = true;
        }
        // Checked on the test thread after the job has returned: beforeGameLoad must have ended
        // the battle even with the sound off.
        assertFalse(BattleStage.isBattleInProgress());
    }

    @Test
    public void aSavedBattleLoadsBackWithItsUnitsPositionsAndDeadUnits() throws Exception {
        onGameThread(() -> openBattle("bitwa_100.xml"));
        // The snapshot is taken only once the enemy is present and the player's battalion holds
        // two units.
        playUntil(() -> BattleStage.findBattalion(BattalionId.MOSKALE_1) != null
                && GamePrototype.PLAYER_BATTALION.getUnits().size() == 2);

        // The lists are declared here and filled inside the job, because the lambda cannot assign
        // locals but can add to them.
        List<String> saved = new ArrayList<>();
        List<String> corpses = new ArrayList<>();
        onGameThread(() -> {
            Unit dragoons = GamePrototype.PLAYER_BATTALION.getUnits().get(0);
            // The first unit is cut down to 10 men one casualty at a time, so the saved state
            // differs from the opening one.
            while (dragoons.getCurrentSoldiersCount() > 10)
                dragoons.casualties(1);
            Headless.render(game, 30);
            // Snapshot of units and corpses taken after 30 frames, just before saving.
            saved.addAll(units());
            corpses.addAll(deadUnits());

            ((PrototypeBattleFieldScreen) game.getScreen()).onBackKey();
            Headless.render(game, 1);
            // The first click opens the save dialog; the second, after the name is typed, confirms
            // the save.
            Headless.click(game, LangManager.getString("Zapisz Grę"));
            Headless.render(game, 1);
            // The name typed here becomes saves/proba.save, as the file check below expects.
            Headless.find(Headless.find(HUD.getInstance().getRoot(), SaveLoadListToolDialog.class, null), TextField.class, null).setText("Proba");
            Headless.click(game, LangManager.getString("Zapisz Grę"));
            // The battle goes on after the save.
            GamePrototype.PLAYER_BATTALION.getUnits().get(1).casualties(1);
            Headless.render(game, 90);
        });
        // Five dead units at snapshot time; the load must bring back exactly these.
        assertEquals(5, corpses.size());
        assertTrue(Gdx.files.local("saves/proba.save").exists());

        onGameThread(() -> {
            ((PrototypeBattleFieldScreen) game.getScreen()).onBackKey();
            Headless.render(game, 1);
            // The load goes through the menu as a player would: open the load dialog, then confirm
            // with Wczytaj.
            Headless.click(game, LangManager.getString("Wczytaj Grę"));
            Headless.render(game, 1);
            Headless.click(game, LangManager.getString("Wczytaj"));
            assertTrue(game.getScreen() instanceof PrototypeBattleFieldScreen);
            // units() and deadUnits() are sorted strings with rounded positions, so the comparison
            // ignores order and sub-pixel drift.
            assertEquals(saved, units());
            assertEquals(corpses, deadUnits());
        });
    }

    @Test
    public void aFailureEndsTheBattleWithOrWithoutContinuation() throws Exception {
        // The commander kruk falls with his unit, a third of the men: the battle is lost for good.
        Unit commanded = preparePlayer();
        playUntil(() -> BattleStage.findBattalion(BattalionId.MOSKALE_1) != null);
        onGameThread(() -> {
            while (commanded.getCurrentSoldiersCount() > 0)
                commanded.casualties(1);
            Headless.render(game, 60);
        });
        playUntil(() -> game.getScreen() instanceof BattleOverScreen);
        onGameThread(() -> {
            // After the loss the continue button is disabled and the gold stays at 10000.
            assertTrue(continueButton().isDisabled());
            assertEquals(10000, GamePrototype.PLAYER_BATTALION.getGold());
        });

        // More than three quarters of the men fall and kruk lives: the unit retreats and the campaign goes on.
        game = Headless.startGame();
        Unit survivors = preparePlayer();
        // Waits until the battalion holds three units before the losses are dealt.
        playUntil(() -> GamePrototype.PLAYER_BATTALION.getUnits().size() == 3);
        onGameThread(() -> {
            for (Unit unit : GamePrototype.PLAYER_BATTALION.getUnits())
                while (unit.getCurrentSoldiersCount() > (unit == survivors ? 4 : 0))
                    unit.casualties(1);
            Headless.render(game, 60);
        });
        playUntil(() -> game.getScreen() instanceof BattleOverScreen);
        onGameThread(() -> {
            assertFalse(continueButton().isDisabled());
            // This time the gold rises above 10000 and the continue button is enabled.
            assertTrue(GamePrototype.PLAYER_BATTALION.getGold() > 10000);
        });
    }

    /**
     * The starting unit under kruk, the commander the phase-100 battle must not lose, and
     * scythemen beside it; the battle opened.
     */
    private Unit preparePlayer() throws Exception {
        // The officer and the extra unit are set up on the test thread before the battle is
        // opened.
        Unit unit = GamePrototype.PLAYER_BATTALION.getUnits().get(0);
        unit.setOfficer(UnitsFactory.getOfficer(OfficerId.kruk));
        GamePrototype.PLAYER_BATTALION.addUnit(UnitsFactory.getUnit(UnitType.kosynierzy));
        onGameThread(() -> openBattle("bitwa_100.xml"));
        return unit;
    }

    /** A player battalion of scythemen alone, in the test battle where Cossacks come against them. */
    private Unit scythemenAgainstCossacks() throws Exception {
        Battalion insurgents = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
        Unit scythemen = UnitsFactory.getUnit(UnitType.kosynierzy);
        insurgents.addUnit(scythemen);
        // PLAYER_BATTALION is replaced outright, so the battle sees only this one unit.
        GamePrototype.PLAYER_BATTALION = insurgents;
        onGameThread(() -> openBattle("scenarios/test/dwa_oddzialy.xml"));
        return scythemen;
    }

    private PrototypeBattleFieldScreen openBattle(String scenario) {
        BattleScreenParams params = new BattleScreenParams();
        params.xmlScenarioName = scenario;
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
        Headless.render(game, 1);
        // The cast fails if the dispatcher did not switch to the battle screen.
        return (PrototypeBattleFieldScreen) game.getScreen();
    }

    /** Lets the battle run a second at a time, tapping through the commander's talk, until the condition holds. */
    private void playUntil(BooleanSupplier condition) throws Exception {
        boolean[] done = new boolean[1];
        // Up to 30 one-second rounds. Each round taps near the bottom if a dialog is active,
        // renders 30 frames and tests the condition again, all on the game thread; if the
        // condition never holds, the assertion fails after about 30 s.
        for (int second = 0; second < 30 && !done[0]; second++) {
            Thread.sleep(1000);
            onGameThread(() -> {
                if (HUD.isDialogActive())
                    Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT - 20);
                Headless.render(game, 30);
                done[0] = condition.getAsBoolean();
            });
        }
        assertTrue(done[0]);
    }

    /** Taps the middle of a board cell, the camera moved over it first as a drag would. */
    private void tapCell(PrototypeBattleFieldScreen battle, Vector3 cell) {
        Vector3 point = TilesUtils.mapPositionToWorldPosition(cell);
        // The camera is centred on the cell first so the projected point falls inside the
        // viewport.
        battle.stage.getCamera().position.set(point.x, point.y, 0);
        Headless.render(game, 1);
        // project gives window coordinates with y counted up from the bottom; the tap expects y
        // down from the top, hence HEIGHT minus y.
        battle.stage.getCamera().project(point);
        Headless.tap(point.x, Headless.HEIGHT - point.y);
    }

    private static Vector3 cellOf(Unit unit) {
        return TilesUtils.virtualStagePositionToMapPosition(new Vector3(unit.getX(), unit.getY(), 0));
    }

    private static boolean lostHalf(Unit unit) {
        // Multiplying instead of dividing avoids integer rounding: with 100 men at most, 50 left
        // gives 100 <= 100, true, while 51 left gives 102, false.
        return unit.getCurrentSoldiersCount() * 2 <= unit.getMaxSoldiersCount();
    }

    private static List<String> units() {
        List<String> units = new ArrayList<>();
        for (Battalion battalion : BattleStage.getBatalions())
            for (Unit unit : battalion.getUnits())
                units.add(battalion.getBattalionId() + " " + unit.getUnitType() + " " + unit.getCurrentSoldiersCount()
                        + " at " + Math.round(unit.getX()) + "," + Math.round(unit.getY()));
        Collections.sort(units);
        return units;
    }

    private static List<String> deadUnits() {
        List<String> dead = new ArrayList<>();
        for (DeadUnit unit : UnitsRenderer.getDeadUnits())
            dead.add(unit.getUnitType() + " at " + Math.round(unit.getAnimObj().worldX) + "," + Math.round(unit.getAnimObj().worldY));
        Collections.sort(dead);
        return dead;
    }

    private TextButton continueButton() {
        return Headless.find(Headless.stageOf(game).getRoot(), TextButton.class, LangManager.getString("Kontynuuj"));
    }

    /**
     * Unlike Runnable, a Job may throw checked exceptions, which onGameThread carries back to the
     * test thread.
     */
    private interface Job {
        void run() throws Exception;
    }

    /** Runs the job on the game's thread and waits for it; what it throws is thrown here. */
    private static void onGameThread(Job job) throws Exception {
        // The latch's countDown and await order the two threads, so thrown[0], written on the game
        // thread, is visible here once await returns.
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        // Fails the test if the job did not finish within 120 s.
        assertTrue(done.await(120, TimeUnit.SECONDS));
        if (thrown[0] instanceof Exception)
            throw (Exception) thrown[0];
        // A failed assert inside the job arrives as an AssertionError and is rethrown here as an
        // Error.
        if (thrown[0] != null)
            throw (Error) thrown[0];
    }
}
