/*
 * Steps the sequence as usual, but reports unfinished whenever it has no actor after stepping.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class MySequenceAction extends SequenceAction {

    @Override
    public boolean act (float delta) {
        boolean done = super.act(delta);
        if(actor == null)
            return false;
        return done;
    }
}
