/*
 * Builds a confirmation dialog with yes/no answers, entry points to saving and loading, and,
 * behind DebugHelper flags, cheat and tuning controls. The constructor calls beforeGameSave on a
 * battle screen as soon as the dialog is created, so that call happens even if show is never
 * reached. show lays out the header and scroll pane and then calls addSaveLoadTable, which fills
 * scrollTable. The save and load buttons close this dialog and hand over to
 * SaveLoadListToolDialog. The debug controls write directly into static fields of DebugHelper,
 * Mechanics and Unit.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

/**
 * Inherits onYes, onNo, closeDialog, scrollPane and scrollTable from ConfirmDialog; this class
 * only adds content and wires the buttons to those hooks.
 */
public class SaveLoadDialog extends ConfirmDialog {
    /**
     * Debug controls that stay null unless DebugHelper.ADD_FINISH_MISSION_BUTTON is set when
     * addSaveLoadTable runs.
     */
    CheckBox checkboxInvInsuregents = null;
    CheckBox checkboxStrongInsuregents = null;
    CheckBox checkboxStrongMuscovits = null;
    /**
     * Kept as fields so each click listener can relabel its own button after it changes the speed
     * value.
     */
    TextButton combatSpeedButton = null;
    TextButton unitsSpeedButton = null;

    protected GamePrototype game;

    public SaveLoadDialog(GamePrototype game){
        this.game = game;
        // Runs at construction, before any layout, so a battle screen gets beforeGameSave even for
        // a dialog that is built but never shown.
        if (this.game.getScreen() instanceof PrototypeBattleFieldScreen)
            ((PrototypeBattleFieldScreen) this.game.getScreen()).beforeGameSave();
    }

    /**
     * Order matters: the scroll pane is added before addSaveLoadTable fills scrollTable, and the
     * dialog goes to the HUD only after its content is complete.
     */
    public void show(){
        addHeaderIcon(UiStyle.getImageFromControlsAtlas("pieczec_powstancza"));
        add(scrollPane).expand().fill();
        row();
        addSaveLoadTable();
        HUD.addDialogToHud(this);
    }

