/*
 * A win event whose condition is a MultiCondition, kept in step with the event XML.
 * addWinCondition appends to both and removeWinCondition removes from both. addMapMarks forwards
 * each condition's mark to the scenario given at construction.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.MultiCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.VictoryEffect;

public class WinEvent extends ScenarioEvent {
    private BattleScenario s;
    public WinEvent(BattleScenario s, MultiCondition cnd, VictoryEffect event) {
        super(s, cnd , event);
        this.s = s;
    }

    public MultiCondition getMultiCondition(){
        // The cast holds for objects built by the only constructor shown, which takes a
        // MultiCondition.
        return (MultiCondition)this.getCondition();
    }

    public void addMapMarks() {
        for(Condition c : ((MultiCondition)condition).conditions){
            if(c.getMark() != null){
                s.addMark(c.getMark());
            }
        }
    }

    public void addWinCondition(Condition cnd) {
        getMultiCondition().addCondition(cnd);
        // The wrapper element records the condition id and the group id, so removeWinCondition can
        // find it later by IdWarunku.
        XmlReader.Element xml = new XmlReader.Element("Warunek", getEventXML());
        xml.setAttribute("IdWarunku", cnd.getConditionId());
        xml.setAttribute("IdGrupy", getMultiCondition().getConditionId());
        xml.addChild(cnd.getXML());
        getEventXML().addChild(xml);
    }

    public int removeWinCondition(String conditionId) {
        XmlReader.Element remWinnedCond = null;
        // The loop has no break, so with duplicate ids the last matching element is removed. The
        // XML is checked first, so a missing id throws before the MultiCondition is touched.
        for(XmlReader.Element winCond : getEventXML().getChildrenByName("Warunek")){
            if(conditionId.equals(winCond.getAttribute("IdWarunku"))){
                remWinnedCond = winCond;
            }
        }
        if(remWinnedCond == null){throw new Error("Nie odnaleziono XML'a elementu do usunięcia: " + conditionId);}
        getEventXML().removeChild(remWinnedCond);
        return getMultiCondition().removeCondition(conditionId);
    }
}
