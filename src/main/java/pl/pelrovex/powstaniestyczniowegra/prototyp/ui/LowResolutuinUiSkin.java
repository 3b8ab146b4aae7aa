/*
 * A low-resolution variant of DefaultUISkin. It registers the same four font keys as the
 * high-resolution skin, loaded from smaller files with the suffixes 16, 20, 24 and 20. It does not
 * override getTextureAtlasName, so it keeps the inherited atlas name.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class LowResolutuinUiSkin extends DefaultUISkin
{

	@Override
	public void initSkinResolutionDependData()
	{
        // The false argument leaves the glyphs unflipped on the y axis.
        add("mini", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_16.fnt"), Gdx.files.internal("font/book_antiqua_16.png"), false));
        add("default", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_20.fnt"), Gdx.files.internal("font/book_antiqua_20.png"), false));
        add("big", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_24.fnt"), Gdx.files.internal("font/book_antiqua_24.png"), false));  
        add("handmade", new BitmapFont(
				Gdx.files.internal("font/monotype_cursiva_20.fnt"), Gdx.files.internal("font/monotype_cursiva_20.png"), false));
	}

}
