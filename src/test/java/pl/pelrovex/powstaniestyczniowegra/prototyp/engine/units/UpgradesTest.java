/*
 * Checks that storing an upgrade for a unit and then calling setPaidUpgrades raises one of its
 * stats by a fixed amount, with the headless environment started once beforehand.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import pl.pelrovex.powstaniestyczniowegra.prototyp.Headless;

public class UpgradesTest {

    /**
     * Runs once before any test in the class, so the factory calls below can rely on the started
     * environment.
     */
    @BeforeClass
    public static void startGdx() {
        Headless.start();
    }

    @Test
    public void aStoredUpgradeChangesTheUnitsStats() {
        Unit unit = UnitsFactory.getUnit(UnitType.dragalierzy);
        float speed = unit.getStats().getSpeed();

        Upgrades.storeUpgrade(UpgradeType.NOWE_BUTY, unit);
        unit.setPaidUpgrades();

        // Speed is a float, so the comparison allows a small tolerance instead of exact equality.
        assertEquals(speed + 1, unit.getStats().getSpeed(), 0.0001f);

        // A second unit type and upgrade check that the combat stat is raised as well.
        Unit riflemen = UnitsFactory.getUnit(UnitType.lekka_piechota_rosyjska);
        float combat = riflemen.getStats().getCombat();
        Upgrades.storeUpgrade(UpgradeType.DLUGIE_BAGNETY, riflemen);
        riflemen.setPaidUpgrades();
        assertEquals(combat + 2, riflemen.getStats().getCombat(), 0.0001f);
    }
}
