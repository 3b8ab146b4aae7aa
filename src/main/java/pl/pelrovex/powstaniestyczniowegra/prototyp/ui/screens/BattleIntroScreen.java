/*
 * Intro screen shown before a battle. show() reads the scenario XML named by battleXmlFileName,
 * passes its "Wstep" element to InfoParser, and lays out a date and title header, a scrollable
 * story with its author, an illustration and a button that autosaves and starts the battle. The
 * file name comes from the constructor or from setScreenParams(), which must run before show() to
 * take effect. If the intro has a warning, a dialog opens. Each show() also records a scenario
 * entry with the analytics tool and starts the narrative music.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveGameControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.BattleScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;

public class BattleIntroScreen extends GameScreen implements ParametricScreen {

	private String battleXmlFileName = null;
	private InfoParser info;
	private Image image = null;

	public BattleIntroScreen(String battleXmlFileName, GamePrototype game) {
		super(game);
		this.battleXmlFileName = battleXmlFileName;
	}

	@Override
	public void show() {
		super.show();

		// The override only calls super.clicked, so the stage gets the base click listener's
		// handling unchanged.
		stage.addListener(new CustomClickListener() {


			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});

		XmlReader.Element xml = XmlReadHelper.getXML(battleXmlFileName);
		this.info = new InfoParser(xml.getChildByName("Wstep"), null);

		// The header is built as date + ": " + title. With only a title it starts with ": ", and
		// with neither part it stays empty and no label is added.
		String headerString = "";

		if (this.info.getDate() != null) {
			headerString = headerString + this.info.getDate();
		}

		if (this.info.getTitle() != null) {
			headerString += ": " + this.info.getTitle();
		}

		if (!headerString.isEmpty()) {
			Label titleLabel = UiStyle.getNormalLabel(headerString);
			rootTable.add(titleLabel).fillX().space(UiStyle.SmallMargin);
			rootTable.row();
		}

		Table parentTable = new Table();
		// Every cell in the scroll content is as wide as the screen minus a very big margin on
		// each side. Horizontal scrolling is disabled below, so long text wraps instead of
		// scrolling sideways.
		parentTable.defaults().width(Gdx.graphics.getWidth() - UiStyle.VeryBigMargin * 2);
		ScrollPane scrollPane = new ScrollPane(parentTable, GamePrototype.DEFAULT_UISKIN);
		scrollPane.setScrollingDisabled(true, false);

		rootTable.add(scrollPane);
		rootTable.row();

		// PLOT
		Table plotTable = new Table();
		if (this.info.getText() != null) {
			Label storyLabel = new Label(this.info.getText(), GamePrototype.DEFAULT_UISKIN, "handmade");
			storyLabel.setWrap(true);
			plotTable.add(storyLabel).expand(true, false).fill().padLeft(UiStyle.VeryBigMargin)
					.padRight(UiStyle.VeryBigMargin).padTop(UiStyle.MediumMargin);
			plotTable.row();
		}

		if (this.info.getAutor() != null) {
			Label authorLabel = new Label(this.info.getAutor(), GamePrototype.DEFAULT_UISKIN, "handmade");
			authorLabel.setAlignment(Align.right, Align.right);
			plotTable.add(authorLabel).expand(true, false).fill().padLeft(UiStyle.VeryBigMargin)
					.padRight(UiStyle.VeryBigMargin).padTop(UiStyle.MediumMargin);
		}

		parentTable.add(plotTable).expand(true, false).fill().padBottom(UiStyle.BigMargin);
		parentTable.row();

		// IMAGE
		if (image != null) {
			// Releases the image built by an earlier show() before a new one is created.
			UiStyle.disposeImage(image);
		}
		if(this.info.getImage() != null){
			image = UiStyle.getImage(this.info.getImage());
		}else {
			image = new Image(new Texture("images/pieczec_powstania.png"));
		}
		image.setScaling(Scaling.fit);
		// Images narrower than half the screen are widened to half the screen width, with height
		// scaled in proportion. For example, on a 1280-pixel screen a 400x300 image becomes
		// 640x480. Wider images get the default cell width set above.
		if (image.getWidth() < Gdx.graphics.getWidth() * 0.5f) {
			float width = Gdx.graphics.getWidth() * 0.5f;
			float height = image.getHeight()*width/image.getWidth();
			parentTable.add(image).width(width).height(height).padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin)
					.padBottom(UiStyle.MediumMargin);
		} else {
			parentTable.add(image).space(UiStyle.SmallMargin).padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin).padBottom
					(UiStyle.MediumMargin);
		}

		parentTable.row();

		// FOOTER
		TextButton attackButton = new TextButton(LangManager.getString("Do boju!"), GamePrototype.DEFAULT_UISKIN);
		attackButton.setTouchable(Touchable.enabled);
		rootTable.add(attackButton).pad(UiStyle.SmallMargin);

		attackButton.addListener(new CustomClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The autosave title is the file name with "scenarios/" and ".xml" removed, plus
				// the localized "Poczatek" text in brackets. For example, "scenarios/bitwa.xml"
				// gives "bitwa(" + that text + ")".
				String title = BattleIntroScreen.this.battleXmlFileName.replace("scenarios/","").replace(".xml","") +
						"(" + LangManager.getString("Poczatek") + ")";
				SaveGameControler.saveAutoSaveGame(title, false);

				// The battle screen receives the same scenario file through BattleScreenParams.
				BattleScreenParams params = new BattleScreenParams();
				params.xmlScenarioName = battleXmlFileName;
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.BATTLE, params);
			}
		});

		if(info.getWarning() != null) {
			DialogWidget warningDialog = new DialogWidget();
			warningDialog.addHead(LangManager.getString("Ostrzeżenie"));
			warningDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
			warningDialog.addText(info.getWarning());
			warningDialog.show();
		}
		game.analiticTool.scenarioEntry(this.battleXmlFileName);

		SoundControler.play(GameMusic.NARRATIVE);
	}

	@Override
	public boolean onBackKey() {
		// Returns true so the back key is consumed after switching to the GREAT screen.
		game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
		return true;
	}

	@Override
	public void setScreenParams(ScreenParams params_) {
		// A null argument also fails this instanceof check, so any call without BattleScreenParams
		// throws.
		if (!(params_ instanceof BattleScreenParams)) {
			throw new GdxRuntimeException("Brak zdefiniowanego scenariusza do zaladowania!.");
		}

		BattleScreenParams params = (BattleScreenParams) params_;
		this.battleXmlFileName = params.xmlScenarioName;
	}

	@Override
	public void dispose() {
		super.dispose();
		UiStyle.disposeImage(image);
	}
}
