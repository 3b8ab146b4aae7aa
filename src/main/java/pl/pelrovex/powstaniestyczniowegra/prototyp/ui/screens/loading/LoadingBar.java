package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.loading;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

/**
 * Manages and renders loading bar
 * 
 */
public class LoadingBar {

	/**
	 * Atlas with the images used by the loading bar.
	 */
	private static final String LOADING_PACK = "screens/loading_screen/loading.pack";

	/**
	 * The actors are created in show, so show must run before resize, render or any use of these
	 * fields.
	 */
	private Image loadingBar;
	private Image loadingBarHidden;
	private Image loadingBg;
	private Image loadingFrame;
	/**
	 * These are set in resize and read in render, so resize must run before the first render.
	 */
	private float coverStartX;
	private float coverBarWidth;
	/**
	 * This is the displayed progress, 0..1. Each render closes 10% of the gap to the real value
	 * (0, 0.1, 0.19, ... toward 1), so the fill speed depends on frame rate.
	 */
	private float progressPercentage;

	/**
	 * Stores the string that will displayed in the progress bar at loading
	 * screen.
	 */
	public static final String LOADING_GAME_TEXT = LangManager.getString("Ładowanie gry ...");

	/**
	 * Stores string to be printed at loading bar. Default is Loading game...
	 */
	private String loadingBarText = LOADING_GAME_TEXT;

	private Stage stage;

	private SpriteBatch batch;

	private BitmapFont font;

	private GlyphLayout fontLayout;

	public LoadingBar(Stage stage) {
		this.stage = stage;
		batch = GamePrototype.GAME_BATCH;
		font = GamePrototype.DEFAULT_UISKIN
				.getFont("mini");
		fontLayout = new GlyphLayout(font, "");
	}

	/**
	 * This blocks until the atlas is ready, because show reads it straight away with get.
	 */
	public void load(AssetManager manager) {
		manager.load(LOADING_PACK, TextureAtlas.class);
		manager.finishLoading();
	}

	/**
	 * The next loading run starts the bar from empty instead of from the last displayed value.
	 */
	public void reset() {
		progressPercentage = 0.0f;
	}

	/**
	 * Displays actors on screen.
	 * 
	 * @param assetManager
	 *            asset manager contains atlas with images used by loading bar
	 */
	public void show(AssetManager assetManager) {
		TextureAtlas atlas = assetManager.get(LOADING_PACK, TextureAtlas.class);

		loadingFrame = new Image(atlas.findRegion("loading-frame"));
		loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
		loadingBg = new Image(atlas.findRegion("loading-frame-bg"));
		loadingBar = new Image(atlas.findRegion("loading-bar"));

		// Add order is draw order: the bar is at the bottom, loadingBg and the cover sit over it,
		// and the frame is on top.
		stage.addActor(loadingBar);
		stage.addActor(loadingBg);
		stage.addActor(loadingBarHidden);
		stage.addActor(loadingFrame);
	}

	/**
	 * Renders actors
	 * 
	 * @param progress
	 *            range 0..1 - progress of loading assets
	 */
	public void render(float progress) {
		// Smoothly approach the actual progress
		progressPercentage = Interpolation.linear.apply(progressPercentage,
				progress, 0.1f);
		// The cover image (loadingBarHidden) has to be repositioned when the
		// progress change

		loadingBarHidden.setX(coverStartX + coverBarWidth * progressPercentage);
		// loadingBg starts right after the cover and spans the rest of the bar. Example: bar 400
		// wide, cover 20 gives coverBarWidth 360; at 0.5 the cover sits at barX+200 and loadingBg
		// is 180 wide, ending at barX+400.
		loadingBg
				.setX(loadingBarHidden.getX() + loadingBarHidden.getWidth());
		loadingBg
				.setWidth(coverBarWidth - progressPercentage * coverBarWidth);

		// Force update hierarchy to detect changes
		loadingBg.invalidate();
		// Render text
		batch.begin();
		// The text is measured every frame because setText can change it at any time; the size
		// centres it on loadingBar.
		fontLayout.setText(font, loadingBarText);

		font.draw(batch, loadingBarText,
				loadingBar.getX()
						+ (loadingBar.getWidth() / 2.0f - fontLayout.width / 2.0f), loadingBar.getY()
						+ (loadingBar.getHeight() / 2.0f - fontLayout.height / 2.0f));
		batch.end();

	}

	/**
	 * Changes text displayed at loading bar.
	 */
	public void setText(String textToDraw) {
		loadingBarText = textToDraw;
	}

	public void resize(int width, int height) {

		// Set initial values for loading bar asset images
		float centerX = stage.getWidth() / 2;
		// The bar is centred horizontally and sits a quarter of the way up. Only the stage size is
		// used; the width and height arguments are ignored.
		float centerY = stage.getHeight() / 4;
		loadingFrame.setX(centerX - loadingFrame.getWidth() / 2);
		loadingFrame.setY(centerY - loadingFrame.getHeight() / 2);
		loadingBar.setX(centerX - loadingBar.getWidth() / 2);
		loadingBar.setY(centerY - loadingBar.getHeight() / 2);
		loadingBarHidden.setX(centerX - loadingBarHidden.getWidth() / 2);
		loadingBarHidden.setY(centerY - loadingBarHidden.getHeight() / 2);

		// The cover's width is kept as a margin at each end of the bar.
		coverStartX = loadingBar.getX() + loadingBarHidden.getWidth();
		coverBarWidth = loadingBar.getWidth() - 2 * loadingBarHidden.getWidth();
		// loadingBg covers the whole bar until the first render shrinks it.
		loadingBg.setSize(loadingBar.getWidth(),
				loadingBar.getHeight());
		loadingBg.setX(loadingBar.getX());
		loadingBg.setY(loadingBar.getY());
	}

	public void dispose() {
		batch = null;
		font = null;

		loadingBg = null;
		loadingBar = null;
		loadingBarHidden = null;
		loadingFrame = null;
		loadingBarText = null;

		progressPercentage = 0;
	}

}
