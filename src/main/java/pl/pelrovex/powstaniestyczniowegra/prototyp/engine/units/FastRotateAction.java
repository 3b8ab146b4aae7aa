/*
 * Scene2d action that applies its whole rotation in a single step on its first update instead of
 * spreading it over the 0.1 second duration, then lets a platoon rearrange its formation.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public class FastRotateAction extends RotateByAction {

    private boolean set = false;
    private Unit unit;
    public FastRotateAction(Unit unit, float rotation) {
        this.unit = unit;
        setDuration(0.1f);
        setAmount(rotation);
    }

    @Override
    protected void updateRelative(float percentDelta) {
        // This flag turns the remaining updates within the duration into no-ops.
        if (!set) {
            unit.rotateBy(getAmount());
            if (unit instanceof Platoon) {
                ((Platoon)unit).deformFormation();
            }
            set = true;
        }
    }
}
