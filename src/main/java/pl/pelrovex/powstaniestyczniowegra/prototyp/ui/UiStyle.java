/*
 * Chooses a UI tier once from the screen's longer side and its density. initialise stores the tier
 * in RESOLUTION, overwrites the shared margin and button-size fields, sets the scale factors, and
 * installs the matching skin in GamePrototype.DEFAULT_UISKIN. The other helpers read those
 * globals. initialise must run before them: getTapSquareSize switches on RESOLUTION, and a switch
 * on a null enum throws NullPointerException. The label and image helpers build widgets from the
 * current skin or from freshly loaded textures that the caller then owns.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;

public class UiStyle {

	public static boolean SHOW_WIDE_HUD = true;

	public enum UiRes {
		LOW, MEDIUM, XMEDIUM, HIGH, XHIGH, RETINA
	}

	private static final float HIGH_DENSITY = 2.0f;
	private static final float XHIGH_DENSITY = 2.6f;
	
	private static final int RETINA_RES_WIDHT = 2000;
	
	private static final int LOW_RES_WIDTH = 1100;
	
	private static final int HIGH_RES_WIDTH = 1401;
	private static final int XHIGH_RES_WIDHT = 1800;
	
	private static final int MIN_WIDE_HUD_WIDHT = 960;
	

	
	

	/**
	 * Stays 1 unless the tier is XHIGH (2) or RETINA (2.5). HIGH also keeps 1.
	 */
	public static float SCALE_FACOTR = 1;
	public static float ORDER_BUTTONS_SIZE_FACTOR = 1;
	public static UiRes RESOLUTION;
	
	//Margin sizes. They vary depends on resolution.
        public static int MicroMargin = 5;
        public static int SmallMargin = 10;
        public static int MediumMargin = 20;
        public static int BigMargin = 35;
        public static int VeryBigMargin = 70;
        public static int ButtonMargin = 20;
        public static int HudMargin = 10;
        
        public static int SmallHUDButtonSize = 64;
        public static int BigHUDButtonSize = 72;
	
	
	public static void initialise(){
        	// The longer side is used, so portrait and landscape pick the same tier. For
        	// 1080x1920, screenWidth is 1920.
        	int screenWidth = Gdx.graphics.getWidth();
        	
                if (Gdx.graphics.getHeight() > screenWidth) {             	
                	screenWidth = Gdx.graphics.getHeight();
                }
                
                DebugHelper.debugUI("UiStyle", "Screen Density: " + Gdx.graphics.getDensity() + 
                		" widht: " + Gdx.graphics.getWidth() + " heigh: " + Gdx.graphics.getHeight());
                
                // Worked tiers: iOS 2732x2048 gives RETINA. 1920x1080 gives XHIGH because 1920 >
                // 1800. 1600x900 at density 2.0 gives HIGH. 1280x720 at density 2.0 gives XMEDIUM.
                // 1280x800 at density 1.5 gives MEDIUM. 1024x600 gives LOW.
                if (Gdx.app.getType() == Application.ApplicationType.iOS && screenWidth > RETINA_RES_WIDHT) {                         
                	RESOLUTION = UiRes.RETINA;
                	
                	SCALE_FACOTR = 2.5f;
                	ORDER_BUTTONS_SIZE_FACTOR = 1.5f;
                	RetinaResolutionStyle();
                        GamePrototype.DEFAULT_UISKIN = new RetinaResolutionUiSkin();
                }
                else if (screenWidth > XHIGH_RES_WIDHT || Gdx.graphics.getDensity() >= XHIGH_DENSITY) {
                	RESOLUTION = UiRes.XHIGH;
                	SCALE_FACOTR = 2;
                	ORDER_BUTTONS_SIZE_FACTOR = 1.33f;
                	XHightResolutionStyle();
                	GamePrototype.DEFAULT_UISKIN = new XHightResolutionUiSkin();
                	
                }else if(screenWidth <= HIGH_RES_WIDTH || Gdx.graphics.getDensity() < HIGH_DENSITY) {
                	if(screenWidth < LOW_RES_WIDTH){                		
                		RESOLUTION = UiRes.LOW;
                		SHOW_WIDE_HUD = false;
                		LowResolutionStyle();
                		GamePrototype.DEFAULT_UISKIN = new LowResolutuinUiSkin();                		
                	}
                	else if(screenWidth > LOW_RES_WIDTH && Gdx.graphics.getDensity() >= HIGH_DENSITY)
                	{
                		RESOLUTION = UiRes.XMEDIUM;
                		ORDER_BUTTONS_SIZE_FACTOR = 1.33f;
                		GamePrototype.DEFAULT_UISKIN = new DefaultUISkin();
                	}
                	else if(Gdx.graphics.getWidth() > LOW_RES_WIDTH && Gdx.graphics.getDensity() < HIGH_DENSITY)
                	{
                		RESOLUTION = UiRes.MEDIUM;
                		GamePrototype.DEFAULT_UISKIN = new DefaultUISkin();
					}else{
						RESOLUTION = UiRes.MEDIUM;
						SHOW_WIDE_HUD = false;
						GamePrototype.DEFAULT_UISKIN = new DefaultUISkin();
					}
                } else {
                	RESOLUTION = UiRes.HIGH;
                	HightResolutionStyle();
                	GamePrototype.DEFAULT_UISKIN = new HightResolutionUiSkin();
                }
                
                // Raw width above 960 always re-enables the wide HUD. For LOW at 1024x600,
                // SHOW_WIDE_HUD is cleared and then set back to true.
                if (Gdx.graphics.getWidth() > MIN_WIDE_HUD_WIDHT) {
					SHOW_WIDE_HUD = true;
                }
                
                DebugHelper.debugUI("UiStyle", RESOLUTION.toString());
                
                // This runs after the skin is chosen, so the units font comes from the tier's
                // skin.
                UnitsRenderer.setUnitsFont(GamePrototype.DEFAULT_UISKIN.getFont("mini"));  
    }
	
	/**
	 * True for HIGH, XHIGH and RETINA. TalkWidget uses it to enable linear filtering on portraits.
	 */
	public static boolean isHighRes(){
		return (RESOLUTION == UiRes.HIGH || RESOLUTION == UiRes.XHIGH || RESOLUTION == UiRes.RETINA);
	}
	
	public static boolean isXHightRes(){
		return (RESOLUTION == UiRes.XHIGH || RESOLUTION == UiRes.RETINA);
	}
    
    private static void LowResolutionStyle(){
    	MicroMargin = 5;
    	SmallMargin = 8;
    	MediumMargin = 15;
    	BigMargin = 25;
    	VeryBigMargin = 50;
	HudMargin = 7; 
	
	SmallHUDButtonSize = 52;
        BigHUDButtonSize = 64;
    }
    
    private static void HightResolutionStyle(){
    	ButtonMargin = 35;
    	MicroMargin = 10;
        SmallMargin = 25;
        MediumMargin = 40;
        BigMargin = 60;
        VeryBigMargin = 80;
        HudMargin = 15;
        
        SmallHUDButtonSize = 72;
        BigHUDButtonSize = 96;
    }
    
    private static void XHightResolutionStyle(){
    	ButtonMargin = 35;
    	MicroMargin = 12;
        SmallMargin = 30;
        MediumMargin = 50;
        BigMargin = 80;
        VeryBigMargin = 120;
        HudMargin = 20;
        
        SmallHUDButtonSize = 96;
        BigHUDButtonSize = 128;
    }
    
    private static void RetinaResolutionStyle(){
    	ButtonMargin = 35;
    	MicroMargin = 15;
        SmallMargin = 35;
        MediumMargin = 70;
        BigMargin = 105;
        VeryBigMargin = 135;
        HudMargin = 25;
        
        SmallHUDButtonSize = 120;
        BigHUDButtonSize = 160;
    }
	
	/**
	 * Alignment 1 centres the wrapped text both ways. The "big" style comes from whichever skin
	 * initialise installed.
	 */
	public static Label getBigLabel(String _text){
		
		Label l = new Label(_text, GamePrototype.DEFAULT_UISKIN, "big");
		l.setWrap(true);
		l.setAlignment(1, 1);
		
		return l;
	}
	
	public static Label getNormalLabel(String _text){
		
		Label l = new Label(_text, GamePrototype.DEFAULT_UISKIN);
		l.setWrap(true);
		l.setAlignment(1, 1);
		
		return l;
	}

	
	public static Image getImageFromControlsAtlas(String name){
		return GamePrototype.DEFAULT_UISKIN.getImage(name);
	}
	
	public static Drawable getDrawableFromControlsAtlas(String name){
		return GamePrototype.DEFAULT_UISKIN.getDrawable(name);
	}
	
	public static Image getImage(String path){
		return new Image(getSpriteDrawable(path));		
	}
	
	public static Image getImage(TextureAtlas.AtlasRegion region){
		return new Image(region);		
	}
	
	/**
	 * Each call loads a new Texture, so two calls with the same path give two textures. The caller
	 * must free them, for example through disposeImage.
	 */
	public static SpriteDrawable getSpriteDrawable(String path){
		return new SpriteDrawable(new Sprite(getTexture(path)));
	}
	
	public static Texture getTexture(String path){
		Texture t =  new Texture(path);
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return t;
	}
	
	public static void disposeImage(Image img){
		if(img == null){
			return;
		}
		disposeDrawable(img.getDrawable());
	}
	
	/**
	 * Disposes the whole underlying texture, not just the region. Any other drawable cut from the
	 * same texture, such as an atlas page, loses it too. A null or any other drawable type is
	 * ignored.
	 */
	public static void disposeDrawable(Drawable d){
        	if(d instanceof TextureRegionDrawable){
        		((TextureRegionDrawable) d).getRegion().getTexture().dispose();
        	}        		
        	else if(d instanceof SpriteDrawable){
        		((SpriteDrawable) d).getSprite().getTexture().dispose();
        	}
        	else if(d instanceof NinePatchDrawable){
        		((NinePatchDrawable) d).getPatch().getTexture().dispose();
        	}

	}
	
	public static int getTapSquareSize(){
		// XMEDIUM is the only tier not listed, so it gets the default of 35.
		switch (RESOLUTION) {
		case LOW:
			return 24;
		case MEDIUM:
			return 32;
		case HIGH:
		        return 48;
		case XHIGH:
			return 64;
		case RETINA:
			return 72;
		default:
			return 35;			
		}
		
		
	}
	
	public static boolean isHighDensity(){
	    // Strictly greater than 2.0, while initialise treats a density of exactly 2.0 as high. A
	    // 2.0 screen can be XMEDIUM or HIGH in initialise and still return false here.
	    return Gdx.graphics.getDensity() > HIGH_DENSITY;
	}
	
}
