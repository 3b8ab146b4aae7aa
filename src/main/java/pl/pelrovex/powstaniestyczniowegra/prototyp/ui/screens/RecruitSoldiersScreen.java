/*
 * Lists the insurgent units the player may recruit at a place and handles buying them. show lays
 * out a gold counter and a vertically scrolling grid of unit cards. Each card's portrait and
 * details button open the unit info screen with the place params attached, and its recruit button
 * checks roster size and gold before adding a fresh unit. The place params are kept so rallying
 * point events fire once and the back key can return to the same place state. Portrait images are
 * collected as cards are built and released in dispose.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.unitInfo.UnitInfoScreenParams;

public class RecruitSoldiersScreen extends GameScreen implements ParametricScreen {

	/**
	 * Screen sizes are read in init on each show; the card width derives from the width.
	 */
	private float screenHeight;
	private float screenWidth;
	private Label cash;
	private float unitTableWidth;
	/**
	 * Collects each card's portrait image so dispose can release them.
	 */
	private Array<Image> imagesToDispose = new Array<Image>(5);
	private static final String RECRUIT = LangManager.getString("Werbuj");
	private static final String DETAILS = LangManager.getString("Szczegóły");
	private static final String TAG = RecruitSoldiersScreen.class.getSimpleName();
	private PlaceScreenParams placeScreenParams;
	private PlaceScenarioParser placeScenarioParser;
	
	

	public RecruitSoldiersScreen(GamePrototype game) {
		super(game);
	}

	public void setScreenParams(ScreenParams params) {
		if(!(params instanceof PlaceScreenParams)) throw new GdxRuntimeException("Niewłaściwe parametry dla ekranu " + TAG);
		placeScreenParams = (PlaceScreenParams)params;
	}
	
	private void init() {
		DebugHelper.debugUI(TAG, "INIT");

		screenHeight = Gdx.graphics.getHeight();
		screenWidth = Gdx.graphics.getWidth();
		// Cards scale to 22.5% of the screen width. For example, 1280 pixels give 288, so
		// portraits are at least 144 by 144 and the price cell is 192 wide.
		unitTableWidth = screenWidth * 0.225f;

	}
	@Override
	public void show() {
		super.show();
		init();
		
		Label title = UiStyle.getBigLabel(LangManager.getString("Rekrutuj Ochotników"));
		rootTable.add(title).expandX().fill();
		
		// cash must exist before updateValues, which writes into it.
		cash = new Label("", GamePrototype.DEFAULT_UISKIN, "gold");
		rootTable.add(cash).pad(UiStyle.SmallMargin).minHeight(UiStyle.VeryBigMargin);
		updateValues();
		rootTable.row();
		Table unitsTable = new Table();
		ScrollPane pane = new ScrollPane(unitsTable, GamePrototype.DEFAULT_UISKIN);
		pane.setFadeScrollBars(false);
		pane.setScrollingDisabled(true, false);
		unitsTable.pad(UiStyle.SmallMargin).defaults().space(UiStyle.MicroMargin);
		
		int index = 1;
		// Special units, and units whose availability exceeds the current uprising phase, are
		// skipped. index counts only the added cards, so a row break follows every fourth shown
		// card.
		for (Unit unit : UnitsFactory.getAllInsuregentsUnits()) {
			if(unit.getStats().isSpec() || unit.getStats().getAvailability()>GamePrototype.CURRENT_UPRISING_PHASE){
				continue;
			}
			unitsTable.add(createUnitTable(unit)).expand().fill();
			if (index % 4 == 0) {
				unitsTable.row();
			}
			index++;
		}
		rootTable.add(pane).colspan(2)
				.minWidth(Gdx.graphics.getWidth() * 0.9f);
		
		
		// Rallying point events use their own parser and are fired only once per params object.
		// Without params the screen still works, but no events fire.
		if(placeScreenParams!=null&& !placeScreenParams.triggeredRallyingPointEvents){
			placeScenarioParser = new PlaceScenarioParser(placeScreenParams.scenarioXmlFilePath);
			placeScenarioParser.triggerRallyingPointEvents();
			placeScreenParams.triggeredRallyingPointEvents = true;
		}
	}

	/**
	 * Builds one card: name, clickable portrait, price, recruit button and details button. The
	 * unit passed in serves as a template for display and price.
	 */
	private Table createUnitTable(final Unit unit) {
		Table unitTable = new Table();
		Label name = UiStyle.getNormalLabel(unit.getStats().getName());
		name.setWrap(true);
		unitTable.add(name).expandX().fill();

		unitTable.row();
		Image image = getUnitPortraitImage(unit);
		imagesToDispose.add(image);
		// Same navigation as the details button: opens unit info in recruit mode and passes the
		// place params on, so the place state can be restored later.
		image.addListener(new CustomClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				UnitInfoScreenParams params = new UnitInfoScreenParams();
				params.version = UnitInfoScreen.Version.RECRUIT_SOLDIER;
				params.unit = unit;
				params.placeScreenParams = placeScreenParams;
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.UNIT_INFO, params);
			}
		});
		unitTable.add(image)
				.minWidth(unitTableWidth * 1.0f 
						/ 2.0f)
				.minHeight(unitTableWidth * 1.0f / 2.0f);

		unitTable.row();
		Label price = new Label(String.valueOf(unit.getRecruitPrice()), GamePrototype.DEFAULT_UISKIN, "gold");
		price.setAlignment(Align.center, Align.center);
		unitTable.add(price)
				.width(unitTableWidth * 2.0f / 3.0f)
				.space(UiStyle.SmallMargin).minHeight(UiStyle.VeryBigMargin);

		unitTable.row();
		final TextButton recruitButton = new TextButton(RECRUIT, GamePrototype.DEFAULT_UISKIN);
		recruitButton.addListener(new CustomClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// currentSpace holds the player's gold, not a space count.
				int currentSpace = GamePrototype.PLAYER_BATTALION.getGold();
				int unitPrice = unit.getRecruitPrice();
				// Checks run in order: a full roster blocks first, then too little gold unless the
				// infinite gold debug flag is set. With that flag the subtraction below can drive
				// gold negative.
				if(GamePrototype.PLAYER_BATTALION.getUnits().size()>=GamePrototype.PLAYER_BATTALION.getMaxUnits()){
					DialogWidget dialog = new DialogWidget();
					dialog.addHead(LangManager.getString("Zbyt wielu"));
					dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
					dialog.addText(LangManager.getString("Już zbyt wielu mamy żołnierzy, nie możemy przyjąć więcej do oddziału."));
					dialog.show();
				}else if ( unitPrice > currentSpace&&!DebugHelper.INIFINITIVE_GOLD) {
					DialogWidget dialog = new DialogWidget();
					dialog.addHead(LangManager.getString("Brak pieniedzy"));
					dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
					dialog.addText(LangManager.getString("Masz za mało pieniędzy. Potrzeba: ") + unit.getRecruitPrice() + LangManager.getString(" Złotych"));
					dialog.show();
				} else {
					// A new unit is made from the template's type, so the listed unit itself is
					// never added to the battalion. For example, 100 gold and a price of 30 leave
					// 70, and the counter updates right away.
					Unit newUnit = UnitsFactory.getUnit(unit.getUnitType());
					GamePrototype.PLAYER_BATTALION.addUnit(newUnit);
					GamePrototype.PLAYER_BATTALION.addGold(unit.getRecruitPrice() * -1);
					updateValues();
					DialogWidget dialog = new DialogWidget();
					dialog.addText(LangManager.getString("Zwerbowałeś: ") + unit.getStats().getName());
					dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("pieczec_powstancza"));
					dialog.show();
					game.analiticTool.unitRecruted(unit.getName());
				}
			}
		});
		unitTable.add(recruitButton).space(UiStyle.SmallMargin).align(Align.bottom);

		unitTable.row();
		TextButton detailsButton = new TextButton(DETAILS, GamePrototype.DEFAULT_UISKIN);
		detailsButton.addListener(new CustomClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				UnitInfoScreenParams params = new UnitInfoScreenParams();
				params.version = UnitInfoScreen.Version.RECRUIT_SOLDIER;
				params.unit = unit;
				params.placeScreenParams = placeScreenParams;
				game.dispatcher.loadScreen(ScreenDispatcher.Screens.UNIT_INFO, params);
			}
		});
		unitTable.add(detailsButton).space(UiStyle.SmallMargin).align(Align.bottom);

		unitTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		return unitTable;
	}

	/**
	 * Rewrites the counter from the battalion's gold. It is called at show and after each
	 * recruitment.
	 */
	private void updateValues() {
		cash.setText(LangManager.getString("Dostępne: ") + String.valueOf(GamePrototype.PLAYER_BATTALION.getGold()));		
	}

	/**
	 * Returns to the place with the same params object, keeping its once-only flags.
	 */
	public boolean onBackKey() {
		game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, placeScreenParams);
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
		for(Image img: imagesToDispose){
			UiStyle.disposeImage(img);
		}
	}
}
