/*
 * Smoke test with no assertions: it passes as long as every AnaliticTool call goes through without
 * throwing, once before any GameActivity exists and once while one is running.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game's analytics reach the real Flurry classes before and after GameActivity builds Flurry. */
@RunWith(RobolectricTestRunner.class)
public class FlurryAnaliticsToolTest {

    /**
     * Uses every call shape the game uses, from a bare event name through strings in key and value
     * order to a map of parameters.
     */
    private static void sendAll(AnaliticTool tool) {
        tool.scenarioEntry("bitwa");
        tool.scenarioExit("bitwa", "VICTORY");
        tool.unitRecruted("dragoni");
        tool.event("HALL OF FAME");
        tool.event("Odwiedzono", "Miejsce", "obozowisko");
        tool.logTimeEvent("Uprising Map", "Czas", "100");
        tool.endTimeEvent("Uprising Map", "Wyjscie", "Przerwano");
        tool.event("KONIEC GRY", "Ending", "DOBRY", "Ending", "ZLY");
        tool.event("History Materials", Collections.singletonMap("Galeria", "mapa"));
    }

    @Test
    public void eventsReachFlurryBeforeAndAfterItIsBuilt() {
        FlurryAnaliticsTool tool = new FlurryAnaliticsTool();
        sendAll(tool);
        // GameActivity builds FlurryAgent.
        try (ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup()) {
            // The same calls again, after the activity's setup has run.
            sendAll(tool);
        }
    }
}
