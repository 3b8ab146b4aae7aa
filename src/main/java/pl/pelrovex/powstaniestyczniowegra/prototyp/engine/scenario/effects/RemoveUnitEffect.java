/*
 * Removes one unit from the player's battalion held in GamePrototype, choosing the first unit that
 * meets every criterion in the UsunJednostke element. The constructor reads an optional unit type,
 * officer id and officer name, unitIsMaching combines them with AND, and trigger applies the
 * result.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class RemoveUnitEffect extends Effect {
    /**
     * Wszystkie te zmienne są opcjonalne. Ale jeśli są ustalne, to muszą się zgadzać podczas fazy usuwania oddziału
     */
    private UnitType unitType = null;
    private OfficerId officerId = null;
    private String officerName = null;

    public RemoveUnitEffect(XmlReader.Element xmlElement){

        // Only an element named UsunJednostke is accepted; any other name throws an Error.
        if (!xmlElement.getName().equals("UsunJednostke"))
            throw new Error("Niewlasicy Element XML opisujący jednostke do Usuniecia:"+xmlElement.getName());

        // The text jakikolwiek leaves unitType null, so a unit of any type matches.
        if (!xmlElement.getText().equals("jakikolwiek"))
            unitType = UnitType.getUnitType(xmlElement.getText());

        // The defaults noId and noName mark an absent attribute. An attribute whose value is
        // exactly that string is also treated as absent.
        String officerIdString = xmlElement.getAttribute("IdOficera", "noId");
        if (!officerIdString.equals("noId"))
            officerId = OfficerId.getOficerId(officerIdString);

        String officerNameString = xmlElement.getAttribute("ImieOficera", "noName");
        if (!officerNameString.equals("noName"))
            officerName = officerNameString;
    }

    /**
     * A unit without an officer fails both officer checks. The name comparison uses equals, so it
     * is exact and case-sensitive.
     */
    private boolean unitIsMaching(Unit unit){
        if (unitType != null && unit.getUnitType() != unitType)
            return false;

        if (officerId != null){
            if (!unit.hasOfficer() || unit.getOfficer().getStats().getOfficerType() != officerId)
                return false;
        }

        if (officerName != null){
            if (!unit.hasOfficer())
                return false;
            if (!officerName.equals(unit.getOfficer().getStats().getName()))
                return false;
        }

        return true;
    }

    @Override
    public void trigger() {
        Battalion playerBattalion = GamePrototype.PLAYER_BATTALION;

        for (Unit unit : playerBattalion.getUnits()){
            if (unitIsMaching(unit)){
                playerBattalion.removeUnit(unit);
                // Only the first matching unit is removed, and the loop ends right after it, so it
                // never continues over the list it just changed.
                break;
            }
        }
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
