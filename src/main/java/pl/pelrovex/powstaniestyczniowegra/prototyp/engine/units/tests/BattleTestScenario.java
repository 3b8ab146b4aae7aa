/*
 * Builds a fixed catalogue of scripted battle tests by issuing declaration calls on one
 * BattleDeclarations instance, which getTests later exposes as an Array of BattleTest. Every test
 * is declared in the same order: one or more insurgent units through addInsuregent, then Muscovite
 * units through addMuscovite, with optional modifier calls such as setCloseCombat,
 * simulateForrest, makeAggresive or setUpgrade placed among them, then addTest with the expected
 * BattleResult and finally setTestComment with a description. The constructor runs allTests, so
 * the whole catalogue is declared as soon as the object is created. The static RUN_GREAT_BATTLE
 * flag decides whether the themed groups run or only the large battle.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests;

import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UpgradeType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.tests.BattleTest.BattleResult;

/**
 * Declarations are split into private methods by theme (basic, firing, close combat, environment,
 * unit types, cavalry, artillery, machines, upgrades), and all of them write into the same tests
 * field. The order of the method calls in allTests is therefore the order in which the declaration
 * calls reach BattleDeclarations.
 */
public class BattleTestScenario {

    /**
     * Read only inside allTests, which the constructor calls, so changing it after an instance
     * exists does not alter that instance's declarations unless allTests is called again. When
     * true, every themed group is skipped and only massiveBattleTest issues declarations. Being
     * public, static and non-final, it is shared by all instances.
     */
    public static boolean RUN_GREAT_BATTLE = false;
    /**
     * The single collector for every declaration: all private builders write to this one instance
     * and getTests reads from it, so there is no separate state per group.
     */
    private BattleDeclarations tests = new BattleDeclarations();

    /**
     * Declares the catalogue eagerly, so RUN_GREAT_BATTLE must already hold the wanted value when
     * the object is constructed.
     */
    public BattleTestScenario() {
        allTests();
    }

    /**
     * The themed groups run first in the listed order, and massiveBattleTest is reached in both
     * branches, so its declaration always comes last. Nothing clears tests here, so calling this
     * public method again after construction issues every declaration a second time on the same
     * instance.
     */
    public void allTests() {
        if(!RUN_GREAT_BATTLE) {
            basicTests();
            firingTests();
            closeCombatTests();
            enviromentTests();
            unitsTests();
            cavaleryTests();
            artileryTests();
            machinesTest();
            upgradesTests();
        }
        massiveBattleTest();
    }

    /**
     * Returns whatever BattleDeclarations.getTests supplies; this class adds no filtering or
     * ordering of its own.
     */
    public Array<BattleTest> getTests() {
        return tests.getTests();
    }

