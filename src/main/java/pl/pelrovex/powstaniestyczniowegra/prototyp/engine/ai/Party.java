/*
 * Names the sides in a battle and maps text to them. getParty accepts the Polish or the English
 * name and throws an Error for anything else, while fromValue matches only the exact constant name
 * and returns null otherwise.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

public enum Party {

    INSURGENTS,
    MUSCOVITES,
    CIVILIANS,
    NPC;
    
    
    public static Party getParty(String party){
        // A null argument throws NullPointerException here, because equals is called on it.
        if ( party.equals("Powstancy") || party.equals("INSURGENTS") ){
            return INSURGENTS;
        }else if ( party.equals("Moskale") || party.equals("MUSCOVITES")){
            return MUSCOVITES;
        }else if (party.equals("NPC") || party.equals("NPC") ){
            return NPC;
        }else if ( party.equals("Cywile") || party.equals("CIVILIANS") ){
            return Party.CIVILIANS;
        }
        throw new Error("Nie wlasciwa nazwa strony: " + party);
    }

    public String value() {
        return toString();
    }

    public static Party fromValue(String v) {
        for (Party c: Party.values()) {
            if (c.toString().equals(v)) {
                return c;
            }
        }
        return null;
    }
    
}
