/*
 * Starts the game headlessly and taps through its opening slideshows until the main menu shows. It
 * then drives the settings panel and checks that the language and difficulty buttons change the
 * static state in LangManager and GamePrototype. Each change must also be stored in the
 * "Powstanie" preferences. Every tap-through loop is capped, so a slideshow that never ends fails
 * the test instead of hanging it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class GreatMainMenuTest {

    private GamePrototype game;

    @Before
    public void startGame() {
        game = Headless.startGame();
    }

    /** Taps through the start slideshows, at most the given number of slides. */
    private void tapThroughSlideshows(int maxSlides) {
        // The loop ends as soon as the screen is no longer a SlideshowScreen, or after maxSlides
        // taps even if a slideshow is still showing.
        for (int i = 0; i < maxSlides && game.getScreen() instanceof SlideshowScreen; i++) {
            Headless.render(game, 1);
            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        }
        Headless.render(game, 2);
    }

    @Test
    public void comesUpOnTheRunSlideshowThenTheIntroThenTheMainMenu() {
        assertTrue(game.getScreen() instanceof SlideshowScreen);
        Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        int slides = 1;
        SlideshowScreen first = (SlideshowScreen) game.getScreen();
        // The first slideshow is over once getScreen returns a different object; the tap count is
        // capped at 20.
        while (game.getScreen() == first && slides < 20) {
            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
            slides++;
        }
        assertTrue("the intro follows on the first run", game.getScreen() instanceof SlideshowScreen);
        tapThroughSlideshows(20);
        assertTrue(game.getScreen() instanceof GreatMainMenu);
    }

    @Test
    public void theLanguageButtonSwitchesWhatLangManagerReturns() {
        tapThroughSlideshows(40);
        String language = LangManager.getLanguage();
        String newGame = LangManager.getString("Nowa Gra");

        openSettings();
        Headless.click(game, LangManager.getString("Jezyk Button"));

        assertNotEquals(language, LangManager.getLanguage());
        assertNotEquals(newGame, LangManager.getString("Nowa Gra"));
        // The switch must be persisted too: the stored preference has to equal the language now in
        // use.
        assertEquals(LangManager.getLanguage(), Gdx.app.getPreferences("Powstanie").getString(LangManager.LANGUAGE_PREF));

        // One more press is made only when the current language is not en_EN; the check after it
        // expects the English text.
        if (!LangManager.getLanguage().equals("en_EN"))
            Headless.click(game, LangManager.getString("Jezyk Button"));
        assertEquals("a key's trailing space stays", "Men: ", LangManager.getString("Licz.: "));
    }

    @Test
    public void theDifficultyButtonCyclesAndStoresTheLevel() {
        tapThroughSlideshows(40);
        openSettings();
        // A fresh game starts at level 1; the expected sequence 2, 3, 0, 1 means the level wraps
        // from 3 back to 0 and ends where it began.
        assertEquals(1, GamePrototype.DifficultyLevel);

        for (int expected : new int[]{2, 3, 0, 1}) {
            // The button is found by the text for the current level, so each pass looks it up
            // again after the previous press changed it.
            Headless.click(game, LangManager.getString(LangManager.getString("PoziomTrudnosci" + GamePrototype.DifficultyLevel)));
            assertEquals(expected, GamePrototype.DifficultyLevel);
            // Each step must reach the preferences as well, not only the static field.
            assertEquals(expected, Gdx.app.getPreferences("Powstanie").getInteger("DifficultyLevel"));
        }
    }

    private void openSettings() {
        // The settings button is taken to be a square 6% of the screen width, SmallMargin in from
        // both edges; a tap at its centre hits it. For a width of 800 the size is 48, so the tap
        // lands at SmallMargin + 24 on both axes.
        float size = Headless.WIDTH * 0.06f;
        Headless.tap(UiStyle.SmallMargin + size / 2, UiStyle.SmallMargin + size / 2);
        Headless.render(game, 1);
    }
}
