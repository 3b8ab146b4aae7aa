/*
 * Tests later battle scenarios without the battle's own timer. startBattle stops that timer and
 * reads the BattleStage's private task and the screen's private scenario by reflection. seconds()
 * then runs the task by hand, once per game second, so every check follows a known number of loop
 * runs. All of this happens on the test thread, and HUD windows are closed by tapping. Campaign
 * statics in GamePrototype and the HUD game speed are changed by some tests and put back after
 * each one.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Timer;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.ScenarioMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.TalkWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BattleOverScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;

/** The phase 1000, 2300 and 2600 battles, driven second by second through the battle's own loop. */
public class LaterBattlesTest {

    private GamePrototype game;
    private PrototypeBattleFieldScreen battle;
    private BattleScenario scenario;
    /**
     * The battle's private per-second task, run by hand through seconds().
     */
    private Timer.Task loop;

    @After
    public void backToTheFirstBattle() {
        // The statics are restored so the next test starts from the opening of the campaign.
        GamePrototype.GOOD_ENDING = false;
        GamePrototype.PREVIOUS_UPRISING_PHASE = UprisingScenarioParser.POCZATEK_GRY;
        GamePrototype.CURRENT_UPRISING_PHASE = UprisingScenarioParser.PIERWSZA_BITWA;
        // The loop ends only when repeated increases bring the speed back round to 1.
        while (HUD.getGameSpeed() != 1)
            HUD.incresGameSpeed();
    }

    @Test
    public void atSpeedThreeTheOpeningWindowComesOnceTheBattleHasBegunAndCloses() throws Exception {
        // From speed 1, where the reset after each test leaves it, two increases give speed 3.
        HUD.incresGameSpeed();
        HUD.incresGameSpeed();
        startBattle("bitwa_2300.xml");
        // No loop run has happened yet, so no window can have been opened by an event.
        assertFalse("no window before the battle begins", dialogShown());
        seconds(2);
        assertTrue(dialogShown());
        closeWindows();
        assertFalse("its button closed it", dialogShown());
        assertFalse(BattleStage.isPaused());
    }

    @Test
    public void aTimedEventFiresAfterItsTimeAndItsTalkPausesTheBattle() throws Exception {
        startBattle("bitwa_1000.xml");
        seconds(2);
        assertTrue("the opening talk is up", talkShown());
        assertTrue(BattleStage.isPaused());
        closeWindows();
        assertFalse(BattleStage.isPaused());

        int waited = 0;
        // Counts loop runs until the next talk appears, at most 150. Since two seconds have
        // already run, an event at second 100 gives waited of about 98; the range 98 to 101 allows
        // a little slack.
        while (!talkShown() && waited < 150) {
            seconds(1);
            waited++;
        }
        assertTrue("the talk of second 100 came after " + waited + " s", waited >= 98 && waited <= 101);
        // The riflemen are not in the battalion while the talk is up; they join one loop run after
        // it is closed, inside the START region.
        assertNull(unitOf(UnitType.ptasznicy));
        closeWindows();
        seconds(1);
        Unit riflemen = unitOf(UnitType.ptasznicy);
        assertNotNull("the riflemen joined the battalion", riflemen);
        assertTrue(scenario.getPlaceRegions(PlaceId.START).isInside(riflemen.getX(), riflemen.getY()));
    }

    @Test
    public void aUnitEnteringThePlaceFiresTheEvent() throws Exception {
        startBattle("bitwa_1000.xml");
        seconds(2);
        closeWindows();
        Unit major = BattleStage.findBattalion(BattalionId.MOSKALE_1).getGeneral();
        // Before the event, the enemy major is on guard.
        assertEquals(AiOrder.GUARD, major.getAi().getOrder());

        // Three more seconds with nobody at P2 bring no window, so the window that follows is due
        // to the move.
        seconds(3);
        assertFalse(dialogShown());
        moveTo(playerUnit(0), PlaceId.P2);
        seconds(1);
        assertTrue("the bridge window is up", dialogShown());
        // One run after the window appears, the major's order has changed and the new mark is at
        // P1.
        seconds(1);
        assertEquals(AiOrder.ATACK_TARGET, major.getAi().getOrder());
        assertTrue("the new objective has its mark", hasMarkAt(PlaceId.P1));
    }

