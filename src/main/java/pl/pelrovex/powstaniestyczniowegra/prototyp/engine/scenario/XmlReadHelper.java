/*
 * Loads scenario XML from internal files, resolving bare names under scenarios/ and the current
 * language, and cleans the text before parsing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class XmlReadHelper {

    public static XmlReader.Element getXML(String path) {
        String internalPath = "scenarios/";
        if(path.indexOf(internalPath) == -1){
           path = internalPath + LangManager.getLanguage() + "/" + path;
        }
        XmlReader xml = new XmlReader();
        return xml.parse(XmlReadHelper.getTextFile(Gdx.files.getFileHandle(path, Files.FileType.Internal)));
    }

    public static String getTextFile(FileHandle path) {
        if(path == null || !path.exists()) { throw new Error("Brak scenariusza: " + path.name());}
        String xml = path.readString("UTF-8");
        // The non-greedy, dot-all pattern removes each comment separately, even one spanning
        // lines; the two entities are unescaped before XmlReader sees the text.
        return xml.replaceAll("(?m)(?s)<!--.*?-->","\n")
                .replaceAll("&apos;","'")
                .replaceAll("&quot;","\"");
    }
}
