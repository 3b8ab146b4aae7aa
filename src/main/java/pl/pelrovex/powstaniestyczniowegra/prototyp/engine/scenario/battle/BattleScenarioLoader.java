/*
 * An asset loader that lets libGDX's AssetManager produce a BattleScenario from a scenario file.
 * AssetManager calls getDependencies, then loadAsync off the render thread and loadSync on it.
 * Here loadAsync creates a fresh scenario in the field, and getDependencies reports no
 * dependencies. The private readers fill a scenario's lists from the parsed root, one section per
 * tag constant, and each throws an Error naming the file when its section is missing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.battle;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;

public class BattleScenarioLoader extends AsynchronousAssetLoader<BattleScenario, BattleScenarioLoader.Parameters> {
    public static final String WIN_CONDITIONS_TAG = "WarunkiZwyciestwa";
    public static final String EVENT_TAG = "Zdarzenia";
    public static final String FAIL_CONDITIONS_TAG = "WarunkiPorazki";
    /**
     * Set by loadAsync; a later load replaces it.
     */
    protected BattleScenario scenario;

    protected XmlReader xml = new XmlReader();
    /**
     * The readers dereference root, so it must hold the parsed scenario document before any of
     * them runs.
     */
    protected XmlReader.Element root;

    public BattleScenarioLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        scenario = new BattleScenario();
    }

    private void loadBattleEvents(BattleScenario scenario, String fileName) {
        XmlReader.Element eventsXML = root.getChildByName(EVENT_TAG);
        if(eventsXML == null){ throw new Error("Missing events in scenario '" + fileName + "'"); }
        for (int i = 0; i < eventsXML.getChildCount(); i++) {
        }

    }

    private void loadFallConditions(BattleScenario scenario, String fileName) {
        XmlReader.Element fallConditionsXML = root.getChildByName(FAIL_CONDITIONS_TAG);
        if(fallConditionsXML == null){ throw new Error("Missing fall conditions in scenario '" + fileName + "'"); }
        for (int i = 0; i < fallConditionsXML.getChildCount(); i++) {
            // Fall conditions form one flat list, in which every child element becomes one
            // Condition.
            scenario.failureConditioins.add(Condition.getConditionInstance(fallConditionsXML.getChild(i),null));
        }
    }

    private void loadWinConditions(BattleScenario scenario, String fileName) {
        XmlReader.Element winConditionsXML = root.getChildByName(WIN_CONDITIONS_TAG);
        if(winConditionsXML == null){ throw new Error("Missing win conditions in scenario '" + fileName + "'"); }
        for (int i = 0; i < winConditionsXML.getChildCount(); i++) {
            // Each child is a group, and the inner array added at index i receives that group's
            // conditions. For example, groups with three and one children give two inner lists of
            // sizes 3 and 1.
            scenario.winConditions.add(new Array<Condition>(2));
            XmlReader.Element conditionsGroup = winConditionsXML.getChild(i);
            for (int j = 0; j < conditionsGroup.getChildCount(); j++) {
                scenario.winConditions.get(i).add(Condition.getConditionInstance(conditionsGroup.getChild(j),null));
            }
        }
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, BattleScenarioLoader.Parameters parameter) {
        return null;
    }

    @Override
    public BattleScenario loadSync(AssetManager manager, String fileName, FileHandle file, BattleScenarioLoader.Parameters parameter) {
        return null;
    }

    static public class Parameters extends AssetLoaderParameters<BattleScenario> {
        public boolean loadWinConditions = true;
        public boolean loadFallConditions = true;
        public boolean loadEvents = true;
    }
}
