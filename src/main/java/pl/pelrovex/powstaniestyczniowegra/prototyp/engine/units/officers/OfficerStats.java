/*
 * Stats for an officer that reuse the UnitStats base. They carry an OfficerId in place of a
 * UnitType and raise the inherited Officer flag.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitStats;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;

public class OfficerStats extends UnitStats {

    private OfficerId officerType;

    public OfficerStats(OfficerId type) {
        // The base gets UnitType.none, and the inherited flag marks the stats as an officer's.
        super(UnitType.none);
        Officer = true;
        officerType = type;
    }

    /**
     * Always throws an Error. Callers must check the Officer flag and use getOfficerType for
     * officers.
     */
    @Override
    public UnitType getType() {
        throw new Error("getType Oficera jest niepoprawny, użyj getOfficerType");
    }


    public OfficerId getOfficerType() {
        return officerType;
    }

    public void setOfficerType(OfficerId officerType) {
        this.officerType = officerType;
    }



}
