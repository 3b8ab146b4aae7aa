package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.Locale;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;

/***************************************************************************
 * @desc  	  Zawiera metody i pola wspomagajace dla danego jezyka.
 * 		      Odczytuje dane dla danego jezyka z pliku xml.
 *
 ***************************************************************************/

public class LangManager 
{
	/**
	 * Preference key holding the chosen language, for example "pl_PL". LANGUAGE_NOT_SET means no
	 * choice was made yet.
	 */
	public static final String LANGUAGE_PREF = "LanguagePref";
	public final static String DEFAULT_LANGUAGE = "en_EN";
	public static final String POLISH_LANGUAGE = "pl_PL";
	public static final String LANGUAGE_NOT_SET = "notSet";
	private static final String TAG = "LangManager";

    private static HashMap<String, String> language;
    private static String languageName;

    //************************************************************************/
    /* Metoda, która wywolywana jest w momencie inicjalizacji danych oraz parametrow jezyka
     * Pobiera z warian LANGUAGE_PREF dane nazwe danego jezyka oraz wywoluje metode ladowania jezyka.
     */
    public static void initialise()
    {
    	language = new HashMap<String, String>();
        // The language choice is read from the "Powstanie" preferences.
        String languageNamePref = Gdx.app.getPreferences("Powstanie").
				getString(LANGUAGE_PREF, LANGUAGE_NOT_SET);
        
        // When this debug flag is set, English is forced whatever the preference says.
        if(DebugHelper.ENGLISH_ONLY) 						// TODO - support tylko english
        	languageName = DEFAULT_LANGUAGE;
        else
        {
	        if(languageNamePref.equals(LANGUAGE_NOT_SET)) 	//default language 
	        	languageName = Locale.getDefault().toString();
	        else
	        	languageName = languageNamePref; 			//chosen language

        }

        boolean isLoaded = loadLanguage();

        // Falls back to en_EN. If that file is missing too, the map stays empty and getString
        // returns keys unchanged.
        if(!isLoaded) 										// no languge loaded
        {
        	Gdx.app.debug("KUPA","loadLanguage: SRU!!!!");
            languageName = DEFAULT_LANGUAGE;
            loadLanguage(); 								//load default language, if program dont work properly.
        }
    }

    public static String getLanguage() { return languageName; }

    public static boolean isLanguagePolish() { return getLanguage().equals(POLISH_LANGUAGE); }

    //************************************************************************/
    /* @desc Odczytuje i zwraca wartosc ciagu znakow dla danego jezyka oraz nazwy key, 
     * <p>
     * @return 	string - odczytana wartosc z pliku
     * 			key   - jesli odczytanie nie powiodlo sie - kiedy: 1.brak nazwy 2. plik nie zawiera danej nazwy
     */
    public static String getString(String key) 
    {												// 1.brak nazwy
    	// When a key is missing or nothing has been loaded, the key itself is returned, so the UI
    	// never gets null.
    	if(language != null) 						// 2. plik nie zawiera danej nazwy
        {
        	String languageString = language.get(key);
        	// The XML reader drops an attribute's trailing spaces, so such a key is stored without
        	// them; they are put back after the translation.
        	if(languageString == null) {
        		String trimmed = key.replaceAll("\\s+$", "");
        		if(language.containsKey(trimmed))
        			languageString = language.get(trimmed) + key.substring(trimmed.length());
        	}
        	if(languageString != null) 
        	{
				return languageString;
			}
			DebugHelper.debugUI("LangManager", "Nie znaleziono tlumaczenia ciagu: " + key);
		}
    	return key;
    }

    private static String getString(String key, Object... args)
    {
    	// The translated text is used as a format pattern. A translation with a stray "%" would
    	// break it.
    	return String.format(getString(key), args);
    }
    
    
    private static boolean loadLanguage() 
    {
        //open file
        FileHandle file = Gdx.files.internal("scenarios/" + getLanguage()+ "/" + getLanguage() 
							+ ".xml");
        if(!file.exists())           								//exit if file not found
			return false;

        // Cleared only after the file is found, so a failed load keeps earlier entries.
        language.clear();
        
        XmlReader.Element xml = XmlReadHelper.getXML(getLanguage() + ".xml");	// load XML file into Element element
        for(int i=0; i<xml.getChildCount(); i++)
        {
            XmlReader.Element child = xml.getChild(i);
            String id 	 	= child.getAttribute("key");
            String value 	= child.getAttribute("value");
			DebugHelper.debugUI(TAG, value);
            // Both spellings of the line break tag become newlines.
            String valueFix = value.replace("<br />", "\n")            	// line breaks are written as <br /> or <br/>
							.replace("<br/>", "\n");
            // For a duplicate key the later entry wins.
            language.put(id,valueFix);
        }
        return true;
    }
}
