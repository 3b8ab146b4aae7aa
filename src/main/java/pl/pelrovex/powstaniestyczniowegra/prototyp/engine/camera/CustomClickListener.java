package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

/**
 * Extension of {@link ClickListener} in order to achieve high quality usability on
 * different screen resolutions.
 */
public class CustomClickListener extends ClickListener {

    public CustomClickListener() {
        super();
        // Small finger movement inside this square still counts as a click, with its size chosen
        // by UiStyle.
        setTapSquareSize(UiStyle.getTapSquareSize());
    }

    public CustomClickListener(int buttons) {
        super(buttons);
        setTapSquareSize(UiStyle.getTapSquareSize());
    }
}
