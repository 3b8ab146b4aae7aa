/*
 * Ties touch input on a unit's actors to path input. touchDown stores the unit as
 * TapToPathProcessor.touchedUnit for the path processor to read. clicked maps the touch point to
 * stage coordinates. touchUp just passes the event on.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.TapToPathProcessor;

public class PlatoonTouchListener extends CustomClickListener {

    private Unit unit;

    public PlatoonTouchListener(Unit actor) {
        unit = actor;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if(event.getTarget() != null){
            unit.getStage().screenToStageCoordinates(new Vector2(x, y));
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);

        if(event.getTarget() != null){
            TapToPathProcessor.touchedUnit = unit;
        }
        // Returning true claims the touch, so scene2d sends the matching touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }
}
