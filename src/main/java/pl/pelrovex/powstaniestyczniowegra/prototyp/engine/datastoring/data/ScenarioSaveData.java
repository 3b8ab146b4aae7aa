/*
 * Holds the state of a running scenario in storable form: the scenario XML name, win, fail and
 * event XML fragments, enemy and evacuated battalions, per-party statistics, camera, selection and
 * dead units. XML elements go in as their toString() text and come back re-parsed under a fresh
 * wrapper element. Battalions go in and out through BattalionSaveDataConstructor and
 * BattalionSaveDataDeconstructor. Party statistics are keyed by the party's string form. The
 * stored fields are strings, save records and plain values, and several getters rebuild game
 * objects from them.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors.BattalionSaveDataConstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.deconstructors.BattalionSaveDataDeconstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Ratio;

public class ScenarioSaveData {

    String scenarioXmlName;
    /**
     * Each entry is the toString() text of one XML element, in the order added.
     */
    Array<String> winConditions = new Array<String>();
    Array<String> failEvents = new Array<String>();
    Array<String> events = new Array<String>();
    public BattalionSaveData evacuated;
    public ArrayList<BattalionSaveData> enemyBatalions = new ArrayList<BattalionSaveData>(3);
    public HashMap<String, Ratio> partysStatistics = new HashMap<String, Ratio>(4);
    private ArrayList<String> selectedUnits = new ArrayList<String>(5);
    private Vector3 cameraPosition;
    private float cameraZoom;
    private String selectedUnitName;
    private boolean allSelected;
    private ArrayList<DeadUnitSaveData> deadUnits = new ArrayList<DeadUnitSaveData>();

    /**
     * Parses every stored string again on each call and adds it as a child of a new
     * WarunkiZwyciestwa element with no parent, so the caller gets a fresh tree each time. With no
     * stored conditions, the element has no children.
     */
    public XmlReader.Element getWinConditions() {

        XmlReader.Element element = new XmlReader.Element("WarunkiZwyciestwa", null);
        XmlReader xmlReader = new XmlReader();

        for (String el : winConditions) {
            element.addChild(xmlReader.parse(el));
        }
        return element;
    }

    public XmlReader.Element getFailEvents() {

        XmlReader.Element element = new XmlReader.Element("WarunkiPorazki", null);
        XmlReader xmlReader = new XmlReader();

        for (String el : failEvents) {
            element.addChild(xmlReader.parse(el));
        }
        return element;
    }

    public XmlReader.Element getEvents() {

        XmlReader.Element element = new XmlReader.Element("Zdarzenia", null);
        XmlReader xmlReader = new XmlReader();

        for (String el : events) {
            element.addChild(xmlReader.parse(el));
        }
        return element;
    }

    public String getScenarioXmlName() {
        return scenarioXmlName;
    }

    /**
     * Builds a new Battalion for each stored record on every call, so repeated calls give separate
     * objects.
     */
    public Array<Battalion> getEnemyBatalions() {
        Array<Battalion> result = new Array<Battalion>();
        for (BattalionSaveData sd : enemyBatalions) {
            result.add(BattalionSaveDataDeconstructor.create(sd));
        }
        return result;
    }

    /**
     * Converts the stored record back into a Battalion. The public evacuated field holds the save
     * record that setEvacuated built.
     */
    public Battalion getEvacuated() {
        return BattalionSaveDataDeconstructor.create(evacuated);
    }

    /**
     * Rebuilds a Party-keyed map by passing each stored string key to Party.getParty. The Ratio
     * values are the same objects that were stored.
     */
    public HashMap<Party, Ratio> getPartysStatistics() {
        HashMap<Party, Ratio> result = new HashMap<Party, Ratio>();
        Set<String> keys = partysStatistics.keySet();
        for (String key : keys) {
            result.put(Party.getParty(key), partysStatistics.get(key));
        }
        return result;
    }

    public ArrayList<DeadUnitSaveData> getDeadUnits() {
        return deadUnits;
    }

    public ArrayList<String> getSelectedUnits() {
        return selectedUnits;
    }

    public Vector3 getCameraPosition() {
        return cameraPosition;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public void addWinCondition(XmlReader.Element condition) {
        winConditions.add(condition.toString());
    }

    public void addFailEvent(XmlReader.Element failEvent) {
        failEvents.add(failEvent.toString());
    }

    public void addEvent(XmlReader.Element event) {
        events.add(event.toString());
    }

    public void setScenarioXmlName(String scenarioXmlName) {
        this.scenarioXmlName = scenarioXmlName;
    }

    public void setEnemyBatalions(ArrayList<BattalionSaveData> enemyBatalions) {
        this.enemyBatalions = enemyBatalions;
    }

    public void setEvacuated(Battalion battalion) {
        this.evacuated = BattalionSaveDataConstructor.create(battalion);
    }

    /**
     * Adds entries keyed by party.toString() to the existing map without clearing it. A party
     * whose string is already present gets its Ratio replaced.
     */
    public void setPartysStatistics(HashMap<Party, Ratio> map) {
        for (Party party : map.keySet()) {
            partysStatistics.put(party.toString(), map.get(party));
        }
    }

    public void addSelectedUnitName(String name) {
        selectedUnits.add(name);
    }

    public void setCameraPosition(Vector3 camera) {
        this.cameraPosition = camera;
    }

    public void setCameraZoom(float zoom) {
        this.cameraZoom = zoom;
    }

    public void setDeadUnits(ArrayList<DeadUnitSaveData> deadUnits) {
        this.deadUnits = deadUnits;
    }
}
