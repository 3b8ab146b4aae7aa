/*
 * Builds a detail screen for one unit in three steps: a header row, then three side-by-side
 * panels, then a close button. The three panels are the portrait and headcount, the stats, and an
 * options panel that depends on the version. setScreenParams must run before show, because show
 * and init read the version, unit and place parameters it stores. For the recruit and info
 * versions the options panel shows advantages and disadvantages text looked up in an XML gallery;
 * for the improve version it shows refill and upgrade buttons that only log. Leaving through
 * onBackKey resets the unit's morale and stats, then loads a screen chosen by the version.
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
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitStats;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.unitInfo.UnitInfoScreenParams;

public class UnitInfoScreen extends GameScreen implements ParametricScreen {

	/**
	 * These constants serve both as keys passed to LangManager.getString and, inside click
	 * handlers, as raw debug messages.
	 */
	private static final String UNIT_STATS = "Statystyki";
	private static final String COMPLEMENT_LOSS = "Uzupe\u0142nij Straty";
	private static final String FIRE_POWER = "Si\u0142a ognia";
	private static final String VISIBILITY = "Widoczno\u015b\u0107";
	private static final String ENDURANCE = "Wytrzyma\u0142o\u015b\u0107";
	private static final String COMBAT = "Atak";
	private static final String RATE_OF_FIRE = "Prze\u0142adowanie";
	private static final String ACCURACY = "Celno\u015b\u0107";
	private static final String SPEED = "Szybko\u015b\u0107";
	private static final String RANGE = "Zasi\u0119g";
	private static final String NEXT_LEVEL = "Nast. Poziom";
	private static final String MORALE = "Morale";
	private static final String EXPIRIENCE = "Do\u015bwidcznie";
	private static final String RECRUIT = "Werbuj";
	private static final String UNIT_COUNT = "Liczebno\u015b\u0107";
	private static final String OFFICERS = "Oficerowie";
	private static final String IMPROVEMENT = "Ulepszenie";
	private static final String PRICE = "Cena";
	private static final String BUY = "Kup";
	private static final String CLOSE = "Zamknij";
	
	private static final String TAG = UnitInfoScreen.class.getSimpleName();
	
	/**
	 * Set by setScreenParams; it selects which options panel show builds and which screen
	 * onBackKey loads.
	 */
	private Version version;
	private Unit unit;
	/**
	 * Created in show and released in dispose through UiStyle.disposeImage.
	 */
	private Image unitImage;
	/**
	 * Passed unchanged to the screen that onBackKey loads, so that screen receives the same place
	 * parameters this screen was opened with.
	 */
	private PlaceScreenParams placeScreenParams;

	/**
	 * RECRUIT_SOLDIER and UNIT_INFO share the historical-text panel; IMPROVE_UNIT gets the refill
	 * and upgrade panel instead.
	 */
	public enum Version {
		RECRUIT_SOLDIER,
		UNIT_INFO,
		IMPROVE_UNIT
	}
	
	public UnitInfoScreen(GamePrototype game) {
		super(game);
	}

	@Override
	public void setScreenParams(ScreenParams params) {
		// A null argument also fails the instanceof test, so it is rejected with the same
		// exception.
		if(!(params instanceof UnitInfoScreenParams))
			throw new GdxRuntimeException("Niew\u0142a\u015bciwe parametry dla ekranu " + TAG);
		UnitInfoScreenParams usParams = (UnitInfoScreenParams) params;
		this.version = usParams.version;
		this.unit = usParams.unit;
		this.placeScreenParams = usParams.placeScreenParams;
	}

	private void init() {
		// version.name() throws if no version has been supplied through setScreenParams, so init
		// depends on that call coming first.
		DebugHelper.debugUI(TAG, String.format("INIT; Unit: %s, Version: %s", unit, version.name()));
		unit.initialiseConstantsMods();
	}

	@Override
	public void show() {
		super.show();

		init();

		Table unitInfoTable = new Table();
		Table attributesTable = new Table();
		Table optionsTable = new Table();

		// Nazwa plutonu
		unitInfoTable.add(UiStyle.getNormalLabel(unit.getStats().getName())).fillX();
		// The portrait cell below assigns unitImage inside the add call. The chained minWidth and
		// minHeight are evaluated afterwards, so they read the new image's preferred size scaled
		// by UiStyle.SCALE_FACOTR.
		unitInfoTable.row();

		// Zdjęcie plutonu
		unitInfoTable.add(
				unitImage = getUnitPortraitImage(unit))
				.minWidth(unitImage.getPrefWidth()*UiStyle.SCALE_FACOTR)
				.minHeight(unitImage.getPrefHeight()*UiStyle.SCALE_FACOTR);
		unitInfoTable.row();
		
		// Liczebność plutonu
		unitInfoTable.add(new Label(
				LangManager.getString(UNIT_COUNT)
						+ ": " + unit.getCurrentSoldiersCount() + "/" + unit.getStats().getUnitsCount(),
				GamePrototype.DEFAULT_UISKIN)).expandX();

		Label headerLabel;
		headerLabel = UiStyle.getBigLabel(LangManager.getString("Szczeg\u00f3\u0142owe informacje o plutonie:"));
		// rootTable is laid out in three columns, so the header here and the buttons row at the
		// end both span all three with colspan(3).
		rootTable.add(headerLabel).expandX().fill().colspan(3).space(UiStyle.MediumMargin);
		rootTable.row();
		
		// Table statystyk
		Table statsTable = new Table();
		// The title spans both columns of statsTable: names on the left, values on the right.
		statsTable.add(new Label(LangManager.getString(UNIT_STATS), GamePrototype.DEFAULT_UISKIN)).colspan(2);
		statsTable.row();

		// Lista atrubutów
		UnitStats stats = unit.getStats();
		// Names and values are two multi-line labels placed side by side. They line up only
		// because getStatsString and getStatsValuesString emit the same rows under the same
		// conditions and in the same order.
		Label l = UiStyle.getNormalLabel(getStatsString(stats));
		l.setAlignment(Align.left, Align.left);
		statsTable.add(l).expandX().fill(true, false);
		l = UiStyle.getNormalLabel(getStatsValuesString(stats));
		l.setWrap(false);
		l.setAlignment(Align.right, Align.right);
		statsTable.add(l).fill(true, false);

		attributesTable.add(statsTable).expand().fill();
        
        switch(version){
        case RECRUIT_SOLDIER:
        case UNIT_INFO:
        	String s = "";
        	// Scans every Pojecie entry under GaleriaJednostek and matches its IdPojecia against
        	// the unit type's string form. If several entries match, the last one's text wins; if
        	// none matches, s stays empty and the panel is blank.
        	for(XmlReader.Element element : XmlReadHelper
        		.getXML("materialy_historyczne.xml")
        		.getChildByName("GaleriaJednostek")
        		.getChildrenByName("Pojecie")){
        		
        		// The "" default keeps entries without the attribute from throwing; they simply
        		// never match.
        		if(element.getAttribute("IdPojecia", "").equals(unit.getUnitType().toString())){
        			// Each match starts s afresh, discarding text gathered from an earlier
        			// matching entry.
        			if(element.getChildByName("Zalety") != null)
        				s = "\n\n" + LangManager.getString("Zalety") + ": " + element.getChildByName("Zalety").getText();
        			else
        				s = "";
        			if(element.getChildByName("Wady") != null)
        				s += "\n\n" + LangManager.getString("Wady") + ": " + element.getChildByName("Wady").getText();
        		}
        	}
        	Label nameLabel = new Label(s, GamePrototype.DEFAULT_UISKIN);
        	nameLabel.setWrap(true);
        	// The wrapped label sits in a scroll pane whose bars stay visible, so long text
        	// remains reachable inside the panel.
        	final ScrollPane scrollHistTable = new ScrollPane(nameLabel);
        	scrollHistTable.setFadeScrollBars(false);
    		optionsTable.add(scrollHistTable).expand().fill();
        	break;
        case IMPROVE_UNIT:
        	// Uzupełnienie plutonu
        	TextButton tb = new TextButton(
        			LangManager.getString(COMPLEMENT_LOSS),
					GamePrototype.DEFAULT_UISKIN);
        	// The handler only writes a debug message; the unit is not changed.
        	tb.addListener(new CustomClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					DebugHelper.debugUI(TAG, COMPLEMENT_LOSS);
				}
        	});
        	attributesTable.add(tb).width(250).height(50);
        	
        	// Ulepszenia
        	Table improvementTable = new Table();
        	// Adds one row per upgrade level, from 0 to getUpgrades() minus one; with zero
        	// upgrades the table stays empty.
        	for(int i = 0, len = unit.getStats().getUpgrades(); i < len; ++i) {
        		TextButton b;
        		// A final copy of the index, because the anonymous listener cannot capture the
        		// changing loop variable.
        		final int level = i;
        		b = new TextButton(LangManager.getString(IMPROVEMENT) + " " + i, GamePrototype.DEFAULT_UISKIN);
        		b.addListener(new CustomClickListener() {
    				@Override
    				public void clicked(InputEvent event, float x, float y) {
    					DebugHelper.debugUI(IMPROVEMENT + " " + level, BUY);
    				}
                });
        		// The price shown is the level times 100, so level 0 costs 0 and level 2 costs
        		// 200.
        		Label priceLabel = new Label(LangManager.getString(PRICE) + " " + i*100, GamePrototype.DEFAULT_UISKIN);
        		TextButton buy = new TextButton(LangManager.getString(BUY), GamePrototype.DEFAULT_UISKIN);
        		buy.addListener(new CustomClickListener() {
    				@Override
    				public void clicked(InputEvent event, float x, float y) {
    					DebugHelper.debugUI(TAG, BUY);
    				}
    			});

        		improvementTable.add(b);
        		improvementTable.add(priceLabel);
        		improvementTable.add(buy);
        		improvementTable.row();
        	}
        	
        	optionsTable.add(improvementTable);
        	break;
        default:
        	break;
        }
        	
		unitInfoTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		rootTable.add(unitInfoTable)
				.padLeft(UiStyle.MediumMargin)
				.padRight(UiStyle.MediumMargin)
				.expand()
				.fill();
		attributesTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		// The middle column is fixed at a third of the screen width, and the options column gets
		// at least a third.
		rootTable.add(attributesTable).expand().fill().width(Gdx.graphics.getWidth()/3);
		optionsTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		rootTable.add(optionsTable)
				.expand()
				.fill()
				.padRight(UiStyle.MediumMargin)
				.padRight(UiStyle.MediumMargin)
				.minWidth(Gdx.graphics.getWidth() / 3);
		rootTable.row();

		// Przyciski
		Table buttonsTable = new Table();
		
		//Zamknij
		TextButton tb = new TextButton(LangManager.getString(CLOSE), GamePrototype.DEFAULT_UISKIN);
		tb.addListener(new CustomClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				DebugHelper.debugUI(TAG, CLOSE);
				// The close button goes through onBackKey, so it and the back key share the same
				// reset and navigation.
				onBackKey();
			}
		});
		buttonsTable.add(tb).expandX().center();
		
		rootTable.add(buttonsTable)
				.expandX().colspan(3)
				.space(UiStyle.MediumMargin);
	}

	/**
	 * Builds the row labels: three fixed progression rows and a blank spacer, then one row for
	 * each stat greater than zero. A stat of zero or below gets no row.
	 */
	private String getStatsString(UnitStats stats) {
		String str = "";

		str += LangManager.getString(MORALE) + ":\n";
		str += LangManager.getString(EXPIRIENCE) + ":\n";
		str += LangManager.getString(NEXT_LEVEL) + ":\n";
		str += "\n";
		
		if(stats.getRange() > 0f)
			str += LangManager.getString(RANGE) + ": \n";
		if(stats.getSpeed() > 0f)
			str += LangManager.getString(SPEED) + ": \n";
		if(stats.getAccuracy() > 0f)
			str += LangManager.getString(ACCURACY) + ": \n";
		if(stats.getCombat() > 0f)
			str += LangManager.getString(COMBAT) + ": \n";
		if(stats.getRateOfFire() > 0f)
			str += LangManager.getString(RATE_OF_FIRE) + ": \n";
		if(stats.getEndurance() > 0f)
			str += LangManager.getString(ENDURANCE) + ": \n";
		if(stats.getFirepower() > 0f)
			str += LangManager.getString(FIRE_POWER) + ": \n";
		if(stats.getVisibility() > 0f)
			str += LangManager.getString(VISIBILITY) + ": \n";
		return str;
	}

	/**
	 * Builds the matching values, one per line. A next-level value of -1 is shown as "Max" instead
	 * of a number.
	 */
	private String getStatsValuesString(UnitStats stats) {
		String str = "";

		str += unit.getMorale() + "\n";
		str += unit.getExperience() + "\n";
		if(unit.getNextLevelExpirience() != -1)
			str += unit.getNextLevelExpirience() + "\n";
		else
			str += "Max" + "\n";
		str += "\n";
		
		if(stats.getRange() > 0f)
			str += (int) (stats.getRange()/128f) + "\n";
		if(stats.getSpeed() > 0f)
			str += String.format("%.1f%n", stats.getSpeed());
		if(stats.getAccuracy() > 0f)
			str += stats.getAccuracy() + "\n";
		if(stats.getCombat() > 0f)
			str += stats.getCombat() + "\n";
		if(stats.getRateOfFire() > 0f)
			str += stats.getRateOfFire() + "\n";
		if(stats.getEndurance() > 0f)
			str += stats.getEndurance() + "\n";
		if(stats.getFirepower() > 0f)
			str += stats.getFirepower() + "\n";
		if(stats.getVisibility() > 0f)
			str += (int) (stats.getVisibility()/128f) + "\n";
		return str;
	}

	@Override
	public boolean onBackKey() {
		// The unit's morale and stats are restored before the screen changes.
		unit.initMorale();
		unit.resetStats(false);
		// IMPROVE_UNIT matches no target here, so no screen is loaded for that version.
		if(version == Version.UNIT_INFO)
			game.dispatcher.loadScreen(ScreenDispatcher.Screens.GARRISON, placeScreenParams);
		else if(version == Version.RECRUIT_SOLDIER)
			game.dispatcher.loadScreen(ScreenDispatcher.Screens.RECRUIT_SOLDIERS, placeScreenParams);
		else if(version == Version.IMPROVE_UNIT)
			;
		// Returns true on every path.
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Runs after super.dispose.
		UiStyle.disposeImage(unitImage);
	}
}
