/*
 * Lists every officer the game knows and keeps a display name for each. Each constant's name also
 * serves as its id and as the base of its portrait file name. Localized rank words come from
 * LangManager and are joined to fixed surnames. getPersonName separately maps portrait file paths
 * to person names, and it covers portraits that have no constant here.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public enum OfficerId {
    /**
     * The only constant whose name is not built through LangManager.
     */
    none(""),
    major_carski(LangManager.getString("Major carski")),
    pulkownik_carski(LangManager.getString("Pułkownik carski")),
    general_carski(LangManager.getString("Generał carski")),
    berg(LangManager.getString("Namiestnik") + " Fiodor Berg"),
    oficer(LangManager.getString("Oficer")),
    padlewski(LangManager.getString("Generał") + " Zygmunt Padlewski"),
    postowojtowna(LangManager.getString("Adiutant") + " Anna Pustowójtuwna"),
    tragutt(LangManager.getString("Generał") +" Romuald Tragutt"),
    mieroslawski(LangManager.getString("Generał") + " Ludwik Mierosławski"),
    langiewicz(LangManager.getString("Generał") +" Marian Langiewicz"),
    czachowski(LangManager.getString("Pułkownik")+ " Dionizy Czachowski"),
    hauke_bosak(LangManager.getString("Generał") +" Józef Hauke-Bosak"),
    kruk(LangManager.getString("Pułkownik")+" Michał Heydenreich"),
    rebajlo(LangManager.getString("Pułkownik")+" Karol Kalita de Brenzenheim"),
    jezioranski(LangManager.getString("Generał") + " Antoni Jeziorański"),
    rochebrune(LangManager.getString("Generał") + " François Rochebrune"),
    topor(LangManager.getString("Pułkownik") + " Ludwik Zwierzdowski"),
    kurowski(LangManager.getString("Pułkownik") + " Apolinary Kurowski");


    /**
     * Set once when the enum class is first initialized. Later LangManager calls do not alter the
     * stored strings.
     */
    private String name;

    OfficerId(String name) {
        this.name = name;
    }

    /**
     * toString is not overridden, so this is the constant's name, for example major_carski.
     */
    public String getId() {
        return toString();
    }

    /**
     * Uses the standard enum lookup. An unknown id throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static OfficerId getOficerId(String id) {
        return OfficerId.valueOf(id);
    }

    public String getName() {
        return name;
    }

    /**
     * Accepts the paths Officer.getOfficerPortaitName produces, as well as other portrait paths.
     * Trace for Officer.getOfficerPortaitName(major_carski): officers/major_carski_portret.jpg
     * becomes major_carski_portret, which matches the branch that returns a localized colonel rank
     * plus a surname. A null path throws NullPointerException.
     */
    public static String getPersonName(String officerPortraitPath){
        // replace removes every occurrence, not just the prefix and suffix. Matching is
        // case-sensitive, so an upper-case extension stays in place and no branch below matches.
        String officerPortraitName = officerPortraitPath.replace("officers/", "").replace(".jpg", "");

        if(officerPortraitName.equals("asnyk_portret")){
            return "Adam Asnyk";
        }
        else if(officerPortraitName.equals("grabowski_portret")){
            return LangManager.getString("Hrabia") + " Adam Grabowski";
        }
        else if(officerPortraitName.equals("potebnia_portret")){
            return "Andrij Potebnia";
        }
        else if(officerPortraitName.equals("majewski_portret")){
            return "Karol Majewski";
        }
        else if(officerPortraitName.equals("janowski_portret")){
            return "Józef Kajetan Janowski";
        }
        else if(officerPortraitName.equals("mielecki_portret")){
            return "Kazimierz Mielęcki";
        }
        else if(officerPortraitName.equals("zukowska_portret")){
            return "Lucyna Żukowska";
        }
        else if(officerPortraitName.equals("waszkowski_portret")){
            return "Aleksander Waszkowski";
        }
        else if(officerPortraitName.equals("powstaniec_portret1")){
            return LangManager.getString("Major") + " Aleksander Rogaliński";
        }
        else if(officerPortraitName.equals("powstaniec_portret2")){
            return LangManager.getString("Sierżant") + " Grabowski";
        }
        else if(officerPortraitName.equals("powstaniec_portret3")){
            return LangManager.getString("Szeregowy") + " Zawadzki";
        }
        else if(officerPortraitName.equals("powstaniec_portret4")){
            return LangManager.getString("Szeregowy") +" Edegier";
        }
        else if(officerPortraitName.equals("powstaniec_portret5")){
            return LangManager.getString("Szeregowy") +" Jagielski";
        }
        else if(officerPortraitName.equals("powstaniec_portret6")){
            return LangManager.getString("Szeregowy") + " Suchejko";
        }
        else if(officerPortraitName.equals("ziemianin_portret1")){
            return LangManager.getString("Hrabia") + " Bielski";
        }
        else if(officerPortraitName.equals("ziemianin_portret2")){
            return LangManager.getString("Hrabia") + " Napierowski";
        }
        else if(officerPortraitName.equals("ziemianin_portret3")){
            return LangManager.getString("Hrabia") + " Zagodzyński";
        }
        else if(officerPortraitName.equals("major_carski_portret")){
            return LangManager.getString("Pułkownik") + " Kozlaninow";
        }
        else if(officerPortraitName.equals("general_carski_portret")){
            return LangManager.getString("Generał") + " Ksawery Czengiery";
        }
        else
            return "BRAK";
    }
}
