/*
 * Drives the main menu's galleries headlessly with the taps a player would give, then checks which
 * screen the game shows and what shared state changed. Every test starts from a fresh game on the
 * GREAT menu and opens a gallery by clicking button texts taken from LangManager. It then taps
 * tiles found in the gallery's ScrollPane. Returns are checked with assertSame, so going back must
 * restore the very same GalleryScreen object, not a new one. Side effects are read from static
 * state: GamePrototype.HISTORIC_CONTENT for visits and the HUD singleton for full-screen images.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

import org.junit.Before;
import org.junit.Test;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.FullScreenImage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

/** The main menu's historical materials, help and credits, driven by taps as a player gives them. */
public class GalleryTest {

    /**
     * A new game is made before every test, so no screen or state carries over through this field.
     */
    private GamePrototype game;

    @Before
    public void startAtTheMainMenu() {
        game = Headless.startGame();
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
        Headless.render(game, 2);
    }

    @Test
    public void aDefaultUnlockedEntryOpensAndALockedOneDoesNot() {
        // Buttons are looked up by their LangManager text, so the clicks follow whatever language
        // is current.
        Headless.click(game, LangManager.getString("Materiały Historyczne"));
        Headless.render(game, 1);
        Headless.click(game, LangManager.getString("Ważne Postacie"));
        Headless.render(game, 2);
        // The cast fails if the click opened anything but a GalleryScreen, which makes it an extra
        // check.
        GalleryScreen gallery = (GalleryScreen) game.getScreen();

        // tile 1 is a person no battle has unlocked yet: the lock, no listener
        tap(tiles(gallery).get(1));
        // Identity, not just type: a tap on a locked tile must leave this exact gallery in place.
        assertSame(gallery, game.getScreen());
        assertFalse(GamePrototype.HISTORIC_CONTENT.isVisited("mieroslawski"));

        // tile 0 is "dabrowski", unlocked by SaveGameControler.loadDefaultUnlocks
        tap(tiles(gallery).get(0));
        assertTrue(game.getScreen() instanceof ConcepInfoScreen);
        assertTrue(GamePrototype.HISTORIC_CONTENT.isVisited("dabrowski"));
        // The label is searched by exact text through the whole stage tree of the opened screen.
        assertNotNull(find(((ConcepInfoScreen) game.getScreen()).stage.getRoot(), Label.class, "Jarosław Dąbrowski"));
        Headless.render(game, 2);

        // Escape goes straight to the current input processor, not through Headless, and must
        // bring back the same gallery instance.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.ESCAPE);
        assertSame(gallery, game.getScreen());
    }

    @Test
    public void everyHelpEntryOpensFullScreenAndATapReturnsToTheHelpGallery() {
        Headless.click(game, LangManager.getString("Pomoc"));
        Headless.render(game, 2);
        GalleryScreen help = (GalleryScreen) game.getScreen();
        // The count is read once and the loop covers every entry, however many there are beyond
        // the minimum of three.
        int entries = tiles(help).size;
        assertTrue(entries >= 3);

        for (int i = 0; i < entries; i++) {
            // The tiles are fetched again on each pass, after the previous entry has returned to
            // this gallery.
            tap(tiles(help).get(i));
            assertTrue("help " + i, game.getScreen() instanceof ConcepInfoScreen);
            assertTrue("help " + i, fullScreenImageOnHud());
            Headless.render(game, 2);

            Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
            assertSame(help, game.getScreen());
            // The image must be gone from the HUD's actors on return, not merely covered by the
            // gallery.
            assertFalse(fullScreenImageOnHud());
            Headless.render(game, 1);
        }
    }

    @Test
    public void theCreditsScrollToTheirEndAndATapThereReturnsToTheMainMenu() throws InterruptedException {
        Headless.click(game, LangManager.getString("Materiały Historyczne"));
        Headless.render(game, 1);
        Headless.click(game, LangManager.getString("Twórcy"));
        Headless.render(game, 2);
        CreditsScreen credits = (CreditsScreen) game.getScreen();
        ScrollPane pane = find(credits.stage.getRoot(), ScrollPane.class);
        // A content height above the screen height shows there is something to scroll.
        assertTrue(pane.getMaxY() > Headless.HEIGHT);

        // before the end a touch only speeds the scrolling up
        Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        assertSame(credits, game.getScreen());

        // the screen's own timer scrolls on, here over the last few pixels, and stops at the end
        float start = pane.getMaxY() - 6;
        pane.setScrollY(start);
        // The loop stops at the end of the pane or after 5 s of wall-clock time, whichever comes
        // first; the assertion below tells the two apart.
        long deadline = System.currentTimeMillis() + 5000;
        while (pane.getScrollY() < pane.getMaxY() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Headless.render(game, 1);
        }
        // Zero tolerance: the scroll must stop exactly at getMaxY, with no overshoot or shortfall.
        assertEquals(pane.getMaxY(), pane.getScrollY(), 0f);

        Headless.tap(Headless.WIDTH / 2f, Headless.HEIGHT / 2f);
        assertTrue(game.getScreen() instanceof GreatMainMenu);
    }

    /** Taps the shown button with the given text. */
    /** The tiles of a gallery, in the order of its entries in materialy_historyczne.xml. */
    private static SnapshotArray<Actor> tiles(GalleryScreen gallery) {
        // Assumes the first ScrollPane found holds a Table whose children are the tiles; any other
        // widget there fails the cast.
        ScrollPane pane = find(gallery.stage.getRoot(), ScrollPane.class);
        return ((Table) pane.getActor()).getChildren();
    }

    /**
     * Only the HUD's top-level actors are checked; a FullScreenImage nested inside another actor
     * would not be seen.
     */
    private static boolean fullScreenImageOnHud() {
        for (Actor actor : HUD.getInstance().getActors())
            if (actor instanceof FullScreenImage)
                return true;
        return false;
    }

    private static void tap(Actor actor) {
        Headless.tap(actor);
    }

    private static <T extends Actor> T find(Actor actor, Class<T> type) {
        return Headless.find(actor, type, null);
    }

    private static <T extends Actor> T find(Actor actor, Class<T> type, String text) {
        return Headless.find(actor, type, text);
    }
}
