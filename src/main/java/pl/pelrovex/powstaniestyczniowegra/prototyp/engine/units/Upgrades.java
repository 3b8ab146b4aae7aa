/*
 * Keeps one shared table that maps each upgrade type to an Upgrade object whose overridden
 * applyUpgrade changes a unit's stats or morale, and records which upgrades a unit owns as bits of
 * an int kept in the unit's stats. storeUpgrade sets a type's bit, and loadUpgradesAndApply later
 * reads those bits back and runs the matching effects on the unit. getApplicableUpgrades and the
 * private applicability check decide which upgrades a unit may take, based on whether it is a
 * firearm unit and whether it is cavalry. The static initializer builds the table once and fails
 * class loading when the table size and the number of enum constants differ.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Klasa ze wszystkimi dostępnymi ulepszeniami.
 */
public class Upgrades {

    /**
     * Written only by the static block below. Keys are enum constants, so each type has at most
     * one entry, and a second put for the same type would replace the first and make the final
     * size check fail.
     */
    private static HashMap<UpgradeType, Upgrade> upgrades;

    static {
        upgrades = new HashMap<>(20);
        // Each entry is an anonymous subclass of Upgrade that passes the type again, a display
        // name, 200 and a description, and overrides only applyUpgrade. This effect adds 2 to
        // accuracy and takes 2 from combat, so accuracy 5 and combat 6 become 7 and 4.
        upgrades.put(UpgradeType.STRZELCY_WYBOROWI, new Upgrade(UpgradeType.STRZELCY_WYBOROWI, "Strzelcy Wyborowi", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setAccuracy(unit.getStats().getAccuracy() + 2);
                unit.getStats().setCombat(unit.getStats().getCombat() - 2);
            }
        });
        upgrades.put(UpgradeType.NOWE_BUTY, new Upgrade(UpgradeType.NOWE_BUTY, "Nowe Buty", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXX "
                        + "XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXXXXXXXXX "
                        + "XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Adds to the current speed, so speed 3 becomes 4.
                unit.getStats().setSpeed(unit.getStats().getSpeed() + 1);
            }
        });
        upgrades.put(UpgradeType.JEDNOLITE_UMUNDUROWANIE, new Upgrade(UpgradeType.JEDNOLITE_UMUNDUROWANIE, "Jednolite Umundurowanie", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Morale, not a stats field, changes here, so morale 50 becomes 60.
                unit.setMorale(unit.getMorale() + 10);
            }
        });
        upgrades.put(UpgradeType.SZTANDAR, new Upgrade(UpgradeType.SZTANDAR, "Sztandar Formacji", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Same morale change as the entry above, read from and written back to the unit
                // itself.
                unit.setMorale(unit.getMorale() + 10);
            }
        });
        upgrades.put(UpgradeType.DLUGIE_BAGNETY, new Upgrade(UpgradeType.DLUGIE_BAGNETY, "Długie Bagnety", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setCombat(unit.getStats().getCombat() + 2);
            }
        });
        upgrades.put(UpgradeType.KARABINY_FRANCUSKIE, new Upgrade(UpgradeType.KARABINY_FRANCUSKIE, "Karabiny Francuskie", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Adds 15 to the current range, so range 100 becomes 115.
                unit.getStats().setRange(unit.getStats().getRange() + 15);
            }
        });
        upgrades.put(UpgradeType.KARABINY_PRUSKIE, new Upgrade(UpgradeType.KARABINY_PRUSKIE, "Karabiny Pruskie", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setAccuracy(unit.getStats().getAccuracy() + 2);
            }
        });
        upgrades.put(UpgradeType.BRON_GWINTOWANA, new Upgrade(UpgradeType.BRON_GWINTOWANA, "Broń Gwintowana", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Both values grow from their current amounts, so range 100 and rate of fire 5
                // become 150 and 15.
                unit.getStats().setRange(unit.getStats().getRange() + 50);
                unit.getStats().setRateOfFire(unit.getStats().getRateOfFire() + 10);
            }
        });
        upgrades.put(UpgradeType.KONIE_CZYSTEJ_KRWII, new Upgrade(UpgradeType.KONIE_CZYSTEJ_KRWII, "Konie Czystej Krwii", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setSpeed(unit.getStats().getSpeed() + 1);
            }
        });
        upgrades.put(UpgradeType.REWOLWERY_KAPISZONOWE, new Upgrade(UpgradeType.REWOLWERY_KAPISZONOWE, "Rewolwery Kapiszonoweg", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // Range drops by 70 while rate of fire rises by 10, so range 100 and rate 5 become
                // 30 and 15.
                unit.getStats().setRange(unit.getStats().getRange() - 70);
                unit.getStats().setRateOfFire(unit.getStats().getRateOfFire() + 10);
            }
        });
        upgrades.put(UpgradeType.DŁUGIE_PIKI, new Upgrade(UpgradeType.DŁUGIE_PIKI, "Długie Piki", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setCombat(unit.getStats().getCombat() + 2);
            }
        });
        upgrades.put(UpgradeType.DŁUGIE_LANCE, new Upgrade(UpgradeType.DŁUGIE_LANCE, "Długie Lance", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setCombat(unit.getStats().getCombat() + 2);
            }
        });
        upgrades.put(UpgradeType.KARABINY_DRYSEGO, new Upgrade(UpgradeType.KARABINY_DRYSEGO, "Karabiny Drysego", 200,
                "Opis Z powodu trudności w zaopatrzeniu w amunicje, ulepszenie należy wykupować co misje.") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setAccuracy(unit.getStats().getAccuracy() + 3);
                // Rate of fire and range are set outright, not adjusted, so this replaces whatever
                // those stats held before, including bonuses added by other upgrades applied
                // earlier.
                unit.getStats().setRateOfFire(15);
                unit.getStats().setRange(150);
            }
        });
        upgrades.put(UpgradeType.PROCH_AUSTRYJACKI, new Upgrade(UpgradeType.PROCH_AUSTRYJACKI, "Proch Austryjacki", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                unit.getStats().setAccuracy(unit.getStats().getAccuracy() + 2);
                // Accuracy rises by 2, rate of fire falls by 1 and range rises by 1, so 4, 10 and
                // 100 become 6, 9 and 101.
                unit.getStats().setRateOfFire(unit.getStats().getRateOfFire() - 1);
                unit.getStats().setRange(unit.getStats().getRange() + 1);
            }
        });
        upgrades.put(UpgradeType.KONIE_POCIAGOWE, new Upgrade(UpgradeType.KONIE_POCIAGOWE, "Dodatkowe Konie Pociągowe", 200,
                "Opis XXXXXXXX XXXXXXXXXXXX XXXXXXXXX XXXXXXXXXXXXXX X XXXXXXXXXXXXX XXXXXXXXXXXXXXX"
                        + " XXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXX XXXXXXXXXXXXXXXXXXX X XXXXXXXXXXXXXXXXXX"
                        + " X XXXXXXXXXXXXXXXXXXXXXXXXX XXXXXXXXXXXXXXXXXX XXXXXXXXXXX XXXXXXXXXXXXXXXXXXXXX"
                        + " XXXXXXXXXX   XXXXXXXXXXXXXXXX") {
            @Override
            public void applyUpgrade(Unit unit) {
                // This effect adds 2 to speed, where the other speed entries add 1, so speed 3
                // becomes 5.
                unit.getStats().setSpeed(unit.getStats().getSpeed() + 2);
            }
        });
        // Keys are distinct enum constants, so equal sizes mean every UpgradeType has an entry.
        // The Error thrown during static initialization stops the class from loading, and any use
        // of Upgrades then fails.
        if (upgrades.size() != UpgradeType.values().length) {
            throw new Error("Liczba Ulepszeń i Typów Ulepszeń różni się");
        }
    }

    /**
     * Because of the size check, the lookup finds an entry for every non-null type.
     */
    private static Upgrade getUpgrade(UpgradeType type) {
        return upgrades.get(type);
    }


    /**
     * Only records ownership: no effect runs and applicability is not checked. With ordinal 3 the
     * bit is 2^3 = 8, so a stored mask of 5 becomes 13, and storing the same type again leaves 13
     * because OR keeps bits already set.
     */
    public static void storeUpgrade(UpgradeType type, Unit unit) {
        int upgrades = unit.getStats().getUpgrades();
        upgrades |= (int) Math.pow(2, type.ordinal());
        // The stored value keeps the bits stored before and adds this type's bit.
        unit.getStats().setUpgrades(upgrades);
    }

    /**
     * Applies every upgrade whose bit is set in the stored mask, without the applicability check.
     * Effects add to the unit's current values, so calling this twice on the same unit applies
     * each stored upgrade twice. Entries are visited in HashMap iteration order, which is not the
     * order they were put in.
     */
    public static void loadUpgradesAndApply(Unit unit) {
        int upgrades = unit.getStats().getUpgrades();
        for (Upgrade upgrade : Upgrades.upgrades.values()) {
            // Bit ulepszenia odpowiada pozycji jego typu w wyliczeniu
            if (((int) Math.pow(2, upgrade.type.ordinal()) & upgrades) != 0) {
                upgrade.applyUpgrade(unit);
            }
        }
    }

    /**
     * Returns a new list on each call, holding the table entries that pass isUpgradeApplicable in
     * the map's iteration order. The 8 is only the starting capacity, and the list grows if more
     * upgrades qualify.
     */
    public static List<Upgrade> getApplicableUpgrades(Unit unit){
        List<Upgrade> applicableUpgrades = new ArrayList<>(8);
        for(Upgrade upgrade : upgrades.values()){
            if(isUpgradeApplicable(upgrade, unit)){
                applicableUpgrades.add(upgrade);
            }
        }
        return applicableUpgrades;
    }

    /**
     * Unlike the load path, this checks applicability first and throws an Error naming the type
     * and the unit instead of applying an upgrade the unit may not take.
     */
    private static void applyUpgrade(UpgradeType type, Unit unit) {
        Upgrade upgrade = upgrades.get(type);
        if (!isUpgradeApplicable(upgrade, unit)) {
            throw new Error("Nie można ustwaić ulepszenia: " + type.toString() + " dla " + unit.getName());
        } else {
            upgrade.applyUpgrade(unit);
        }
    }

    /**
     * Groups the types by the unit property they need. The firearm and cavalry tests are separate,
     * so a unit that is both a firearm unit and cavalry passes both groups, while the last group
     * passes for any unit.
     */
    private static boolean isUpgradeApplicable(Upgrade upgrade, Unit unit){
        switch (upgrade.type) {
            case BRON_GWINTOWANA:
            case DLUGIE_BAGNETY:
            case KARABINY_DRYSEGO:
            case KARABINY_PRUSKIE:
            case KARABINY_FRANCUSKIE:
            case REWOLWERY_KAPISZONOWE:
            case STRZELCY_WYBOROWI:
                // Broń palna
                if (unit.isFirearm()) {
                    return true;
                }
                // Leaving the switch leads to the false result at the end.
                break;
            case DŁUGIE_PIKI:
                // Broń biała
                if (!unit.isFirearm()) {
                    return true;
                }
                break;
            case KONIE_CZYSTEJ_KRWII:
            case PROCH_AUSTRYJACKI:
            case KONIE_POCIAGOWE:
            case DŁUGIE_LANCE:
                // Kawaleria
                if (unit.isCavalry()) {
                    return true;
                }
                break;
            case NOWE_BUTY:
            case JEDNOLITE_UMUNDUROWANIE:
            case SZTANDAR:
                // Uniwersalne
                return true;
            // Reached by a constant listed in no case, so a new UpgradeType needs a case here as
            // well as a table entry.
            default:
                throw new Error("Nieznane ulepszenie");
        }
        // Reached only when a case's unit test failed.
        return false;
    }

}
