package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;

/**
 * Klasa Effect (efekt) definiuje czynnosc wykonywana w scenariuszu bitwy.
 * Przechowuje Zdarzenie, z którym zwiazany jest Effekt.
 */
public abstract class Effect {
    private ScenarioEvent event = null;

    public ScenarioEvent getEvent() {
        return event;
    }

    /**
     * The event is null until it is set here by the code that owns the event.
     */
    public void setEvent(ScenarioEvent event) {
        this.event = event;
    }

    public abstract void trigger();

    /**
     * Metoda zwraca znacznik efektu albo null, gdy efekt go nie posiada.
     * @return znacznik
     */
    public Mark getMark(){
        return null;
    }

    /**
     * Base default is false. The resource, unit, dialog and window effects override it to return
     * true.
     */
    public boolean isInstant(){
        return false;
    }
}
