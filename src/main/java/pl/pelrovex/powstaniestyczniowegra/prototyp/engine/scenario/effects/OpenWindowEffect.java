/*
 * Opens a full-screen story view from parsed XML info, instantly on trigger, and picks the layout
 * by whether the info has an author. Nothing is shown while DebugHelper.HIDE_STORY is set.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.FullScreenDialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.FullScreenImage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.LetterScreen;

public class OpenWindowEffect extends Effect {
    private InfoParser info;

    public OpenWindowEffect(XmlReader.Element element, BattleScenario scenario) {
        info = new InfoParser(element, scenario);
    }

    @Override
    public void trigger() {
        if (DebugHelper.HIDE_STORY) {
            return;
        }
        // Without an author the info is shown as a full-screen image with a tap-to-continue
        // prompt. With an author it is laid out as a letter.
        if (info.getAutor() == null) {
            new FullScreenImage(info, LangManager.getString("Dotknij by kontynuować."));
        } else {
            FullScreenDialogWidget dialog = new FullScreenDialogWidget();
            // The letter table is sized to the screen width and height read at trigger time.
            dialog.addScrollPane(LetterScreen.createLetterTable(info, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
            dialog.show();
        }
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
