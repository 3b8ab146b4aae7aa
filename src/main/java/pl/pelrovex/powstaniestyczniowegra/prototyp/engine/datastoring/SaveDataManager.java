/*
 * Loads and saves the whole game through JSON files. Loading reads a SaveData, hands it to
 * SaveDataDeconstructor, then re-links the player's battalion into the shared battalion map.
 * Saving takes a snapshot from SaveDataConstructor and passes it to JsonGameSaver. The manager
 * keeps no state of its own and touches only static fields on GamePrototype and HUD.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring;

import java.util.Iterator;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.SaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors.SaveDataConstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors.SaveDataDeconstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.load.JsonGameLoader;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.save.JsonGameSaver;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class SaveDataManager {

    private SaveDataManager() {
    }

    public void loadGame(String fileName) {
        SaveData data = JsonGameLoader.create().load(fileName);
        SaveDataDeconstructor.create(data);
        fixPlayerBattalions();
        // getLanguage() returns en_EN when the save has no language, so such a save raises the
        // warning unless the current language is en_EN.
        if (data.getLanguage().equals(LangManager.getLanguage())) {
            HUD.showLanguageDifferenceWarning = false;
        } else {
            HUD.showLanguageDifferenceWarning = true;
        }
    }

    /**
     * Reads from assets instead of a file and leaves the language warning flag as it was.
     */
    public void loadTestSaveGame(String fileName) {
        SaveDataDeconstructor.create(JsonGameLoader.create().loadFromAssets(fileName));
        fixPlayerBattalions();
    }

    public void saveGame(String fileName) {
        JsonGameSaver.create().save(SaveDataConstructor.create(), fileName);
    }

    public static SaveDataManager create() {
        return new SaveDataManager();
    }

    /**
     * Makes a BATTALIONS entry point at the PLAYER_BATTALION object itself. It takes the first
     * officer-led player unit whose officer id also appears on a unit in some map entry, and
     * replaces that entry. Example: a player unit has officer X and entry k2 holds a unit with
     * officer X, so k2 is set to PLAYER_BATTALION.
     */
    private void fixPlayerBattalions() {
        if (GamePrototype.PLAYER_BATTALION == null) {
            return;
        }
        String key = "";
        lab:
        for (Unit u1 : GamePrototype.PLAYER_BATTALION.getUnits()) {
            if (u1.hasOfficer()) {
                for (Map.Entry<String, Battalion> b : GamePrototype.BATTALIONS.entrySet()) {
                    for (Unit u2 : b.getValue().getUnits()) {
                        if (u2.hasOfficer() && u2.getOfficer().getOfficerId() == u1.getOfficer().getOfficerId()) {
                            key = b.getKey();
                            // The labeled break leaves all three loops at the first match, so at
                            // most one entry is replaced.
                            break lab;
                        }
                    }
                }
            }
        }
        // The key stays empty when nothing matched, and the map is then left unchanged.
        if (!key.isEmpty()) {
            GamePrototype.BATTALIONS.put(key, GamePrototype.PLAYER_BATTALION);
        }
    }
}
