/*
 * Builds a modal overlay from parsed info content: a black full-screen table with the picture as a
 * free actor behind it, table rows for the title, the text and the list entries, and labels for
 * text fields placed at absolute positions. The constructor does all the work and ends by putting
 * the overlay on the HUD, so creating one shows it. The private close method is reached only from
 * the tap listener.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;

/**
 * Full-screen picture of an InfoParser with its text, lists and text fields laid over it and a hint
 * at the bottom. It puts itself on the HUD. A tap closes it and fires the info's NaKoniec event,
 * unless its opener closes it itself.
 */
public class FullScreenImage extends Table implements Disposable {

	private InfoParser info;
	private Image image;

	public FullScreenImage(InfoParser info, String hint) {
		this(info, hint, false);
	}

	public FullScreenImage(InfoParser info, String hint, boolean closedByOpener) {
		this.info = info;
		// Sized once from the current screen; the picture and the centred text fields below take
		// their geometry from these bounds.
		setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		setBackground(GamePrototype.DEFAULT_UISKIN.sampleTextureBlack);
		setTouchable(Touchable.enabled);

		// Added with addActor rather than add, so the picture stays outside the table layout and,
		// as the first child, draws beneath the rows.
		if (info.getImage() != null) {
			image = UiStyle.getImage(info.getImage());
			image.setScaling(Scaling.fit);
			image.setBounds(0, 0, getWidth(), getHeight());
			addActor(image);
		}

		if (info.getTitle() != null)
			add(UiStyle.getBigLabel(info.getTitle())).expandX().fillX().row();
		if (info.getText() != null)
			add(UiStyle.getNormalLabel(info.getText())).expandX().fillX().pad(UiStyle.MediumMargin).row();
		if (info.getLists() != null) {
			for (InfoParser.List list : info.getLists()) {
				if (list.getTitle() != null)
					add(UiStyle.getBigLabel(list.getTitle())).expandX().fillX().row();
				for (InfoParser.Element element : list.getElements()) {
					Label label = UiStyle.getNormalLabel(element.getName() == null ? element.getText()
							: element.getName() + ": " + element.getText());
					add(label).expandX().fillX().pad(UiStyle.MicroMargin).row();
				}
			}
		}
		// An empty cell that expands both ways takes up the leftover height, which pushes the hint
		// row to the bottom of the screen.
		add().expand().row();
		add(UiStyle.getNormalLabel(hint)).expandX().fillX().pad(UiStyle.SmallMargin);

		if (info.getFields() != null) {
			for (InfoParser.TextField field : info.getFields()) {
				Label label = new Label(field.getText(), GamePrototype.DEFAULT_UISKIN);
				// Wraps only when a fixed width is given; otherwise the label keeps its one-line
				// preferred width.
				label.setWrap(field.getWidth() != InfoParser.TextField.UNDEFINED);
				label.setWidth(field.getWidth() == InfoParser.TextField.UNDEFINED ? label.getPrefWidth() : field.getWidth());
				label.setHeight(label.getPrefHeight());
				// An undefined x centres the label; for example, a 1280-wide screen and a 200-wide
				// label give x = 540.
				float x = field.getX() == InfoParser.TextField.UNDEFINED ? (getWidth() - label.getWidth()) / 2 : field.getX();
				label.setPosition(x, field.getY());
				label.setAlignment(Align.left);
				addActor(label);
			}
		}

		// With closedByOpener set there is no tap listener, so the opener must remove and dispose
		// the overlay itself.
		if (!closedByOpener) {
			addListener(new CustomClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					close();
					// A talk opened by the closing event must not take this same tap.
					event.stop();
					return true;
				}
			});
		}
		HUD.addFullScreenImageToHud(this);
	}

	private void close() {
		// The overlay leaves the HUD before its event runs, and the picture is freed only after
		// both.
		HUD.removeActorfromHud(this);
		if (info.getEvent() != null)
			info.getEvent().makeEventActive(null);
		dispose();
	}

	@Override
	public void dispose() {
		UiStyle.disposeImage(image);
		image = null;
	}
}
