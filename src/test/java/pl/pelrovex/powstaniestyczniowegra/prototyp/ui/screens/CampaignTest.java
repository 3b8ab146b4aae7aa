/*
 * End-to-end tests of the campaign on the headless game. Each test starts a fresh game, moves
 * between screens through the dispatcher, taps and clicks, then reads the static campaign state on
 * GamePrototype: phase numbers, battalions and gold. Screen changes take frames, so every switch
 * is followed by waitFor, and clicks render frames before and after.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising.UprisingScreen;

/** The campaign of scenariusz_powstania.xml and its places, played through the game's screens. */
public class CampaignTest {

    private GamePrototype game;

    @Before
    public void startGame() {
        game = Headless.startGame();
    }

    /** The campaign globals outlive a game: later tests start at the first battle again. */
    @After
    public void backToTheFirstBattle() {
        GamePrototype.CURRENT_UPRISING_PHASE = UprisingScenarioParser.PIERWSZA_BITWA;
        GamePrototype.PREVIOUS_UPRISING_PHASE = UprisingScenarioParser.POCZATEK_GRY;
        // The colonel test leaves this set to true.
        GamePrototype.GOOD_ENDING = false;
    }

    @Test
    public void aNewGameWalksEveryPhaseAndTheColonelChoosesTheAutumnLetter() {
        // Up to 40 frames, each followed by a tap in the centre, to skip the opening screens until
        // the main menu appears.
        for (int i = 0; i < 40 && !(game.getScreen() instanceof GreatMainMenu); i++) {
            Headless.render(game, 1);
            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        }
        Headless.render(game, 1);
        click(LangManager.getString("Nowa Gra"));
        // The new-game slideshow moves on with taps, up to 10 of them.
        for (int i = 0; i < 10 && game.getScreen() instanceof SlideshowScreen; i++)
            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        waitFor(UprisingScreen.class);
        // A new game starts with a battle on the map and the officer kruk in the player's
        // battalion.
        assertEquals("Bitwa", mainEvent());
        assertTrue(GamePrototype.PLAYER_BATTALION.isOfficerInBattalion(OfficerId.kruk));

        // Pairs each advance with the phase number it must reach and the main event the map must
        // then show; for example, the first advance reaches 200 and shows List.
        String[] next = {"List", "Oboz", "Miasto", "Bitwa", "Oboz", "Bitwa", "Oboz"};
        int[] phases = {200, 300, 400, 1000, 1410, 2300, 2350};
        for (int i = 0; i < next.length; i++) {
            new UprisingScenarioParser(game).nextStageOfUprising();
            assertEquals(phases[i], GamePrototype.CURRENT_UPRISING_PHASE);
            // The map is reloaded so it shows the event of the new phase.
            showMap();
            assertEquals(next[i], mainEvent());
            // Battalion checks at chosen phases: POSILKI exists at 200, is merged into the
            // player's five units by 400, and ZWIAD is gone at 1410.
            if (phases[i] == 200)
                assertNotNull(GamePrototype.BATTALIONS.get("POSILKI"));
            if (phases[i] == 400) {
                assertNull("merged", GamePrototype.BATTALIONS.get("POSILKI"));
                assertEquals(5, GamePrototype.PLAYER_BATTALION.getUnits().size());
            }
            if (phases[i] == 1410)
                assertNull("removed", GamePrototype.BATTALIONS.get("ZWIAD"));
        }

        // a won battle at 2300: the letter at 2410 while kruk lives, at 2400 once he is dead
        Battalion player = GamePrototype.PLAYER_BATTALION;
        for (int kruk = 0; kruk < 2; kruk++) {
            // Each pass resets the state to a won 2300 that followed 1410, so the two passes
            // differ only in whether kruk is alive.
            GamePrototype.PREVIOUS_UPRISING_PHASE = 1410;
            GamePrototype.CURRENT_UPRISING_PHASE = 2300;
            GamePrototype.GOOD_ENDING = true;
            new UprisingScenarioParser(game).nextStageOfUprising();
            assertEquals(kruk == 0 ? 2410 : 2400, GamePrototype.CURRENT_UPRISING_PHASE);
            showMap();
            assertEquals("List", mainEvent());
            new UprisingScenarioParser(game).nextStageOfUprising();
            // Either letter then leads to phase 2600 and a battle.
            assertEquals(2600, GamePrototype.CURRENT_UPRISING_PHASE);
            showMap();
            assertEquals("Bitwa", mainEvent());
            for (Unit unit : player.getUnits())
                if (unit.hasOfficer() && unit.getOfficer().getOfficerId() == OfficerId.kruk) {
                    player.removeUnit(unit);
                    // The loop ends right after the removal, so it never goes on iterating over
                    // the changed list.
                    break;
                }
        }
    }