    /**
     * Three identical blocks pit jegrzy against jegrzy in LINE with DRAW expected, so the same
     * symmetric setup is declared three separate times. The fourth block changes only the
     * Muscovite officer and expects SECOND_WIN.
     */
    private void basicTests() {
        tests.addInsuregent(UnitType.jegrzy, Formation.LINE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE);
        tests.addTest(BattleResult.DRAW,3);
        tests.setTestComment("Test walki identycznych jednostek.");

        tests.addInsuregent(UnitType.jegrzy, Formation.LINE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE);
        tests.addTest(BattleResult.DRAW,3);
        tests.setTestComment("Test walki identycznych jednostek.");

        tests.addInsuregent(UnitType.jegrzy, Formation.LINE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE);
        tests.addTest(BattleResult.DRAW,3);
        tests.setTestComment("Test walki identycznych jednostek.");

        tests.addInsuregent(UnitType.jegrzy, Formation.LINE);
        // The three-argument addMuscovite overload attaches OfficerId.general_carski. Every other
        // argument matches the symmetric blocks above, so the officer is the only declared
        // difference behind the expected SECOND_WIN.
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE, OfficerId.general_carski);
        tests.addTest(BattleResult.SECOND_WIN,3);
        tests.setTestComment("Test wpływu oficerów.");
    }

    /**
     * Both sides use lekka_piechota_rosyjska throughout and no setCloseCombat call is made, so
     * these blocks vary only the formations and the second addTest argument. The first three keep
     * LINE against LINE and change only that argument (2, 5, then 10), expecting FIRST_WIN at 2
     * and DRAW at 5 and 10.
     */
    private void firingTests() {
        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.FIRST_WIN, 2);
        tests.setTestComment("Prowadzenie Ognia, Mala odleglosc.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.DRAW, 5);
        tests.setTestComment("Prowadzenie Ognia, Duza Odleglosc.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.DRAW,10);
        tests.setTestComment("Prowadzenie Ognia, Bardzo Duza Odleglosc.");

        // From here on the second argument stays at 3 and only the formation pair changes. For
        // example, SQUARE against LOOSE expects the Muscovite side to win, while SQUARE against
        // COLUMN expects the insurgent side to win.
        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN,3);
        tests.setTestComment("Prowadzenie Ognia, Czworobok vs Lozna.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.COLUMN);
        tests.addTest(BattleResult.FIRST_WIN,3);
        tests.setTestComment("Prowadzenie Ognia, Czworobok vs Kolumna.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN,3);
        tests.setTestComment("Prowadzenie Ognia, Luzna vs Linia.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN,3);
        tests.setTestComment("Prowadzenie Ognia, Czworobok vs Linia.");
    }

    /**
     * Most blocks here call setCloseCombat(true) once after each side's unit is added, so both
     * sides carry the flag, and every block passes 1 or 3 as the second addTest argument.
     */
    private void closeCombatTests(){
        tests.addInsuregent(UnitType.kosynierzy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.gwardia, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.DRAW,1);
        tests.setTestComment("Kosynierzy vs Gwardia Kwadraty.");

        tests.addInsuregent(UnitType.kosynierzy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.gwardia, Formation.LOOSE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,1);
        tests.setTestComment("Kosynierzy vs Gwardia Kwadraty.");

        tests.addInsuregent(UnitType.kosynierzy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,1);
        tests.setTestComment("Kosynierzy vs Gwardia Kwadraty.");

        tests.addInsuregent(UnitType.kosynierzy, Formation.LOOSE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.DRAW,1);
        tests.setTestComment("Kosynierzy (Luzna) vs Lekka Piechot Rosyjska (Kwadrat) .");

        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.gwardia, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.SECOND_WIN,1);
        tests.setTestComment("Lekka Piechota vs Gwardia Kwadraty.");

        // Unlike its neighbours, this block sets no close-combat flag on either side. It pairs
        // identical LINE units with a second argument of 1 and expects DRAW; its description says
        // close combat should begin on its own at very small distance.
        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.DRAW,1);
        tests.setTestComment("Automatyczne przejście do zwarcia na bardzo małej odleglosci.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,3);
        tests.setTestComment("Walka, Czworobok vs Linia.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.DRAW,3);
        tests.setTestComment("Walka, Czworobok vs Czworobok.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,3);
        tests.setTestComment("Walka, Czworobok vs Lozna.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.COLUMN);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.SECOND_WIN,3);
        tests.setTestComment("Walka, Linia vs Kolumna.");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.COLUMN);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,3);
        tests.setTestComment("Walka, Czworobok vs Kolumna.");
    }

    /**
     * The only environment case. simulateForrest is called after the insurgent unit and before the
     * Muscovite one, and because both sides are otherwise identical jegrzy in LINE, the forest
     * call is the sole declared difference behind the expected FIRST_WIN.
     */
    private void enviromentTests (){
        tests.addInsuregent(UnitType.jegrzy, Formation.LINE);
        tests.simulateForrest();
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE);
        tests.addTest(BattleResult.FIRST_WIN,3);
        tests.setTestComment("Wplyw Lasu");
    }

    /**
     * Many cavalry blocks use the one-argument addTest overload, so no second value is passed
     * there. Close-combat flags are not placed the same way in every block: some flag both sides,
     * some call setCloseCombat only after the Muscovite unit, some only after the insurgent unit,
     * and some make no call. Each block's expectation therefore belongs to exactly the calls it
     * makes.
     */
    private void cavaleryTests(){
        tests.addInsuregent(UnitType.kozacy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.kosynierzy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekka Kozacy vs Kosynierzy (walka bezposrednia Kwadraty)");

        tests.addInsuregent(UnitType.kozacy, Formation.LOOSE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.kosynierzy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekka Kozacy vs Kosynierzy (walka bezposrednia Kozacy Luźna)");

        tests.addInsuregent(UnitType.ulani_polscy, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN, 15);
        tests.setTestComment("Ulani vs Lekka  Piechota");

        tests.addInsuregent(UnitType.ulani_polscy, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.SQUARE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulani (Linia) vs Lekka  Piechota (Czworobok)");

        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LINE);
        tests.addMuscovite(UnitType.kozacy, Formation.SQUARE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Lekka Piechota vs Kozacy Ostrzał");

        // Here setCloseCombat is called once, after addMuscovite, and no call follows the
        // insurgent unit.
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.SQUARE);
        tests.addMuscovite(UnitType.kozacy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekka Piechota vs Kozacy (walka bezposrednia)");

        tests.addInsuregent(UnitType.lekka_jazda, Formation.SQUARE);
        tests.addMuscovite(UnitType.kozacy, Formation.SQUARE);
        tests.addTest(BattleResult.DRAW);
        tests.setTestComment("Lekka Jazda vs Kozacy");

        tests.addInsuregent(UnitType.lekka_jazda, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.kozacy, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Lekka Jazda vs Kozacy (walka bezposrednia)");

        tests.addInsuregent(UnitType.ulani_polscy, Formation.SQUARE);
        tests.addMuscovite(UnitType.dragoni, Formation.SQUARE);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Ulani vs Dragoni");

        // The next two blocks are identical apart from the second addTest argument, 5 and then 18.
        // Both expect SECOND_WIN, so the dragoni side is expected to prevail at either value.
        tests.addInsuregent(UnitType.lekka_jazda, Formation.LINE);
        tests.addMuscovite(UnitType.dragoni, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN, 5);
        tests.setTestComment("Lekka Jazda vs Dragoni Ostrzal z Bliska");

        tests.addInsuregent(UnitType.lekka_jazda, Formation.LINE);
        tests.addMuscovite(UnitType.dragoni, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN, 18);
        tests.setTestComment("Lekka Jazda vs Dragoni Ostrzal z Daleka");

        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LINE);
        tests.addMuscovite(UnitType.dragoni, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekka Piechota vs Dragoni Ostrzal");

        // Here setCloseCombat follows only the insurgent unit; nothing is called after the dragoni
        // unit before addTest.
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.dragoni, Formation.SQUARE);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekka Piechota vs Dragoni (walka bezposrednia)");
    }

    /**
     * Several blocks here come in pairs that reuse the same units and formations and change only
     * the second addTest argument. For example, ptasznicy against lekka_piechota_rosyjska expects
     * SECOND_WIN at 12 and FIRST_WIN at 3, and sztyletnicy against the same opponent expects
     * SECOND_WIN at 12 and FIRST_WIN at 2.
     */
    private void unitsTests() {
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Dragalierzy vs Lekka Piechota");

        // Four addInsuregent calls in a row declare four dragalierzy units on one side against a
        // single gwardia unit, so one test can hold several units per side.
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addMuscovite(UnitType.gwardia, Formation.SQUARE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("3x Dragalierzy vs 1 x Piechota");

        // The same kosynierzy against lekka_piechota_rosyjska setup in LOOSE is declared twice,
        // with SECOND_WIN expected both at 2 and at 15.
        tests.addInsuregent(UnitType.kosynierzy, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN, 2);
        tests.setTestComment("Kosynierzy vs Piechota salwa z bliska");

        tests.addInsuregent(UnitType.kosynierzy, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN, 15);
        tests.setTestComment("Kosynierzy vs Piechota dobrze zaplanowana szarża.");

        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.DRAW);
        tests.setTestComment("Ostrzal Polska Piechota vs Rosyjska Piechota");

        // The same LINE pairing as the block above. With no second argument it expects DRAW; with
        // 18 passed it expects SECOND_WIN.
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN, 18);
        tests.setTestComment("Ostrzal Polska Piechota vs Rosyjska Piechota, Duzy Dystans");

        tests.addInsuregent(UnitType.zuawi_smierci, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.gwardia, Formation.SQUARE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Walka Zuawi Smierci vs Gwardia");

        tests.addInsuregent(UnitType.ptasznicy, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN, 12);
        tests.setTestComment("Ostrzal Ptasznicy vs Rosyjska Piechota, Duzy Dystans");

        tests.addInsuregent(UnitType.ptasznicy, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.FIRST_WIN, 3);
        tests.setTestComment("Ostrzal Ptasznicy vs Rosyjska Piechota, Maly Dystans");

        tests.addInsuregent(UnitType.sztyletnicy, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.SECOND_WIN, 12);
        tests.setTestComment("Ostrzal Sztyletnicy vs Rosyjska Piechota, Duzy Dystans");

        tests.addInsuregent(UnitType.sztyletnicy, Formation.LINE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.FIRST_WIN,2);
        tests.setTestComment("Ostrzal Sztyletnicy vs Rosyjska Piechota, Maly Dystans");
    }

    /**
     * This is the only group that uses BattleResult.ANY, and only in its first block, where two
     * light guns face each other. makeAggresive appears in two blocks at different positions,
     * after addInsuregent in one and after addMuscovite in the other, and the expected winner
     * differs between them.
     */
    private void artileryTests() {
        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekkie_dzialo_rosyjskie, Formation.LOOSE);
        tests.addTest(BattleResult.ANY);
        tests.setTestComment("Ostrzal Lekkie działo vs Lekie działo");

        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        tests.addTest(BattleResult.FIRST_WIN, 14);
        tests.setTestComment("Ostrzal Lekkie Dzialo vs Piechota");

        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        // makeAggresive is called right after the insurgent gun, before any Muscovite unit has
        // been added.
        tests.makeAggresive();
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Lekkie Dzialo Kartacze vs Ostrzał Piechoty");

        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LINE);
        // Here makeAggresive follows addMuscovite instead, and SECOND_WIN is expected rather than
        // FIRST_WIN.
        tests.makeAggresive();
        tests.addTest(BattleResult.SECOND_WIN);
        tests.setTestComment("Lekkie Dzialo vs Natarcie Piechota");

        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN, 18);
        tests.setTestComment("Ostrzal Lekkie Dzialo vs Piechota");

        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LOOSE);
        // Roles are swapped compared with the blocks above: the gun sits on the Muscovite side and
        // infantry on the insurgent side, with SECOND_WIN expected at 10.
        tests.addMuscovite(UnitType.ciezkie_dzialo, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN, 10);
        tests.setTestComment("Ostrzal Lekka Piechota vs Ciezkie Dzialo");

        tests.addInsuregent(UnitType.smigownica, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.COLUMN);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Smigownica vs Ostrzal Piechoty");
    }

    /**
     * Every block puts kosowoz in LOOSE on the insurgent side. The blocks that call makeAggresive
     * after the Muscovite unit expect FIRST_WIN, and the two blocks that pass 18 without
     * makeAggresive expect SECOND_WIN.
     */
    private void machinesTest() {
        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekkie_dzialo_rosyjskie, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN, 18);
        tests.setTestComment("Kosowoz vs Lekkie Działo (Ostrzal daleki)");

        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Kosowoz vs Piechota (Ostrzal)");

        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.makeAggresive();
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Kosowoz vs Piechota (Walka)");

        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.kozacy, Formation.LOOSE);
        tests.makeAggresive();
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Kosowoz vs Kozacy (Walka)");

        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.ciezkie_dzialo, Formation.LOOSE);
        tests.addTest(BattleResult.SECOND_WIN, 18);
        tests.setTestComment("Kosowoz vs Lekkie Działo (Ostrzal daleki)");

        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekkie_dzialo_rosyjskie, Formation.LOOSE);
        tests.makeAggresive();
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Kosowoz vs Kozacy (Kartacze)");
    }

    /**
     * Each block adds a unit, applies one UpgradeType through setUpgrade right after it, then adds
     * the same unit type in the same formation for the Muscovite side with no upgrade call, and
     * expects FIRST_WIN. The upgrade is thus the only declared difference, except in the
     * long-bayonet block, which also calls setCloseCombat(true) before the opponent is added.
     */
    private void upgradesTests() {
        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.BRON_GWINTOWANA);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie broń gwintowana");

        tests.addInsuregent(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.DLUGIE_BAGNETY);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie dlugie bagnety");

        tests.addInsuregent(UnitType.ulani_polscy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.DŁUGIE_LANCE);
        tests.addMuscovite(UnitType.ulani_polscy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie długie lance");

        tests.addInsuregent(UnitType.kosynierzy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.DŁUGIE_PIKI);
        tests.addMuscovite(UnitType.kosynierzy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie dlugie piki");

        tests.addInsuregent(UnitType.kosynierzy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.JEDNOLITE_UMUNDUROWANIE);
        tests.addMuscovite(UnitType.kosynierzy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie jednolite umuduirowanie");

        tests.addInsuregent(UnitType.jegrzy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.KARABINY_DRYSEGO);
        tests.addMuscovite(UnitType.jegrzy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie karabiny drasego");

        tests.addInsuregent(UnitType.jegrzy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.KARABINY_FRANCUSKIE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie karabiny francuskie");

        tests.addInsuregent(UnitType.jegrzy, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.KARABINY_PRUSKIE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie karabiny pruskie");

        tests.addInsuregent(UnitType.lekka_jazda, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.KONIE_CZYSTEJ_KRWII);
        tests.addMuscovite(UnitType.lekka_jazda, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie konie czystej krwii");

        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.setUpgrade(UpgradeType.KONIE_POCIAGOWE);
        tests.addMuscovite(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addTest(BattleResult.FIRST_WIN);
        tests.setTestComment("Ulepszenie konie pociagowe");
    }

    /**
     * Reached in both branches of allTests. Ten insurgent units, including two
     * lekkie_dzialo_polskie, and eight Muscovite units, including two kozacy, go into a single
     * test. setCloseCombat(true) is called twice, each time straight after a unit is added
     * (lekka_jazda, then dragoni), and one addTest with FIRST_WIN and 6 closes the declaration.
     */
    private void massiveBattleTest() {
        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addInsuregent(UnitType.kosynierzy, Formation.SQUARE);
        tests.addInsuregent(UnitType.dragalierzy, Formation.SQUARE);
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LOOSE);
        tests.addInsuregent(UnitType.lekkie_dzialo_polskie, Formation.LOOSE);
        tests.addInsuregent(UnitType.karabinierzy, Formation.LINE);
        tests.addInsuregent(UnitType.smigownica, Formation.LOOSE);
        tests.addInsuregent(UnitType.kosowoz, Formation.LOOSE);
        tests.addInsuregent(UnitType.lekka_jazda, Formation.LINE);
        // This call comes after lekka_jazda and before ulani_polscy is added, so it sits in the
        // middle of the insurgent unit list rather than at its end.
        tests.setCloseCombat(true);
        tests.addInsuregent(UnitType.ulani_polscy, Formation.COLUMN);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.addMuscovite(UnitType.kozacy, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekkie_dzialo_rosyjskie, Formation.LOOSE);
        tests.addMuscovite(UnitType.jegrzy, Formation.LINE);
        tests.addMuscovite(UnitType.kozacy, Formation.LOOSE);
        tests.addMuscovite(UnitType.ciezkie_dzialo, Formation.LOOSE);
        tests.addMuscovite(UnitType.gwardia, Formation.SQUARE);
        tests.addMuscovite(UnitType.dragoni, Formation.LINE);
        tests.setCloseCombat(true);
        tests.addTest(BattleResult.FIRST_WIN,6);
        tests.setTestComment("Wielka bitwa !!!.");
    }

    private void testAI() {
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LOOSE);
        tests.addInsuregent(UnitType.lekka_piechota_polska, Formation.LOOSE);
        tests.addMuscovite(UnitType.lekka_piechota_rosyjska, Formation.LOOSE);
        tests.setCloseCombat(true);
        tests.addMuscovite(UnitType.gwardia, Formation.LOOSE);
        tests.addTest(BattleResult.DRAW,3);
        tests.setTestComment("Test AI.");
    }

}
