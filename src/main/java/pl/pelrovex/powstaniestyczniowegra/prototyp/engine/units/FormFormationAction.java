/*
 * Delay action that commits a pending formation change once its delay has passed: it moves
 * nextFormation into formation, clears nextFormation, and marks the formation as set. If it is the
 * unit's only action and is not a sequence, it also returns the unit to standing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;

public class FormFormationAction extends DelayAction {

    private static final String TAG = "FormFormationAction";
    private Unit unit;
    private int index;
    /**
     * Static counter shared by all instances; it gives each instance a sequence number that is
     * used only in debug messages.
     */
    private static int count = 0;

    public FormFormationAction(float duration, Unit unit) {
        super(duration);
        this.unit = unit;
        ++count;
        index = count;

        DebugHelper.debugUnitBehavior(TAG, unit, unit.getName() + " FormFormationAction," + index + " formacja: " + unit.formation + "nastepna: " + unit.nextFormation);
    }

    @Override
    protected boolean delegate(float delta) {

        if (super.delegate(delta)) {
            // A null value means the change has already been committed, so a repeated completion
            // changes nothing and still reports that it is done.
            if (unit.nextFormation == null) {
                DebugHelper.debugUnitBehavior(TAG, unit, "FormFormationAction delegate WYWOLANA POWTORNIE!");
                return  true;
            }

            unit.formation = unit.nextFormation;
            unit.nextFormation = null;

            // Standing is not set while other actions, or a sequence that wraps this one, are
            // still running.
            if (unit.getActions().size == 1 && !(unit.getActions().get(0) instanceof SequenceAction)) {
                unit.setState(AnimType.STANDS);
            }

            end();

            DebugHelper.debugUnitBehavior(TAG, unit, unit.getName() + " zakonczono formowanie " + index + " : " + unit.formation);

            return true;
        }

        return false;
    }

    public void end() {
        unit.formationSet = true;
    }
}
