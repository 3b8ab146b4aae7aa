/*
 * Shows a battalion's units as a scrollable column of name-and-portrait tables beside an empty map
 * area. Each unit table is wired as a drag source, with the map area as the drop target. Sizes
 * come from the window dimensions captured in init, which show calls before building the tables.
 * While dragging, the payload carries a portrait image plus green and red label actors for
 * accepted and rejected positions.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DefaultUISkin;

public class TacticalScreen extends GameScreen {

    private static final String TAG = TacticalScreen.class.getSimpleName();

    private DefaultUISkin defaultUISkin;
    private Battalion battalion;

    private float screenHeight;
    private float screenWidth;

    private DragAndDrop dragAndDrop;

    private float unitTableWidth;
    private float unitTableHeight;

    public TacticalScreen(GamePrototype game, DefaultUISkin defaultUISkin, Battalion battalion) {
        super(game);
        this.battalion = battalion;
        this.defaultUISkin = defaultUISkin;
        dragAndDrop = new DragAndDrop();
    }

    @Override
    public boolean onBackKey() {
        // Back always opens a new main menu screen and reports the key as handled.
        game.setScreen(new MainMenuScreen(game));
        return true;
    }

    private void init() {
        screenHeight = Gdx.graphics.getHeight();
        screenWidth = Gdx.graphics.getWidth();
        // Each unit table takes 22.5% of the window width and half its height, e.g. 288 by 360
        // pixels in a 1280 by 720 window.
        unitTableWidth = screenWidth * 0.225f;
        unitTableHeight = screenHeight * 0.5f;
    }

    @Override
    public void show() {
        super.show();
        init();
        // The stage must receive input for both the scroll pane and the drag-and-drop listeners to
        // respond.
        Gdx.input.setInputProcessor(stage);

        Table batallionTable = new Table();
        ScrollPane scrollPane = new ScrollPane(batallionTable, defaultUISkin);
        scrollPane.setFadeScrollBars(false);
        // With flick scrolling off, touch drags don't scroll the pane and are left to the unit
        // drag sources; the scroll bars stay visible.
        scrollPane.setFlickScroll(false);
        rootTable.add(scrollPane).expand().fill();
        for (final Unit unit : battalion.getUnits()) {
            final Table table = createUnitTable(unit);
            dragAndDrop.addSource(new DragAndDrop.Source(table){

                @Override
                public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
                    DebugHelper.debugUI(TAG, "Source::dragStart");
                    DragAndDrop.Payload payload = new DragAndDrop.Payload();
                    payload.setObject("DUPA-00");
                    // A fresh portrait image is built for each drag, because a scene2d actor has
                    // one parent and the portrait already belongs to the unit table.
                    payload.setDragActor(getUnitPortraitImage(unit));
                    Label validDragActorLabel = new Label("DUPA-02", defaultUISkin);
                    validDragActorLabel.setColor(0, 1, 0, 1);
                    payload.setValidDragActor(validDragActorLabel);
                    Label invalidDragActorLabel = new Label("DUPA-03", defaultUISkin);
                    invalidDragActorLabel.setColor(1, 0 , 0 , 1);
                    payload.setInvalidDragActor(invalidDragActorLabel);
                    DebugHelper.debugUI(TAG, "Source::dragStart end");
                    return payload;
                }
            });
            // A fixed cell size and a row break after each cell place one unit per row.
            batallionTable.add(table).width(unitTableWidth).height(unitTableHeight);
            batallionTable.row();
        }
        Table mapTable = new Table();
        dragAndDrop.addTarget(new DragAndDrop.Target(mapTable){
            @Override
            public boolean drag(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                DebugHelper.debugUI(TAG, "Target::drag");
                // Returning false rejects every payload over the map area, so the red invalid
                // actor is shown while hovering there.
                return false;
            }

            @Override
            public void reset(DragAndDrop.Source source, DragAndDrop.Payload payload) {
                DebugHelper.debugUI(TAG, "Target::reset");
            }

            @Override
            public void drop(DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
                DebugHelper.debugUI(TAG, "Target::drop");
            }
        });
        // The scroll pane and the map table share one row of the root table, and both expand to
        // split its space.
        rootTable.add(mapTable).expand().fill();
    }

    private Table createUnitTable(Unit unit) {
        Table table = new Table();
        String labelText = unit.getStats().getName();
        table.add(new Label(labelText, defaultUISkin));
        table.row();
        table.add(getUnitPortraitImage(unit));
        table.row();
        return table;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

}
