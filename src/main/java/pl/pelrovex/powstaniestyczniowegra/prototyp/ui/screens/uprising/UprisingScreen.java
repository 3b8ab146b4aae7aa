/*
 * Shows the uprising campaign map: a large map table in a camera-driven stage, with marker buttons
 * placed from the scenario XML for the current phase. show() wires input, builds button styles
 * from preloaded textures, reads the scenario and calls loadUprisingStage. That rebuilds every
 * actor: loadMainEvent applies the battalion changes and events lying between the previous and
 * current phase markers to static GamePrototype state, then adds one main-event button, and
 * addMinorEvents adds strongholds and dated markers faded by age. The inner click listeners open
 * dialogs or switch screens, and read minor markers are recorded in HISTORIC_CONTENT so later
 * loads skip them.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingSceneriosMetadata;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.DateUtil;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BigDialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BaseGameScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BattleIntroScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.LetterScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.ScreenDispatcher;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

public class UprisingScreen extends BaseGameScreen{
    /**
     * Passed as both coordinates to EventClick for strongholds, whose listener is built with
     * checkt false and so never records them.
     */
    private final int DO_NOT_KEEP_IN_HISTORY = -1;

    private Texture kingdomMap;
    private InputMultiplexer inputMultiplexer;
    private Image background;
    private Table mainTable;

    private ButtonStyle winButtonStyle;
    private ButtonStyle bigWinButtonStyle;
    private ButtonStyle loseButtonStyle;
    private ButtonStyle bigLoseButtonStyle;
    private ButtonStyle letterButtonStyle;
    private ButtonStyle executionButtonStyle;
    private ButtonStyle mainCampButtonStyle;
    private ButtonStyle mainBattleButtonStyle;
    private ButtonStyle mainCityButtonStyle;
    private ButtonStyle polishStrongholdButtonStyle;
    private ButtonStyle russianStrongholdButtonStyle;

    private GestureDetector gestureDetector;

    private XmlReader.Element scenario = null;
    private Array<Actor> objects = new Array<>(20);

    /**
     * Alpha values for minor markers: new events are opaque, a month old 0.75, two months old 0.5.
     */
    private static final float TWO_MOUNTH_OLD = 0.5f;
    private static final float MOUNTH_OLD = 0.75f;
    private static final float NEW_EVENT = 1.0f;
    /**
     * Thirty days in milliseconds, 2,592,000,000, which exceeds Integer.MAX_VALUE, so the long
     * literals are needed to avoid int overflow.
     */
    private static final long ONE_MOUTH_MILISEC = 30L * 24L * 60L * 60L * 1000L;

	private static final String TAG = "UprisingScreen";
    
    /**
     * Pixel size of one map grid cell and of each marker button; grid coordinates from the XML are
     * multiplied by it.
     */
    private static final int POSITION_SCALE = 128;

    public UprisingScreen(GamePrototype game){
        super(game);
    }

    @Override
    public void show() {
        super.show();
        float widthHalf = Gdx.graphics.getWidth();
        float heightHalf = Gdx.graphics.getHeight();

        // Tap square from UiStyle, 0.5 s tap interval, 2 s long press and 0.15 s fling delay, all
        // forwarded to the shared camera controller.
        gestureDetector = new GestureDetector(UiStyle.getTapSquareSize(), 0.5f, 2, 0.15f, controller);
        inputMultiplexer = new InputMultiplexer();
        // Processors are asked in insertion order, so the HUD sees input first, then camera
        // gestures, then the stage's buttons.
        HUD.addToInputMultiplexer(inputMultiplexer);
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        
        mainTable = new Table();

        // Must run before the table sizing below, which reads the background image created here.
        prepareControls();

        // The map table is twice the texture size and is centred on the screen below; e.g. a 1024
        // px wide texture gives a 2048 px table, and on a 1280 px screen x = -1024 + 640 = -384.
        mainTable.setSize(background.getWidth() * 2, background.getHeight() * 2);
        mainTable.setBackground(new SpriteDrawable(new Sprite(kingdomMap)));
        stage.setViewport(new ScreenViewport(controller.camera));

        mainTable.setPosition(-mainTable.getWidth()/2 + widthHalf/2, -mainTable.getHeight()/2 + heightHalf/2);
        stage.addActor(mainTable);

        controller.camera.position.set(widthHalf * 0.5f, heightHalf * 0.5f, 0);
        controller.camera.zoom = 2;
        // Keeps camera panning inside the map table's bounds.
        controller.setCameraLimits(mainTable.getX(), mainTable.getY(), mainTable.getWidth(), mainTable.getHeight());
        scenario = XmlReadHelper.getXML("scenariusz_powstania.xml");
        // Builds all markers; it needs mainTable, the button styles and scenario, so it has to
        // follow them.
        loadUprisingStage();
        game.analiticTool.logTimeEvent("Uprising Map", "Czas", String.valueOf(GamePrototype.CURRENT_UPRISING_PHASE));

        // Registered after loadUprisingStage so that the stage.clear() inside it does not drop
        // this listener.
        stage.addListener(new InputListener(){
            @Override
            public boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
                // Each scroll step changes zoom by 0.05; a positive amount raises zoom, which
                // shows more of the map.
                if(amount > 0) controller.camera.zoom += 0.05f;
                else controller.camera.zoom -= 0.05f;
                return true;
            }
        });

        SoundControler.play(GameMusic.BATTLE_NORMAL);
    }

    @Override
    public boolean onBackKey() {
        game.analiticTool.logTimeEvent("Uprising Map", "Wyjscie", "Przerwano");
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
        // Returning true marks the back key as consumed.
        return true;
    }

    private void loadUprisingStage(){
        // Clears every actor, mainTable included, so mainTable is added back first and stays
        // lowest in the draw order.
        stage.clear();
        // Resets the list used for overlap checks so it only holds actors of this load.
        objects.clear();
        stage.addActor(mainTable);

        loadMainEvent();
        addMinorEvents();
    }
    
    /**
     * Walks the scenario elements in document order, so their order in the XML matters. Elements
     * whose Zwyciestwo flag differs from GOOD_ENDING are ignored; a missing Phase counts as 0. The
     * element of the previous phase turns on applying later AktywnyBatalion and Zdarzenie
     * elements, and the first element of the current phase becomes the main button and ends the
     * scan. Without a previous-phase marker no battalion changes or events are applied, but the
     * main event is still added.
     */
    private void loadMainEvent() {
        boolean found = false;

        for (int i = 0; i < scenario.getChildCount(); i++) {
            XmlReader.Element tmp = scenario.getChild(i);

            if (tmp.getBooleanAttribute("Zwyciestwo", false) == GamePrototype.GOOD_ENDING) {
                int fase = tmp.getIntAttribute("Phase", 0);

                // The previous phase's own element is only a marker; it was played already and is
                // skipped.
                if (fase == GamePrototype.PREVIOUS_UPRISING_PHASE) {
                    found = true;
                    continue;
                }

                if (found) {
                    if (tmp.getName().equals("AktywnyBatalion")) {
                        loadBatallion(tmp);
                        continue;
                    }
                    if (tmp.getName().equals("Zdarzenie")) {
                        DebugHelper.debugScenario(TAG, "Zdarzenie");
                        // Constructed only for its effects; the object itself is not kept.
                        new ScenarioEvent(null, tmp, true);
                        continue;
                    }
                    
                }
                if (fase == GamePrototype.CURRENT_UPRISING_PHASE) {
                    addMainEvent(tmp);
                    return;
                }
            }
        }
    }
    
    /**
     * Adds strongholds and dated minor markers of the matching ending. A marker is shown only if
     * its date is no later than the current phase date and not before two months earlier; nothing
     * is added if either phase has no date.
     */
    private void addMinorEvents() {
        UprisingSceneriosMetadata uprisingSceneriosMetadata = new UprisingSceneriosMetadata();
        GregorianCalendar currentStage = uprisingSceneriosMetadata.getDateFromPhase(GamePrototype.CURRENT_UPRISING_PHASE);
        if (currentStage == null) return;
        GregorianCalendar previousStage = uprisingSceneriosMetadata.getDateFromPhase(GamePrototype.PREVIOUS_UPRISING_PHASE);
        if (previousStage == null) return;

        GregorianCalendar mountOld = new GregorianCalendar(1863, 0, 1);
        // Example: with a current stage date of day D, mountOld is D minus 30 days and twoMountOld
        // is D minus 60 days.
        mountOld.setTime(new Date(currentStage.getTime().getTime() - ONE_MOUTH_MILISEC));
        GregorianCalendar twoMountOld = new GregorianCalendar();
        twoMountOld.setTime(new Date(currentStage.getTime().getTime() - 2 * ONE_MOUTH_MILISEC));

        for (int i = 0; i < scenario.getChildCount(); i++) {
            XmlReader.Element tmp = scenario.getChild(i);

            // Main events and the elements loadMainEvent applies are left out here, so each
            // element is handled by only one of the two passes.
            if (tmp.getBooleanAttribute("Zwyciestwo", false) == GamePrototype.GOOD_ENDING &&
                    !isMainEvent(tmp) && !tmp.getName().equals("AktywnyBatalion") && !tmp.getName().equals("Zdarzenie")
                    ) {
                // Strongholds have no date and are always placed.
                if(tmp.getName().equals("Twierdza")){
                    addStronghold(tmp);
                    continue;
                }

                String eventDateString = tmp.getAttribute("data", "noDate");
                if (eventDateString.equals("noDate")) continue;

                GregorianCalendar eventDate = DateUtil.getCalendarFromString(eventDateString);
                if (eventDate == null) continue;
                if (eventDate.before(twoMountOld) || DateUtil.dateAfterDate(eventDate, currentStage)) continue;

                // The first matching branch wins: anything after the previous phase date is fully
                // opaque even if it is also within the last month. An event exactly at twoMountOld
                // passes the filter but matches no branch, so it is not added.
                if (eventDate.after(previousStage)) {
                    addMinorEvent(tmp, NEW_EVENT);
                } else if (eventDate.after(mountOld)) {
                    addMinorEvent(tmp, MOUNTH_OLD);
                } else if (eventDate.after(twoMountOld)) {
                    addMinorEvent(tmp, TWO_MOUNTH_OLD);
                }
            }
        }
    }

    private boolean isMainEvent(XmlReader.Element tmp) {
        return tmp.getName().equals("Oboz") || tmp.getName().equals("Bitwa") || tmp.getName().equals("Miasto") || tmp.getName().equals("List");
    }

    private void addMinorEvent(XmlReader.Element e, float old){
        // Markers already opened, identified by grid x, y and the data attribute, are not shown
        // again.
        if (GamePrototype.HISTORIC_CONTENT.isClicked(e.getIntAttribute("x"), e.getIntAttribute("y"), e.getAttribute("data"))) {
            return;
        }

        Button button = null;
        if(e.getName().equals("Zwyciestwo")) {
            if(e.getBooleanAttribute("duza", false))
                button = new Button(bigWinButtonStyle);
            else
                button = new Button(winButtonStyle);
            // The listener stores the grid position and date so a click can record the marker as
            // read.
            button.addListener(new EventClick(e.getChildByName("Nazwa").getText(), getBattleEventDescription(e), true,
                    e.getIntAttribute("x"), e.getIntAttribute("y"), e.getAttribute("data")));
        } else if(e.getName().equals("Porazka")) {
            if(e.getBooleanAttribute("duza", false))
                button = new Button(bigLoseButtonStyle);
            else
                button = new Button(loseButtonStyle);
            button.addListener(new EventClick(e.getChildByName("Nazwa").getText(), getBattleEventDescription(e), true,
                    e.getIntAttribute("x"), e.getIntAttribute("y"), e.getAttribute("data")));
        } else if(e.getName().equals("Egzekucja")) {
            button = new Button(executionButtonStyle);
            button.addListener(new EventClick(e.getChildByName("Nazwa").getText(), e.getChildByName("Opis").getText(), true,
                    e.getIntAttribute("x"), e.getIntAttribute("y"), e.getAttribute("data")));
        } else if(e.getName().equals("Twierdza")) {
            // Strongholds get no minor event button
        } else throw new Error("Nie właściwe zdarzenie na Mapie:" + e.getName());

        if(button != null){
            // Only alpha changes; the age value from addMinorEvents sets how faded the marker
            // looks.
            button.setColor(1, 1, 1, old);
            button.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
            addActorToMap(button, e);
        }
    }

    /**
     * Builds the dialog text: the localized Dowódcy label, a colon, the first Dowodca text with
     * each further one appended right after it, a blank line, then the Wynik text. Example: one
     * commander "X" and result "Y" give "<label>: X\n\nY". At least one Dowodca child is required.
     */
    private String getBattleEventDescription(XmlReader.Element e) {
        Array<XmlReader.Element> commanders = e.getChildrenByName("Dowodca");
        String formatedCommanders;
        if(commanders.size > 1){
            formatedCommanders = LangManager.getString("Dowódcy") + ": " + commanders.get(0).getText();
            for (int i = 1; i < commanders.size; i++) {
                formatedCommanders = formatedCommanders + commanders.get(i).getText();
            }
        } else {
            formatedCommanders = LangManager.getString("Dowódcy") + ": " + commanders.get(0).getText();
        }

        formatedCommanders = formatedCommanders + "\n\n";

        formatedCommanders = formatedCommanders + e.getChildByName("Wynik").getText();

        return formatedCommanders;
    }

    /**
     * Only the four main types are accepted; any other name stops with an Error. Each type gets
     * its own listener, which decides between opening a scene and advancing the map in debug mode.
     */
    private void addMainEvent(XmlReader.Element e) {
        Button button = null;
        if (e.getName().equals("Bitwa")) {
            button = new Button(mainBattleButtonStyle);
            button.addListener(new BattleEventClick(e));
        } else if (e.getName().equals("Oboz")) {
            button = new Button(mainCampButtonStyle);
            button.addListener(new CampEventClick(e));
        } else if (e.getName().equals("Miasto")) {
            button = new Button(mainCityButtonStyle);
            button.addListener(new CityEventClick(e));
        } else if (e.getName().equals("List")) {
            button = new Button(letterButtonStyle);
            button.addListener(new LetterClick(e));
        } else throw new Error("Nie znane głowne Zdarzenie na Mapie Powstania:" + e.getName());

        button.setZIndex(100);
        addActorToMap(button, e);
    }

    private void addStronghold(XmlReader.Element e){
        Button button = null;
        // The polska attribute has no default here, so every Twierdza element must carry it.
        if (e.getBooleanAttribute("polska")) {
            button = new Button(polishStrongholdButtonStyle);
        } else {
            button = new Button(russianStrongholdButtonStyle);
        }
        // checkt false means the dialog can be reopened any number of times and the button stays
        // on the map.
        button.addListener(new EventClick(e.getChildByName("Nazwa").getText(), e.getChildByName("Opis").getText(), false, DO_NOT_KEEP_IN_HISTORY, DO_NOT_KEEP_IN_HISTORY, null));
        addActorToMap(button, e);
    }
    
    /**
     * Sizes the marker to one cell and places it by grid coordinates, with y counted from the top.
     * Example: x 3, y 5 gives an X offset of (3-1)*128 = 256 and a Y offset of (16-5+1)*128 = 1536
     * from the table's corner. Every element passed here needs a Nazwa child, since it forms the
     * actor name.
     */
    private void addActorToMap(Actor button, XmlReader.Element e) {
        button.setSize(POSITION_SCALE, POSITION_SCALE);
        button.setPosition(mainTable.getX() + (e.getIntAttribute("x") - 1) * POSITION_SCALE, mainTable.getY() +
                // Zakladajac ze mapa ma 16 pol posrodku jest 8 pole a ja chce tez 8 miec na gorze
                (16 - e.getIntAttribute("y")+ 1 ) * POSITION_SCALE);
        button.setTouchable(Touchable.enabled);
        button.setName(e.getName() + " " + e.getChildByName("Nazwa").getText());
        stage.addActor(button);

        // Draw order after insertion: strongholds just above the map, other markers above them,
        // main events on top.
        if(button.getName().contains("Twierdza")){
            button.setZIndex(1);
        } else {
            button.setZIndex(10);
        }
        if(isMainEvent(e)){
            button.setZIndex(20);
        }

        // A new stronghold in the same cell as an earlier one takes its place on the stage; e.g.
        // two Twierdza elements at 4,7 leave only the later one visible. Markers of other kinds
        // may share a cell.
        for (Actor object : objects) {

            if (object.getX() == button.getX() && object.getY() == button.getY()) {
                // Jezeli nowy obiekt to twierdza
                if (object.getName().contains("Twierdza") && button.getName().contains("Twierdza")) {
                    
                    stage.getRoot().removeActor(object);
                }
            }
        }

        objects.add(button);
    }

    /**
     * Exactly one child type picks the action, checked in the order Nazwa, Nowy, Usun, Polacz; an
     * element with none stops with an Error.
     */
    private void loadBatallion(XmlReader.Element e){
        if(!e.getName().equals("AktywnyBatalion")) throw new Error("Niewlasciwy element przekazany jako Aktywny Batalion:"+e.getName());

        if(e.getChildByName("Nazwa") != null) {
           switchToBatalion(e);
        }
        else if(e.getChildByName("Nowy") != null) {
            createNewBatalion(e);
        }
        else if(e.getChildByName("Usun") != null){
            deleteBatalion(e);
        }
        else if(e.getChildByName("Polacz") != null){
            margeBatalions(e);
        }
        else throw new Error("Nie wlasicwy identyfikator wewnatrz AktywnyBatalion: "+e);
    }

    private void switchToBatalion(XmlReader.Element e) {
       // The named battalion must already be in BATTALIONS, so a Nowy element for it has to come
       // earlier in the scenario.
       GamePrototype.PLAYER_BATTALION = GamePrototype.BATTALIONS.get(e.getChildByName("Nazwa").getText()); // Zmien na aktywny batalion
       if(GamePrototype.PLAYER_BATTALION == null){
           throw new Error("Nie znaleziono Batalionu Gracza w tabeli! Pamietaj by najpierw dodać Batalion jako Nowy");
       }
    }

    private void deleteBatalion(XmlReader.Element e) {
        String deleteName = e.getChildByName("Usun").getText();
        if(GamePrototype.BATTALIONS.containsKey(deleteName)){
            GamePrototype.BATTALIONS.remove(deleteName); // Usuwanie batalionu
        }
        else {
            throw new Error("Nie znaleziono Batalionu do usuniecia w tabeli! :" + deleteName);
        }
    }

    /**
     * Does nothing when the name is already registered, leaving the active battalion unchanged;
     * otherwise the new battalion is built from the Batalion child, registered and made the
     * player's battalion.
     */
    private void createNewBatalion(XmlReader.Element e) {
        XmlReader.Element newBatallion = e.getChildByName("Nowy");
        Battalion battalion;
        if(GamePrototype.BATTALIONS.get(newBatallion.getChildByName("Nazwa").getText()) == null) {
            battalion = new Battalion(newBatallion.getChildByName("Batalion")); // Tworzenie nowego batalionu
            GamePrototype.BATTALIONS.put(newBatallion.getChildByName("Nazwa").getText(), battalion); // Dodaj batalion na liste

            GamePrototype.PLAYER_BATTALION = GamePrototype.BATTALIONS.get(newBatallion.getChildByName("Nazwa").getText());
            if(GamePrototype.PLAYER_BATTALION == null){
                throw new Error("Krytyczny blad zmiany Batalionu!");
            }
        }
    }

    /**
     * Moves everything from the named battalion into the player's one, then drops the named one
     * from BATTALIONS. If it is not registered, this is an Error only when DEBUG_KNOWN_BUGS is on;
     * otherwise nothing happens.
     */
    private void margeBatalions(XmlReader.Element e) {
        String upgradeName = e.getChildByName("Polacz").getText();
        Battalion upgrade = GamePrototype.BATTALIONS.get(upgradeName);
        if(upgrade == null){
            if(DebugHelper.DEBUG_KNOWN_BUGS){
                throw new Error("Nie znaleziono Batalionu w tabeli: " + upgradeName);
            }
            else return;
        }
        Iterator<Unit> iterator = upgrade.getUnits().iterator();

        while (iterator.hasNext()) {
            Unit unit = iterator.next();
            if(unit != null) GamePrototype.PLAYER_BATTALION.addUnit(unit);
            // Every entry, null ones included, is removed from the source as it is moved.
            iterator.remove();
        }

        GamePrototype.PLAYER_BATTALION.addGold(upgrade.getGold());
        GamePrototype.PLAYER_BATTALION.addVolunteers(upgrade.getVolunteers());

        // Each supply level is combined with addLevel and written back through its setter.
        GamePrototype.PLAYER_BATTALION.setAmmoLevel(GamePrototype.PLAYER_BATTALION.getAmmoLevel().addLevel(upgrade.getAmmoLevel()));
        GamePrototype.PLAYER_BATTALION.setArtileryLevel(GamePrototype.PLAYER_BATTALION.getArtileryLevel().addLevel(upgrade.getArtileryLevel()));
        GamePrototype.PLAYER_BATTALION.setFoodLevel(GamePrototype.PLAYER_BATTALION.getFoodLevel().addLevel(upgrade.getFoodLevel()));
        GamePrototype.PLAYER_BATTALION.setMedicalLevel(GamePrototype.PLAYER_BATTALION.getMedicalLevel().addLevel(upgrade.getMedicalLevel()));

        GamePrototype.BATTALIONS.remove(upgradeName);
    }

    private void prepareControls() {
        // All textures in this method come from ASSET_MANAGER and must have been loaded before the
        // screen is shown.
        kingdomMap = GamePrototype.ASSET_MANAGER.get("main_map/kingdom_map_small.jpg", Texture.class);
        background = new Image(kingdomMap);

        winButtonStyle = createButton("main_map/win.png", "main_map/win_press.png", "main_map/win_old.png");
        bigWinButtonStyle = createButton("main_map/big_win.png", "main_map/big_win_press.png", "main_map/big_win_old.png");

        loseButtonStyle = createButton("main_map/lose.png", "main_map/lose_press.png", "main_map/lose_old.png");
        bigLoseButtonStyle = createButton("main_map/big_lose.png", "main_map/big_lose_press.png", "main_map/big_lose_old.png");

        letterButtonStyle = createButton("main_map/letter.png", "main_map/letter_press.png", "main_map/letter_old.png");
        executionButtonStyle = createButton("main_map/execution.png", "main_map/execution_press.png", "main_map/execution_old.png");

        // Main event and stronghold styles reuse the normal image as the checked image.
        mainCampButtonStyle = createButton("main_map/camp.png", "main_map/camp_press.png", "main_map/camp.png");
        mainBattleButtonStyle = createButton("main_map/battle.png", "main_map/battle_press.png", "main_map/battle.png");
        mainCityButtonStyle = createButton("main_map/city.png", "main_map/city_press.png", "main_map/city.png");

        polishStrongholdButtonStyle = createButton("main_map/polish.png", "main_map/polish_press.png", "main_map/polish.png");
        russianStrongholdButtonStyle = createButton("main_map/russian.png", "main_map/russian_press.png", "main_map/russian.png");
    }

    /**
     * The three drawables become the up, down and checked images of the style; the checked one
     * appears once EventClick marks a button checked.
     */
    private ButtonStyle createButton(String fileName, String filePress, String fileChecked){
        return new ButtonStyle(new SpriteDrawable(new Sprite(GamePrototype.ASSET_MANAGER.get(fileName, Texture.class))),
                               new SpriteDrawable(new Sprite(GamePrototype.ASSET_MANAGER.get(filePress, Texture.class))),
                               new SpriteDrawable(new Sprite(GamePrototype.ASSET_MANAGER.get(fileChecked, Texture.class))));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Drawn after super.render so the HUD appears over the map.
        HUD.hudAct(Gdx.graphics.getDeltaTime());
        HUD.render();
    }

    @Override
    public void dispose() {
        
    }

    /**
     * Shows a dialog for a minor marker or stronghold. title and contents fill the dialog; checkt,
     * x, y and data decide whether the click is recorded and which record it makes.
     */
    class EventClick extends CustomClickListener {
        String contents;
        String title;
        boolean checkt;
        int x, y;
        String data;

        EventClick(String title, String desc, boolean checkt, int x, int y, String data){
            contents = desc;
            this.title = title;
            this.checkt = checkt;
            this.x = x;
            this.y = y;
            this.data = data;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            final Table content = new Table(GamePrototype.DEFAULT_UISKIN);
            final Label text = new Label(contents, GamePrototype.DEFAULT_UISKIN);
            text.setWrap(true);
            text.setAlignment(Align.center, Align.center);
            text.setColor(Color.BLACK);
            content.add(text).expand().fill();
            content.row();

            // When a date is given the header reads "date: title"; strongholds have none and show
            // just the title.
            if(data != null) {
                BigDialogWidget out1 = new BigDialogWidget();
                out1.addHead(data + ": " + title);
                out1.addTable(content);
                out1.show();
            } else {
                BigDialogWidget out1 = new BigDialogWidget();
                out1.addHead(title);
                out1.addTable(content);
                out1.show();
            }
            // Records the marker in HISTORIC_CONTENT, shows the checked image and removes the
            // button; on the next load addMinorEvent finds the record and skips it.
            if(checkt){
                GamePrototype.HISTORIC_CONTENT.setClicked(this.x, this.y, data);
                ((Button)event.getTarget()).setChecked(true);
                stage.getRoot().removeActor(event.getTarget());
            }
        }
    }

    class LetterClick extends CustomClickListener {
        XmlReader.Element xml;

        LetterClick(XmlReader.Element xml) {
            this.xml = xml;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // In map debug mode the stage is advanced and the map rebuilt first, and the letter
            // still opens afterwards.
            if(DebugHelper.DEBUG_MAP){
                new UprisingScenarioParser(game).nextStageOfUprising();
                loadUprisingStage();
            }
            game.setScreen(new LetterScreen(game,xml));
        }
    }

    /**
     * Opens the place screen for the scenario file named in NazwaPliku, or in map debug mode
     * advances the stage and rebuilds the map instead.
     */
    class CityEventClick extends CustomClickListener{
        XmlReader.Element xml;

        CityEventClick(XmlReader.Element xml){
            this.xml = xml;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            if(DebugHelper.DEBUG_MAP){
                new UprisingScenarioParser(game).nextStageOfUprising();
                loadUprisingStage();
            } else {
                PlaceScreenParams placeScreenParams = new PlaceScreenParams();
                placeScreenParams.scenarioXmlFilePath = xml.getChildByName("NazwaPliku").getText();

                game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, placeScreenParams);
                // Closes the timed analytics event started in show().
                game.analiticTool.endTimeEvent("Uprising Map","Wyjscie", placeScreenParams.scenarioXmlFilePath);
            }
        }
    }

    /**
     * Same flow as CityEventClick: the place screen gets the NazwaPliku path, or debug mode
     * advances and rebuilds.
     */
    class CampEventClick extends CustomClickListener{
        XmlReader.Element xml;

        CampEventClick(XmlReader.Element xml){
            this.xml = xml;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if(DebugHelper.DEBUG_MAP){
                new UprisingScenarioParser(game).nextStageOfUprising();
                loadUprisingStage();
            } else {
                PlaceScreenParams placeScreenParams = new PlaceScreenParams();
                placeScreenParams.scenarioXmlFilePath = xml.getChildByName("NazwaPliku").getText();
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, placeScreenParams);
                game.analiticTool.endTimeEvent("Uprising Map","Wyjscie", placeScreenParams.scenarioXmlFilePath);
            }
        }
    }

    /**
     * Opens the battle intro for the NazwaPliku scenario directly with setScreen rather than
     * through the dispatcher; in map debug mode it advances and rebuilds the map instead.
     */
    class BattleEventClick extends CustomClickListener{
        XmlReader.Element xml;

        BattleEventClick(XmlReader.Element xml){
            this.xml = xml;
        }
        
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (DebugHelper.DEBUG_MAP) {
                new UprisingScenarioParser(game).nextStageOfUprising();
                loadUprisingStage();
            } else {
                game.setScreen(new BattleIntroScreen(xml.getChildByName("NazwaPliku").getText(), game));
                game.analiticTool.endTimeEvent("Uprising Map","Wyjscie", xml.getChildByName("NazwaPliku").getText());
            }
        }
    }
}
