package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UpgradeType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Upgrades;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTest.BattleResult;

/**
 * The Class BattleDeclarations.
 */
public class BattleDeclarations {

    /** The Constant DEFAULT_DISTANCE. */
    public static final int DEFAULT_DISTANCE = 4;

    /** The bat1. */
    private Battalion bat1;

    /** The bat2. */
    private Battalion bat2;

    /** The last unit. */
    private Unit lastUnit;

    /** The tests. */
    private Array<BattleTest> tests = new Array<BattleTest>(100);

    /** The Constant START_X. */
    public static final int START_X = 1280;

    /** The Constant START_Y. */
    public static final int START_Y = 1280;

    /**
     * Instantiates a new battle declarations.
     */
    public BattleDeclarations() {
        // Both battalions start empty. The add methods fill them until addTest stores them and
        // creates new ones.
        bat1 = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
        bat2 = new Battalion(Party.MUSCOVITES, BattalionId.MOSKALE_1);

    }

    /**
     * Gets the tests.
     *
     * @return the tests
     */
    public Array<BattleTest> getTests() {
        return tests;
    }

    /**
     * Adds the test.
     *
     * @param expectedResult
     *            the expected result
     */
    public void addTest(BattleResult expectedResult) {
        addTest(expectedResult, DEFAULT_DISTANCE);
    }

    /**
     * Adds the test.
     *
     * @param result
     *            the result
     * @param distance
     *            the distance
     */
    public void addTest(BattleResult result, int distance) {

        placeUnits(distance);

        tests.add(new BattleTest(bat1, result, bat2, distance));
        // If either side has no units, the declaration run stops with an Error.
        if (bat1.getUnits().size() == 0) {
            throw new Error("Brak jednostek Powstańczych!!");
        }

        if (bat2.getUnits().size() == 0) {
            throw new Error("Brak jednostek Moskali!!");
        }

        // The stored test keeps these battalions, so later declarations get fresh ones instead of
        // adding to them.
        bat1 = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
        bat2 = new Battalion(Party.MUSCOVITES, BattalionId.MOSKALE_1);
    }

    /**
     * Adds the test.
     *
     * @param expectedResult
     *            the expected result
     * @param distance
     *            the distance
     * @param maxLosInPercent
     *            the max los in percent
     */
    public void addTest(BattleResult expectedResult, int distance, int maxLosInPercent) {
        // New battalions are created once this test holds the current ones.
        placeUnits(distance);

        BattleTest battleTest = new BattleTest(bat1, expectedResult, bat2, distance,
                maxLosInPercent);
        tests.add(battleTest);

        bat1 = new Battalion(Party.INSURGENTS, BattalionId.GRACZ);
        bat2 = new Battalion(Party.MUSCOVITES, BattalionId.MOSKALE_1);
    }

    private void placeUnits(int distance) {
        // Units are laid out in one row, 128 apart, with the last one cell left of START_X. With 3
        // units the x values are 896, 1024 and 1152.
        for (int i = 0; i < bat1.getUnits().size(); i++) {
            Unit unit = bat1.getUnits().get(i);

            unit.setPositionAndMapPosition(
                    START_X + i * 128f - bat1.getUnits().size() * 128f,
                    START_Y);
        }

        for (int i = 0; i < bat2.getUnits().size(); i++) {
            Unit unit = bat2.getUnits().get(i);

            // The Muscovite row sits `distance` cells further along y. The default 4 gives y =
            // 1280 + 512 = 1792.
            unit.setPositionAndMapPosition(
                    START_X + i * 128f - bat2.getUnits().size() * 128f,
                    START_Y + distance * 128f);
        }
    }

    /**
     * Sets the close combat.
     *
     * @param enbale
     *            the new close combat
     */
    public void setCloseCombat(boolean enbale) {
        // Acts on the unit added last; lastUnit is null until the first unit is added.
        lastUnit.setTendToCloseCombat(enbale);
    }

    /**
     * Make aggresive.
     */
    public void makeAggresive() {
        lastUnit.makeAggresive();
    }

