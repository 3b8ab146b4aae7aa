/*
 * Adds a win condition to the battle scenario when triggered, in one of two forms read from XML. A
 * "GrupaWarunkow" child becomes a WinEvent that pairs a MultiCondition with a VictoryEffect built
 * from its "Zwyciestwo" child. Otherwise a "Warunek" child becomes a single condition tagged with
 * its "IdGrupy" group id.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.WinEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.MultiCondition;

public class AddWinConditionEffect extends Effect{
    private Condition condition=null;
    private String groupId = null;
    private WinEvent winEvent = null;
    private BattleScenario scenario;
    private XmlReader.Element conditionXML;
    public AddWinConditionEffect(XmlReader.Element element, BattleScenario scenario) {
        this.scenario = scenario;
        // The group form is checked first, so it is used when both children are present.
        if(element.getChildByName("GrupaWarunkow") != null){
            XmlReader.Element conditionsXML = element.getChildByName("GrupaWarunkow");
            MultiCondition condition = new MultiCondition(conditionsXML, scenario);
            VictoryEffect effect = new VictoryEffect(conditionsXML.getChildByName("Zwyciestwo"), scenario);
            winEvent = new WinEvent(scenario, condition, effect);
            winEvent.setEventXML(conditionsXML);
        }else if(element.getChildByName("Warunek")!=null) {
            conditionXML = element.getChildByName("Warunek");
            this.condition = Condition.getConditionInstance(conditionXML, scenario);
            this.groupId = conditionXML.getAttribute("IdGrupy");
        }
    }

    @Override
    public void trigger() {
        // When neither child was present, condition and groupId are both null and are passed as
        // null to addWinCondition.
        if(winEvent != null){
            scenario.addWinConditionGroup(winEvent);
        }else {
            scenario.addWinCondition(condition, groupId);
        }
    }
}
