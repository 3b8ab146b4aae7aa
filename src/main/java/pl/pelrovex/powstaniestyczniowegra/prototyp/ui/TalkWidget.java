/*
 * A dialogue panel across the bottom 40% of the screen that steps through the child elements of a
 * dialog XML node, one step per tap. The constructor registers a tap listener on itself and
 * through the HUD, then shows the first line at once. Each loadNextLine call handles the child at
 * currentIndex. Event children fire a ScenarioEvent and are passed over without waiting for a tap.
 * Text children fill the name label, portrait and text. Once every child is used, the panel
 * removes itself from the HUD and frees its portrait textures. The layout cells are created lazily
 * the first time each setter runs, so the order of setter calls decides the layout.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.Officer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class TalkWidget extends Table implements Disposable{
	
	private Image portarit;
	private Label text;
	private Label nameLabel;
	private Table nameAndText;
	
	/**
	 * Index of the next dialog child to handle. It only grows, and reaching getChildCount() ends
	 * the dialog.
	 */
	private int currentIndex = 0;
	private XmlReader.Element dialogXml;
	private BattleScenario scenario;
	
	private static final int PORTRAIT_WIDTH = 128;
	private static final int PORTRAIT_HEIGHT = 128;
	private static final int MARGIN = 20;
	
	private Texture portraitTexture;
	private Array<Texture> texturesToDispose = new Array<Texture>(3);
	
	public TalkWidget(XmlReader.Element dialogXml, BattleScenario scenario) {
		this.dialogXml = dialogXml;
		this.scenario = scenario;

		if (DebugHelper.SHOW_DEBUG_SHAPES) {
			debug();
		}

		this.setWidth(Gdx.graphics.getWidth());
		this.setHeight(Gdx.graphics.getHeight() * 0.4f);
		this.setX(0);
		this.setY(0);

		nameAndText = new Table();

		this.setBackground(GamePrototype.DEFAULT_UISKIN
				.getNinePathDrawable("ramka_dialogu"));

		CustomClickListener clickListener = new CustomClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				loadNextLine();
				// The same listener also sits on the HUD root; stopping keeps a tap on the panel to one step.
				event.stop();
				return true;
			}
		};
		this.addListener(clickListener);
		HUD.addTalkToHud(this, clickListener);
		
		// Shows child 0 right away. For a dialog with three text children, this call shows child
		// 0, two taps show children 1 and 2, and a third tap closes the panel.
		loadNextLine();

	}
	
	private void loadNextLine() {
		// This check runs before getChild, so an empty dialog, or one whose last children are all
		// skipped, removes and disposes the panel inside this same call, possibly during the
		// constructor.
		if (currentIndex == dialogXml.getChildCount()) {
			HUD.removeActorfromHud(this);
			dispose();
			return;
		}

		XmlReader.Element dialogNode = dialogXml.getChild(currentIndex);
		// Events and HIDE_STORY skips recurse into the next child instead of waiting for a tap. A
		// run of n skipped children nests n calls. With HIDE_STORY set, the whole dialog after any
		// events is consumed immediately.
		if (dialogNode.getName().equals("Zdarzenie")) {
			// wywołaj  zdarzenie
			new ScenarioEvent(scenario, dialogNode, true);
			currentIndex++;
			loadNextLine();
		}
		else if (DebugHelper.HIDE_STORY) {
			currentIndex++;
			loadNextLine();			
		}
		else if (dialogNode.getName().equals("TextOficera")) {
			// Here setPortait runs before setText, so on a first line of this kind the portrait
			// cell is added to the panel ahead of the name-and-text table, placing it on the left.
			OfficerId officerId = OfficerId.getOficerId(dialogNode
					.getAttribute("Kto"));
			setNameText(officerId.getName());
			setPortait(Officer.getOfficerPortaitName(officerId));

			setText(dialogNode.getText());
			currentIndex++;
		}
		else if (dialogNode.getName().equals("TextOsoby")) {
			// A missing "Kto" falls back to a name looked up from the "Portert" attribute. If that
			// lookup also gives "BRAK", five spaces are shown instead of a name.
			String who = dialogNode.getAttribute("Kto", "BRAK");
			if (who.equals("BRAK")) {
				who = OfficerId.getPersonName(dialogNode
						.getAttribute("Portert"));
			}
			if (who.equals("BRAK")) {
				setNameText("     ");
			} else {
				setNameText(who);
			}
			setText(dialogNode.getText());
			// In this branch the portrait is set after the text. If this is the first line shown,
			// the name-and-text table is added before the portrait cell.
			setPortait(dialogNode.getAttribute("Portert"));
			currentIndex++;
		} else {
			// Any child other than the three handled names stops the dialog with an Error.
			throw new Error("Nie znany element Dialogu:"
					+ dialogNode.getName());
		}

	}

	/**
	 * Each call loads a new Texture from the path and records it in texturesToDispose. Textures of
	 * earlier lines stay alive until dispose runs at the end of the dialog. The first call builds
	 * the framed Image, sized as a square a quarter of the screen height. Later calls only swap
	 * its drawable.
	 */
	private void setPortait(String path){
		if (portarit == null) {
			portraitTexture = new Texture(path);
			texturesToDispose.add(portraitTexture);
			portarit = new Image(new SpriteDrawable(new Sprite(
					portraitTexture)));
			Table portraitTable = new Table();
			portraitTable.setBackground(GamePrototype.DEFAULT_UISKIN
					.getNinePathDrawable("ramka_portretu"));
			if (UiStyle.isHighRes()) {
				portraitTexture.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
				portraitTable.add(portarit).size(Gdx.graphics.getHeight() * 0.25f, Gdx.graphics.getHeight() * 0.25f);
			} else {
				portraitTable.add(portarit).size(Gdx.graphics.getHeight() * 0.25f, Gdx.graphics.getHeight() * 0.25f);
			}
			
			this.add(portraitTable).minWidth(portraitTable.getPrefWidth()).padBottom(UiStyle.SmallMargin);
		}
		else{
			portraitTexture = new Texture(path);
			texturesToDispose.add(portraitTexture);
			portarit.setDrawable(new SpriteDrawable(new Sprite(
					portraitTexture)));
			// Linear filtering is applied only in the HIGH, XHIGH and RETINA tiers.
			if (UiStyle.isHighRes()) {
				portraitTexture.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
			}
		}
	}
	
	/**
	 * On first use, the text label is created at 75% of screen width by 25% of screen height,
	 * wrapped and centred, and nameAndText is added to the panel. setNameText always runs first,
	 * so the name row sits above the text.
	 */
	private void setText(String textToSet){
		if (text == null) {
			text = new Label("", GamePrototype.DEFAULT_UISKIN,
					"talk");
			text.setWrap(true);
			text.setAlignment(1, 1);
			nameAndText.add(text).size(Gdx.graphics.getWidth() * 0.75f,Gdx.graphics.getHeight() * 0.25f).padBottom(UiStyle.SmallMargin);
			this.add(nameAndText);
		}
		text.setText(textToSet);
		if (DebugHelper.SHOW_DEBUG_SHAPES) {
			text.debug();
		}
	}
	
	private void setNameText(String textToSet){
		if (nameLabel == null) {
			nameLabel = new Label("", GamePrototype.DEFAULT_UISKIN,
					"talk_name");
			nameLabel.setWrap(false);
			nameLabel.setAlignment(1, 1);
			// colspan(2) followed by row() puts the name on its own row above the text cell.
			nameAndText.add(nameLabel).expand().fill().space(UiStyle.SmallMargin).colspan(2);
			nameAndText.row();
		}
		nameLabel.setText(textToSet);
	}

	@Override
	public void dispose() {

		// Frees every portrait texture loaded by setPortait during this dialog. loadNextLine calls
		// this after removing the panel from the HUD.
		for (Texture t : texturesToDispose) {
			t.dispose();
		}
		
	}
	

}