    @Test
    public void anAddedWinConditionWinsAndARemovedOneDoesNot() throws Exception {
        startBattle("bitwa_2600.xml");
        assertTrue(hasMarkAt(PlaceId.P2));
        assertFalse(hasMarkAt(PlaceId.P7));
        // Talks and pictures are cleared each second but DialogWidget windows are left open, so
        // the loop stops at the first info window, at most 60 s in.
        for (int i = 0; i < 60 && !dialogShown(); i++) {
            seconds(1);
            closeTalksAndPictures();
        }
        assertTrue("the burning bridge window is up", dialogShown());
        closeWindows();
        seconds(1);
        // Closing the window swaps the objectives: the P2 mark goes and a P7 mark appears.
        assertFalse(hasMarkAt(PlaceId.P2));
        assertTrue(hasMarkAt(PlaceId.P7));

        moveTo(playerUnit(0), PlaceId.P2);
        seconds(2);
        assertTrue("the removed objective does not win", game.getScreen() == battle);
        moveTo(playerUnit(0), PlaceId.P7);
        seconds(1);
        assertTrue("the added objective wins", game.getScreen() instanceof BattleOverScreen);
    }

    @Test
    public void evacuatedUnitsLeaveTheMapAndComeBackToTheBattalion() throws Exception {
        game = Headless.startGame();
        // The scythemen are added to this game's battalion before the battle is loaded; the
        // one-argument startBattle would start a new game and lose them.
        Unit scythemen = UnitsFactory.getUnit(UnitType.kosynierzy);
        GamePrototype.PLAYER_BATTALION.addUnit(scythemen);
        startBattle(game, "bitwa_2300.xml");
        seconds(3);
        // After three seconds without losses, no retreat talk has come.
        assertFalse("the retreat talk waits for losses or the colonel's death", talkShown());
        closeWindows();
        Unit dragoons = playerUnit(0);

        moveTo(scythemen, PlaceId.PW1);
        seconds(1);
        // Entering PW1 evacuates the unit: it leaves the battalion, goes into
        // BattleStage.evacuated and off the stage, yet the battle goes on while another unit
        // remains.
        assertFalse(GamePrototype.PLAYER_BATTALION.getUnits().contains(scythemen));
        assertTrue(BattleStage.evacuated.getUnits().contains(scythemen));
        assertNull("off the map", scythemen.getStage());
        assertTrue(game.getScreen() == battle);

        moveTo(dragoons, PlaceId.PW1);
        seconds(1);
        // When the last unit leaves, the battle ends and the evacuated units return to the
        // player's battalion, leaving evacuated empty.
        assertTrue("everyone out ends the battle", game.getScreen() instanceof BattleOverScreen);
        assertTrue(GamePrototype.PLAYER_BATTALION.getUnits().contains(scythemen));
        assertTrue(GamePrototype.PLAYER_BATTALION.getUnits().contains(dragoons));
        assertEquals(0, BattleStage.evacuated.getUnits().size());
    }

    @Test
    public void theResultAt2300ChoosesTheBranch() throws Exception {
        // A retreat sends the campaign to the bad-ending phase.
        fight2300(false);
        assertFalse(GamePrototype.GOOD_ENDING);
        assertEquals(UprisingScenarioParser.TRAGUTT_EXECUTION_BAD_END, GamePrototype.CURRENT_UPRISING_PHASE);

        fight2300(true);
        assertTrue(GamePrototype.GOOD_ENDING);
        int next = GamePrototype.CURRENT_UPRISING_PHASE;
        // A win leads to one of the two letter phases of the good branch; the next stage from
        // there is the good final battle.
        assertTrue("a letter of the good branch: " + next, next == UprisingScenarioParser.ANNOPOL_BAD || next == UprisingScenarioParser.ANNOPOL_GOOD);
        new UprisingScenarioParser(game).nextStageOfUprising();
        assertEquals(UprisingScenarioParser.OSTATNIA_BITWA_GOOD_END, GamePrototype.CURRENT_UPRISING_PHASE);
    }

