/*
 * Detail screen opened from a gallery for one XML entry. An element named "Pomoc" is shown as a
 * full-screen help image that returns to the gallery on touch. Any other element is shown as a
 * history page with its name, illustration and scrollable text. onBackKey() switches back to the
 * same GalleryScreen instance that was passed in, rather than creating a new one.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.FullScreenImage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class ConcepInfoScreen extends GameScreen {

	private GalleryScreen galleryScreen;
	private Image image;
	private XmlReader.Element xml;

	public ConcepInfoScreen(GamePrototype game, GalleryScreen galleryScreen, XmlReader.Element xml) {
		super(game);
		this.galleryScreen = galleryScreen;
		this.xml = xml;
	}

	@Override
	public void show() {
		super.show();
		if (xml.getName().equals("Pomoc")) {
			showHelp();
		} else {
			showHistory();
		}
	}

	private void showHelp() {
		InfoParser info = new InfoParser(xml, null);
		FullScreenImage screen = new FullScreenImage(info, LangManager.getString("Dotknij by kontynuować."), true);
		// Any touch down on the help image returns to the gallery, and returning true consumes the
		// touch.
		screen.addListener(new CustomClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				onBackKey();
				return true;
			}
		});

	}

	private void showHistory() {
		Label nameLabel = UiStyle.getBigLabel(this.xml.get("Nazwa"));
		rootTable.add(nameLabel).expand(true, false).fill().colspan(2);
		rootTable.row();

		image = UiStyle.getImage(this.xml.get("Ilustracja"));
		// Sizing depends on the illustration path. Paths containing "obraz" in the unit gallery
		// use the image's own width times SCALE_FACOTR on high-res screens, or the unscaled
		// natural size otherwise. Every other case fits the image into half the screen width.
		if (this.xml.get("Ilustracja").contains("obraz")) {
			if (this.galleryScreen.category == GalleryScreen.GalleryCategory.GaleriaJednostek) {
				if (UiStyle.isHighRes()) {
					image.setScaling(Scaling.fit);
					rootTable.add(image).align(Align.center).width(image.getWidth() * UiStyle.SCALE_FACOTR).expand()
							.fill();
				} else {
					image.setScaling(Scaling.none);
					rootTable.add(image).align(Align.center).expand().fill();
				}
			} else {
				image.setScaling(Scaling.fit);
				// The width uses integer division: a 1281-pixel-wide screen gives 640.
				rootTable.add(image).align(Align.center).width(Gdx.graphics.getWidth() / 2).expand().fill();
			}
		} else {
			image.setScaling(Scaling.fit);
			rootTable.add(image).width(Gdx.graphics.getWidth() / 2).expand().fill();
		}

		Label textLabel = new Label(this.xml.get("Text"), GamePrototype.DEFAULT_UISKIN, "history");
		textLabel.setAlignment(Align.center, Align.center);
		textLabel.setWrap(true);

		ScrollPane scrollPane = new ScrollPane(textLabel, GamePrototype.DEFAULT_UISKIN);
		// Scroll bars stay visible instead of fading out.
		scrollPane.setFadeScrollBars(false);

		// The later align(Align.right) replaces the earlier align(Align.top), so the cell ends up
		// right-aligned. The text column is a third of the screen wide.
		rootTable.add(scrollPane).expand().pad(10).align(Align.top).width(Gdx.graphics.getWidth() / 3)
				.align(Align.right);
	}

	@Override
	public boolean onBackKey() {
		game.setScreen(this.galleryScreen);
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
		UiStyle.disposeImage(image);
	}
}
