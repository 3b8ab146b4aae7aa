/*
 * A high-resolution variant of DefaultUISkin. It swaps in its own controls atlas path and
 * registers the four named bitmap fonts from larger font files than the low-resolution skin uses.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class HightResolutionUiSkin extends DefaultUISkin
{
	/**
	 * The getTextureAtlasName override returns this path, so it replaces the atlas name inherited
	 * from DefaultUISkin.
	 */
	private static String CONTROLS_ATLAS_HIGHT_NAME = "screens/controls_atlas_high.atlas";
	@Override
	protected String getTextureAtlasName()
	{
		return CONTROLS_ATLAS_HIGHT_NAME;
	}

	@Override
	public void initSkinResolutionDependData()
	{
        // Registers the skin keys mini, default, big and handmade, loaded from files with the
        // suffixes 24, 32, 48 and 48. The final false argument keeps the glyphs unflipped on the y
        // axis.
        add("mini", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_24.fnt"), Gdx.files.internal("font/book_antiqua_24.png"), false));
        add("default", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_32.fnt"), Gdx.files.internal("font/book_antiqua_32.png"), false));
        add("big", new BitmapFont(
                Gdx.files.internal("font/book_antiqua_48.fnt"), Gdx.files.internal("font/book_antiqua_48.png"), false));    
        add("handmade", new BitmapFont(
                Gdx.files.internal("font/monotype_cursiva_48.fnt"), Gdx.files.internal("font/monotype_cursiva_48.png"), false)); 
	}
}