    /** Wins (holding the crossroads until dusk) or loses (retreating) the 2300 battle, then continues. */
    private void fight2300(boolean win) throws Exception {
        game = Headless.startGame();
        // The campaign is placed at BITWA_OPATOWSKA, coming from AKT_II, so the phase chosen
        // afterwards starts from a known point; the reset after each test puts these back.
        GamePrototype.GOOD_ENDING = false;
        GamePrototype.PREVIOUS_UPRISING_PHASE = UprisingScenarioParser.AKT_II;
        GamePrototype.CURRENT_UPRISING_PHASE = UprisingScenarioParser.BITWA_OPATOWSKA;
        startBattle(game, "bitwa_2300.xml");
        seconds(3);
        closeWindows();
        moveTo(playerUnit(0), win ? PlaceId.P9 : PlaceId.PW1);
        // At most 400 loop runs; once the battle has ended, windows are no longer closed, so the
        // result screen is left as it is for the checks below.
        for (int i = 0; i < 400 && game.getScreen() == battle; i++) {
            seconds(1);
            if (game.getScreen() == battle)
                closeWindows();
        }
        assertTrue(game.getScreen() instanceof BattleOverScreen);
        Headless.render(game, 1);
        closeWindows();
        // Continue is pressed on the result screen; the checks after fight2300 read the phase
        // chosen from there.
        Headless.click(game, LangManager.getString("Kontynuuj"));
    }

    private void startBattle(String file) throws Exception {
        startBattle(Headless.startGame(), file);
    }

    private void startBattle(GamePrototype game, String file) throws Exception {
        this.game = game;
        BattleScreenParams params = new BattleScreenParams();
        params.xmlScenarioName = file;
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
        battle = (PrototypeBattleFieldScreen) game.getScreen();
        // The timer is stopped so that only seconds() runs the task.
        battle.stage.stopTimer();
        // Reads the private fields task and battleScenario by name, so renaming either one breaks
        // these tests.
        loop = (Timer.Task) field(BattleStage.class, "task").get(battle.stage);
        scenario = (BattleScenario) field(PrototypeBattleFieldScreen.class, "battleScenario").get(battle);
        Headless.render(game, 1);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared in that very class, not inherited ones;
        // setAccessible opens private ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the battle's once-a-second loop (positions, events, win and failure checks). */
    private void seconds(int count) {
        // Runs the task directly on the test thread, one call per game second.
        for (int i = 0; i < count; i++)
            loop.run();
    }

    /** Taps through talks and pictures and presses the button of info windows and letters until none is left. */
    private void closeWindows() {
        // At most 20 rounds. Each round renders a frame first so new windows are laid out, then
        // presses a TextButton found inside a DialogWidget (the last one found wins), or else taps
        // the screen centre to pass talks and pictures.
        for (int i = 0; i < 20 && HUD.isDialogActive(); i++) {
            Headless.render(game, 1);
            Actor button = null;
            for (Actor actor : HUD.getInstance().getActors())
                if (actor instanceof DialogWidget)
                    button = Headless.find(actor, TextButton.class, null);
            if (button != null)
                Headless.tap(button);
            else
                Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        }
    }

    private void closeTalksAndPictures() {
        // Acts only when something other than a DialogWidget is active; while an info window is up
        // it closes nothing.
        if (HUD.isDialogActive() && !dialogShown())
            closeWindows();
    }

    private static boolean talkShown() {
        return shown(TalkWidget.class);
    }

    private static boolean dialogShown() {
        return shown(DialogWidget.class);
    }

    private static boolean shown(Class<?> type) {
        // Only the HUD's top-level actors are checked.
        for (Actor actor : HUD.getInstance().getActors())
            if (type.isInstance(actor))
                return true;
        return false;
    }

    private static Unit playerUnit(int index) {
        return GamePrototype.PLAYER_BATTALION.getUnits().get(index);
    }

    private static Unit unitOf(UnitType type) {
        for (Unit unit : GamePrototype.PLAYER_BATTALION.getUnits())
            if (unit.getUnitType() == type)
                return unit;
        // Null when the battalion has no unit of that type.
        return null;
    }

    private void moveTo(Unit unit, PlaceId place) {
        Vector2 centre = scenario.getPlaceRegions(place).getCenter();
        // Places the unit at the centre of the place's region at once, without walking; the next
        // loop run sees it there.
        unit.setPositionAndMapPosition(centre.x, centre.y);
    }

    private boolean hasMarkAt(PlaceId place) {
        Vector2 point = scenario.getWorldPoint(place);
        for (Mark mark : UnitsRenderer.getMarks())
            if (mark instanceof ScenarioMark && mark.getOrginX() == (int) point.x && mark.getOrginY() == (int) point.y)
                return true;
        return false;
    }
}
