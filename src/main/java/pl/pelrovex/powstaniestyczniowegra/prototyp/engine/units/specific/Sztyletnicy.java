/*
 * Defines a SMALL pistol platoon that fires in bursts from a six-shot revolver. Each fire check
 * spends one shot. After a reload, any shot left in the revolver cuts the reload delay almost to
 * zero, while an empty revolver refills to six and keeps the full base delay. It also gains attack
 * against non-cavalry and targets faster than the base.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Sztyletnicy extends Platoon {

    private final String TAG = "Sztyletnicy";

    private final int REVOLWER_CAPACITY = 6;

    private int shots = REVOLWER_CAPACITY;

    public Sztyletnicy() {
        waponBang = GameSound.SHORT_GUN;
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.SMALL;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.PILSTOL;
    }

    @Override
    public int checkFiringHits(float dpsRatio, Unit unit) {
        DebugHelper.debugUnitBehavior(TAG, this, "checkFiringHits shots left: " + shots);
        // Six checks in a row bring shots to zero, and the reload after the sixth refills the
        // revolver.
        shots--;
        return super.checkFiringHits(dpsRatio, unit);
    }

    @Override
    protected void reloadWeapon() {
        DebugHelper.debugUnitBehavior(TAG, this, "reloadWeapon shots left: " + shots);
        super.reloadWeapon();
        // with shots left in the revolver the next shot follows almost at once
        if (shots > 0)
            reloadDelay = 0.01f;
        else shots = REVOLWER_CAPACITY;
    }

    @Override
    public float getCombatAtackRation(Unit unit) {
        float ration = super.getCombatAtackRation(unit);
        // Against any non-cavalry target the ratio rises by a third, so 1.0 becomes 1.33.
        if (!unit.isCavalry()) ration += 0.33f;
        return ration;
    }

    @Override
    protected float getTargetingDelay() {
        return 0.05f;
    }
}
