/*
 * A skin variant that swaps in its own controls atlas path and registers four bitmap fonts under
 * the names mini, default, big and handmade.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class RetinaResolutionUiSkin extends DefaultUISkin {

	private static String CONTROLS_ATLAS_XHIGHT_NAME = "screens/controls_atlas_xhigh.atlas"; 
	
	@Override
	protected String getTextureAtlasName(){
		// Overrides the base skin's atlas choice with this path.
		return CONTROLS_ATLAS_XHIGHT_NAME;
	}
	
	@Override
	public void initSkinResolutionDependData(){
		// Each font is loaded from a matching .fnt and .png pair. The false flag means glyphs are
		// not flipped and keep y-up coordinates.
		add("mini",  new BitmapFont(Gdx.files.internal("font/book_antiqua_32.fnt"), Gdx.files.internal("font/book_antiqua_32.png"), false));
		add("default", new BitmapFont(Gdx.files.internal("font/book_antiqua_48.fnt"), Gdx.files.internal("font/book_antiqua_48.png"), false));
		add("big", new BitmapFont(Gdx.files.internal("font/book_antiqua_64.fnt"), Gdx.files.internal("font/book_antiqua_64.png"), false));
		add("handmade", new BitmapFont(Gdx.files.internal("font/monotype_cursiva_64.fnt"), Gdx.files.internal("font/monotype_cursiva_64.png"), false));
	}
}
