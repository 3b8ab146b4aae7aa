/*
 * Shows the player's battalion as a scrollable list of checkable unit rows on the left and details
 * and actions for the selected unit on the right. The dispatcher hands over place parameters
 * through setScreenParams, then show sizes the layout, builds the list (which picks the first unit
 * as selectedUnit), builds the right panel from that unit and fires garrison events once per
 * parameters object. The selectedUnit field and the buttons map are shared by the list click
 * handler, the heal and disband dialogs and the label refresh methods. Every action changes
 * game.PLAYER_BATTALION first and then calls updateValues or refreshRightTable to bring the
 * widgets back in line with it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;

import java.util.HashMap;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.ConfirmDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.unitInfo.UnitInfoScreenParams;

/**
 * Widok garnizonu
 */

public class GarrisonScreen extends GameScreen implements ParametricScreen {
    final private static String TAG = GarrisonScreen.class.getSimpleName();

    // params
    private PlaceScreenParams placeScreenParams;
    private PlaceScenarioParser placeScenarioParser;
    /**
     * Holds every portrait Image created for the right panel so dispose can release them;
     * refreshRightTable adds one entry on each call, so the array grows with each selection
     * change.
     */
    private Array<Image> imagesToDispose = new Array<Image>(3);

    // selectedUnit
    private Unit selectedUnit = null;

    // widgets - buttons
    private TextButton dissbandButton;

    // widgets - tables
    private Table scrollTable;

    // widgets - labels
    private Label cash;
    private Label selectedUnitName;
    private Label selectedOfficerName;

    // widgets - images
    private Image selectedUnitImage;

    private ScrollPane scrollPane;
    private float screenHeight;
    private float screenWidth;
    private float leftTableWidth;
    private float leftTableHeight;
    private float rightTableWidth;
    private float rightTableHeight;
    private float scrollTableHeight;
    private float scrollPaneHeight;
    private float scrollPaneWidth;
    private float listElementWidth;

    /**
     * Maps each listed unit to its row button; selection uses it to uncheck the previous row, and
     * updateValues walks it to rewrite every count label.
     */
    private HashMap<Unit, UnitListButton> buttons = new HashMap<Unit, UnitListButton>();

    /**
     * These strings are keys passed to LangManager.getString, not text shown directly.
     */
    private final String RECRUIT_SOLDIERS = "Werbuj Zolnierzy!";
    private final String COMPLEMENT_WHOLE_LOSS = "Uzupełnij<br/>Wszystkie Straty!";
    private final String DETAILS = "Szczegółowy Opis";
    private final String COMPLEMENT_LOSS = "Uzupełnij Straty";
    private final String DISBAND_UNIT = "Rozwiąż!";

    public GarrisonScreen(GamePrototype game) {
        super(game);
    }

    /**
     * Accepts only PlaceScreenParams and throws for any other type; the stored object is later
     * passed on unchanged to the recruit, unit info and place screens.
     */
    @Override
    public void setScreenParams(ScreenParams screenParams) {
        if (screenParams instanceof PlaceScreenParams) {
            placeScreenParams = (PlaceScreenParams) screenParams;
        } else {
            throw new GdxRuntimeException("Niewłaściwe parametry dla ekranu " + TAG);
        }
    }

    /**
     * Derives the layout sizes from the current window size, e.g. on a 1280x720 window the left
     * column is about 857.6 wide, the right one about 422.4, the scroll pane 648 high and a list
     * row 819.2 wide.
     */
    private void init() {
        DebugHelper.debugUI(TAG, "INIT");
        screenHeight = Gdx.graphics.getHeight();
        screenWidth = Gdx.graphics.getWidth();
        leftTableWidth = screenWidth * 0.67f;
        leftTableHeight = screenHeight;
        rightTableWidth = screenWidth * 0.33f;
        rightTableHeight = screenHeight;
        scrollPaneHeight = screenHeight * 0.90f;
        scrollPaneWidth = screenWidth * 0.67f;
        listElementWidth = screenWidth * 0.64f;
    }

