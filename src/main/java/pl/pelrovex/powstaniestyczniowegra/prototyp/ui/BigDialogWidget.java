/*
 * Sizes a dialog to four fifths of the screen in both directions and offsets it by one tenth,
 * which centres it. It uses the skin's dialog frame as background.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;

public class BigDialogWidget extends DialogWidget
{

    @Override
    protected void setGeometry()
    {
        if (DebugHelper.SHOW_DEBUG_SHAPES)
            debug();

        // Integer arithmetic on the screen size: a width of 1280 gives 1024 wide at x 128, leaving
        // 128 on the right.
        setWidth(Gdx.graphics.getWidth() * 4 / 5);
        setHeight(Gdx.graphics.getHeight() * 4 / 5);

        setX(Gdx.graphics.getWidth() / 10);
        setY(Gdx.graphics.getHeight() / 10);

        setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_dialogu"));
    }

}
