/*
 * Behaves exactly like MoveToAction, because act only forwards to the base implementation.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class SmartMoveToAction extends MoveToAction {

    @Override
    public boolean act(float delta) {

        return super.act(delta);
    }
}
