/*
 * Registers a dying or dead figure with the renderer. The first constructor plays HIT on an
 * existing animation object, and a timer owned by this instance switches it to DEAD once that
 * animation's duration has passed. The second constructor builds a fresh DeadAnimObj that starts
 * directly in DEAD and loads the animations for its type if they are not loaded yet. stopTimer
 * cancels the pending switch through both the valid flag and the timer.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.utils.Timer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;

public class DeadUnit {

    private Direction direction;
    /**
     * Cleared by stopTimer; DeadTask checks it so that a task which has already fired does not set
     * DEAD afterwards.
     */
    private boolean valid = true;
    private AnimObj animObj;
    /**
     * Stays null for corpses built by the second constructor, which is why stopTimer checks it.
     */
    private Timer t;

    public DeadUnit(AnimObj animObj) {
        this.animObj = animObj;
        UnitsRenderer.addDeadUnit(this);

        t = new Timer();

        // The direction has to be chosen before any animation is set, because setAnimation reads
        // it.
        generateRandomDirrection();

        animObj.setAnimation(direction, AnimType.HIT);
        // Scheduled once HIT is set, so the switch to DEAD waits for the HIT animation's length.
        t.scheduleTask(new DeadTask(animObj), animObj.getAnimation().getAnimationDuration());
    }

    public DeadUnit(UnitType unitType, float x, float y) {
        // The direction is needed here because the DeadAnimObj constructor takes it.
        generateRandomDirrection();
        this.animObj = new DeadAnimObj(unitType, direction, x, y);

        UnitsRenderer.addUnit(animObj);
        UnitsRenderer.addDeadUnit(this);

        // Loads the animations through a new factory unit of the corpse's type when the renderer
        // does not have them yet.
        if (!UnitsRenderer.hasLoadedAnimation(unitType)) {
            UnitsRenderer.loadUnitAnimations(UnitsFactory.getUnit(getUnitType()));
        }
        animObj.setAnimation(direction, AnimType.DEAD);
    }

    private void generateRandomDirrection() {
        // Maps a random angle to a quadrant; for example, 100 gives BACK_RIGHT, and anything from
        // 270 upward gives FRONT_RIGHT.
        int rand = RandomizeHelper.getRandomNumberFromRange(0, 360);

        if (rand < 90) {
            direction = Direction.BACK_LEFT;
        } else if (rand < 180) {
            direction = Direction.BACK_RIGHT;
        } else if (rand < 270) {
            direction = Direction.FRONT_LEFT;
        } else {
            direction = Direction.FRONT_RIGHT;
        }
    }

    public float getX() {
        return animObj.getX();
    }

    public float getY() {
        return animObj.getY();
    }

    public UnitType getUnitType() {
        return animObj.getUnitType();
    }

    public AnimObj getAnimObj() {
        return animObj;
    }

    public void  stopTimer() {
        valid = false;

        if(t != null) {
            t.stop();
            t.clear();
        }
    }

    class DeadTask extends Timer.Task {

        AnimObj animObj;

        DeadTask(AnimObj animObj) {
            this.animObj = animObj;
        }

        @Override
        public void run() {
            // Does nothing once stopTimer has been called.
            if (valid) {
                animObj.setAnimation(direction, AnimType.DEAD);
            }
        }
    }


}
