/*
 * Builds the screen for one scenario place: a header with the date and title, the place image as
 * background, and a column of buttons, one per place object. setScreenParams must run before show,
 * because init reads the scenario path from the stored PlaceScreenParams. That params object also
 * carries the once-only flags, so place events and the introduction fire only the first time the
 * same params come back here. The back key either warns that a required place is still unvisited
 * or asks for confirmation, then moves on according to the uprising phase.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.ConfirmDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.FullScreenDialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

public class PlaceScreen extends GameScreen implements ParametricScreen{
	private PlaceScreenParams placeScreenParams;
	private PlaceScenarioParser placeScenarioParser;
	private ArrayList<PlaceObject> placeObjects;
	private Drawable drawable;
	private static final String TAG = PlaceScreen.class.getSimpleName();

	
	public PlaceScreen(GamePrototype game) {
		super(game);
	}
	/**
	 * Rejects any other params type with a GdxRuntimeException, so later code can read
	 * PlaceScreenParams fields without checks.
	 */
	public void setScreenParams(ScreenParams params) {
		if(!(params instanceof PlaceScreenParams)) throw new GdxRuntimeException("Niewłaściwe parametry dla ekranu " + TAG);
		placeScreenParams = (PlaceScreenParams)params;
	}

	/**
	 * Parses the scenario named in the params and keeps its place list and background drawable.
	 * The drawable is kept in a field so dispose can release it. A null placeScreenParams fails
	 * here with a NullPointerException.
	 */
	private void init() {
		DebugHelper.debugUI(TAG, "INIT");

		if(DebugHelper.SHOW_DEBUG_SHAPES) rootTable.debug();
		placeScenarioParser = new PlaceScenarioParser(placeScreenParams.scenarioXmlFilePath);
		placeObjects = placeScenarioParser.getPlacesArray();

		String imagePath = placeScenarioParser.getPlaceImage();
		drawable = UiStyle.getSpriteDrawable(imagePath);
		rootTable.setBackground(drawable);
	}

	@Override
	public void show() {
		super.show();
		// init runs after super.show because it sets the background on rootTable.
		init();
		Table common = new Table();
		common.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		common.add(UiStyle.getBigLabel(placeScenarioParser.getDate() + ": " + placeScenarioParser.getTitle())).expandX().fill();
		rootTable.add(common).fill();
		
		rootTable.row();
		Table placeButtons = new Table();
		rootTable.add(placeButtons).expand().right().bottom().pad(UiStyle.SmallMargin);
		// Places are stacked one per row. Each place's params are set after its button is built,
		// using the same params object this screen holds.
		for(PlaceObject place: placeObjects){
			placeButtons.add(place.getPlaceObjectButton(game)).space(UiStyle.MediumMargin).expandX().fillX();
			placeButtons.row();
			place.setParams(placeScreenParams);
		}
		
		
		// The flag lives in the params rather than the screen, so it survives this screen being
		// rebuilt when the same params are passed back, for example from the recruit screen.
		if (!placeScreenParams.triggeredPlaceEvents) {
			placeScenarioParser.triggerPlaceEvents();
			placeScreenParams.triggeredPlaceEvents = true;
		}
		
		
		
		// The introduction is shown only if the scenario has one and the same params object has
		// not shown it yet.
		if(placeScenarioParser.hasIntroduction() && !placeScreenParams.triggeredIntroduciton){
			FullScreenDialogWidget dialog = new FullScreenDialogWidget();
			dialog.addHead(placeScenarioParser.getTitle() + LangManager.getString(" dnia ") + placeScenarioParser.getDate());
			dialog.addTextAndAuthor(placeScenarioParser.getText(), placeScenarioParser.getAuthor());
			dialog.show();
			placeScreenParams.triggeredIntroduciton = true;
		}

		game.analiticTool.event("Odwiedzono", "Miejsce", placeScreenParams.scenarioXmlFilePath);
		SoundControler.play(GameMusic.BATTLE_NORMAL);
	}

	/**
	 * Always returns true, so the back key is consumed on every path. A headquarters place blocks
	 * leaving while triggeredTownHallEvents is false. A town hall place does the same, and once
	 * visited it swaps the prompt to the city text. Either warning returns before the confirm
	 * dialog.
	 */
	public boolean onBackKey() {
		String text = LangManager.getString("Czy na pewno chcesz opuścić obóz? Już tutaj nie powrócimy ...");
		
		for(PlaceObject place: placeScenarioParser.getPlacesArray()){
			if(place.getType() == PlaceObject.Type.CAMP_HEADQUARTERS && !placeScreenParams.triggeredTownHallEvents){
				DialogWidget dialog = new DialogWidget();
				dialog.addHead(LangManager.getString("Nie tak szybko!"));
				dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));

				dialog.addText(LangManager.getString("Zanim opuścisz obóz powinieneś zajrzeć do Namiotu Sztabowego."));
				dialog.show();
				return true;
			}else if(place.getType() == PlaceObject.Type.CITY_TOWN_HALL){
				if(!placeScreenParams.triggeredTownHallEvents){
					DialogWidget dialog = new DialogWidget();
					dialog.addHead(LangManager.getString("Nie tak szybko!"));
					dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));

					dialog.addText(LangManager.getString("Zanim opuścisz miasto powinieneś zajrzeć do Sztab Powstańczy."));
					dialog.show();
					return true;
				}
				text = LangManager.getString("Czy na pewno chcesz opuścić miasto? Już tutaj nie powrócimy ...");
			}
		}
		
		// On confirmation the next step depends on the phase. At 1410 the uprising advances and
		// the act II credits follow. At 2350 the bad-ending slideshow is shown without advancing.
		// Any other value advances and returns to the uprising screen through the dispatcher.
		ConfirmDialog dialog = new ConfirmDialog(){
			@Override
			public void onYes() {

				super.onYes();
				if (GamePrototype.CURRENT_UPRISING_PHASE == 1410) {
					new UprisingScenarioParser(game).nextStageOfUprising();
					game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.ActII));
				} else if (GamePrototype.CURRENT_UPRISING_PHASE == 2350) {
					game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_bad_ending));
				} else{
					new UprisingScenarioParser(game).nextStageOfUprising();
			        game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
				}
		        
			}
		};
		dialog.addText(text);
		dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
		dialog.show();
		return true;
	}

	@Override
	public void dispose() {

		super.dispose();
		// drawable is null if show never ran init, so the check avoids disposing nothing.
		if(drawable != null) UiStyle.disposeDrawable(drawable);
	}

	

}
