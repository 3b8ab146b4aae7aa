package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.Officer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DefaultUISkin;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

/**
 * Class displaying officer's stats to the player
 */
public class OfficerStatsScreen implements Screen {

    private static final String TAG = "OfficerStatsScreen";

    //buttons labels
    private static final String CLOSE = "Zamknij";
    private static final String INFO = "Info.";

    private Stage stage;
    private SpriteBatch batch;
    private Table container;

    private float screenHeight;
    private float screenWidth;
    private float influencePanelWidth;
    private float influencePanelHeight;
    private float descriptionPanelWidth;
    private float descriptionPanelHeight;
    private Officer officer;
    private DefaultUISkin defaultUISkin;
    private Game game;

    /**
     * Only stores references. The stage and layout are built later in show().
     */
    public OfficerStatsScreen(Game game, Officer officer, DefaultUISkin defaultUISkin) {
        this.game = game;
        this.officer = officer;
        this.defaultUISkin = defaultUISkin;
    }

    /**
     * Runs on every show(). Each call creates a new Stage and makes it the input processor, which
     * replaces any earlier processor.
     */
    private void init() {
        DebugHelper.debugUI(TAG, String.format("INIT; Officer: %s", officer.getStats().getName()));
        // Setting the scene
        screenHeight = Gdx.graphics.getHeight();
        screenWidth = Gdx.graphics.getWidth();
        // On a 1280x720 window the influence panel is 960x475.2 and the description panel is
        // 640x244.8. The two heights add up to the full screen height.
        influencePanelWidth = 0.75f * screenWidth; //TODO Find some ratios
        influencePanelHeight = 0.66f * screenHeight;
        descriptionPanelWidth = 0.5f * screenWidth;
        descriptionPanelHeight = 0.34f * screenHeight;


        batch = GamePrototype.GAME_BATCH;
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);

        container = new Table();
        stage.addActor(container);
        // Lets the container cover the whole stage, so its background fills the screen.
        container.setFillParent(true);
        container.setBackground(defaultUISkin.defaultScreenBackground);
    }

    // XXX Called when this screen become the current screen for a Game.
    @Override
    public void show() {
        init();

        //--- Soldier Portrait ---//
        Image officerImage = getOfficerImage(officer);
        //--- Influence Panel ---//
        Label influencePanel = new Label("", defaultUISkin);
        //--- Descriptions Panel ---//
        Label descriptionPanel = new Label("", defaultUISkin);
        //--- Buttons ---//
        TextButton fakeCloseBt = new TextButton(LangManager.getString(CLOSE), defaultUISkin);
        TextButton fakeInfoBt = new TextButton(LangManager.getString(INFO), defaultUISkin);

        // First row holds the portrait and the influence panel. The second row holds the
        // description panel and the two buttons.
        container.add(officerImage);
        container.add(influencePanel)
                .width(influencePanelWidth)
                .height(influencePanelHeight);

        container.row();

        container.add(descriptionPanel)
                .width(descriptionPanelWidth)
                .height(descriptionPanelHeight);

        container.add(fakeCloseBt);
        container.add(fakeInfoBt);

        if (DebugHelper.SHOW_DEBUG_SHAPES)
            container.debug();
    }

    // XXX Called when the screen should render itself.
    @Override
    public void render(float delta) {
        //TODO Add resize listener
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        batch.begin();
        // The black texture is drawn first, so the stage is always drawn on top of it.
        batch.draw(defaultUISkin.blackTexture, 0, 0);
        batch.end();
        stage.draw();
    }

    // XXX Called when the screen should resize itself.
    @Override
    public void resize(int width, int height) {
        stage.setViewport(new ScreenViewport());
        stage.getViewport().update(width, height, true);
    }

    private Image getOfficerImage(Officer officer) {
        // Looked up among internal assets. If the file is absent, the skin's default unit image is
        // used.
        FileHandle handle = Gdx.files.internal(officer.getStats().getImageFullName());
        if(handle.exists()) {
            Texture tex = new Texture(handle);
            // A NinePatch built without split sizes stretches the whole texture as a single
            // region.
            NinePatch patch = new NinePatch(tex);
            NinePatchDrawable drawable = new NinePatchDrawable(patch);
            return new Image(drawable);
        } else {
            return new Image(defaultUISkin.defaultUnitImage);
        }
    }

    // XXX Called when the screen should pause itself.
    @Override
    public void pause() {}

    // XXX Called when the screen should resume from a paused state.
    @Override
    public void resume() {}

    // XXX Called when this screen should release all resources.
    @Override
    public void dispose() {
        stage.dispose();
        // The batch is the shared GamePrototype.GAME_BATCH and is not disposed here.
        //TODO dispose images
    }

    @Override
    public void hide() {
        //TODO f.e. reset values
    }
}
