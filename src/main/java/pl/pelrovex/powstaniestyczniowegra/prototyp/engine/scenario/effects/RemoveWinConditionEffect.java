/*
 * Drops one win condition from the scenario at trigger time. The condition is identified by a
 * group id and a condition id read from the XML.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;

public class RemoveWinConditionEffect extends Effect {
    private String groupId;
    private String conditionId;
    private BattleScenario scenario = null;

    public RemoveWinConditionEffect(XmlReader.Element xmlElement, BattleScenario scenario) {
        this.scenario = scenario;
        // Only UsunWarunekZwyciestwa is accepted. Both the IdGrupy and IdWarunku children are
        // required, and their texts are read directly.
        if (!xmlElement.getName().equals("UsunWarunekZwyciestwa"))
            throw new Error("Niewlasciwy element xml jako RemoveWinConditionEffect: "+xmlElement.getName());

        groupId = xmlElement.getChildByName("IdGrupy").getText();
        conditionId = xmlElement.getChildByName("IdWarunku").getText();
    }

    @Override
    public void trigger() {

        scenario.removeWinCondtion(groupId, conditionId);
    }
}
