/*
 * A slide-in panel that lists mission objectives from the given win events, plus a separate toggle
 * button exposed through getShowButton. The constructor sizes the panel to two thirds of the
 * screen and parks it just off the left edge, then builds the title, objective table and close
 * button, and registers itself with the HUD. Toggling slides the panel in or out over one second,
 * and the shown flag flips only when that move ends. Whenever refresh counts more described
 * conditions than its stored baseline, the toggle button blinks until the panel is opened.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.WinEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;

public class ObjectivesWidget extends Table {
	private Table objectives;

	private Button showObjectives;

	/**
	 * Passed as the repeat count to the blink timer, and each run flips the button's checked state
	 * once.
	 */
	private final int MAX_BLINKS = 30;

	/**
	 * Becomes true only when the slide-in action ends and false when the slide-out ends, so a tap
	 * during a slide picks its direction from the previous state.
	 */
	private boolean shown = false;

	private Timer blinkTimer = new Timer();

	/**
	 * Baseline count of described conditions, which refresh compares against before blinking; it
	 * only grows in refresh and only shrinks in removeObjective.
	 */
	private int lastItems = 0;

	private Array<WinEvent> winEvents;



	public ObjectivesWidget(Array<WinEvent> winEvents){	
		this.winEvents = winEvents;
		
		// Integer arithmetic, so a 1280 by 720 screen gives 853 by 480.
		setSize(Gdx.graphics.getWidth() * 2 / 3, Gdx.graphics.getHeight()  * 2 / 3);

		// An x of minus the width puts the whole panel left of the screen, and the y lines its top
		// up with the screen top.
		setPosition(-this.getWidth(), Gdx.graphics.getHeight() - this.getHeight());

		align(Align.left).align(Align.top).pad(UiStyle.MediumMargin);
		setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_tabeli"));

		if(DebugHelper.SHOW_DEBUG_SHAPES){
			this.debug();
		}

		create();
	}

	/**
	 * Lowering the baseline makes the next refresh with an unchanged count blink again: a baseline
	 * of 4 becomes 3, refresh counts 4, and 4 > 3 starts blinking.
	 */
	public void removeObjective(){
		lastItems--;
	}

	public Button getShowButton() {
		return showObjectives;
	}

	/**
	 * The objectives table must exist before refresh, because refresh clears and fills it. If
	 * refresh starts blinking here, the blink task reads showObjectives only when it first fires a
	 * second later, after it has been assigned below.
	 */
	private void create(){
		//interfejs panelu z celami
		Label title = new Label(LangManager.getString("Cele Misji"), GamePrototype.DEFAULT_UISKIN);
		this.add(title);
		this.row().space(UiStyle.SmallMargin);

		//tabelka z celami
		objectives = new Table();
		objectives.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		this.add(objectives).expand().fill();

		this.row();
		refresh();
		this.row();

		//dodaj panel do HUD
		HUD.addObjectivesWidgetToHud(this);

		//dodaj przycisk otwierania okna z celami
		showObjectives = new Button(new Button.ButtonStyle(BattleAtlas.getObjectiveslIcon(), BattleAtlas.getObjectiveslPressIcon(), BattleAtlas.getObjectiveslPressIcon()));
		showObjectives.setPosition(0, Gdx.graphics.getHeight() - showObjectives.getHeight());
		// A tap square as wide as the button lets a touch drift that far and still count as a tap.
		showObjectives.getClickListener().setTapSquareSize(showObjectives.getWidth());
		showObjectives.addListener(new CustomClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				if(shown){
					hidePanel();
				}else{
					showPanel();
				}

				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				// Clearing the checked state on release keeps the toggle from staying in its
				// pressed look.
				showObjectives.setChecked(false);
			}
		});

		TextButton closeObjectives = new TextButton(LangManager.getString("Zamknij"), GamePrototype.DEFAULT_UISKIN);
		this.add(closeObjectives).align(Align.right);
		closeObjectives.addListener(new CustomClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				hidePanel();

				return true;
			}
		});
	}

	private void showPanel() {

		//animacja wsuwania panelu
		MoveToAction panelTween = new MoveToAction() {
			@Override
			protected void end(){
				shown = true;
			}
		};
		// After one second, end() sets shown to true.
		panelTween.setDuration(1);
		panelTween.setPosition(0, this.getY());
		this.addAction(panelTween);

		//wstrzymaj miganie
		blinkTimer.stop();
		// Clearing drops the pending blink runs, so the next startBlinking schedules a fresh count
		// instead of adding to leftovers.
		blinkTimer.clear();
	}

	private void hidePanel() {
		//animacja wysuwania panelu
		MoveToAction panelTween = new MoveToAction(){
			@Override
			protected void end(){
				shown = false;
			}
		};
		panelTween.setDuration(1f);
		panelTween.setPosition(-this.getWidth(), this.getY());
		this.addAction(panelTween);
	}

	/**
	 * Rebuilds the list from scratch. Conditions with a null or empty description are skipped, and
	 * numbering restarts for each win event. Once any condition has been listed, an OR label goes
	 * before every later win event. For example, events with 2 and 1 described conditions give
	 * "1)", "2)", OR, "1)", and a count of 3.
	 */
	public void refresh(){
		//usun zawartosc tabeli i przygotuj ja do dodawania nowych celow
		objectives.clearChildren();
		int objectivesCounter = 0;
		int conditionCounter = 0;
		boolean showBanner = false; 	

		//dla kazdego Win event 
		for(WinEvent ev : winEvents){
			if(showBanner){
				objectives.row();
				//dodaj "Albo"
				Label orLabel = UiStyle.getBigLabel(LangManager.getString("ALBO"));
				objectives.add(orLabel).fillX().space(UiStyle.MediumMargin);
				objectives.row();
			}	

			conditionCounter = 0;

			//dla kazdego Condition dodaj Label z warunkiem
			for(Condition condition : ev.getMultiCondition().conditions){
				if(condition.getDescription() != null && !condition.getDescription().isEmpty()){
					conditionCounter++;

					String conditionDescription = String.valueOf(conditionCounter) + ") " + condition.getDescription();
					Label conditionLabel = UiStyle.getNormalLabel(conditionDescription);
					objectives.add(conditionLabel).space(UiStyle.SmallMargin).align(Align.top).expandX().fill();
					objectives.row(); 

					objectivesCounter++;
					showBanner = true;
				}
			}
		}		

		// Blinks only when the count rises above the baseline, so an equal or smaller count leaves
		// both the baseline and the button unchanged.
		if(objectivesCounter > lastItems){
			lastItems = objectivesCounter;
			startBlinking();
		}
	}

	/**
	 * The task starts with blink false, so its first run (one second in) unchecks the button, the
	 * next checks it, and so on at one-second intervals. start() is needed because showPanel stops
	 * the timer.
	 */
	private void startBlinking() {
		Timer.Task blinkTask = new Timer.Task() {

			boolean blink = false;

			@Override
			public void run() {
				if(blink){
					showObjectives.setChecked(true);
					blink = false;
				}else{
					showObjectives.setChecked(false);
					blink = true;
				}

			}
		};

		//MAX_BLINKS zmian stanu przycisku z cyklem 1 sekundy
		blinkTimer.scheduleTask(blinkTask, 1, 1, MAX_BLINKS);
		blinkTimer.start();
	}



}
