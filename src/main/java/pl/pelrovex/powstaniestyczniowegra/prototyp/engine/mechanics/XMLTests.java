/*
 * Checks that each Polish scenario file matches its English counterpart in structure and in every
 * value that is not translated. testScenarios pairs each file with its English file, and
 * compareFiles parses both. compareElements then walks the two trees in parallel and only logs
 * what differs. The shared path array works as a stack of the file name and element names, so each
 * error can print where it happened. Before leaf values are compared, resetElement blanks the
 * translatable fields on both sides.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Iterator;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;

public class XMLTests {

    public static String TAG = "XMLTests";
    /**
     * Scenario file names that testScenarios skips entirely, matched against file.name() by
     * equals.
     */
    private String[] filesToIgnore = new String[]{"bardzo_duza_mapa_jeden_tileset.xml",
            "battle_test_scenario.xml",
            "bitwa_1.xml",
            "bitwa_test_powiadomien.xml",
            "bitwa_test_warunkow.xml",
            "bitwa_test_wydajnosci.xml",
            "scenariusz_powstania_test.xml"
    };

    /**
     * Element names and attribute keys whose content resetElement blanks on both sides, so
     * differing translations there are never reported while every other text and attribute value
     * must match exactly.
     */
    private String[] elementsToReset = new String[]{
            "Data", "Nazwa", "Tekst", "Text", "Wynik",
            "Opis", "TextOficera", "TextOsoby", "Dowodca",
            "Wady", "Zalety", "PoleTekstowe", "Ostrzezenie",
            "value"};

    /**
     * Index 0 holds the current file name; each compareElements call pushes its element name on
     * entry and pops it on every exit path.
     */
    private Array<String> path = new Array<String>(10);

    /**
     * Reads the internal scenarios/pl_PL folder; the English counterpart has the same name under
     * scenarios/en_EN, except pl_PL.xml, whose counterpart is en_EN.xml.
     */
    public void testScenarios(){
        FileHandle dir = Gdx.files.internal("scenarios/pl_PL");
        FileHandle[] files = dir.list();

        for (FileHandle file : files) {
            if(new Array<String>(filesToIgnore).contains(file.name(), false)) continue;
            Gdx.app.log(TAG, "TESTUJE: " + file.name());
            path.clear();
            path.add(file.name());
            FileHandle enFile;
            if(file.name().equals("pl_PL.xml")){
                enFile = Gdx.files.internal("scenarios/en_EN/en_EN.xml");
            }
            else{
                enFile = Gdx.files.internal("scenarios/en_EN/" + file.name());
            }
            // A missing English file is only logged, and the comparison below still runs with that
            // handle.
            if(!enFile.exists()){
                Gdx.app.error(TAG, "Brak pliku angielskiego: " + file.name());
            }
            compareFiles(file,enFile);
        }
    }

    private void compareFiles(FileHandle pl, FileHandle en){
        XmlReader.Element polishElement = XmlReadHelper.getXML(pl.path());
        XmlReader.Element englishElement = XmlReadHelper.getXML(en.path());
        compareElements(polishElement, englishElement);
    }

    /**
     * Child counts are checked at every level, but names, text and attributes only when the Polish
     * element has no children; otherwise it recurses into the children pairwise by index.
     */
    private void compareElements(XmlReader.Element polish, XmlReader.Element english){
        path.add(polish.getName());
        if(polish.getChildCount() != english.getChildCount()){
            Gdx.app.error(TAG, "Liczba dzieci nie zgadza sie: " + polish.getChildCount() + " != " + english.getChildCount());
            Gdx.app.error(TAG, "Element Polski: " + polish.getName() + " Wartosc: " + polish.toString());
            Gdx.app.error(TAG, "Element Angielski: " + english.getName() + " Wartosc: " + english.toString());
            printPath();
        }
        if(polish.getChildCount() == 0){
            if(!polish.getName().equals(english.getName())){
                Gdx.app.error(TAG, "Nazwy elementów nie zgadzają się: " + polish.getName() + " != " + english.getName());
                printPath();
            }
            // Mutates the parsed elements in place: two listed leaves with different translations
            // both end up with empty text and pass the checks below.
            resetElement(polish);
            resetElement(english);
            // Reports text present on only one side, or present on both but unequal; when both are
            // null nothing is reported.
            if((polish.getText() == null) && (english.getText() != null)){
                Gdx.app.error(TAG, "Brak wartosci polskiego elementu ale jest angielska!");
                printPath();
            }
            else if((english.getText() == null) && (polish.getText() != null)){
                Gdx.app.error(TAG, "Brak wartosci angielskiego elementu ale jest polska!");
                printPath();
            }
            else if((polish.getText() != null) && (!polish.getText().equals(english.getText()))){
                Gdx.app.error(TAG, "Wartosci elementów nie zgadzają się: " + polish.getText() + " != " + english.getText());
                printPath();
            }
            ObjectMap<String, String> attributesPolish = polish.getAttributes();
            ObjectMap<String, String> attributesEnglish = english.getAttributes();
            // Each early return pops this element's name first, keeping the stack balanced with
            // the push at the top.
            if(attributesPolish == null && attributesEnglish == null){
                path.removeIndex(path.size-1);
                return;
            }
            if(attributesPolish == null && attributesEnglish != null){
                Gdx.app.error(TAG, "Brak polskich atrybutów a są angielskie!");
                printPath();
                path.removeIndex(path.size-1);
                return;
            }
            if(attributesEnglish == null && attributesPolish != null){
                Gdx.app.error(TAG, "Brak angielskich atrybutow a sa polskie!");
                printPath();
                path.removeIndex(path.size-1);
                return;
            }
            if(attributesPolish.size != attributesEnglish.size){
                Gdx.app.error(TAG, "Element: " + polish.getName() + " Liczba atrybutow nie zgadza sie: " + attributesPolish.size +" != " + attributesEnglish.size);
                Gdx.app.error(TAG, "Polskie atrybuty: " + attributesPolish.toString());
                Gdx.app.error(TAG, "Angieslskie atrybuty: " + attributesEnglish.toString());
                printPath();
            }
            // Only Polish keys are iterated, so an attribute that exists only in English is caught
            // just by the count check above.
            Iterator<String> it =  attributesPolish.keys().iterator();
            while(it.hasNext()){
                String attribute = it.next();
                String polishValue = attributesPolish.get(attribute, null);
                String englishValue = attributesEnglish.get(attribute, null);
                if(polishValue == null){
                    Gdx.app.error(TAG, "Polskie atrybut: " + attribute + " nie ma wartosci");
                    printPath();
                }
                if(englishValue == null){
                    Gdx.app.error(TAG, "Angielski atrybut: " + attribute + " nie ma wartosci");
                    printPath();
                }
                if(!polishValue.equals(englishValue)){
                    Gdx.app.error(TAG, "Wartosci atrybutow roznia sie: " + polishValue + " != " + englishValue);
                    printPath();
                }
            }
        }
        else{
            // Only the first min(polish, english) children are compared: with 5 Polish and 3
            // English children, indexes 0 to 2 recurse and the two extra children are never
            // visited.
            int max = polish.getChildCount();
            if(max > english.getChildCount()){
                max = english.getChildCount();
            }
            for(int i = 0; i < max; i++){
                XmlReader.Element polishChild = polish.getChild(i);
                XmlReader.Element englishChild = english.getChild(i);
                compareElements(polishChild, englishChild); //rekurencja dla dzieci
            }
        }
        path.removeIndex(path.size-1);
    }

    /**
     * Rebuilds the lookup list on each call, then empties the element's text if its name is listed
     * and empties the value of each listed attribute key.
     */
    private void resetElement(XmlReader.Element element){
        Array<String> exceptions = new Array<String>(elementsToReset);

        if(exceptions.contains(element.getName(), false)){
            element.setText("");
        }

        ObjectMap attributes = element.getAttributes();
        if(attributes != null && attributes.size > 0){
            Iterator<String> it = attributes.keys().iterator();
            while(it.hasNext()){
                String key = it.next();
                if(exceptions.contains(key, false)){
                    attributes.put(key, "");
                }
            }
        }
    }

    /**
     * Joins the stack with a leading slash per entry, so entries x.xml, Root, Item give
     * /x.xml/Root/Item.
     */
    private void printPath(){
        Iterator<String> it = path.iterator();
        String pathString = "";
        while(it.hasNext()){
            pathString = pathString + "/" + it.next();
        }
        Gdx.app.error(TAG, "PATH: " + pathString);
    }
}
