/*
 * Opens a dialog on trigger by building a TalkWidget from the stored XML element and scenario. The
 * XML stays unparsed until then.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.TalkWidget;

public class TalkEffect extends Effect {
    private XmlReader.Element dialogXml;
    private BattleScenario battleScenario;

    public TalkEffect(XmlReader.Element xmlElement, BattleScenario battleScenario) {
        this.dialogXml = xmlElement;
        this.battleScenario = battleScenario;
    }

    @Override
    public void trigger() {
        // A new widget is created on every trigger, and this effect keeps no reference to it.
        new TalkWidget(dialogXml, battleScenario);
    }
}