    /**
     * Layout values must be computed by init before any widget is sized, and the list must be
     * built before the right panel because populateUnitsList is what sets selectedUnit.
     */
    @Override
    public void show() {
        super.show();
        init();
        Table leftTable = new Table(game.DEFAULT_UISKIN);
        Table rightTable = new Table();

        scrollTable = new Table();
        scrollTable.setHeight(scrollTableHeight);
        scrollPane = new ScrollPane(scrollTable, game.DEFAULT_UISKIN);
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is off and vertical scrolling stays on, so rows fit the pane's
        // width and only the list height scrolls.
        scrollPane.setScrollingDisabled(true, false);
        scrollTable.pad(10).defaults().space(4);

        // left
        leftTable.add(UiStyle.getBigLabel(LangManager.getString("Garnizon"))).expandX().fill().align(Align.top);
        leftTable.row();
        // The header row and the unit rows go into scrollTable, which is the widget the scroll
        // pane wraps.
        populateUnitsList();
        leftTable.add(scrollPane).width(scrollPaneWidth).expandY().fillY();
        leftTable.row();
        // buttons
        Table buttonsTable = new Table();
        buttonsTable.setWidth(leftTable.getWidth());
        final TextButton recruitUnitsScreenButton = new TextButton(LangManager.getString(RECRUIT_SOLDIERS), game.DEFAULT_UISKIN);
        recruitUnitsScreenButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Passes the same place parameters on, so the recruit screen gets the place
                // context this screen received.
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.RECRUIT_SOLDIERS, placeScreenParams);
            }
        });
        dissbandButton = new TextButton(LangManager.getString(DISBAND_UNIT), game.DEFAULT_UISKIN);
        dissbandButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // refreshRightTable disables this button whenever the selected unit has an
                // officer, so such units cannot be disbanded from here.
                if (dissbandButton.isDisabled()) {
                    return;
                }

                ConfirmDialog confirmDialog = new ConfirmDialog() {
                    @Override
                    public void onYes() {
                        super.onYes();
                        // Usuń z listy
                        game.PLAYER_BATTALION.removeUnit(selectedUnit);
                        buttons.remove(selectedUnit);
                        ((Table) scrollPane.getWidget()).clearChildren();
                        // wypełnij listę tylko gdy został jakiś pluton
                        if (game.PLAYER_BATTALION.getUnits().size() > 0) {
                            // Rebuilding selects the first remaining unit again; when the
                            // battalion is empty the list stays blank and selectedUnit keeps
                            // pointing at the removed unit.
                            populateUnitsList();
                            refreshRightTable();
                        }
                        updateValues(); // aktualizuj zawartość widgetów
                    }
                };
                confirmDialog.addHead(LangManager.getString("Czy napewno?"));
                confirmDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
                confirmDialog.addText(LangManager.getString("Napewno rozwiązać Pluton? Pluton zostanie bezpowrotnie utracony."));
                confirmDialog.show();
            }
        });
        final TextButton healAllUnitsButton = new TextButton(LangManager.getString(COMPLEMENT_WHOLE_LOSS), game.DEFAULT_UISKIN);
        healAllUnitsButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Gold and price are read once when the button is clicked, and the dialog's onYes
                // uses these captured values, e.g. gold 100 and price 60 leave 40 after
                // confirmation.
                final int playersGold = game.PLAYER_BATTALION.getGold();
                final int unitsHealPrice = game.PLAYER_BATTALION.getUnitsHealPrice();
                // The && binds first, so this reads (gold above zero and at least the price) or
                // the debug flag; with gold 0 and price 0 the not-enough-money dialog is shown.
                if (playersGold > 0 && playersGold >= unitsHealPrice || DebugHelper.INIFINITIVE_GOLD) {
                    // pop up
                    ConfirmDialog confirmDialog = new ConfirmDialog() {
                        @Override
                        public void onYes() {
                            super.onYes();
                            game.PLAYER_BATTALION.setGold(playersGold - unitsHealPrice);
                            game.PLAYER_BATTALION.healAllUnits();
                            // potwierdzenie zakupu
                            DialogWidget successConfirmDialog = new DialogWidget();
                            successConfirmDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("pieczec_powstancza"));
                            successConfirmDialog.addText(LangManager.getString("Uzupełniono wszystkie straty"));
                            successConfirmDialog.show();
                            updateValues();
                        }
                    };
                    confirmDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
                    confirmDialog.addText(LangManager.getString("Uzupełnić straty za: ") + unitsHealPrice + LangManager.getString(" Złotych?"));
                    confirmDialog.show();
                } else {
                    DialogWidget noAmountOfGoldDialog = new DialogWidget();
                    noAmountOfGoldDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
                    noAmountOfGoldDialog.addText(LangManager.getString("Masz za mało pieniędzy. Potrzeba: ") + unitsHealPrice + LangManager.getString(" Złotych"));
                    noAmountOfGoldDialog.show();
                }
            }
        });

        // right
        cash = new Label("", game.DEFAULT_UISKIN, "gold");
        rightTable.add(cash).pad(UiStyle.SmallMargin).minHeight(UiStyle.VeryBigMargin);
        rightTable.row();
        // The right panel reads selectedUnit directly, so show expects populateUnitsList to have
        // found at least one unit.
        selectedUnitName = new Label(selectedUnit.getStats().getName(), game.DEFAULT_UISKIN);
        rightTable.add(selectedUnitName);
        rightTable.row();
        selectedOfficerName = UiStyle.getNormalLabel("");
        rightTable.add(selectedOfficerName).expandX().fillX();
        rightTable.row();
        if (selectedUnit.hasOfficer()) {
            selectedOfficerName.setText(selectedUnit.getOfficer().getStats().getName());
        }

        // This Image stays the portrait widget for the screen's lifetime; later selections only
        // swap its drawable in refreshRightTable.
        selectedUnitImage = getUnitPortraitImage(selectedUnit);
        imagesToDispose.add(selectedUnitImage);
        // The cell's minimum size is the image's preferred size scaled by UiStyle.SCALE_FACOTR.
        rightTable.add(selectedUnitImage).minWidth(selectedUnitImage.getPrefWidth() * UiStyle.SCALE_FACOTR).minHeight(selectedUnitImage.getPrefHeight() * UiStyle.SCALE_FACOTR);

        final TextButton basicInfoButton = new TextButton(LangManager.getString(DETAILS), game.DEFAULT_UISKIN);
        basicInfoButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DebugHelper.debugUI(TAG, DETAILS);
                UnitInfoScreenParams unitInfoScreenParams = new UnitInfoScreenParams();
                // The unit info screen gets the selected unit plus the place parameters, so it has
                // the place context to pass along.
                unitInfoScreenParams.version = UnitInfoScreen.Version.UNIT_INFO;
                unitInfoScreenParams.unit = selectedUnit;
                unitInfoScreenParams.placeScreenParams = placeScreenParams;
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.UNIT_INFO, unitInfoScreenParams);
            }
        });
        rightTable.row();
        rightTable.add(basicInfoButton).space(UiStyle.MicroMargin);

        final TextButton healSelectedUnitButton = new TextButton(LangManager.getString(COMPLEMENT_LOSS), game.DEFAULT_UISKIN);
        healSelectedUnitButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stops when the selected unit is no longer in the battalion, which is the case
                // after the last unit has been disbanded.
                if (!game.PLAYER_BATTALION.getUnits().contains(selectedUnit)) return;
                final int playersGold = game.PLAYER_BATTALION.getGold();
                final int unitHealPrice = selectedUnit.getHealPrice();
                final String unitName = selectedUnit.getStats().getName();

                // A unit with no losses has price 0 and the click does nothing, with no dialog at
                // all.
                if (unitHealPrice == 0) return; // jednostka jest w pełni uzupełniona

                // Same check as the heal-all button: (gold above zero and at least the price) or
                // the debug flag, e.g. gold 30 with price 45 shows the warning with 45 as the
                // needed amount.
                if (playersGold > 0 && playersGold >= unitHealPrice || DebugHelper.INIFINITIVE_GOLD) {
                    // pop up
                    ConfirmDialog confirmDialog = new ConfirmDialog() {
                        @Override
                        public void onYes() {
                            super.onYes();
                            // onYes subtracts the price captured at click time, not a value read
                            // again when the dialog is confirmed.
                            game.PLAYER_BATTALION.setGold(playersGold - unitHealPrice);
                            selectedUnit.healUnit();
                            updateValues();
                        }
                    };
                    confirmDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
                    confirmDialog.addText(LangManager.getString("Uzupełnić straty za: ") + unitHealPrice + LangManager.getString(" Złotych?"));
                    confirmDialog.show();
                } else {
                    DialogWidget noAmountOfGoldDialog = new DialogWidget();
                    noAmountOfGoldDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
                    noAmountOfGoldDialog.addText(LangManager.getString("Masz za mało pieniędzy. Potrzeba: ") + unitHealPrice + LangManager.getString(" Złotych"));
                    noAmountOfGoldDialog.show();
                }
            }
        });
        rightTable.row();
        rightTable.add(healSelectedUnitButton).space(UiStyle.MicroMargin);
        rightTable.row();
        rightTable.add(healAllUnitsButton).space(UiStyle.MicroMargin);
        rightTable.row();
        // Right Table
        rightTable.add(dissbandButton).space(UiStyle.SmallMargin).padBottom(UiStyle.MicroMargin);

        rootTable.add(leftTable).width(leftTableWidth).height(leftTableHeight);
        rootTable.add(rightTable).width(rightTableWidth).height(rightTableHeight);
        //================================= Wywołanie wydarzeń przy powrocie do miejsca ===========================================================
        if (placeScreenParams != null && placeScreenParams.triggeredGarrisonEvents == false) {
            // The triggeredGarrisonEvents flag lives on the parameters object, so the garrison
            // events fire once and are skipped whenever the same object comes back to this screen;
            // with null parameters nothing is fired.
            placeScenarioParser = new PlaceScenarioParser(placeScreenParams.scenarioXmlFilePath);
            placeScenarioParser.triggerGarrisonEvents();
            placeScreenParams.triggeredGarrisonEvents = true;
        }
        // These two calls set the disband button's enabled state and fill the gold and count
        // labels, which were created empty above.
        refreshRightTable();
        updateValues();


    }

    /**
     * Writes the battalion's gold into the cash label and each row's count as current over maximum
     * soldiers, e.g. "18/25".
     */
    private void updateValues() {
        cash.setText(LangManager.getString("Dostępne: ") + String.valueOf(game.PLAYER_BATTALION.getGold()));
        for (Unit unit : buttons.keySet()) {
            buttons.get(unit).count.setText(unit.getCurrentSoldiersCount() + "/" + unit.getMaxSoldiersCount());
        }
    }

    /**
     * Syncs the name, officer name, portrait and disband state with selectedUnit; the officer
     * label is cleared when the unit has none, so an earlier officer's name does not remain.
     */
    private void refreshRightTable() {
        selectedUnitName.setText(selectedUnit.getStats().getName());
        if (selectedUnit.hasOfficer()) {
            selectedOfficerName.setText(selectedUnit.getOfficer().getStats().getName());
        } else {
            selectedOfficerName.setText("");
        }
        Image portrait = getUnitPortraitImage(selectedUnit);
        imagesToDispose.add(portrait);
        // Copying only the drawable keeps the existing Image widget and its table cell in place.
        selectedUnitImage.setDrawable(portrait.getDrawable());
        if (selectedUnit.hasOfficer()) {
            dissbandButton.setDisabled(true);
        } else {
            dissbandButton.setDisabled(false);
        }
    }

    /**
     * Adds a disabled header row and then one checkable row per battalion unit, in battalion
     * order, each with name, experience symbol, banner and count columns.
     */
    private void populateUnitsList() {
        // header
        final Button headerButton = new Button(game.DEFAULT_UISKIN);
        headerButton.add(UiStyle.getNormalLabel(LangManager.getString("Nazwa"))).expandX().fillX();
        // Header and rows share these fractions of listElementWidth so their columns line up, e.g.
        // with a row width of 819.2 the columns are about 117.0, 163.8 and 136.5 wide.
        headerButton.add(UiStyle.getNormalLabel(LangManager.getString("Dośw."))).width(listElementWidth / 7f);
        headerButton.add(UiStyle.getNormalLabel(LangManager.getString("Sztandar"))).width(listElementWidth / 5f);
        headerButton.add(UiStyle.getNormalLabel(LangManager.getString("Licz."))).width(listElementWidth / 6f);
        // The header is a Button only so it matches the row styling; disabling it keeps it from
        // reacting like a row.
        headerButton.setDisabled(true);
        scrollTable.add(headerButton).expand(true, false).fill(true, false);
        scrollTable.row();
        // unitsList
        for (int i = 0; i < game.PLAYER_BATTALION.getUnits().size(); i++) {
            final Unit unit = game.PLAYER_BATTALION.getUnits().get(i);
            final Label count = UiStyle.getNormalLabel("");
            final Button button = new UnitListButton(unit, count);
            // Keyed by unit, so rebuilding the list replaces the old button for each unit that
            // remains.
            buttons.put(unit, (UnitListButton) button);
            scrollTable.row();

            // Units with an officer get a stacked, wrapping name and officer label; the others get
            // a single name label.
            if (unit.hasOfficer()) {
                Table officerTableMini = new Table();
                Label unitName = UiStyle.getNormalLabel(unit.getStats().getName());
                unitName.setWrap(true);
                officerTableMini.add(unitName).expandX().fill().space(UiStyle.SmallMargin);
                officerTableMini.row();
                Label officerName = UiStyle.getNormalLabel(unit.getOfficer().getStats().getName());
                officerName.setWrap(true);
                officerTableMini.add(officerName).expandX().fill();
                button.add(officerTableMini).expandX().fillX();
            } else {
                button.add(new Label(unit.getStats().getName(), game.DEFAULT_UISKIN)).expandX();
            }

            Image exp = UiStyle.getImage(unit.getExpSymbol());
            // Scaling.none draws the symbol at its own size inside the fixed-width cell, without
            // stretching it.
            exp.setScaling(Scaling.none);
            button.add(exp).width(listElementWidth / 7f).fill(false);

            Image banner = UiStyle.getImage(unit.getBanner());
            banner.setScaling(Scaling.none);
            button.add(banner).width(listElementWidth / 5f).fill(false);
            button.add(count).width(listElementWidth / 6f);

            scrollTable.add(button).expand(true, false).fill(true, false);
            button.addListener(new CustomClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Relies on selectedUnit already having a row in the map, which holds because
                    // the list build checks and selects the first unit.
                    buttons.get(selectedUnit).setChecked(false); // odznacz poprzednio zaznaczony
                    selectedUnit = ((UnitListButton)button).unit;
                    buttons.get(selectedUnit).setChecked(true);
                    // uaktualn prawy panel
                    refreshRightTable();
                }
            });

            // Runs on every loop pass, so after the build the first unit is checked and selected,
            // and any previous selection is replaced.
            if (game.PLAYER_BATTALION.getUnits().size() > 0) {
                buttons.get(game.PLAYER_BATTALION.getUnits().get(0)).setChecked(true);
                selectedUnit = game.PLAYER_BATTALION.getUnits().get(0);
            }
        }
    }

    // ===================== LISTENERS ===============================

    @Override
    public boolean onBackKey() {
        // Back returns to the place screen with the same parameters and reports the key as
        // consumed.
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, placeScreenParams);
        return true;
    }

    @Override
    public void dispose() {
        // Each portrait image collected during the screen's life, including ones whose drawables
        // were swapped out, is passed to UiStyle.disposeImage.
        super.dispose();
        for (Image image : imagesToDispose) {
            UiStyle.disposeImage(image);
        }
    }

    /**
     * A row button that carries its unit and count label, so the click handler and updateValues
     * can reach both from the button alone.
     */
    class UnitListButton extends Button {

        UnitListButton(Unit unit, Label count) {
            // The skin's "checkable" style draws the checked state that marks the selected row.
            super(GamePrototype.DEFAULT_UISKIN, "checkable");
            this.unit = unit;
            this.count = count;
        }

        Unit unit;
        Label count;
    }
}
