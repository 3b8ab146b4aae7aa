/*
 * Holds the fixed parameters of one unit type: display name, party, combat figures, pay and price,
 * officer limit, availability and per-animation frame counts. The constructor fixes the type and
 * creates an empty frame map; UnitsFactory then fills most fields through the setters from the
 * JSON data and scales several of them. Asset paths are derived from the type's id, so they need
 * no loading.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import java.util.EnumMap;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;

public class UnitStats {
    /**
     * These codes mirror what setParty accepts: 0 maps to CIVILIANS, 1 to INSURGENTS and 2 to
     * MUSCOVITES.
     */
    public static final int CIVILIAN = 0;
    public static final int INSURGENT = 1;
    public static final int RUSSIAN = 2;
    private UnitType unitType = UnitType.none;
    protected String Name = "";
    /**
     * Soldier count from the JSON field Licz; UnitsFactory.getUnit copies it into the new unit's
     * current soldiers count, and it stays 0 when Licz is empty.
     */
    private int unitsCount = 0;
    protected boolean Infrantry = true;
    protected boolean Officer = false;
    protected Party party = Party.CIVILIANS;
    protected float Speed = 0;
    protected float Visibility = 0;
    protected float Combat = 0;
    protected float Endurance = 0;
    protected float RateOfFire = 0;
    protected float Range = 0;
    protected float Accuracy = 0;
    protected float Firepower = 0;
    protected boolean Spec = false;
    protected int Upgrades = 0;
    /**
     * Pay and Price have no initializer, so they default to 0 until loadUnitData sets them from
     * Zold and Cena.
     */
    protected int Pay;
    protected int Price;
    protected int MaxOfficers = 0;
    protected int RangeOfView = 0;
    protected int availability = 0;
    /**
     * Frame count per animation; loadUnitData adds one entry for every AnimType, while stats built
     * only through the constructor hold none.
     */
    protected Map<AnimType, Integer> framesData;

    public UnitStats(UnitType type) {
        framesData = new EnumMap<>(AnimType.class);
        unitType = type;
    }

    public UnitType getType() {
        return unitType;
    }

    public String getName() {
        return Name;
    }

    /**
     * Built from the enum constant name, so kosynierzy gives units/kosynierzy_textura.png; the
     * banner name below has neither folder nor extension.
     */
    public String getTextureFullName() {
        return "units/" + unitType.getId() + "_textura.png";
    }

    public String getBannerFullName() {
        return unitType.getId() + "_banner";
    }

    public String getImageFullName() {
        return "units/" + unitType.getId() + "_obraz.jpg";
    }

    public String getPortraitFullName() {
        return "units/" + unitType.getId() + "_portret.png";
    }

    public int getUnitsCount() {
        return unitsCount;
    }

    public void setUnitsCount(int unitsCount) {
        this.unitsCount = unitsCount;
    }

    public boolean isOfficer() {
        return Officer;
    }

    public Party getParty() {
        return party;
    }

    public float getSpeed() {
        return Speed;
    }

    public float getVisibility() {
        return Visibility;
    }

    public int getRangeOfView() {
        return RangeOfView;
    }

    public float getCombat() {
        return Combat;
    }

    public float getEndurance() {
        return Endurance;
    }

    public float getRateOfFire() {
        return RateOfFire;
    }

    public float getRange() {
        return Range;
    }

    public float getAccuracy() {
        return Accuracy;
    }

    public float getFirepower() {
        return Firepower;
    }

    public int getPay() {
        return Pay;
    }

    public int getPrice() {
        return Price;
    }

    public boolean isSpec() {
        return Spec;
    }

    public void setName(String _Name) {
        Name = _Name;
    }

    public int getUpgrades() {
        return Upgrades;
    }

    /**
     * Upgrades is not set by the loader, so it keeps 0 until a caller sets it.
     */
    public void setUpgrades(int _Upgrades) {
        Upgrades = _Upgrades;
    }

    /**
     * Takes the numeric party code stored in the JSON field Strona; any other value, such as 3,
     * throws an Error.
     */
    public void setParty(int _Party) {
        switch(_Party) {
            case 0:
                party = Party.CIVILIANS;
                break;
            case 1:
                party = Party.INSURGENTS;
                break;
            case 2:
                party = Party.MUSCOVITES;
                break;
            default:
                throw new Error("Nie znana strona konfliktu");
        }
    }

    public void setSpeed(float _Speed) {
        Speed = _Speed;
    }

    public void setVisibility(float _Visibility) {
        Visibility = _Visibility;
    }

    public void setRangeOfView(int _RangeOfView) {
        RangeOfView = _RangeOfView;
    }

    public void setCombat(float _Combat) {
        Combat = _Combat;
    }

    public void setEndurance(float _Endurance) {
        Endurance = _Endurance;
    }

    public void setRateOfFire(float _RateOfFire) {
        RateOfFire = _RateOfFire;
    }

    public void setRange(float _Range) {
        Range = _Range;
    }

    public void setAccuracy(float _Accuracy) {
        Accuracy = _Accuracy;
    }

    public void setFirepower(float _Firepower) {
        Firepower = _Firepower;
    }

    public void setPay(int _Pay) {
        Pay = _Pay;
    }

    public void setPrice(int _Price) {
        Price = _Price;
    }

    public void setSpec(boolean _Spec) {
        Spec = _Spec;
    }

    public int getMaxOfficers() {
        return MaxOfficers;
    }

    public void setMaxOfficers(int officers) {
        MaxOfficers = officers;
    }

    public void addFramesData(AnimType type, int frames) {
        framesData.put(type, frames);
    }

    /**
     * The Integer from the map is unboxed, so asking for an AnimType that was never added throws
     * NullPointerException.
     */
    public int getFramesOfAnimation(AnimType type) {
        return framesData.get(type);
    }

    /**
     * Read from the optional JSON field Dostepnosc, which leaves 0 when the field is empty.
     */
    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public int getAvailability() {
        return availability;
    }

}
