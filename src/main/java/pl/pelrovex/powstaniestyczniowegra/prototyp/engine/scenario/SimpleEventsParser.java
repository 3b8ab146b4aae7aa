package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

//Klasa do szybkiej i prostej obslugi zwyklych zdarzen z pliku xml.
// uzwyczajniam: Zdarzenie z warunkiem coby uruchamial sie od razu
//TODO co do NaKoniec to na razie mam zamiar olac calkiem
public class SimpleEventsParser {
    /**
     * Every simple Zdarzenie is built with no BattleScenario and activated, so it fires now if its
     * condition holds and is dropped otherwise.
     */
    public SimpleEventsParser(XmlReader.Element places_scenario) {

        XmlReader.Element eventsNode;
        // A Zdarzenia element and a place element (the root or a building) both hold their
        // Zdarzenie children directly, so either is used as it is.
        if(places_scenario.getName().equals("Zdarzenia"))
            //jesli przekazuje za parametr Zdarzenia
            eventsNode = places_scenario;
        else
            //jesli przekazuje za parametr MiastoScenario
            eventsNode = places_scenario;

        // Only direct Zdarzenie children are read; NaKoniec is not.
        Array<XmlReader.Element> event_all_xml = eventsNode.getChildrenByName("Zdarzenie");
        for(XmlReader.Element event_xml : event_all_xml) {
            //sprawdzam czy to wlasciwe
            if(checkIfEventIsSimple(event_xml) == true) {
                new ScenarioEvent(null, event_xml, true);
            }
        }

    }

    /**
     * Only the first child is inspected. Events without children return false; an unsupported
     * first child throws an Error rather than returning false.
     */
    private boolean checkIfEventIsSimple(XmlReader.Element event) {
        if(event.getChildCount() <= 0)
            return false;

        XmlReader.Element effectXML = event.getChild(0);

        if(effectXML.getName().equals("DodajZasoby") || effectXML.getName().equals("DodajJednostke") ||
           effectXML.getName().equals("UsunJednostke") || effectXML.getName().equals("Dialog") ||
           effectXML.getName().equals("InfoOkienko") || effectXML.getName().equals("InfoOkno") ||
           effectXML.getName().equals("KilkaZdarzen")) {
            //Korzystam tylko z prostych zdarzen
            return true;
        } else {
            //zbyt skomplikowane zdarzenie dla tego parsera
            throw new Error("Zbyt skomplikowane zdarzenie dla SimpleEventParsera: " + effectXML.getName());
        }
    }

}
