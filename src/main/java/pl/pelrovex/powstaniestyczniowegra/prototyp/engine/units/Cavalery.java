/*
 * Mounted platoon whose melee attack against infantry grows with how far it has moved without
 * turning. setPosition adds movement to a charge value, any rotation resets that value to zero,
 * and getChargeBonus turns it into a multiplier capped at getChargeMaxBonus.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;

public class Cavalery extends Platoon {

    /**
     * Charge distance at which the bonus reaches 1.0, the full +100%.
     */
    private static final float CHARGE_MINI_LENGHT = 128.0f;
    private float charge = 0;

    @Override
    protected int getSpace() {
        // Horsemen stand 20 apart in square formation and 30 apart in any other formation.
        if (formation == Formation.SQUARE) {
            return 20;
        }
        else {
            return 30;
        }
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM;
    }

    @Override
    public float getFrameRate(AnimType a) {
        if (a == AnimType.WALKS) {
            return 0.02f;
        }

        return super.getFrameRate(a);
    }

    @Override
    public Weapon getWeapon() {
        return Weapon.SHORT_RIFLE;
    }

    @Override
    public float getCombatAtackRation(Unit target) {
        float ratio = super.getCombatAtackRation(target);

        if (target.isInfrantry()) {
            ratio += 1;

            // Example: a base ratio of 2 becomes 3, and with a charge of 64 the bonus is 0.5,
            // giving 3 + 1.5 = 4.5.
            ratio += ratio * getChargeBonus();
        }

        return ratio;
    }

    @Override
    public float getCombatDefenseRation(Unit target) {
        float ratio = super.getCombatDefenseRation(target);

        if (target.isInfrantry()) {
            ratio += 1;
        }

        return ratio;
    }

    @Override
    public void setPosition(float x, float y) {
        charge += Math.abs(x - getX());
        // Vertical movement counts double toward the charge.
        charge += Math.abs(y - getY()) * 2;

        super.setPosition(x, y);
    }

    @Override
    public void rotateBy(float rotationValue) {
        super.rotateBy(rotationValue);
        // Any turn ends the charge, so only straight runs build up a bonus.
        charge = 0;
    }

    @Override
    public void setRotation(float degreesCCW) {
        super.setRotation(degreesCCW);
        charge = 0;
    }

    @Override
    public float getChargeBonus() {
        // Example: a charge of 64 gives 0.5, while 256 gives 2, which is capped to 1.0.
        float b = charge / CHARGE_MINI_LENGHT;

        if (b > getChargeMaxBonus()) {
            return getChargeMaxBonus();
        }
        else {
            return b;
        }
    }

    public float getChargeMaxBonus() {
        return 1.0f;
    }

    @Override
    public boolean isCavalry() {
        return true;
    }

    @Override
    public boolean isInfrantry() {
        return false;
    }
}
