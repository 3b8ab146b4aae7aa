/*
 * Builds and drives the battle heads-up display as a single scene2d Stage whose widgets and
 * selection state are all held in static fields, so every method works on the one instance made by
 * initialise. Callers must run initialise first, then addObjectivesWidgetToHud, and only then
 * createUnitPanel, because the panel reads the objectives widget and creates the labels that
 * unselect and the reload methods write to. Selection flows from setSelectedUnit, setSelectedUnits
 * or selectAll into reloadUnitsData and reloadOrders, which rebuild the orders table and the stat
 * labels. Modal actors (talks, images, dialogs) go through a shared screen mask and touch-blocking
 * listener and pause BattleStage until removeActorfromHud resumes it. clearHud empties the stage
 * but keeps the timer, framerate and hint labels.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleClickEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.EmptyOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.GoToOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.HideOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.Order;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.SelectAllOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.StopOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BaseGameScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

public class HUD extends Stage {

	private final static String TAG = "HUD";
	/**
	 * Single HUD stage created by initialise; every static method reads it through getInstance, so
	 * they fail before initialise has run.
	 */
	private static HUD hudInstance;
	private static OrthographicCamera camera;
	private static Table ordersTable;
	private static Table sideMenu;
	private static Button sideMenuButton;
	public static boolean iOSNoBackButton = false;
	public static boolean showLanguageDifferenceWarning = false;
	private static Label unitNameLabel;
	private static Label officerNameLabel;
	private static TextField messageLabel;
	private static Label timer;
	private static Button speedButton;
	private static Label framerate;
	private static Label hint;
	private static Button pauseButton;
	/**
	 * Height in pixels of the bottom unit panel, worked out in createUnitPanel and also used to
	 * place the hint and, through getHudHeigh, by other code.
	 */
	private static int mainTableHeight;
	private static Image unitImage;
	private static Label moraleLabel;
	/**
	 * Last morale value shown; -1 means nothing is cached, so the next reloadMorale always
	 * redraws. soldiers and exp below use the same sentinel.
	 */
	private static int morale = -1;
	private static Label soldiersLabel;
	private static int soldiers = -1;
	private static Label expLabel;
	private static int exp = -1;
	private static Table imageBorder;
	private static ClickListener touchBlocker;
	private static Table screenMask;
	private static Table mainPanelTable;
	/**
	 * Current selection: null when nothing is selected, otherwise one unit or a group;
	 * setSelectedUnits keeps the caller's array itself as this field.
	 */
	private static Array<Unit> selectedUnits;
	private static boolean doNotSelect;
	/**
	 * Move order made by the latest reloadOrders, kept so setDoNotSelect can pass flag changes on
	 * to it.
	 */
	private static GoToOrder goToOrder;
	private static ObjectivesWidget objectives;
	private static Button backButton;
	private static MessageList messageList;
	private static Table popupTargetsList;
	/**
	 * Speed step shown by speedButton; it only takes the values 1, 2 and 3.
	 */
	private static int gameSpeed = 1;
	private static Button visibilityButton;
	private static boolean showUnitsVisibility = false;
	private static boolean showFiringRange = false;

	public static HUD getInstance() {
		return hudInstance;
	}
	
	public static int getGameSpeed() {
		return gameSpeed;
	}
	
	public static boolean isVisibilityShown() {
		return showUnitsVisibility;
	}
	
	/**
	 * Also syncs the side-menu button when it exists, so code outside the HUD can switch the
	 * overlay and the toggle still matches.
	 */
	public static void setUnitsVisibility(boolean visible){
		showUnitsVisibility = visible;
		if (visibilityButton != null) visibilityButton.setChecked(showUnitsVisibility);
	}
	
	/**
	 * Cycles 1 → 2 → 3 → 1, so three taps bring the speed back to where it started.
	 */
	public static void incresGameSpeed() {
		if (gameSpeed == 1) {
			gameSpeed = 2;
		} else if (gameSpeed == 2) {
			gameSpeed = 3;
		} else {
			gameSpeed = 1;
		}
		updateGameSpeedButton();
	}
	
	/**
	 * Sets both the up and the checked drawable to the same icon, so the button's own checked
	 * toggling on tap never changes the picture. Only the speed value picks the icon.
	 */
	private static void updateGameSpeedButton(){
		if (speedButton != null) {
			switch (gameSpeed) {
			case 1:
				speedButton.getStyle().up = BattleAtlas.getSpeed1Icon();
				speedButton.getStyle().checked = BattleAtlas.getSpeed1Icon();
				break;
			case 2:
				speedButton.getStyle().up = BattleAtlas.getSpeed2Icon();
				speedButton.getStyle().checked = BattleAtlas.getSpeed2Icon();
				break;
			case 3:
				speedButton.getStyle().up = BattleAtlas.getSpeed3Icon();
				speedButton.getStyle().checked = BattleAtlas.getSpeed3Icon();
				break;
			}
		}
	}

	public static void addToInputMultiplexer(InputMultiplexer m) {
		m.addProcessor(hudInstance);
	}

	/**
	 * Advances the HUD's actions (hint fade, side-menu slide) by deltaTime and refreshes the
	 * framerate label when the debug flag asks for it.
	 */
	public static void hudAct(float deltaTime) {
		hudInstance.act(deltaTime);
		if (DebugHelper.SHOW_FRAMERATE)
			updataFramerate();
	}

	public static void render() {
		hudInstance.draw();
	}

	/**
	 * Creates the stage and the widgets that live across clearHud calls; the unit panel is built
	 * later by createUnitPanel.
	 */
	public static void initialise() {
		// Initialise stage
		hudInstance = new HUD();

		// Fit hud to world size (viewport size)

		initSizeOfHud((int) getInstance().getWidth(), (int) getInstance().getHeight());

		// create labels and buttons
		timer = new Label("00:00", GamePrototype.DEFAULT_UISKIN, "hud");
		// The label is sized from its "00:00" placeholder before the text is cleared, so it stays
		// anchored to the top-right corner with room for a minutes:seconds string.
		timer.setColor(Color.RED);
		timer.setPosition( Gdx.graphics.getWidth() - (UiStyle.SmallMargin+ timer.getWidth()), Gdx.graphics.getHeight() - (UiStyle.SmallMargin + timer.getHeight()));
		getInstance().addActor(timer);
		timer.setText("");

		framerate = new Label("60", GamePrototype.DEFAULT_UISKIN, "hud");
		framerate.setColor(Color.BLACK);
		framerate.setPosition(Gdx.graphics.getWidth() - (UiStyle.SmallMargin+ framerate.getWidth()), Gdx.graphics.getHeight() - (UiStyle.BigMargin + framerate.getHeight()));
		framerate.setText("");
		getInstance().addActor(framerate);

		hint = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
		hint.setColor(Color.BLACK);
		hint.setAlignment(Align.center, Align.center);
		getInstance().addActor(hint);

		// Only iOS gets an on-screen back button; it is kept in a field so clearHud and
		// addFullScreenImageToHud can add it again.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			backButton = new Button(GamePrototype.DEFAULT_UISKIN, "back");
			backButton.setSize(UiStyle.BigHUDButtonSize, UiStyle.BigHUDButtonSize);
			backButton.setPosition(UiStyle.SmallMargin, Gdx.graphics.getHeight() - backButton.getHeight() - UiStyle.SmallMargin);
			backButton.getClickListener().setTapSquareSize(backButton.getWidth());
			backButton.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Sends the tap to whichever of the two screen types is showing; on any other
					// screen the tap is consumed and nothing happens.
					Game game = ((Game) Gdx.app.getApplicationListener());
					if (game.getScreen() instanceof BaseGameScreen) {
						((BaseGameScreen) game.getScreen()).onBackKey();
					} else if (game.getScreen() instanceof PrototypeBattleFieldScreen) {
						((PrototypeBattleFieldScreen) game.getScreen()).onBackKey();
					}
					return true;
				}
			});
		}

		// Overriding drawBackground with parentAlpha 0.5 draws the mask's black background at half
		// opacity, dimming the game behind modal widgets.
		screenMask = new Table() {
			@Override
			protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
				super.drawBackground(batch, 0.5f, x, y);
			}
		};

		// Stage-level listener put in place by showScreenMask when no other listener is given;
		// removeActorfromHud takes it off again.
		touchBlocker = new CustomClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		};

		ordersTable = new Table();
		selectedUnits = null;
		doNotSelect = false;
		goToOrder = null;
		sideMenu = new Table();
	}

	public static void onResize(int width, int height) {
		initSizeOfHud(width, height);
	}

	public static void refreshDialogs() {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		onResize(width, height);
	}

	/**
	 * Swaps in a fresh camera centred on the origin and shifts the root by half the stage's world
	 * size, so child coordinates run from 0 at the bottom-left corner.
	 */
	public static void initSizeOfHud(int width, int height) {
		DebugHelper.debugUI(TAG, "initSizeOfHud");
		camera = new OrthographicCamera(width, height);
		getInstance().getViewport().setScreenWidth(width);
		getInstance().getViewport().setScreenHeight(height);
		getInstance().getViewport().setCamera(camera);
		getInstance().getRoot().setSize(width, height);
		getInstance().getRoot().setPosition(-getInstance().getWidth() / 2, -getInstance().getHeight() / 2);

	}

	public static int getHudHeigh() {
		return mainTableHeight;
	}

	/**
	 * Disposes every top-level Disposable actor, then clears the root. This also removes the unit
	 * panel, so the next reloadUnitsData rebuilds it. A fresh sideMenu table is needed because
	 * createUnitPanel adds buttons to it.
	 */
	public static void clearHud() {
		for (Actor a : getInstance().getActors()) {
			if (a instanceof Disposable)
				((Disposable) a).dispose();
		}
		getInstance().getRoot().clear();
		sideMenu.clear();
		sideMenu = new Table();
		selectedUnits = null;
		doNotSelect = false;
		goToOrder = null;
		screenMask.clearListeners();
		getInstance().removeListener(touchBlocker);
		getInstance().addActor(timer);
		getInstance().addActor(framerate);
		getInstance().addActor(hint);
		// iOSNoBackButton is one-shot: when set it skips the back button for this clear only and
		// is reset to false.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			if (iOSNoBackButton) {
				iOSNoBackButton = false;
			} else {
				getInstance().addActor(backButton);
			}
		}
		popupTargetsList = null;
	}

	/**
	 * Checks only direct children of the stage; a talk, full-screen image or dialog nested inside
	 * another actor is not found.
	 */
	public static boolean isDialogActive() {
		for (Actor a : getInstance().getActors()) {
			if (a instanceof TalkWidget || a instanceof FullScreenImage || a instanceof DialogWidget) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null both with no selection and with several units selected, which reloadOrders uses
	 * to tell single from group selection.
	 */
	public static Unit getSelectedUnit() {
		if (selectedUnits == null || selectedUnits.size != 1) {
			return null;
		}
		return selectedUnits.get(0);
	}

	public static Array<Unit> getAllSelectedUnits() {
		return selectedUnits;
	}

	public static boolean isDoNotSelectSet() {
		return doNotSelect;
	}

	public static void setDoNotSelect(boolean doNotSelect) {
		HUD.doNotSelect = doNotSelect;
		if (goToOrder != null) {
			goToOrder.doNotSelectChanged(doNotSelect);
		}
	}

	public static boolean isUnitSelectedOnly(UnitBase u) {
		return (selectedUnits != null && selectedUnits.size == 1 && selectedUnits.get(0) == u);
	}

	/**
	 * Compares by reference, so only the same Unit object counts as selected.
	 */
	public static boolean isUnitSelected(Unit u) {
		if (selectedUnits == null) {
			return false;
		}
		for (Unit s : selectedUnits) {
			if (s == u) {
				return true;
			}
		}
		return false;
	}

	public static boolean isAnyUnitSelected() {
		return (selectedUnits != null && selectedUnits.size > 0);
	}

	/**
	 * Compares sizes only: a selection with as many units as the player battalion counts as all
	 * selected.
	 */
	public static boolean areAllSelected() {
		return (selectedUnits != null && selectedUnits.size == GamePrototype.PLAYER_BATTALION.getUnits().size());
	}

	/**
	 * Needs createUnitPanel to have run, because the unit and stat labels are dereferenced here.
	 * The -1 sentinels make the next reload methods redraw even if values match the old unit.
	 */
	public static void unselect() {
		selectedUnits = null;
		unitNameLabel.setText("...");
		if (officerNameLabel != null) {
			officerNameLabel.setText("...");
		}
		moraleLabel.setText(LangManager.getString("Morale: ") + "--/--");
		morale = -1;
		soldiers = -1;
		exp = -1;
		expLabel.setText(LangManager.getString("Dośw.: ") + "--/--");
		soldiersLabel.setText(LangManager.getString("Licz.: ") + "--/--");
		if (imageBorder != null) {
			imageBorder.clearChildren();
		}
		reloadOrders();
	}

	/**
	 * Returns early when this unit is already the only one selected, which avoids reloading its
	 * portrait texture and rebuilding the orders.
	 */
	public static void setSelectedUnit(Unit u) {
		if (selectedUnits != null && selectedUnits.size == 1 && selectedUnits.get(0) == u)
			return;

		selectedUnits = new Array<Unit>(1);
		selectedUnits.add(u);
		reloadUnitsData();
	}

	/**
	 * Empty or null lists are ignored and a one-element list goes the single-unit way. For a
	 * group, unselect first resets the labels, then the group name and, on the wide HUD, a shared
	 * group portrait are shown.
	 */
	public static void setSelectedUnits(Array<Unit> list) {

		if (list == null || list.size <= 0) {
			return;
		} else if (list.size == 1) {
			setSelectedUnit(list.first());
			return;
		}
		unselect();
		selectedUnits = list;
		unitNameLabel.setText(getMassUnitsName());
		if (UiStyle.SHOW_WIDE_HUD) {
			// The previous portrait is disposed before a new Texture is loaded, so each selection
			// change frees the last image.
			UiStyle.disposeImage(unitImage);
			unitImage = new Image(new Texture("units/all_units_portret.png"));
			unitImage.setScaling(Scaling.fit);
			imageBorder.clearChildren();
			imageBorder.add(unitImage).height(80 * UiStyle.SCALE_FACOTR).width(80 * UiStyle.SCALE_FACOTR);
		}
		reloadOrders();
	}

	public static boolean areMulipleSelected() {
		return (selectedUnits != null && selectedUnits.size > 1);
	}

	/**
	 * Builds a new array of every battalion unit and hands it to setSelectedUnits, so a one-unit
	 * battalion takes the single-selection path.
	 */
	public static void selectAll() {
		if (areAllSelected()) {
			return;
		}
		selectedUnits = new Array<Unit>(GamePrototype.PLAYER_BATTALION.getUnits().size());
		for (Unit u : GamePrototype.PLAYER_BATTALION.getUnits()) {
			selectedUnits.add(u);
		}
		setSelectedUnits(selectedUnits);
	}

	/**
	 * Child 0 of ordersTable is the message field and child 1 is the first order button, the
	 * select-all button added by reloadOrders.
	 */
	public static void disableSelectionOrderButton() {
		Button b = (Button) ordersTable.getChildren().get(1);
		if (b != null && b.isChecked()) {
			b.setChecked(false);
		}
	}

	public static void updataFramerate() {
		framerate.setText(String.valueOf(Gdx.graphics.getFramesPerSecond()));
	}

	/**
	 * clearActions cancels a fade still running from an earlier hint, and the colour is reset to
	 * opaque black. The hint then stays for 3 seconds and fades out over 3 more, placed 50 px
	 * above the unit panel at screen centre.
	 */
	public static void setHint(String s) {
		hint.setText(s);
		hint.clearActions();
		hint.setColor(Color.BLACK);
		hint.setPosition(Gdx.graphics.getWidth() * 0.5f, mainTableHeight + 50);
		AlphaAction fadeOut = new AlphaAction();
		fadeOut.setAlpha(0);
		fadeOut.setDuration(3);
		hint.addAction(new SequenceAction(new DelayAction(3), fadeOut));
	}

	/**
	 * The first field is timeLeft / 60 and the second timeLeft % 60, each padded to two digits.
	 * For example 125 shows "02:05" and 6000 shows "100:00" because nothing is cut. Zero or
	 * negative clears the label.
	 */
	public static void setTimerLabel(int timeLeft) {
		if (timeLeft > 0) {
			String hours;
			hours = String.valueOf(timeLeft / 60);
			if (hours.length() < 2) {
				hours = "0" + hours;
			}
			String seconds;
			seconds = String.valueOf(timeLeft % 60);
			if (seconds.length() < 2) {
				seconds = "0" + seconds;
			}
			timer.setText(hours + ":" + seconds);
		} else {
			timer.setText("");
		}
	}

	private static final int MAX_OREDRS = 6;

	/**
	 * Rebuilds the orders row from scratch. The message field comes first, then select-all, then
	 * the orders that fit the current selection, then empty placeholders.
	 */
	public static void reloadOrders() {
		ordersTable.clearChildren();
		// The colspan lets the message field span the row of MAX_OREDRS buttons below it.
		ordersTable.add(messageLabel).expand(true, false).fill(true, false).colspan(MAX_OREDRS).spaceTop(UiStyle.MicroMargin);
		ordersTable.row();

		// select all button
		SelectAllOrder selectAllOrder = new SelectAllOrder();
		HUD.addOrderToHud(selectAllOrder);

		// standard orders
		Unit u = getSelectedUnit();
		// A single unit gets a move order plus its own orders and its officer's orders. A group
		// gets only move, stop and hide.
		if (u != null) {
			goToOrder = new GoToOrder(null);
			HUD.addOrderToHud(goToOrder);

			for (Order o : u.getOrders()) {
				HUD.addOrderToHud(o);
			}
			if (u.hasOfficer()) {
				for (Order oo : u.getOfficer().getOrders()) {
					HUD.addOrderToHud(oo);
				}
			}
		} else if (isAnyUnitSelected()) {
			goToOrder = new GoToOrder(null);
			HUD.addOrderToHud(goToOrder);
			HUD.addOrderToHud(new StopOrder(null));
			HUD.addOrderToHud(new HideOrder(null));
		}

		// Child count minus one is the number of order buttons, since child 0 is the message
		// field. Example: one unit with two orders gives 5 children, so i runs 4 and 5 and adds 2
		// placeholders, 6 buttons in all. With no selection, 5 placeholders are added. If there
		// are already 6 or more buttons, none are added.
		for (int i = ordersTable.getChildren().size - 1; i < MAX_OREDRS; i++) {
			HUD.addOrderToHud(new EmptyOrder());
		}

	}

	/**
	 * Appends the target's name, with its officer in parentheses when there is one, to the text;
	 * the overload below then puts the acting unit in front. This gives "A (officer): text B".
	 */
	public static void addMessage(Unit a, Unit b, String message) {
		if (b.hasOfficer()) {
			message = message + b.getStats().getName() + " (" + b.getOfficer().getStats().getName() + ")";
		}else{
			message = message + b.getStats().getName();
		}
		addMessage(a, message);
	}

	public static void addMessage(Unit a, String message) {
		if (a.hasOfficer()) {
			message = a.getStats().getName() + " (" + a.getOfficer().getStats().getName() + "): " + message;
		} else {
			message = a.getStats().getName() + " : " + message;
		}
		addMessage(message);
	}

	/**
	 * The latest message replaces the field text and is also logged to the message list; either
	 * widget may still be null before createUnitPanel.
	 */
	public static void addMessage(String message) {
		if (messageLabel != null)
			messageLabel.setText(message);
		if(messageList!= null) messageList.addEntry(message);
	}

	public static void clearMessages() {
		if (messageList != null)
			messageList.clear();
	}

	public static void addObjectivesWidgetToHud(ObjectivesWidget ow) {
		objectives = ow;
		HUD.getInstance().addActor(ow);
	}
	
	/**
	 * Refreshes the widget first and only then removes an objective when asked; nothing happens
	 * before a widget is set.
	 */
	public static void refreshObjectives(boolean removeObjective) {
		if (objectives != null) {
			objectives.refresh();
			if (removeObjective) {
				objectives.removeObjective();
			}
		}
	}

	public static void addActorToHud(Actor actor) {
		getInstance().addActor(actor);
	}
	
	/**
	 * Talks, full-screen images and dialogs get z-indices 10, 20 and 30 in that order. Each of
	 * them pauses the game until removeActorfromHud resumes it.
	 */
	public static void addTalkToHud(Actor talk, EventListener onClickEvent) {
		showScreenMask(onClickEvent);
		talk.setZIndex(10);
		HUD.getInstance().addActor(talk);
		BattleStage.pauseGame();
	}

	public static void addFullScreenImageToHud(Actor image) {
		image.setZIndex(20);
		HUD.getInstance().addActor(image);
		BattleStage.pauseGame();
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			HUD.getInstance().addActor(backButton);
		}
	}

	public static void addDialogToHud(Actor dialog) {
		// Passing null makes showScreenMask install touchBlocker, so taps outside the dialog are
		// caught at the stage.
		showScreenMask(null);
		dialog.setZIndex(30);
		HUD.getInstance().addActor(dialog);
		BattleStage.pauseGame();
	}

	/**
	 * Removes the actor, the mask and touchBlocker, plus any of the actor's own listeners that
	 * were also registered on the stage, such as the one passed to addTalkToHud. It then resumes
	 * the game, whatever paused it.
	 */
	public static void removeActorfromHud(Actor a) {
		getInstance().getRoot().removeActor(a);
		getInstance().getRoot().removeActor(screenMask);
		getInstance().removeListener(touchBlocker);
		for (EventListener e : a.getListeners()) {
			getInstance().removeListener(e);
		}
		BattleStage.resumeGame();
	}

	/**
	 * Adds the given listener, or touchBlocker, to the stage, then stretches the shared mask over
	 * the whole screen. Calling it again reuses the same mask table.
	 */
	public static Table showScreenMask(EventListener listener) {
		if (listener != null) {
			getInstance().addListener(listener);
		} else {
			getInstance().addListener(touchBlocker);
		}

		screenMask.setName("ScreenMask");
		screenMask.setBackground(GamePrototype.DEFAULT_UISKIN.sampleTextureBlack);
		screenMask.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		screenMask.setPosition(0, 0);
		screenMask.setZIndex(10);

		getInstance().addActor(screenMask);

		return screenMask;
	}

	/**
	 * Every order button gets a minimum size of its preferred size times
	 * ORDER_BUTTONS_SIZE_FACTOR; only RETINA and XHIGH resolutions also add a bottom pad.
	 */
	private static void addOrderToHud(Order order) {
		Button b = order.getOrderButton();
		if (UiStyle.RESOLUTION == UiStyle.UiRes.RETINA || UiStyle.RESOLUTION == UiStyle.UiRes.XHIGH) {
			ordersTable.add(b).minWidth(b.getPrefWidth() * UiStyle.ORDER_BUTTONS_SIZE_FACTOR)
					.minHeight(b.getPrefHeight() * UiStyle.ORDER_BUTTONS_SIZE_FACTOR).space(UiStyle.MicroMargin).padBottom(UiStyle.MicroMargin);
		} else {
			ordersTable.add(b).minWidth(b.getPrefWidth() * UiStyle.ORDER_BUTTONS_SIZE_FACTOR)
					.minHeight(b.getPrefHeight() * UiStyle.ORDER_BUTTONS_SIZE_FACTOR).space(UiStyle.MicroMargin);
		}
	}
	
	/**
	 * Does nothing unless exactly one unit is selected. It fills the name, officer and portrait,
	 * then rebuilds the orders and the three stat labels.
	 */
	public static void reloadUnitsData() {
		Unit selectedUnit = getSelectedUnit();
		if (selectedUnit == null)
			return;

		// The panel is missing after clearHud. createUnitPanel ends with unselect, which nulls the
		// selection, so the selection is saved and put back around it.
		if (getInstance().getActors().indexOf(mainPanelTable, true) == -1) {
			Array<Unit> selection = selectedUnits;
			createUnitPanel();
			selectedUnits = selection;
		}

		if (UiStyle.SHOW_WIDE_HUD) {

			unitNameLabel.setText(selectedUnit.getStats().getName());
			if (selectedUnit.hasOfficer()) {
				officerNameLabel.setText(selectedUnit.getOfficer().getStats().getName());
			} else {
				officerNameLabel.setText("");
			}
			UiStyle.disposeImage(unitImage);
			unitImage = new Image(new Texture(selectedUnit.getStats().getPortraitFullName()));
			unitImage.setScaling(Scaling.fit);
			imageBorder.clearChildren();
			imageBorder.add(unitImage).height(80 * UiStyle.SCALE_FACOTR).width(80 * UiStyle.SCALE_FACOTR);

		} else {

			unitNameLabel.setText(selectedUnit.getStats().getName());

		}

		reloadOrders();
		reloadSoldiers();
		reloadMorale();
		reloadExp();
	}

	private static String getMassUnitsName() {
		// The count comes from the whole player battalion, with one word form for more than four
		// and another for up to four.
		if (GamePrototype.PLAYER_BATTALION.getUnits().size() > 4) {
			return GamePrototype.PLAYER_BATTALION.getUnits().size() + LangManager.getString(" plutonów.");
		} else {
			return GamePrototype.PLAYER_BATTALION.getUnits().size() + LangManager.getString(" plutony.");
		}
	}

	/**
	 * Redraws only when morale changed since the last draw. The colour bands run from cyan at or
	 * above HIGHT_MORALE to red below MORALE_LIMIT.
	 */
	public static void reloadMorale() {
		Unit unit = HUD.getSelectedUnit();
		if (unit != null && morale != unit.getMorale()) {
			moraleLabel.setText(LangManager.getString("Morale: ") + unit.getMorale() + "/100");
			morale = unit.getMorale();
			if (morale >= Mechanics.HIGHT_MORALE) {
				moraleLabel.setColor(Color.CYAN);
			} else if (morale >= Mechanics.LOW_MORALE) {
				moraleLabel.setColor(Color.WHITE);
			} else if (morale >= Mechanics.MORALE_LIMIT) {
				moraleLabel.setColor(Color.YELLOW);
			} else {
				moraleLabel.setColor(Color.RED);
			}
		}
	}

	/**
	 * Shows experience alone when getNextLevelExpirience returns -1, otherwise as current/next.
	 */
	public static void reloadExp() {
		Unit unit = HUD.getSelectedUnit();
		if (unit != null && exp != unit.getExperience()) {
			int next = unit.getNextLevelExpirience();
			if (next == -1) {
				expLabel.setText(LangManager.getString("Dośw.: ") + unit.getExperience());
			} else {
				expLabel.setText(LangManager.getString("Dośw.: ") + unit.getExperience() + "/" + next);
			}
		}
	}

	/**
	 * Bands use integer division of the maximum. With 40 max, 30 and up is cyan, 20 and up white,
	 * 10 and up yellow, lower red. With 10 max the limits become 6, 5 and 2.
	 */
	public static void reloadSoldiers() {
		Unit unit = HUD.getSelectedUnit();
		if (unit != null && soldiers != unit.getCurrentSoldiersCount()) {
			soldiersLabel.setText(LangManager.getString("Licz.: ") + unit.getCurrentSoldiersCount() + "/" + unit.getMaxSoldiersCount());
			soldiers = unit.getCurrentSoldiersCount();
			if (soldiers >= (unit.getMaxSoldiersCount() / 4 * 3)) {
				soldiersLabel.setColor(Color.CYAN);
			} else if (soldiers >= unit.getMaxSoldiersCount() / 2) {
				soldiersLabel.setColor(Color.WHITE);
			} else if (soldiers >= unit.getMaxSoldiersCount() / 4) {
				soldiersLabel.setColor(Color.YELLOW);
			} else {
				soldiersLabel.setColor(Color.RED);
			}
		}
	}

	/**
	 * Height is 22% of the screen with a 136 px minimum. High-res screens instead use 24%, with
	 * the minimum not applied, and anything over 320 becomes 280. For example a 480 px screen
	 * gives 136, a 1080 px high-res screen gives 259, and 1440 gives 280.
	 */
	public static void createUnitPanel() {
		mainTableHeight = (int) (Gdx.graphics.getHeight() * 0.22f);
		if (mainTableHeight < 136)
			mainTableHeight = 136;
		if (UiStyle.isHighRes()) {
			mainTableHeight = (int) (Gdx.graphics.getHeight() * 0.24f);
		}
		if (UiStyle.isHighRes() && mainTableHeight > 320) {
			mainTableHeight = 280;
		}
		mainPanelTable = new Table();
		mainPanelTable.setZIndex(0);
		mainPanelTable.setTouchable(Touchable.enabled);
		// A click listener on the panel itself, with touchable enabled, lets the panel take the
		// taps that land on it.
		mainPanelTable.addListener(new CustomClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		if (DebugHelper.SHOW_DEBUG_SHAPES)
			mainPanelTable.debug();
		// The panel is 4 px bigger than the screen and placed at -2,-2, so its frame runs just
		// past the screen edges.
		mainPanelTable.setSize(Gdx.graphics.getWidth() + 4, mainTableHeight + 4);
		mainPanelTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_panelu_jednostki"));
		mainPanelTable.setPosition(-2, -2);

		messageList = new MessageList();
		messageList.create();
		getInstance().addActor(messageList);

		messageLabel = new TextField("", GamePrototype.DEFAULT_UISKIN, "hud");
		// Removing the text field's own listeners stops it from taking focus or keyboard input; a
		// tap instead opens or closes the message list.
		messageLabel.clearListeners();
		messageLabel.addListener(new CustomClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (messageList.isVisible()) {
					messageList.hideList();
					DebugHelper.debugUI(TAG, "pokaz Liste Zdarzen");
				} else {
					messageList.showList();
					DebugHelper.debugUI(TAG, "ukryj Liste Zdarzen");
				}
			}
		});

		// Panel columns, left to right: orders, the name cell, the stats cell, the portrait on the
		// wide HUD only, then the objectives and settings buttons.
		if (UiStyle.isXHightRes()) {
			mainPanelTable.add(ordersTable).padLeft(UiStyle.MicroMargin);
		} else {
			mainPanelTable.add(ordersTable);
		}

		Table tableInfo1 = new Table();
		tableInfo1.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli"));
		mainPanelTable.add(tableInfo1).align(Align.left).pad(UiStyle.MicroMargin).expand().fill();
		if (UiStyle.SHOW_WIDE_HUD) {
			unitNameLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
			tableInfo1.add(unitNameLabel).space(UiStyle.MicroMargin).align(Align.center);
			tableInfo1.row();
			officerNameLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
			tableInfo1.add(officerNameLabel).space(UiStyle.MicroMargin).align(Align.center);
			tableInfo1.row();
		} else {
			unitNameLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
			tableInfo1.add(unitNameLabel).space(UiStyle.MicroMargin).align(Align.center);
			tableInfo1.row();
		}

		Table tableInfo2 = new Table();
		tableInfo2.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli"));
		mainPanelTable.add(tableInfo2).align(Align.left).pad(UiStyle.MicroMargin).expand().fill();
		soldiersLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
		// On the narrow HUD the soldier count moves into the first info cell, under the unit name.
		if (UiStyle.SHOW_WIDE_HUD) {
			tableInfo2.add(soldiersLabel).space(UiStyle.MicroMargin).align(Align.center);
			tableInfo2.row();
		} else {
			tableInfo1.add(soldiersLabel).space(UiStyle.MicroMargin).align(Align.center);
			tableInfo1.row();
		}
		moraleLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
		tableInfo2.add(moraleLabel).space(UiStyle.MicroMargin).align(Align.center);
		tableInfo2.row();
		expLabel = new Label("", GamePrototype.DEFAULT_UISKIN, "hud");
		expLabel.setColor(Color.YELLOW);
		tableInfo2.add(expLabel).space(UiStyle.MicroMargin).align(Align.center);

		if (UiStyle.SHOW_WIDE_HUD) {
			imageBorder = new Table();
			imageBorder.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_portretu_jednostki"));
			mainPanelTable.add(imageBorder).align(Align.right);
		}

		// touchDown flips the BattleStage pause state. touchUp then sets the checked state from
		// BattleStage.isPaused, so the resume icon shows exactly while the game is paused.
		pauseButton = new Button(BattleAtlas.getPauseIcon(), BattleAtlas.getPauseIconPress(), BattleAtlas.getResumeIcon());
		pauseButton.getClickListener().setTapSquareSize(pauseButton.getWidth());
		pauseButton.addListener(new CustomClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (BattleStage.isPaused()) {
					pauseButton.setChecked(true);
					BattleStage.resumeGame();
				} else {
					pauseButton.setChecked(false);
					BattleStage.pauseGame();
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (BattleStage.isPaused()) {
					pauseButton.setChecked(true);
				} else {
					pauseButton.setChecked(false);
				}

			}
		});
		sideMenu.add(pauseButton).pad(UiStyle.SmallMargin).space(UiStyle.SmallMargin).size(UiStyle.SmallHUDButtonSize);
		sideMenu.row();
		
		sideMenuButton = new Button(BattleAtlas.getSettingsIcon(), BattleAtlas.getPauseIconPress(), BattleAtlas.getSettingsIcon());
		sideMenuButton.getClickListener().setTapSquareSize(sideMenuButton.getWidth());
		sideMenuButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Unchecking right after the tap keeps this button from staying in its checked
				// look; it only triggers the slide.
				showSideMenu();
				sideMenuButton.setChecked(false);
				return true;
			}
		});
	
		visibilityButton = new Button(BattleAtlas.getHideVisibilityIcon(), BattleAtlas.getPauseIconPress(), BattleAtlas.getShowVisibilityIcon());
		// Applies the current flag to the new button, so the toggle keeps its state when the panel
		// is rebuilt.
		setUnitsVisibility(showUnitsVisibility);
		visibilityButton.getClickListener().setTapSquareSize(sideMenuButton.getWidth());
		visibilityButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {				
				setUnitsVisibility(!showUnitsVisibility);
				return true;
			}
		});
		sideMenu.add(visibilityButton).pad(UiStyle.SmallMargin).space(UiStyle.SmallMargin).size(UiStyle.SmallHUDButtonSize);
		sideMenu.row();
		
		speedButton = new Button(BattleAtlas.getSpeed1Icon(), BattleAtlas.getPauseIconPress(), BattleAtlas.getPauseIcon());
		updateGameSpeedButton();
		speedButton.getClickListener().setTapSquareSize(sideMenuButton.getWidth());
		speedButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				incresGameSpeed();
				return true;
			}
		});
		sideMenu.add(speedButton).pad(UiStyle.SmallMargin).size(UiStyle.SmallHUDButtonSize);
		
		sideMenu.setSize(sideMenu.getPrefWidth(), sideMenu.getPrefHeight());
		sideMenu.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_tabeli"));
		// The side menu starts just below the screen's bottom edge; showSideMenu slides it up
		// above the panel and back down.
		sideMenu.setPosition(Gdx.graphics.getWidth() - sideMenu.getWidth(), -sideMenu.getHeight());
		getInstance().addActor(sideMenu);
		
		Table onMainTableButtoms = new Table();
		// Depends on addObjectivesWidgetToHud having set objectives before this runs.
		onMainTableButtoms.add(objectives.getShowButton());
		onMainTableButtoms.row();

		if (UiStyle.isXHightRes()) {
			onMainTableButtoms.add(sideMenuButton).spaceTop(UiStyle.MicroMargin);
			
			mainPanelTable.add(onMainTableButtoms).space(UiStyle.MicroMargin).padLeft(UiStyle.SmallMargin).padRight(UiStyle.MicroMargin);
		} else {
			onMainTableButtoms.add(sideMenuButton).spaceTop(UiStyle.MicroMargin);
			mainPanelTable.add(onMainTableButtoms).space(UiStyle.MicroMargin);
		}
		
		// Puts placeholder text in the new labels and builds the first orders row before the panel
		// is added to the stage.
		unselect();
		getInstance().addActor(mainPanelTable);

		// One-shot flag: the language warning dialog is shown once and the flag is reset.
		if (showLanguageDifferenceWarning) {
			showLanguageDifferenceWarning = false;
			DialogWidget dw = new DialogWidget();
			dw.addHead(LangManager.getString("Uwaga:"));
			dw.addHeaderIcon(UiStyle.getImageFromControlsAtlas("warning"));
			dw.addText(LangManager.getString("Stan gry pochodzi z innej wersji językowej, niektóre teksty w grze pozostaną w oryginalnym języku stanu gry."));
			dw.show();
		}
	}

	/**
	 * Only one targets popup exists at a time; any earlier one is removed first.
	 */
	public static void showPopupTargetsList(BattleClickEvent event, float x, float y, Array<Unit> targets) {
		removePopupTargetsList();
		popupTargetsList = new PopupTargetsList(event, x, y, targets);
		getInstance().addActor(popupTargetsList);
	}

	public static void removePopupTargetsList() {
		if (popupTargetsList != null) {
			getInstance().getRoot().removeActor(popupTargetsList);
			popupTargetsList = null;
		}
	}
	
	/**
	 * The direction comes from the current y: above 0 slides down off-screen, otherwise up to the
	 * panel's top, over one second. A tap during a slide picks its direction from wherever the
	 * menu is at that moment.
	 */
	public static void showSideMenu(){
		MoveToAction action = new MoveToAction();
		action.setDuration(1.0f);
		if(sideMenu.getY() > 0){
			action.setPosition(sideMenu.getX(), -sideMenu.getHeight());
		}else{
			action.setPosition(sideMenu.getX(), mainPanelTable.getHeight());
		}
		sideMenu.addAction(action);
	}
}
