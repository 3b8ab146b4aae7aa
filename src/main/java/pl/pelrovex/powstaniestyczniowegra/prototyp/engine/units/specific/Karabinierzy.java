/*
 * Defines a rifle platoon that weights each enemy by whether it can fire at that enemy.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Platoon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Karabinierzy extends Platoon {

    public Karabinierzy() {
        waponBang = GameSound.RIFLE;
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.RIFLE;
    }

    @Override
    public float getEnemyEvaluation(Unit unit) {
        // A target that canFireToTarget accepts scores twice the base evaluation and any other
        // target scores half, so a base of 4 gives 8 or 2.
        return super.getEnemyEvaluation(unit) * (canFireToTarget(unit) ? 2f : 0.5f);
    }
}
