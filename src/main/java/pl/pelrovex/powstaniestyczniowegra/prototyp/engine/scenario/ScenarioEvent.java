/*
 * Binds one scenario condition to one effect and decides when the effect fires. The XML
 * constructor takes the condition from a Warunek or GrupaWarunkow child and builds the effect from
 * the last child by its element name, then may activate the event at once. makeEventActive either
 * fires the effect right away or registers the event with the BattleScenario to be checked again,
 * and checkAndTrigger is that later check. The second constructor wraps ready-made parts and
 * registers them directly.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.AtPointCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.EmptyCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.AddBattalionEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.AddResoucessEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.AddUnitEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.AddUnitToBattle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.AddWinConditionEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.ChangeFieldEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.CutSceneEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.Effect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.EvacuateEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.EventsList;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.FailureEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.InnerEventEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.OpenDialogEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.OpenWindowEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.OrderEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.PanicEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.RemoveUnitEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.RemoveUnitFromBattle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.RemoveWinConditionEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.TalkEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.VictoryEffect;

// TODO nie wiem czy ta klasa powinna byc w engine.scenario, bo moze bardziej pasowac w engine gdzie sa moje Triggers ?
public class ScenarioEvent {

    /**
     * Set once by a constructor; check, trigger, isInstant and save use them without null checks.
     */
    protected Condition condition = null;
    protected Effect effect = null;
    private XmlReader.Element eventXML;
    /**
     * When true the event is meant to be rechecked rather than fired once; isTemporal reports the
     * opposite.
     */
    private boolean constant = false; //czy zdarzenie ma byc sprawdzane co tura, czy stan?

    public ScenarioEvent(BattleScenario battleScenario, XmlReader.Element event_xml, boolean activateEvent) {
        // Only Zdarzenie and NaKoniec elements are accepted; any other name stops construction
        // with an Error.
        if(! event_xml.getName().equals("Zdarzenie") && ! event_xml.getName().equals("NaKoniec")) {
            throw new Error("Nie wlasciwy element xml w konstrukorze ScenarioEvent:" + event_xml.getName());
        }

        setEventXML(event_xml);
        Condition tmp_condition;
        // Warunek takes precedence over GrupaWarunkow; with neither, an EmptyCondition is built
        // from null.
        XmlReader.Element conditionXML = event_xml.getChildByName("Warunek");
        if (conditionXML != null) {
            tmp_condition =  Condition.getConditionInstance(conditionXML, battleScenario);
        } else {
            conditionXML = event_xml.getChildByName("GrupaWarunkow");
            if(conditionXML != null)
                tmp_condition = Condition.getConditionInstance(conditionXML, battleScenario);
            else {
                //debug only?
                tmp_condition = new EmptyCondition(conditionXML);
            }
        }
        this.condition = tmp_condition;

        Effect tmp_effect;
        // The effect is always the last child element, so in the XML it must follow the condition.
        // Its name selects the effect class below, and an unrecognised name throws an Error, so
        // every effect name used in scenarios needs a branch here.
        XmlReader.Element effectXML = event_xml.getChild(event_xml.getChildCount()-1);
        if (effectXML == null)
            throw new Error("Brak Efektu dla Zdarzenia:" + event_xml.getName());

        if(effectXML.getName().equals("DodajBatalion")){
            tmp_effect = new AddBattalionEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("DodajJednostke")){
            tmp_effect = new AddUnitEffect(effectXML);
        }else if(effectXML.getName().equals("UsunJednostke")){
            tmp_effect = new RemoveUnitEffect(effectXML);
        }else if(effectXML.getName().equals("Ewakuacja")){
            // Evacuation is built from the condition rather than its own XML and marks the event
            // constant, which also makes an AtPointCondition constant.
            tmp_effect = new EvacuateEffect(tmp_condition, battleScenario);
            this.setConstant(true);
        }else if(effectXML.getName().equals("DodajJednostkeDoBitwy")){
            tmp_effect = new AddUnitToBattle(effectXML, battleScenario);
        }else if(effectXML.getName().equals("UsunJednostkeZBitwy")){
            tmp_effect = new RemoveUnitFromBattle(effectXML, battleScenario);
        }else if(effectXML.getName().equals("NowyWarunekZwyciestwa")){
            tmp_effect = new AddWinConditionEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("UsunWarunekZwyciestwa")){
            tmp_effect = new RemoveWinConditionEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("DodajZasoby")){
            tmp_effect = new AddResoucessEffect(effectXML);
        }else if(effectXML.getName().equals("Panika")){
            tmp_effect = new PanicEffect(effectXML);
        }else if(effectXML.getName().equals("Porazka")){
            tmp_effect = new FailureEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("Dialog")){
            tmp_effect = new TalkEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("Zwyciestwo")){
            tmp_effect = new VictoryEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("Rozkaz")){
            tmp_effect = new OrderEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("Animacja")){
            tmp_effect = new CutSceneEffect(effectXML);
        }else if(effectXML.getName().equals("ZmieńPole")){
            tmp_effect = new ChangeFieldEffect(effectXML);
        }else if(effectXML.getName().equals("InfoOkienko")){
            tmp_effect = new OpenDialogEffect(effectXML);
        }else if(effectXML.getName().equals("InfoOkno")){
            tmp_effect = new OpenWindowEffect(effectXML, battleScenario);
        }else if(effectXML.getName().equals("KilkaZdarzen")){
            tmp_effect = new EventsList(effectXML, battleScenario);
        }else if(effectXML.getName().equals("ZdarzenieWewnetrzne")){
            tmp_effect = new InnerEventEffect(battleScenario,effectXML);
        }
        else {
            //nieznany efekt
            throw new Error("Nieznane Zdarzenie Scenariusza:" + effectXML.getName());
        }
        tmp_effect.setEvent(this);
        this.effect = tmp_effect;

        // Activation comes last so that condition and effect are both in place when
        // makeEventActive checks and perhaps fires them.
        if(activateEvent == true) {
            makeEventActive(battleScenario);
        }
    }

    /**
     * Registers with the scenario at once unless it is null or this object is a WinEvent; the
     * condition is not checked here.
     */
    public ScenarioEvent(BattleScenario bscenario, Condition condition, Effect effect) {
        this.condition = condition;
        this.effect = effect;

        if(bscenario != null && ! (this instanceof WinEvent))
            bscenario.addEvent(this);
    }

    public XmlReader.Element getEventXML() {
        return eventXML;
    }

    public void setEventXML(XmlReader.Element eventXML) {
        this.eventXML = eventXML;
    }

    /**
     * Returns whether the condition holds now. If it holds, a given scenario and a non-instant
     * effect queue the event for another check; otherwise the effect fires at once. If it fails,
     * the event is queued when a scenario is given and dropped otherwise. Example: with a null
     * scenario, as SimpleEventsParser passes, a true condition fires immediately and a false one
     * is discarded.
     */
    public boolean makeEventActive(BattleScenario battleScenario) {
        if(check()) {
            if(battleScenario != null && isInstant() == false)
                battleScenario.addEvent(this); //sprob do ponownego sprawdzenia
            else
                // Jesli zdarzenie jest juz niemozliwe do pozniejszego wykonania, a warunek jest spelniony to
                // efekt zdarzenia na pewno bedzie widoczny przez uzytkownika. Nalezy wiec je wykonac od razu
                // podczas dodawania.
                this.trigger();

            return true;
        }
        // warunek nie byl spelniony, zachowanie zalezy od rodzaju zdarzenia
        if(battleScenario != null) {
            //jesli zdarzenie warunkowane to dodaje jako spr do spr
            battleScenario.addEvent(this);
        }
        return false;
    }

    public boolean isTemporal() {
        return constant == false;
    }

    /**
     * Only an AtPointCondition is passed on, and it is always set true whatever value arrives
     * here.
     */
    public void setConstant(boolean constant) {
        this.constant = constant;
        if(this.condition instanceof AtPointCondition) //TODO fix to do wszystkich warunkow? a moze lepiej to przerobic na lambda
            ((AtPointCondition) this.condition).setConstant(true);
    }

    /**
     * Decides in makeEventActive whether a met condition fires now or is queued.
     */
    public boolean isInstant() {
        return effect.isInstant();
    }

    public boolean check() {
        return condition.check();
    }

    private void trigger(){
        effect.trigger();
    }

    /**
     * Re-evaluates the condition on every call and fires the effect each time it holds, so a
     * repeatedly checked event can fire more than once.
     */
    public boolean checkAndTrigger() {
        if(check()) {
            trigger(); return true;
        }
        else return false;
    }

    public Effect getEffect() {
        return effect;
    }

    public Condition getCondition() {
        return condition;
    }

    /**
     * Saves the condition's state only; the effect is not saved here.
     */
    public void save() {
        this.condition.save();
    }
}
