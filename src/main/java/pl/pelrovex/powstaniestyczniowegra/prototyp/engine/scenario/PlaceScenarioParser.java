/*
 * Loads one place scenario XML file at construction and answers queries about it: the background
 * image, the introduction texts, and which buildings the player may enter, as PlaceObject types.
 * The parsed root element is the only state, and every method reads it afresh. The trigger methods
 * pass the root or one building element to SimpleEventsParser, whose constructor runs the simple
 * events found there, so each call runs them again.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.PlaceObject;

public class PlaceScenarioParser {
    public final static String SCENARION_NAME = "SceneriuszMiejsca";
    private XmlReader.Element scenario;


    public PlaceScenarioParser(String filename) {
        scenario = XmlReadHelper.getXML(filename);
        //TODO w przypadku scenariusza miast gdzies tutaj brac konkretny obiekt Miasto
    }

    public String getPlaceImage(){
        return scenario.getChildByName("Tlo").getText();
    }

    /**
     * Title, date, text and author all read children of Wstep and throw NullPointerException when
     * a needed child is absent; hasIntroduction checks only Wstep and Tekst.
     */
    public String getTitle(){
        return scenario.getChildByName("Wstep").getChildByName("Nazwa").getText();
    }
    public String getDate(){
        return scenario.getChildByName("Wstep").getChildByName("Data").getText();
    }

    public String getText(){
        return scenario.getChildByName("Wstep").getChildByName("Tekst").getText();
    }
    public String getAuthor(){
        return scenario.getChildByName("Wstep").getChildByName("Tekst").getAttribute("Autor");
    }

    /**
     * True only when Wstep and its Tekst child are both present.
     */
    public boolean hasIntroduction(){
        return scenario.getChildByName("Wstep") != null && scenario.getChildByName("Wstep").getChildByName("Tekst") != null;
    }

    /**
     * Buildings are added in a fixed order: Sztab, Sklad, Zbrojownia, Rekrutacja, Ambasada. One is
     * skipped when its element is missing or has Niedostepny true. Each else binds to the nearest
     * if, so an open building gives the city type for MIASTO and the camp type otherwise. Example:
     * a camp whose Sklad is Niedostepny and which has only Sztab besides yields just
     * CAMP_HEADQUARTERS.
     */
    public ArrayList<PlaceObject> getPlacesArray(){
        ArrayList<PlaceObject> array = new ArrayList<PlaceObject>();
        // Rodzaj must exist; any text other than exactly MIASTO counts as a camp.
        boolean isCity = scenario.getChildByName("Rodzaj").getText().equals("MIASTO");

        if(scenario.getChildByName("Sztab")!=null && scenario.getChildByName("Sztab").getBooleanAttribute("Niedostepny", false) == false)
            if(isCity)array.add(new PlaceObject(PlaceObject.Type.CITY_TOWN_HALL));
        else array.add(new PlaceObject(PlaceObject.Type.CAMP_HEADQUARTERS));
        if(scenario.getChildByName("Sklad")!=null && scenario.getChildByName("Sklad").getBooleanAttribute("Niedostepny", false) == false)
            if(isCity)array.add(new PlaceObject(PlaceObject.Type.CITY_WAREHOUSE));
        else array.add(new PlaceObject(PlaceObject.Type.CAMP_VILLAGE));
        if(scenario.getChildByName("Zbrojownia")!=null && scenario.getChildByName("Zbrojownia").getBooleanAttribute("Niedostepny", false) == false)
            if(isCity)array.add(new PlaceObject(PlaceObject.Type.CITY_GARRISON));
        else array.add(new PlaceObject(PlaceObject.Type.CAMP_GARRISON));
        if(scenario.getChildByName("Rekrutacja")!=null && scenario.getChildByName("Rekrutacja").getBooleanAttribute("Niedostepny", false) == false)
            if(isCity)array.add(new PlaceObject(PlaceObject.Type.CITY_RALLYING_POINT));
        else array.add(new PlaceObject(PlaceObject.Type.CAMP_RALLYING_POINT));
        if(scenario.getChildByName("Ambasada")!=null && scenario.getChildByName("Ambasada").getBooleanAttribute("Niedostepny", false) == false)
            if(isCity)array.add(new PlaceObject(PlaceObject.Type.CITY_EMBASSY));
            else array.add(new PlaceObject(PlaceObject.Type.CAMP_MERCENARY));
        return array;
    }

    //na odpowiednie zdarzenia odpowiedz
    //eg. zdarzenia, ktore mialy byc zaraz po wejsciu do gry
    public void triggerPlaceEvents(){
        // The building variants below do the same for one child element, which must exist because
        // the parser reads its name.
        new SimpleEventsParser(scenario);
    }

    public void triggerGarrisonEvents(){
        new SimpleEventsParser(scenario.getChildByName("Zbrojownia"));
    }
    public void triggerHeadquaterEvents(){
        new SimpleEventsParser(scenario.getChildByName("Sztab"));
    }
    public void triggerWarehouseEvents(){
        new SimpleEventsParser(scenario.getChildByName("Sklad"));
    }
    public void triggerRallyingPointEvents(){
        new SimpleEventsParser(scenario.getChildByName("Rekrutacja"));
    }
}
