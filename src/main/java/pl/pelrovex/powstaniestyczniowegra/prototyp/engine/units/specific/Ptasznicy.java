/*
 * Defines a MICRO-sized shotgun platoon with two barrels counted in loadedBarels. Each fire check
 * spends one barrel, and if a second barrel is loaded it fires again and adds those hits.
 * Reloading restores one barrel at a time, and the combat-delay tick reloads more while the unit
 * is idle.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Ptasznicy extends Platoon {

    private final String TAG = "Ptasznicy";

    /**
     * Barrel count, which starts full at 2.
     */
    private int loadedBarels = 2;

    public Ptasznicy() {
        waponBang = GameSound.SERIES;
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MICRO;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.SHOTGUN;
    }

    @Override
    public int checkFiringHits(float dpsRatio, Unit unit) {
        DebugHelper.debugUnitBehavior(TAG, this, "checkFiringHits loadedBarels: " + loadedBarels);
        int hits = super.checkFiringHits(dpsRatio, unit);
        // With 2 barrels the check fires twice and empties both, and with 1 barrel it fires once
        // and leaves 0.
        loadedBarels--;
        if (loadedBarels > 0) {
            hits += super.checkFiringHits(dpsRatio, unit);
            loadedBarels--;
        }
        return hits;
    }

    @Override
    protected void reloadWeapon() {
        DebugHelper.debugUnitBehavior(TAG, this, "reloadWeapon loadedBarels: " + loadedBarels);
        if (loadedBarels < 2) {
            super.reloadWeapon();
            loadedBarels++;
        }
    }

    @Override
    public void decreaseCombatDelay(float sceneTime) {
        super.decreaseCombatDelay(sceneTime);
        // Reloads only when not already full and the unit is fully idle: every delay and pending
        // hit is at zero, it is not in panic and it has no attack target.
        if (loadedBarels < 2 && combatDelay == 0 && reloadDelay == 0 && delayedHits == 0 && !isPaniced() && getAtackTarget() == null) {
            reloadWeapon();
        }
    }
}