    /**
     * Sets the position.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     */
    public void setPosition(int x, int y) {
        // Takes grid cells of 128, so (2, 3) becomes (256, 384). addTest sets every unit's
        // position again, so a position set earlier only lasts if this is called after addTest.
        lastUnit.setPosition(x * 128f, y * 128f);
    }

    /**
     * Simulate forrest.
     */
    public void simulateForrest() {
        lastUnit.setBaseCovert(0.4f);
    }

    /**
     * Sets the upgrade.
     *
     * @param upgrade
     *            the new upgrade
     */
    public void setUpgrade(UpgradeType upgrade) {
        Upgrades.storeUpgrade(upgrade, lastUnit);
    }

    /**
     * Sets the insuregents rotation.
     *
     * @param rotation
     *            the new insuregents rotation
     */
    public void setInsuregentsRotation(float rotation) {
        // Only units added so far are turned. Units added afterwards keep the 90 they get when
        // added.
        for (Unit unit : bat1.getUnits()) {
            unit.setRotation(rotation);
        }
    }

    /**
     * Sets the muscovites rotation.
     *
     * @param rotation
     *            the new muscovites rotation
     */
    public void setMuscovitesRotation(float rotation) {
        for (Unit unit : bat2.getUnits()) {
            unit.setRotation(rotation);
        }
    }

    /**
     * Adds the insuregent.
     *
     * @param type
     *            the type
     */
    public void addInsuregent(UnitType type) {
        addInsuregent(type, null);
    }

    /**
     * Sets the test comment.
     *
     * @param comment
     *            the new test comment
     */
    public void setTestComment(String comment) {
        // Targets the most recently added test, so it must follow an addTest call.
        tests.get(tests.size - 1).testComment = comment;
    }

    /**
     * Adds the insuregent.
     *
     * @param type
     *            the type
     * @param formation
     *            the formation
     */
    public void addInsuregent(UnitType type, Formation formation) {
        addInsuregents(type, formation, null);
    }

    /**
     * Adds the insuregents.
     *
     * @param type
     *            the type
     * @param formation
     *            the formation
     * @param majorId
     *            the major id
     */
    public void addInsuregents(UnitType type, Formation formation, OfficerId majorId) {
        Unit unit = getUnit(type, formation, majorId);
        // The " 1" suffix and rotation 90 mark the insurgent side; Muscovites get " 2" and -90.
        unit.setName(unit.getName() + " 1");
        unit.setRotation(90);
        bat1.addUnit(unit);
        this.lastUnit = unit;
    }

    /**
     * Adds the muscovite.
     *
     * @param type
     *            the type
     */
    public void addMuscovite(UnitType type) {
        addMuscovite(type, null);
    }

    /**
     * Adds the muscovite.
     *
     * @param type
     *            the type
     * @param formation
     *            the formation
     */
    public void addMuscovite(UnitType type, Formation formation) {
        addMuscovite(type, formation, null);
    }

    /**
     * Gets the unit.
     *
     * @param type
     *            the type
     * @param formation
     *            the formation
     * @param majorId
     *            the major id
     * @return the unit
     */
    private Unit getUnit(UnitType type, Formation formation, OfficerId majorId) {
        Unit unit = UnitsFactory.getUnit(type);
        if (formation != null) {
            // The formation is applied before the Platoon check. A Platoon without a formation
            // stops the run with an Error.
            unit.setFormation(formation, true);
        }

        if (unit instanceof Platoon) {
            if (formation == null) {
                throw new Error("Pluton musi miec ustawiona Formacje");
            }
        }

        if (majorId != null) {
            unit.setOfficer(UnitsFactory.getOfficer(majorId));
        }

        return unit;

    }

    /**
     * Adds the muscovite.
     *
     * @param type
     *            the type
     * @param formation
     *            the formation
     * @param majorId
     *            the major id
     */
    public void addMuscovite(UnitType type, Formation formation, OfficerId majorId) {

        Unit unit = getUnit(type, formation, majorId);
        unit.setName(unit.getName() + " 2");
        unit.setRotation(-90);
        bat2.addUnit(unit);
        this.lastUnit = unit;
    }
}
