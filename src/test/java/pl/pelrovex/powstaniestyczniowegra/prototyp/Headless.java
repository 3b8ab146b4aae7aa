/*
 * Test harness shared by the engine tests and the screen tests. start alone sets up enough libGDX
 * to load data; startGame also swaps in fake graphics, input and GL, wipes saves and preferences,
 * and creates a GamePrototype whose native calls are recorded as strings. The other helpers drive
 * that game: render steps frames, find searches actor trees, and click and tap feed touches to the
 * captured input processor.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BaseGameScreen;

/**
 * Runs the game on libGDX's headless backend: the game's assets come through Gdx.files, a 1280x720
 * screen stands in for the window, a GL20 double takes the drawing and reports compiled shaders and complete frame buffers,
 * and input goes to whatever processor the current screen sets.
 */
public class Headless {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    /**
     * The game sets this through the fake Gdx.input and every tap shares it; it stays null until a
     * screen sets a processor.
     */
    private static InputProcessor inputProcessor;

    /** What the game asked of its native platform. */
    public static final List<String> resolverCalls = new ArrayList<>();

    public static void start() {
        // The application is created only while Gdx.app is unset, so every test class can call
        // start and still share one application.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // Preferences are written under target/, inside the build output.
            config.preferencesDirectory = "target/test-prefs/";
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        // UI code needs a resolution tier; MEDIUM applies unless a test has set one.
        if (UiStyle.RESOLUTION == null)
            UiStyle.RESOLUTION = UiStyle.UiRes.MEDIUM;
    }

    /** A fresh game after its create(): no save, no preferences, first run. */
    public static GamePrototype startGame() {
        start();
        // Fixed 1280x720 sizes let UI layout and coordinate conversion behave as they do in the
        // desktop window.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getBackBufferWidth() { return WIDTH; }
            @Override public int getBackBufferHeight() { return HEIGHT; }
            // Every frame advances exactly 1/30 s, so 30 render calls make one second of game
            // time.
            @Override public float getDeltaTime() { return 1 / 30f; }
        };
        // Keeps the processor the game installs, so tap can call it directly.
        Gdx.input = new MockInput() {
            @Override public void setInputProcessor(InputProcessor processor) { inputProcessor = processor; }
            @Override public InputProcessor getInputProcessor() { return inputProcessor; }
        };
        // Every GL20 call lands in this handler, so nothing is really drawn.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    // For every query of these two calls, 1 is written into the first slot of the
                    // result buffer, so compile and link checks pass.
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
                        ((IntBuffer) args[2]).put(0, 1);
                    // Reporting every frame buffer as complete keeps frame buffer creation from
                    // failing.
                    if (method.getName().equals("glCheckFramebufferStatus"))
                        return GL20.GL_FRAMEBUFFER_COMPLETE;
                    Class<?> type = method.getReturnType();
                    // Other int results are 1, so generated handles are never zero.
                    if (type == int.class) return 1;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
        // Clears and flushes the game's preference store, so each game starts without stored
        // settings.
        Gdx.app.getPreferences("Powstanie").clear();
        Gdx.app.getPreferences("Powstanie").flush();
        // Removes the single save file and the saves folder from local storage.
        Gdx.files.local("save_game.json").delete();
        Gdx.files.local("saves").deleteDirectory();
        GamePrototype.FIRST_RUN = true;
        resolverCalls.clear();

        // This resolver appends one line to resolverCalls for each call and, like the desktop one,
        // rejects every activity.
        GamePrototype game = new GamePrototype(new NativeActionResolver() {
            @Override public void goToAppStore() { resolverCalls.add("goToAppStore"); }
            @Override public void startActivity(String dest) throws ClassNotFoundException { throw new ClassNotFoundException(dest); }
            @Override public void showToast(String message) { resolverCalls.add("showToast " + message); }
            @Override public void openURL(String url) { resolverCalls.add("openURL " + url); }
        }, new LogsAnaliticTool());
        // resize follows create, the same order libGDX uses.
        game.create();
        game.resize(WIDTH, HEIGHT);
        return game;
    }

    /** Renders the given number of frames. */
    public static void render(GamePrototype game, int frames) {
        for (int i = 0; i < frames; i++)
            game.render();
    }

    /** Taps the centre of the shown button whose text is the given one, on the HUD or the screen. */
    public static void click(GamePrototype game, String text) {
        // The HUD is searched first, so a HUD dialog button wins over a screen button with the
        // same text.
        TextButton button = find(HUD.getInstance().getRoot(), TextButton.class, text);
        if (button == null)
            button = find(stageOf(game).getRoot(), TextButton.class, text);
        if (button == null)
            throw new AssertionError("No button: " + text);
        tap(button);
    }

    /** The stage of the game's current screen. */
    public static Stage stageOf(GamePrototype game) {
        try {
            // Read by reflection, because the field cannot be reached from this package.
            Field stage = BaseGameScreen.class.getDeclaredField("stage");
            stage.setAccessible(true);
            return (Stage) stage.get(game.getScreen());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first actor of the type under the given one whose text (of a label or a text button) is
     * the given one, or any of the type when the text is null.
     */
    public static <T extends Actor> T find(Actor actor, Class<T> type, String text) {
        // Depth-first in pre-order: the actor itself, then the whole subtree of each child in
        // child order.
        if (type.isInstance(actor) && (text == null || text.equals(textOf(actor))))
            return type.cast(actor);
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static String textOf(Actor actor) {
        if (actor instanceof TextButton)
            return String.valueOf(((TextButton) actor).getText());
        return actor instanceof Label ? String.valueOf(((Label) actor).getText()) : null;
    }

    /** A tap on the centre of the actor. */
    public static void tap(Actor actor) {
        // The centre is converted from actor-local to stage to screen coordinates, because the
        // input processor expects screen pixels.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(centre);
        tap(centre.x, centre.y);
    }

    /** A tap at screen coordinates (y down), as a finger or a mouse click gives it. */
    public static void tap(float x, float y) {
        // Uses pointer 0 and button 0; the cast drops fractions, so 640.7 becomes 640.
        inputProcessor.touchDown((int) x, (int) y, 0, 0);
        inputProcessor.touchUp((int) x, (int) y, 0, 0);
    }
}
