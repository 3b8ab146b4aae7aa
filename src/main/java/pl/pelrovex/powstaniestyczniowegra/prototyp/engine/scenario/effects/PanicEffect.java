/*
 * Puts one party on the battle stage into panic. The party is named by the XML element's text and
 * resolved when the scenario loads.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;

public class PanicEffect extends Effect {
    private Party party;

    public PanicEffect(XmlReader.Element xmlElement){
        party = Party.getParty(xmlElement.getText());
    }

    @Override
    public void trigger() {
        BattleStage.setPanic(party);
    }
}
