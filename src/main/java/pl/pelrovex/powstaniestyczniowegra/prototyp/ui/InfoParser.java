/*
 * Reads one information element from scenario XML into plain fields that the UI then reads through
 * getters. If the element has a Pomoc child, the matching entry in GaleriaPomocy of
 * materialy_historyczne.xml is parsed first and its id is unlocked in historic content. After that
 * the element itself is parsed into the same fields, so any child it has replaces the value taken
 * from the help entry. Lists, positioned text fields and a closing ScenarioEvent are built during
 * parsing as well.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;

public class InfoParser
{
    private String title 	= null;
    private String text  	= null;
    private String autor 	= null;
    private String image 	= null;
    private String warning 	= null;
    private String date 	= null;
    private Array<List> lists = null;
    private Array<TextField> fields = null;
    private ScenarioEvent event = null;
    public InfoParser(XmlReader.Element informationElement, BattleScenario battleScenario)
    {
        // The help id is the text of the Pomoc element.
        XmlReader.Element help = informationElement.getChildByName("Pomoc");

        if(help != null)
        {
            boolean found = false;
            String idPojecia = help.getText();
            XmlReader.Element gallery = XmlReadHelper.getXML("materialy_historyczne.xml").getChildByName("GaleriaPomocy");
            for(XmlReader.Element pomoc: gallery.getChildrenByName("Pomoc"))  // loop through all Pomoc items
            {
                // An entry with no IdPojecia attribute compares as the default Pusto, so it only
                // matches a help id with exactly that text.
                if(pomoc.getAttribute("IdPojecia", "Pusto").equals(idPojecia))
                {
                    parseXML(pomoc, battleScenario);
                    GamePrototype.HISTORIC_CONTENT.unlock(idPojecia);
                    found = true;
                    break;
                }
            }
            // An unknown help id stops construction with an Error rather than a checked or runtime
            // exception.
            if(!found)
                throw new Error("Brak pomocy o podany ID: "+idPojecia);
        }
        parseXML(informationElement, battleScenario);
    }

    private void parseXML(XmlReader.Element informationElement, BattleScenario battleScenario)
    {
        // Obraz and Tlo both fill image. When both are present, Tlo wins because it is read
        // second.
        XmlReader.Element obraz = informationElement.getChildByName("Obraz");
        if(obraz != null) // if element exists
            image = obraz.getText();
        XmlReader.Element bacground = informationElement.getChildByName("Tlo");
        if(bacground != null) // if element exists
            image = bacground.getText();

        XmlReader.Element nazwa = informationElement.getChildByName("Nazwa");
        if(nazwa != null) // if element exists
            title = nazwa.getText();
        XmlReader.Element tekst = informationElement.getChildByName("Tekst");
        if(tekst != null) // if element exists
        {
            text 	= tekst.getText();
            // If Tekst has no Autor attribute, autor is set to null, which also drops any author
            // taken from the help entry.
            autor 	= tekst.getAttribute("Autor", null);
        }
        XmlReader.Element data = informationElement.getChildByName("Data");
        if(data != null) // if element exists
            date 	= data.getText();

        XmlReader.Element nakoniec = informationElement.getChildByName("NaKoniec");
        // Only a parse that finds NaKoniec sets event, so the element's own NaKoniec replaces one
        // from the help entry.
        if(nakoniec != null) // if element exists
            event = new ScenarioEvent(battleScenario, nakoniec, false);

        XmlReader.Element ostrzezenieElement = informationElement.getChildByName("Ostrzezenie");
        if(ostrzezenieElement != null) // if element exists
            warning = ostrzezenieElement.getText();

        Array<XmlReader.Element> listsXML  = informationElement.getChildrenByName("Lista");
        int l = listsXML.size;
        if(l>0)
        {
            // The capacity of 3 is only a starting size; the Array grows if there are more Lista
            // children.
            lists = new Array<List>(3);
            for(int i=0;i<l;i++)
            {
                XmlReader.Element singleListXml = listsXML.get(i);
                title = singleListXml.getAttribute("Nazwa",null);
                List singleList = new List(title);
                lists.add(singleList);

                Array<XmlReader.Element> elementsXML  = singleListXml.getChildrenByName("Element");
                int s = elementsXML.size;
                for(int j=0;j<s;j++)
                {
                    XmlReader.Element singleElementXml = elementsXML.get(j);
                    // Every Element must have a Tresc child. Without one, getChildByName returns
                    // null and the getText call throws a NullPointerException.
                    Element content = new Element(singleElementXml.getAttribute("Nazwa",null), singleElementXml.getChildByName("Tresc").getText());
                    singleList.addElement(content);
                }
            }
        }

        Array<XmlReader.Element> txtFields  = informationElement.getChildrenByName("PoleTekstowe");
        int sizeFields = txtFields.size;
        if(sizeFields>0)
        {
            fields = new Array<TextField>(3);
            for(int i=0;i<sizeFields;i++)
            {
                XmlReader.Element fieldXml = txtFields.get(i);
                // X and Szerokosc fall back to UNDEFINED (-1) when missing. Y has no default, and
                // the single-argument getIntAttribute throws when the attribute is absent.
                int x = fieldXml.getIntAttribute("X",  TextField.UNDEFINED);
                int y = fieldXml.getIntAttribute("Y");
                int width = fieldXml.getIntAttribute("Szerokosc",  TextField.UNDEFINED);
                // This local text shadows the field of the same name, so the text field's content
                // never touches the dialog text.
                String text = fieldXml.getText();
                fields.add(new TextField(text, x, y, width));
            }
        }
    }

    /***************************************************************************/
    public String getTitle()										{return title;}
    public String getText()											{return text;}
    public String getAutor()										{return autor;}
    public String getImage()										{return image;}
    /**
     * Lets callers replace the parsed image after construction.
     */
    public void setImage(String newImage)                           {image = newImage;}
    public String getWarning()										{return warning;}
    public Array<List> getLists()									{return lists;}
    public Array<TextField> getFields()								{return fields;}
    public ScenarioEvent getEvent()									{return event;}
    public String getDate()											{return date;}
    //***************************************************************************
    class Element
    {
        /**
         * name comes from the Nazwa attribute and text from the Tresc child.
         */
        private String name  = null;
        private String text	 = null;

        Element(String name, String text)
        {
            this.name  = name;
            this.text  = text;
        }
        /********************************************************/
        String getName()		{return name;}
        String getText()		{return text;}
    }
    /***************************************************************************/
    class List
    {
        /**
         * Elements are kept in document order, so getElement(i) matches the i-th Element child.
         */
        private Array<Element> elements = new Array<Element>();
        private String title = null;

        List(String title)
        {
            this.title = title;
        }
        /********************************************************/
        String getTitle()					        {return title;}
        int getElementsSize()					    {return elements.size;}
        void addElement(Element element)		    {elements.add(element);}
        Element getElement(int i)					{return elements.get(i);}
        Array<Element> getElements()                {return elements;}
    }
    /***************************************************************************/
    class TextField
    {
        private String text		= null;
        /**
         * Marks an X or width that was absent in the XML. y starts at 0 instead, but the parser
         * always passes it a parsed value.
         */
        public static final int UNDEFINED = -1;

        private int x = UNDEFINED;
        private int y = 0;
        private int width = UNDEFINED;

        TextField(String text, int x, int y, int width)
        {
            this.x = x;
            this.y = y;
            this.text = text;
            this.width = width;
        }
        /********************************************************/
        String getText() {return text;}
        int getX() {return x;}
        int getY() {return y;}
        int getWidth() {return width;}
    }

}