    @Test
    public void theHeadquartersEventsAddTheirUnitAndGoldOnce() {
        // The headquarters of this camp grant gold and a unit.
        PlaceScreenParams params = enterPlace("oboz_lesny.xml");
        int gold = GamePrototype.PLAYER_BATTALION.getGold();
        int units = GamePrototype.PLAYER_BATTALION.getUnits().size();
        // The asserts are the same on both visits, so the second visit must add neither gold nor a
        // unit.
        for (int visit = 0; visit < 2; visit++) {
            tapLabel(PlaceObject.Type.CAMP_HEADQUARTERS.getTitle());
            waitFor(TownHallScreen.class);
            // Exactly 150 gold and one ptasznicy unit, added at the end of the list.
            assertEquals(gold + 150, GamePrototype.PLAYER_BATTALION.getGold());
            assertEquals(units + 1, GamePrototype.PLAYER_BATTALION.getUnits().size());
            assertEquals(UnitType.ptasznicy, GamePrototype.PLAYER_BATTALION.getUnits().get(units).getUnitType());
            // Up to three taps 60 pixels above the bottom edge (y is measured downward) go through
            // the dialog lines; the back key then returns to the camp.
            for (int line = 0; line < 3 && HUD.isDialogActive(); line++)
                Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT - 60);
            ((BaseGameScreen) game.getScreen()).onBackKey();
            waitFor(PlaceScreen.class);
        }
        // The params object records that the headquarters events have run.
        assertTrue(params.triggeredTownHallEvents);
    }

    @Test
    public void healingAndRecruitingSpendGoldAndAreRefusedWithoutGoldOrRoom() {
        Battalion player = GamePrototype.PLAYER_BATTALION;
        Unit dragoons = player.getUnits().get(0);
        PlaceScreenParams params = enterPlace("oboz_jesienny.xml");
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.GARRISON, params);
        waitFor(GarrisonScreen.class);

        int price = dragoons.getHealPrice();
        assertTrue(price > 0);
        click(LangManager.getString("Uzupełnij Straty"));
        click(LangManager.getString("TAK"));
        // A new game starts with 10000 gold, so healing must take away exactly the heal price.
        assertEquals(10000 - price, player.getGold());
        assertEquals(dragoons.getMaxSoldiersCount(), dragoons.getCurrentSoldiersCount());

        // With no gold, a heal request must not even offer the confirmation, and the 5 soldiers
        // stay at 5.
        player.setGold(0);
        dragoons.setCurrentSoldiersCount(5);
        click(LangManager.getString("Uzupełnij Straty"));
        assertNull("no gold, no confirm", find(HUD.getInstance().getRoot(), LangManager.getString("TAK")));
        click(LangManager.getString("Zamknij"));
        assertEquals(5, dragoons.getCurrentSoldiersCount());

        game.dispatcher.loadScreen(ScreenDispatcher.Screens.RECRUIT_SOLDIERS, params);
        waitFor(RecruitSoldiersScreen.class);
        player.setGold(1000);
        click(LangManager.getString("Werbuj"));
        assertEquals(2, player.getUnits().size());
        // The gold spent, 1000 minus what is left, must equal the new unit's recruit price.
        int cost = 1000 - player.getGold();
        assertEquals(player.getUnits().get(1).getRecruitPrice(), cost);
        click(LangManager.getString("Zamknij"));

        // One gold short of that price, so the recruit click must add nothing.
        player.setGold(cost - 1);
        click(LangManager.getString("Werbuj"));
        click(LangManager.getString("Zamknij"));
        assertEquals("not enough gold", 2, player.getUnits().size());

        player.setGold(100000);
        // Fills the battalion to its limit directly, without the screen.
        while (player.getUnits().size() < player.getMaxUnits())
            player.addUnit(UnitsFactory.getUnit(UnitType.ochotnicy));
        click(LangManager.getString("Werbuj"));
        click(LangManager.getString("Zamknij"));
        // At the limit of 16, recruiting is refused and the 100000 gold stays untouched.
        assertEquals("16 at most", 16, player.getUnits().size());
        assertEquals(100000, player.getGold());
    }

    @Test
    public void leavingTheSummerCampPlaysActTwo() {
        // Phases set as if the summer camp followed the battle at 1000.
        GamePrototype.PREVIOUS_UPRISING_PHASE = 1000;
        GamePrototype.CURRENT_UPRISING_PHASE = 1410;
        enterPlace("oboz_letni.xml");
        ((BaseGameScreen) game.getScreen()).onBackKey();
        // Leaving before visiting the headquarters offers no TAK confirmation, and Zamknij
        // dismisses what is shown instead.
        assertNull("the headquarters first", find(HUD.getInstance().getRoot(), LangManager.getString("TAK")));
        click(LangManager.getString("Zamknij"));

        tapLabel(PlaceObject.Type.CAMP_HEADQUARTERS.getTitle());
        waitFor(TownHallScreen.class);
        // Two taps go through the headquarters dialog lines.
        for (int line = 0; line < 2; line++)
            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT - 60);
        ((BaseGameScreen) game.getScreen()).onBackKey();
        waitFor(PlaceScreen.class);
        ((BaseGameScreen) game.getScreen()).onBackKey();
        // Leaving again after the visit offers TAK, which confirms it.
        click(LangManager.getString("TAK"));
        Headless.render(game, 2);

        // Leaving ends on the credits screen showing Akt II, with the phase moved to 2300.
        assertTrue(game.getScreen() instanceof CreditsScreen);
        assertNotNull(find(((BaseGameScreen) game.getScreen()).stage.getRoot(), LangManager.getString("Akt II")));
        assertEquals(2300, GamePrototype.CURRENT_UPRISING_PHASE);
    }

    /**
     * Frames before the click lay out new actors, and frames after let the results of the tap
     * appear.
     */
    private void click(String text) {
        Headless.render(game, 2);
        Headless.click(game, text);
        Headless.render(game, 2);
    }

    private PlaceScreenParams enterPlace(String file) {
        PlaceScreenParams params = new PlaceScreenParams();
        params.scenarioXmlFilePath = file;
        // Set before loading, so the place is entered with its introduction already marked as
        // triggered.
        params.triggeredIntroduciton = true;
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, params);
        waitFor(PlaceScreen.class);
        return params;
    }

    private void showMap() {
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
        waitFor(UprisingScreen.class);
    }

    /**
     * Screen switches take several frames: up to 2000 frames with 5 ms sleeps, about 10 seconds
     * plus render time, before the test fails and names the actual screen.
     */
    private void waitFor(Class<?> screen) {
        for (int i = 0; i < 2000 && !screen.isInstance(game.getScreen()); i++) {
            Headless.render(game, 1);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(screen.getSimpleName() + " expected, was " + game.getScreen(), screen.isInstance(game.getScreen()));
        // Two extra frames, so the new screen's actors are laid out before the test goes on.
        Headless.render(game, 2);
    }

    /** The element name of the one main event the map shows. */
    private String mainEvent() {
        String found = null;
        for (Actor actor : ((BaseGameScreen) game.getScreen()).stage.getActors()) {
            // An actor's type is the first word of its name before a space; unnamed actors match
            // none of the four types.
            String type = actor.getName() == null ? "" : actor.getName().split(" ")[0];
            if (type.equals("Bitwa") || type.equals("Oboz") || type.equals("Miasto") || type.equals("List")) {
                // A second main event fails the test, and when there is none the method returns
                // null.
                assertNull("one main event", found);
                found = type;
            }
        }
        return found;
    }

    private void tapLabel(String text) {
        Actor label = find(((BaseGameScreen) game.getScreen()).stage.getRoot(), text);
        assertNotNull(text, label);
        Headless.tap(label);
    }

    private static Actor find(Actor actor, String text) {
        return Headless.find(actor, Label.class, text);
    }
}
