/*
 * Activates a group of scenario events together. Each child of the XML element becomes one
 * ScenarioEvent at construction, and trigger activates them all in child order.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;

/**
 * Efekt aktywujacy liste Zdarzen (ScenarioEvent) wczytanych z elementow potomnych XML.
 */
public class EventsList extends Effect {
    private Array<ScenarioEvent> events = new Array<ScenarioEvent>(5);
    private BattleScenario scenario;


    public EventsList(XmlReader.Element element, BattleScenario scenario) {
        this.scenario = scenario;

        // An element with no children leaves the list empty, so trigger then does nothing. The
        // Array grows past its initial capacity of 5 when needed.
        for(int i=0; i<element.getChildCount(); i++){
            ScenarioEvent scenarioEvent = new ScenarioEvent(scenario, element.getChild(i), false);
            events.add(scenarioEvent);
        }
    }

    @Override
    public void trigger() {
        for(ScenarioEvent event:events){
            event.makeEventActive(scenario);
        }
    }
}
