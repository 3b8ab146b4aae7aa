/*
 * A rotation that, when the unit is affected by deviation, also turns it: amounts over 30 turn
 * right for the duration, and others, such as 20 or -90, turn left.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public class RotateUnitAction extends RotateByAction {

    Unit unit = null;

    public RotateUnitAction(Unit unit){
        this.unit = unit;
    }

    @Override
    protected void begin() {
        super.begin();
        if(unit.isAffectedByDeviation()) {
            if(getAmount() > 30)
                unit.turnRight(getDuration());
            else
                unit.turnLeft(getDuration());
        }
    }
}
