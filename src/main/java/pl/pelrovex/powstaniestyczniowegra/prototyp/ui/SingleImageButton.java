/*
 * Tints a scene2d Button to show its state: white when unchecked, gray when checked, and one shade
 * darker than that resting tint while a touch is down. The Drawable constructor uses one image for
 * up, down and checked, so the tint is the only visible difference. setChecked and the touch
 * listener must use the same resting colors.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;

public class SingleImageButton extends Button {
    public SingleImageButton(Skin skin) {
        super(skin);
    }

    @Override
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);
        if (isChecked)
            setColor(Color.GRAY);
        else
            setColor(Color.WHITE);
    }

    public SingleImageButton(Drawable drawable) {
        super(drawable, drawable, drawable);
        addListener(new CustomClickListener() {
                        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                            // Pressing darkens the button, gray to dark gray when checked and
                            // white to gray otherwise; release restores the resting tint before
                            // the parent listener handles the touch.
                            if (isChecked())
                                setColor(Color.DARK_GRAY);
                            else
                                setColor(Color.GRAY);
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                            if (isChecked())
                                setColor(Color.GRAY);
                            else
                                setColor(Color.WHITE);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    });
    }
}
