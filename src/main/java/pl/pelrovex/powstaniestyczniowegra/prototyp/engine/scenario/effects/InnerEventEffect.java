/*
 * Activates one nested ScenarioEvent when triggered, so that event starts only as a result of the
 * event that owns this effect.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;

/**
 * Obiekt tej klasy zachowuje się jak Zdarzenie (ScenarioEvent), jednak jest ono aktywowane
 * wraz z innym zdarzeniem.
 */
public class InnerEventEffect extends Effect {
    private ScenarioEvent innerEvent = null;
    private BattleScenario scenario;


    /**
     * Builds the nested event from XML with the same false flag that EventsList uses.
     */
    public InnerEventEffect(BattleScenario scenario, XmlReader.Element element) {
        this.innerEvent = new ScenarioEvent(scenario, element, false);
        this.scenario = scenario;
    }

    /**
     * Wraps an event that already exists instead of parsing a new one.
     */
    public InnerEventEffect(BattleScenario scenario, ScenarioEvent innerEvent) {
        this.innerEvent = innerEvent;
        this.scenario = scenario;
    }

    @Override
    public void trigger() {
        innerEvent.makeEventActive(scenario);
    }
}