    /**
     * add save/load buttons
     */
    public void addSaveLoadTable() {

        Table saveLoadButtondTable = new Table();
        if (DebugHelper.SHOW_DEBUG_SHAPES)
            saveLoadButtondTable.debug();
        addText(LangManager.getString("Napewno porzucić bitwę?"));

        TextButton yesButton = new TextButton(LangManager.getString("TAK"), GamePrototype.DEFAULT_UISKIN, "brown");
        yesButton.addListener(new CustomClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The answer hook runs before closeDialog, so onYes or onNo still runs while the
                // dialog is open.
                onYes();
                closeDialog();
            }
        });
        // Widens how far a touch may drift and still count as a tap, using the shared UI value.
        yesButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
        saveLoadButtondTable.add(yesButton).expandX().fillX().pad(UiStyle.MediumMargin);

        TextButton noButton = new TextButton(LangManager.getString("NIE"), GamePrototype.DEFAULT_UISKIN, "brown");
        noButton.addListener(new CustomClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                onNo();
                closeDialog();
            }
        });
        noButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
        saveLoadButtondTable.add(noButton).expandX().fillX().pad(UiStyle.MediumMargin);

        saveLoadButtondTable.row();

        TextButton saveButton = new TextButton("XXXXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        saveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closes this dialog before opening the file list, so the two dialogs are not on
                // the HUD together; true selects save mode.
                closeDialog();
                new SaveLoadListToolDialog(game, true, LangManager.getString( "Zapisz Grę"));
            }
        });
        saveButton.setText(LangManager.getString("Zapisz Grę"));
        saveLoadButtondTable.add(saveButton).expandX().fillX().pad(UiStyle.MediumMargin);

        TextButton loadButton = new TextButton("XXXXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        loadButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeDialog();
                // false puts SaveLoadListToolDialog in load mode, which loads the global save and
                // continues the game at once when saves/ is missing or empty.
                new SaveLoadListToolDialog(game, false, LangManager.getString("Wczytaj Grę"));
            }
        });
        loadButton.setText(LangManager.getString("Wczytaj Grę"));
        saveLoadButtondTable.add(loadButton).expandX().fillX().pad(UiStyle.MediumMargin);


        // The table is added by reference, so rows appended to it later by the debug sections
        // still appear inside scrollTable.
        scrollTable.add(saveLoadButtondTable).fillX().expandX();
        scrollTable.row();

        if (DebugHelper.ADD_FINISH_MISSION_BUTTON){
            TextButton endMissionButterfly = new TextButton(LangManager.getString("Sukces!!"), GamePrototype.DEFAULT_UISKIN);
            endMissionButterfly.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // This dialog only raises the flag; nothing here reacts to it.
                    DebugHelper.INSTANT_WIN = true;
                }
            });

            saveLoadButtondTable.row();
            saveLoadButtondTable.add(endMissionButterfly).colspan(2);

            saveLoadButtondTable.row();

            checkboxInvInsuregents = new CheckBox("INVINCIBE_INSUREGENTS", GamePrototype.DEFAULT_UISKIN);
            checkboxInvInsuregents.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                }
            });
            // Each checkbox starts from the current value of its DebugHelper flag at the moment
            // the dialog is built.
            checkboxInvInsuregents.setChecked(DebugHelper.INVINCIBE_INSUREGENTS);
            saveLoadButtondTable.add(checkboxInvInsuregents);
            saveLoadButtondTable.row();


            checkboxStrongInsuregents = new CheckBox("INSUREGENTS_VERY_STRONG", GamePrototype.DEFAULT_UISKIN);
            checkboxStrongInsuregents.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                }
            });
            checkboxStrongInsuregents.setChecked(DebugHelper.INSUREGENTS_VERY_STRONG);
            saveLoadButtondTable.add(checkboxStrongInsuregents);


            checkboxStrongMuscovits = new CheckBox("MUSCOVITES_VERY_STRONG", GamePrototype.DEFAULT_UISKIN);
            checkboxStrongMuscovits.addListener(new ChangeListener(){
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                }
            });
            checkboxStrongMuscovits.setChecked(DebugHelper.MUSCOVITES_VERY_STRONG);
            saveLoadButtondTable.add(checkboxStrongMuscovits);

            saveLoadButtondTable.row();



            // The label reflects the speed factor at the moment the dialog is built and is
            // refreshed after each click.
            unitsSpeedButton = new TextButton(getSpeedName() + " UNITS", GamePrototype.DEFAULT_UISKIN);
            unitsSpeedButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Cycles SLOW (0.1) to FAST (1.5) to NORMAL (0.28) and back to SLOW, setting
                    // the 90-degree rotation time to 10, 3 or 5 along with it. Any other starting
                    // value falls into the last branch; for example, 1.0 becomes 0.1 with rotation
                    // 10. Exact float comparison matches because the same literals are assigned
                    // here.
                    if (Mechanics.UNIT_SPEED_FACTOR == 0.1f) {
                        Mechanics.UNIT_SPEED_FACTOR = 1.5f;
                        Unit.DURATION_OF_90_DEGREES_ROTATION = 3f;
                    }else if (Mechanics.UNIT_SPEED_FACTOR == 1.5f) {
                        Mechanics.UNIT_SPEED_FACTOR = 0.28f;
                        Unit.DURATION_OF_90_DEGREES_ROTATION = 5f;
                    }else {
                        Mechanics.UNIT_SPEED_FACTOR = 0.1f;
                        Unit.DURATION_OF_90_DEGREES_ROTATION = 10f;
                    }
                    unitsSpeedButton.setText(getSpeedName() + " UNITS");
                }
            });
            saveLoadButtondTable.add(unitsSpeedButton);

            combatSpeedButton = new TextButton(getCombatSpeedName() + " COMBAT", GamePrototype.DEFAULT_UISKIN);
            combatSpeedButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Cycles FAST (1) to SLOW (10) to NORMAL (5) and back to FAST; any other
                    // starting delay becomes 1.
                    if (Unit.CLOSE_COMBAT_DELAY == 1f){
                        Unit.CLOSE_COMBAT_DELAY = 10;
                    } else  if (Unit.CLOSE_COMBAT_DELAY == 10f){
                        Unit.CLOSE_COMBAT_DELAY = 5;
                    } else {
                        Unit.CLOSE_COMBAT_DELAY = 1;
                    }

                    combatSpeedButton.setText(getCombatSpeedName() + " COMBAT");
                }
            });
            saveLoadButtondTable.add(combatSpeedButton);
            saveLoadButtondTable.row();
        }//Add Cheat Buttons section

        // Each button only stores a number of seconds in DebugHelper.FASTER_TIME. They are laid
        // out two per row, and pressing another button overwrites the earlier value.
        if (DebugHelper.ADD_PUSH_TIME_BUTTON) {
            TextButton chearTimeButton1 = new TextButton("+ 30 sekund", GamePrototype.DEFAULT_UISKIN);
            chearTimeButton1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DebugHelper.FASTER_TIME = 30;
                }
            });
            saveLoadButtondTable.add(chearTimeButton1);

            TextButton chearTimeButton2 = new TextButton("+ 60 sekund", GamePrototype.DEFAULT_UISKIN);
            chearTimeButton2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DebugHelper.FASTER_TIME = 60;
                }
            });
            saveLoadButtondTable.add(chearTimeButton2);

            saveLoadButtondTable.row();

            TextButton chearTimeButton3 = new TextButton("+ 120 sekund", GamePrototype.DEFAULT_UISKIN);
            chearTimeButton3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DebugHelper.FASTER_TIME = 120;
                }
            });
            saveLoadButtondTable.add(chearTimeButton3);

            TextButton chearTimeButton4 = new TextButton("+ 300 sekund", GamePrototype.DEFAULT_UISKIN);
            chearTimeButton4.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DebugHelper.FASTER_TIME = 300;
                }
            });
            saveLoadButtondTable.add(chearTimeButton4);
        }
    }

    /**
     * Maps the unit speed factor to a label: 0.1 is SLOW, 1.5 is FAST, and any other value, such
     * as 0.28, is NORMAL.
     */
    private String getSpeedName() {
        if (Mechanics.UNIT_SPEED_FACTOR == 0.1f)
            return "SLOW";
        else if (Mechanics.UNIT_SPEED_FACTOR == 1.5f)
            return "FAST";
        else
            return "NORMAL";
    }

    /**
     * Maps the close-combat delay to a label: 10 is SLOW, 1 is FAST, and anything else, including
     * 5, is NORMAL.
     */
    private String getCombatSpeedName() {
        if (Unit.CLOSE_COMBAT_DELAY == 10f)
            return "SLOW";
        else if (Unit.CLOSE_COMBAT_DELAY == 1f)
            return "FAST";
        else
            return "NORMAL";
    }
}
