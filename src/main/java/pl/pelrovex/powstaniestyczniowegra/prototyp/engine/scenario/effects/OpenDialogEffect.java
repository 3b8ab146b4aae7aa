/*
 * When triggered, shows a story dialog built from parsed XML info, unless DebugHelper.HIDE_STORY
 * turns story display off.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;

public class OpenDialogEffect extends Effect {
    private InfoParser info;

    public OpenDialogEffect(XmlReader.Element element) {
        // No scenario is passed to InfoParser here, unlike the other effects that use it.
        info = new InfoParser(element, null);
    }

    @Override
    public void trigger() {
        if(DebugHelper.HIDE_STORY){
            return;
        }
        // Head, image, text and event are added in that order before the dialog is shown.
        DialogWidget dialog = new DialogWidget();
        dialog.addHead(info.getTitle());
        dialog.addImage(info.getImage());
        dialog.addText(info.getText());
        dialog.addEvent(info.getEvent());
        dialog.show();
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
