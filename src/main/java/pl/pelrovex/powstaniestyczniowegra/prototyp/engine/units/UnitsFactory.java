/*
 * Builds ready-to-use units and officers from data/units.json, which is parsed once into a static
 * tree when the class is first used. Each unit request follows the same path: a fresh UnitStats,
 * loadUnitData copies the matching JSON entry into it, updateStatsUsingFactors scales speed,
 * range, visibility and endurance, getUnitInstance picks the concrete Unit class, and the unit
 * receives the stats plus default behaviour. The XML overload then applies scenario attributes on
 * top of that unit. Missing data, unknown ids and bad attributes are all reported by throwing
 * Error.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.Officer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerStats;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.CiezkieDzialo;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Dragalierzy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Dragoni;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.DzialoDrewniane;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Gwardia;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Karabinierzy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.KomitetNiewiast;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Kosowoz;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Kosynierzy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.LekkieDzialo;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.PiechotaPolska;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.PiechotaRosyjska;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Powoz;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Ptasznicy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Rakietnicy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Saperzy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Smigownica;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Sztyletnicy;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.Ulani;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific.ZuawiSmierci;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class UnitsFactory {
    /**
     * Parsed during class initialization, so a read or parse failure surfaces there; the loader
     * iterates the root value's children, each expected to carry an Id field.
     */
    private static JsonValue unitsData = new JsonReader().parse(Gdx.files.internal("data/units.json"));

    /**
     * Skips the listed types, builds a full unit for every other type and keeps only those whose
     * loaded party is INSURGENTS, so every non-skipped type needs a JSON entry or the whole call
     * throws. The 20 is only the initial list capacity.
     */
    public static List<Unit> getAllInsuregentsUnits() {
        List<Unit> result = new ArrayList<>(20);
        for(UnitType unitType : UnitType.values()) {
            switch(unitType) {
                case none:
                case saperzy:
                case komitet_niewiast:
                case kartaczownica:
                case piechota_mieroslawskiego:
                case rakietnicy_polscy:
                case rakietnicy_rosyjscy:
                    continue;
                default:
                    Unit unit = UnitsFactory.getUnit(unitType);
                    if(unit.getStats().getParty() == Party.INSURGENTS) result.add(unit);
            }
        }
        return result;
    }

    /**
     * Same load and scaling as getUnit but without creating a unit; it does not special-case none,
     * so passing none throws unless the JSON has an entry with Id none.
     */
    public static UnitStats getUnitStats(UnitType unitType) {
        UnitStats unitStats = new UnitStats(unitType);
        loadUnitData(unitStats, unitType.getId());
        // Scaling must run exactly once on freshly loaded stats; applying it again would multiply
        // speed, range, visibility and endurance a second time.
        updateStatsUsingFactors(unitStats);
        return unitStats;
    }


    /**
     * Funkcja tworzy oddział na podstawie elementu XML (Jednostka, Dowodca lub DodajJednostke).
     *
     * @param elem Element LibGDX.
     * @return Zwraca oddział.
     * @throws Error Błąd podany, gdy tworzymy nowy oddział ze złego elementu lub niepoprawnych danych atrybutu
     */
    public static Unit getUnit(XmlReader.Element elem) {
        if (!(elem.getName().equals("Jednostka") || elem.getName().equals("Dowodca") || elem.getName().equals("DodajJednostke"))) {
            throw new Error("Nie można z Elementu: " + elem.getName() + " utworzyć Jednostki");
        }

        // The element's text is the unit id, resolved through getUnit(String), so the unit starts
        // with its type defaults before attributes override them.
        Unit unit = getUnit(elem.getText());
        unit.setExperience(elem.getIntAttribute("PozDosw", 0));
        // The attribute is reread each pass but stays constant, so Kaprale="2" adds two minor
        // officers; a missing attribute means none.
        for (int i = 0; i < elem.getIntAttribute("Kaprale", 0); i++) unit.addMinorOfficer();
        // The literal brak is the sentinel for an absent optional attribute, so an attribute whose
        // value is exactly brak counts as absent.
        if (!elem.getAttribute("Formacja", "brak").equals("brak")) {
            unit.setFormation(Formation.getFormation(elem.getAttribute("Formacja")), true);
        }
        // Only presence matters: any value other than brak makes the unit aggressive.
        if (!elem.getAttribute("Agresywny", "brak").equals("brak")) {
            unit.makeAggresive();
        }
        if (!elem.getAttribute("WZwarciu", "brak").equals("brak")) {
            unit.setTendToCloseCombat(elem.getBooleanAttribute("WZwarciu"));
        }
        // Any value other than brak selects GRAPE_SHOTS; the cast assumes every unit reporting
        // isArtilery is a Cannon.
        if (!elem.getAttribute("Amunicja", "brak").equals("brak")) {
            if (!unit.isArtilery()) throw new Error("Tylko Artyleria może posiadać atrybut Amunicja. Posiada: " + elem.getText());
            Cannon artilery = (Cannon)unit;
            artilery.setAmmoType(Cannon.AmmoType.GRAPE_SHOTS);
        }
        // The count is set first and then checked, so Liczebnosc="120" on a unit with maximum 100
        // throws an Error instead of returning the unit.
        if (!elem.getAttribute("Liczebnosc", "brak").equals("brak")) {
            unit.setCurrentSoldiersCount(elem.getIntAttribute("Liczebnosc"));
            if (unit.getCurrentSoldiersCount() > unit.getMaxSoldiersCount())
                throw new Error("Liczebnosc ze scenariusza: " + unit.getCurrentSoldiersCount() + " wieksza niz maksymlna: " + unit.getMaxSoldiersCount());
        }
        // A missing X or Y places the unit at 0 on that axis.
        unit.setTacticalPosition(elem.getIntAttribute("X", 0), elem.getIntAttribute("Y", 0));
        //// wczytywanie dowódcy/plutonowego
        String officerId = elem.getAttribute("IdOficera", "noId");
        String officerName = elem.getAttribute("ImieOficera", "noName");
        // A name without an id is rejected; an id without a name keeps the name loaded from JSON,
        // since the branch below sets the stats name to itself.
        if (!officerName.equals("noName") && officerId.equals("noId"))
            throw new Error("Zdefiniowano imie oficera:," + officerName + " ale brak jego identyfikatora:" + officerId);
        if (!officerId.equals("noId")) {
            // Each call builds a fresh officer with its own stats, so renaming it here does not
            // affect other units using the same officer id.
            Officer instacja = UnitsFactory.getOfficer(officerId);
            if (officerName.equals("noName")) instacja.getStats().setName(instacja.getStats().getName());
            else instacja.getStats().setName(officerName);
            unit.setOfficer(instacja);
        }
        return unit;
    }


    /**
     * Linear search comparing each constant's id, which is its name; an unknown id throws Error
     * rather than the IllegalArgumentException that UnitType.getUnitType would give.
     */
    public static Unit getUnit(String unitId) {
        for (UnitType unitType : UnitType.values()) {
            if (unitType.getId().equals(unitId)) {
                return getUnit(unitType);
            }
        }
        throw new Error("Nie znane ID oddziału: " + unitId);
    }

    /**
     * For none the JSON lookup is skipped, leaving default stats, but getUnitInstance has no case
     * for none and throws.
     */
    public static Unit getUnit(UnitType unitType) {
        UnitStats stats = new UnitStats(unitType);
        if (unitType != UnitType.none) loadUnitData(stats, unitType.getId());
        updateStatsUsingFactors(stats);
        // The concrete class is created with no arguments; stats and starting soldier count are
        // pushed in afterwards.
        Unit unit = getUnitInstance(stats);
        unit.setCurrentSoldiersCount(stats.getUnitsCount());
        // Only units whose loaded party is INSURGENTS are marked as controlled by the user.
        if (stats.getParty() == Party.INSURGENTS) unit.getAi().setControlledByUser();
        unit.setStats(stats);
        // Units without firearms are switched to seek close combat and stop firing at will.
        if (!unit.isFirearm()) {
            unit.setTendToCloseCombat(true);
            unit.setFireAtWill(false);
        }
        return unit;
    }

    /**
     * Same linear id search as getUnit(String), over OfficerId constants; an unknown id throws
     * Error.
     */
    public static Officer getOfficer(String officerId) {
        for (OfficerId id : OfficerId.values()) {
            if (id.getId().equals(officerId)) {
                return getOfficer(id);
            }
        }
        throw new Error("Nie znane ID oddziału!");
    }

    /**
     * Officers reuse loadUnitData, so their JSON entries need every field a unit entry needs; they
     * skip updateStatsUsingFactors, and OfficerId.none yields null without touching the JSON.
     */
    public static Officer getOfficer(OfficerId officerId) {
        OfficerStats stats = new OfficerStats(officerId);
        Officer officer = null;
        if (officerId != OfficerId.none) {
            loadUnitData(stats, officerId.getId());
            officer = getOfficerInstance(stats);
        }
        return officer;
    }

    /**
     * Scans entries in file order and uses the first whose non-empty Id equals unitId, so later
     * duplicates are ignored. Every field is required except Dostepnosc, Spec and Licz; a missing
     * required field throws Error, as does an id with no entry. Returns the matched entry.
     */
    private static JsonValue loadUnitData(UnitStats stats, String unitId) {
        DebugHelper.debugStats("loadUnitData", unitId);
        for (JsonValue unitData : unitsData) {
            if (!unitData.get("Id").asString().isEmpty() && unitData.get("Id").asString().equals(unitId)) {
                // Nazwa holds a translation key; the display name comes from LangManager.
                stats.setName(LangManager.getString(stringFromJSon("Nazwa", unitData)));
                stats.setParty(intFromJSon("Strona", unitData));
                stats.setAccuracy(floatFromJSon("Cel", unitData));
                stats.setEndurance(floatFromJSon("Wyt", unitData));
                stats.setSpeed(floatFromJSon("Sz", unitData));
                stats.setCombat(floatFromJSon("WW", unitData));
                stats.setRateOfFire(floatFromJSon("SZS", unitData));
                stats.setRange(floatFromJSon("Zas", unitData));
                stats.setVisibility(floatFromJSon("Uk", unitData));
                stats.setRangeOfView(intFromJSon("Wid", unitData));
                stats.setFirepower(floatFromJSon("SO", unitData));
                stats.setPay(intFromJSon("Zold", unitData));
                stats.setPrice(intFromJSon("Cena", unitData));
                stats.setSpec(boolFromJSon("Spec", unitData));
                stats.setAvailability(intFromJSon("Dostepnosc", unitData, false));
                // Licz is optional; when empty the stats keep unitsCount 0.
                if (!unitData.get("Licz").asString().isEmpty()) stats.setUnitsCount(unitData.getInt("Licz"));
                stats.setMaxOfficers(intFromJSon("Oficer", unitData));
                // Each animation's frame count is a required int field named after the AnimType
                // constant.
                for (AnimType type : AnimType.values())
                    stats.addFramesData(type, intFromJSon(type.toString(), unitData));
                return unitData;
            }
        }
        throw new Error("Nie znaleziony danych w pliku json: " + unitId);
    }

    private static int intFromJSon(String fieldName, JsonValue jsonValue) {
        return intFromJSon(fieldName, jsonValue, true);
    }

    /**
     * A field holding an empty string counts as undefined: required fields throw Error, optional
     * ones yield 0.
     */
    private static int intFromJSon(String fieldName, JsonValue jsonValue, boolean required) {
        DebugHelper.debugStats("intFromJSon", fieldName);
        if (!jsonValue.get(fieldName).asString().isEmpty()) return jsonValue.get(fieldName).asInt();
        else if (required) throw new Error("Nie zdefiniowano pola:" + fieldName + " dla " + jsonValue.toString());
        return 0;
    }

    /**
     * An empty field yields false; otherwise JsonValue.asBoolean converts the value.
     */
    private static boolean boolFromJSon(String fieldName, JsonValue jsonValue) {
        DebugHelper.debugStats("intFromJSon", fieldName);
        if (!jsonValue.get(fieldName).asString().isEmpty()) return jsonValue.get(fieldName).asBoolean();
        return false;
    }

    /**
     * Always required; commas are turned into dots before parsing, so "1,5" becomes 1.5, and any
     * other non-numeric text makes Float.valueOf throw NumberFormatException.
     */
    private static float floatFromJSon(String fieldName, JsonValue jsonValue) {
        DebugHelper.debugStats("floatFromJSon", fieldName);
        if (jsonValue.get(fieldName).asString().isEmpty())
            throw new Error("Nie zdefiniowano pola:" + fieldName + " dla " + jsonValue.get("Nazwa").asString());
        return Float.valueOf(jsonValue.get(fieldName).asString().replace(',', '.'));
    }

    private static String stringFromJSon(String fieldName, JsonValue jsonValue) {
        return stringFromJSon(fieldName, jsonValue, true);
    }

    /**
     * Optional fields that are empty return null, so callers passing required=false must handle
     * null.
     */
    private static String stringFromJSon(String fieldName, JsonValue jsonValue, boolean required) {
        DebugHelper.debugStats("stringFromJSon", fieldName);
        if (!jsonValue.get(fieldName).asString().isEmpty()) return jsonValue.get(fieldName).asString();
        else if (required) throw new Error("Nie zdefiniowano pola: " + fieldName + " dla " + jsonValue.get("Nazwa").asString());
        return null;
    }

    /**
     * Converts raw JSON figures in place: speed and endurance are multiplied by Mechanics factors,
     * range by 128 so a JSON range of 3 becomes 384, and visibility by 128 and then the visibility
     * factor. Rate of fire and the second range multiplier are 1, leaving those values unchanged.
     */
    private static void updateStatsUsingFactors(UnitStats stats) {
        stats.setSpeed(stats.getSpeed() * Mechanics.UNIT_SPEED_FACTOR);
        stats.setRateOfFire(stats.getRateOfFire() * 1.0F);
        stats.setRange(stats.getRange() * 128.0F * 1.0F);
        stats.setVisibility(stats.getVisibility() * 128.0F * Mechanics.UNIT_VISIBILITY_FACTOR);
        stats.setEndurance(stats.getEndurance() * Mechanics.UNIT_ENDURANCE_FACTOR);
    }

    /**
     * Maps each type to its concrete Unit class; several types share one class, for example
     * ochotnicy, chlopstwo and mieszczanie all get Dragalierzy and jegrzy gets Karabinierzy, and
     * differ only by the stats set later. Every constant except none has a case, so a new UnitType
     * needs a branch here or creating it throws.
     */
    private static Unit getUnitInstance(UnitStats stats) {
        Unit unit;
        switch (stats.getType()) {
            case ochotnicy:
            case chlopstwo:
            case mieszczanie:
                unit = new Dragalierzy();
                break;
            case dragalierzy:
                unit = new Dragalierzy();
                break;
            case karabinierzy:
                unit = new Karabinierzy();
                break;
            case kosynierzy:
                unit = new Kosynierzy();
                break;
            case lekka_piechota_polska:
            case zwiadowcy:
            case piechota_mieroslawskiego:
                unit = new PiechotaPolska();
                break;
            case ptasznicy:
                unit = new Ptasznicy();
                break;
            case sztyletnicy:
                unit = new Sztyletnicy();
                break;
            case zuawi_smierci:
                unit = new ZuawiSmierci();
                break;
            case lekka_jazda:
            case konni_zwiadowcy:
                // lekka_jazda, konni_zwiadowcy, kozacy, huzarzy and kirasierzy all use the generic
                // Cavalery class.
                unit = new Cavalery();
                break;
            case ulani_polscy:
                unit = new Ulani();
                break;
            case smigownica:
                unit = new Smigownica();
                break;
            case kozacy:
                unit = new Cavalery();
                break;
            case woz_konny:
            case kareta:
            case powoz:
                unit = new Powoz();
                break;
            case kosowoz:
                unit = new Kosowoz();
                break;
            case lekka_piechota_rosyjska:
                unit = new PiechotaRosyjska();
                break;
            case gwardia:
                unit = new Gwardia();
                break;
            case jegrzy:
                unit = new Karabinierzy();
                break;
            case huzarzy:
                unit = new Cavalery();
                break;
            case dragoni:
                unit = new Dragoni();
                break;
            case kirasierzy:
                unit = new Cavalery();
                break;
            case saperzy:
                unit = new Saperzy();
                break;
            case komitet_niewiast:
                unit = new KomitetNiewiast();
                break;
            case dzialko_drewniane:
                unit = new DzialoDrewniane();
                break;
            case rakietnicy_polscy:
            case rakietnicy_rosyjscy:
                unit = new Rakietnicy();
                break;
            case kartaczownica:
            case lekkie_dzialo_polskie:
            case lekkie_dzialo_rosyjskie:
                // kartaczownica shares LekkieDzialo with lekkie_dzialo_polskie and
                // lekkie_dzialo_rosyjskie.
                unit = new LekkieDzialo();
                break;
            case ulani_rosyjscy:
                unit = new Ulani();
                break;
            case ciezkie_dzialo:
                unit = new CiezkieDzialo();
                break;
            default:
                throw new Error("Nie mozna stworzyc instacji Plutonu: " + stats.getType().toString());
        }
        return unit;
    }

    /**
     * Every listed officer id, whichever side, yields a plain Officer wrapping the loaded stats;
     * any OfficerId not listed, including none, throws Error.
     */
    private static Officer getOfficerInstance(OfficerStats stats) {
        Officer officer;
        switch (stats.getOfficerType()) {
            case oficer:
            case czachowski:
            case padlewski:
            case mieroslawski:
            case langiewicz:
            case tragutt:
            case hauke_bosak:
            case kruk:
            case rebajlo:
            case kurowski:
            case postowojtowna:
            case jezioranski:
            case rochebrune:
                officer = new Officer(stats);
                break;
            case major_carski:
            case pulkownik_carski:
            case general_carski:
                officer = new Officer(stats);
                break;
            case berg:
                officer = new Officer(stats);
                break;
            default:
                throw new Error("Nie mozna stworzyc instacji Oficera: " + stats.getOfficerType().toString());
        }
        return officer;
    }
}
