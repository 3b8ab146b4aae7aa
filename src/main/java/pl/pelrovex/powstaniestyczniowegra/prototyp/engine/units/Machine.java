/*
 * Unit drawn as a single machine animation object sized from getSize. createVisibleObjects loads
 * the animations, adds the object as a child and to the renderer, and centres the origin. Both
 * casualty paths lower the soldier count and turn the machine object into a corpse once no
 * soldiers remain; the array version ignores the list it is given and takes damage from the
 * shooter's firepower.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;

public abstract class Machine extends Unit {
    private static String TAG = "Machine";
    private final int CLICK_AREA_SIZE = 64;
    /**
     * Stays null until createVisibleObjects runs, which is why setAnimation checks for null.
     */
    protected AnimObj machine;
    protected float innerRotationRatio = 0.20f;

    @Override
    public void createVisibleObjects() {
        setWidth(getSize().getWidth());
        setHeight(getSize().getHeight());

        UnitsRenderer.loadUnitAnimations(this);

        machine = new AnimObj(this);
        machine.setWidth(getSize().getWidth());
        machine.setHeight(getSize().getHeight());
        addActor(machine);
        machine.setAnimation(getState());

        UnitsRenderer.addUnit(machine);

        // The origin is placed at the centre so that rotations turn the group about its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        setPositionAndMapPosition(getX(), getY());
    }

    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM;
    }

    @Override
    public Actor hit (float x, float y, boolean touchable) {
        return super.hit(x, y, touchable);
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        super.rotateBy(amountInDegrees);
    }

    @Override
    void setAnimation(AnimType ao) {
        super.setAnimation(ao);

        if (machine != null)
             machine.setRotation(0);
    }

    @Override
    public int casualties(int fireDamage) {
        int dead = super.casualties(fireDamage);

        killMachineIfAllStuffIsDead();

        return dead;
    }

    @Override
    public void casualties(Array<AnimObj> dead, Unit shooter) {

        // Example: firepower 5 gives (int) 2.5 = 2 hits, and firepower 1 gives 0.
        int hits = (int) (shooter.getStats().getFirepower() * 0.5f);
        casualties(hits);

        killMachineIfAllStuffIsDead();
    }

    private boolean killMachineIfAllStuffIsDead() {
        // The machine is destroyed only when the soldier count drops below 1.
        if (getCurrentSoldiersCount() < 1) {
            new DeadUnit(machine);
            removeActor(machine);
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " ZNISZCZONY");
            return true;
        }

        return false;
    }

    @Override
    public boolean isInfrantry() {
        return false;
    }

    @Override
    public boolean isMachine() {
        return true;
    }
}
