/*
 * Writes per-unit battle logs as timestamped text lines in the platform's external storage.
 * initilise must run first: it builds the shared directory path from the current time and map name
 * and creates that directory. Each unit's logger then needs initLogsFile to create its own file;
 * until then log drops every line.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UnitLogger {

    private FileHandle fileHandle;
    private UnitBase unitBase;
    private DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:");
    private static String basePath;

    public UnitLogger(UnitBase unitBase){
        this.unitBase = unitBase;
    }

    /**
     * Strips the battle_maps/ prefix and .tmx suffix, so "battle_maps/field.tmx" becomes "field";
     * an existing directory raises an Error instead of mixing logs.
     */
    public static void initilise(String mapPath){
        DateFormat logCountDateFormat = new SimpleDateFormat("yyyy.MM.dd_HH-mm-ss");
        Date date = new Date();
        mapPath = mapPath.replace("battle_maps/", "").replace(".tmx","");
        basePath ="/logs/"+ logCountDateFormat.format(date) + "___" + mapPath;
        FileHandle fileHandle = Gdx.files.external(basePath);
        if(fileHandle.exists()){
            throw new Error("Katalog logow juz istnieje: "+ basePath);
        }else{
            fileHandle.mkdirs();
        }
    }

    public void initLogsFile(){
        // Named from the unit's name at this moment, so a later rename does not move the file; an
        // existing file raises an Error.
        String finalPath = UnitLogger.basePath +"/"+unitBase.getName()+".txt";
        fileHandle = Gdx.files.external(finalPath);
        if(fileHandle.exists()){
            throw new Error("Plik logow juz istnieje: "+ fileHandle.path());
        }else{
            try {
                if(!fileHandle.file().createNewFile()){
                    Error error = new Error("fileHandle createNewFile zawiodlo. Mo\u017ce plik juz istnieje ?");
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new Error("Wysralo sie tworzenie pliku z logami: "+ e.getCause());
            }
        }
    }

    /**
     * Appends rather than overwrites, prefixing each line with the time of day.
     */
    public void log(String str){
        if(fileHandle!= null)
            fileHandle.writeString(dateFormat.format(new Date()) + "  "+ str + "\n", true);
    }
}
