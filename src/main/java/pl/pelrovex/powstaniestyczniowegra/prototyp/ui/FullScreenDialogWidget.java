/*
 * Makes the DialogWidget dialog fill the whole window: the base constructor calls this overridden
 * setGeometry, which keeps the frame background but uses the full screen size.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;

public class FullScreenDialogWidget extends DialogWidget
{
	@Override
	protected void setGeometry()
	{
        if(DebugHelper.SHOW_DEBUG_SHAPES)
            debug();
        // Unlike the base geometry, no setX or setY is called, so the table keeps whatever
        // position it already has.
        setWidth(Gdx.graphics.getWidth());
        setHeight(Gdx.graphics.getHeight());
        setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_dialogu"));
    
	}
}
