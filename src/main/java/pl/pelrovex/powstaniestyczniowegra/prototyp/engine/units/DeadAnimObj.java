/*
 * Corpse graphic created without a live unit. It borrows a cached unit of the same type as its
 * parent, fixes its facing when it is constructed, and never takes part in clicks or collisions.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;

public class DeadAnimObj extends AnimObj {

    /**
     * Holds one unit per type, shared by all corpses of that type; each is created on first
     * request and never removed.
     */
    private static HashMap<UnitType, Unit> deadParentUnits = new HashMap<UnitType, Unit>();
    /**
     * A facing owned by the corpse, which setAnimation uses in place of any unit's direction.
     */
    private Direction direction;

    public DeadAnimObj(UnitType unitType, Direction direction, float worldX, float worldY) {
        this.unit = getDeadParentUnit(unitType);
        this.unitType = unitType;
        this.direction = direction;
        this.worldX = worldX;
        this.worldY = worldY;
    }

    public Unit getDeadParentUnit(UnitType unitType) {
        Unit unit = deadParentUnits.get(unitType);

        if (unit == null) {
            unit = UnitsFactory.getUnit(unitType);
            deadParentUnits.put(unitType, unit);
        }

        return unit;
    }

    @Override
    public void setAnimation(AnimType ao) {
        // The animation is looked up by unit type and this corpse's fixed facing.
        currentAnimation = UnitsRenderer.getAnimation(unitType, direction, ao);
        setAnimationInitialTime(ao);
        setAnimationLooping(ao);
    }

    @Override
    public boolean detectColision(float x, float y) {

        // Corpses never block movement.
        return false;
    }

    @Override
    public Actor simpleClickTest(float x, float y, boolean executeMovement) {
        return null;
    }
}
