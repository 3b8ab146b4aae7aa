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
    private static InputProcessor inputProcessor;

    /** What the game asked of its native platform. */
    public static final List<String> resolverCalls = new ArrayList<>();

    public static void start() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = "target/test-prefs/";
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        if (UiStyle.RESOLUTION == null)
            UiStyle.RESOLUTION = UiStyle.UiRes.MEDIUM;
    }

    /** A fresh game after its create(): no save, no preferences, first run. */
    public static GamePrototype startGame() {
        start();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getBackBufferWidth() { return WIDTH; }
            @Override public int getBackBufferHeight() { return HEIGHT; }
            @Override public float getDeltaTime() { return 1 / 30f; }
        };
        Gdx.input = new MockInput() {
            @Override public void setInputProcessor(InputProcessor processor) { inputProcessor = processor; }
            @Override public InputProcessor getInputProcessor() { return inputProcessor; }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
                        ((IntBuffer) args[2]).put(0, 1);
                    if (method.getName().equals("glCheckFramebufferStatus"))
                        return GL20.GL_FRAMEBUFFER_COMPLETE;
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 1;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
        Gdx.app.getPreferences("Powstanie").clear();
        Gdx.app.getPreferences("Powstanie").flush();
        Gdx.files.local("save_game.json").delete();
        Gdx.files.local("saves").deleteDirectory();
        GamePrototype.FIRST_RUN = true;
        resolverCalls.clear();

        GamePrototype game = new GamePrototype(new NativeActionResolver() {
            @Override public void goToAppStore() { resolverCalls.add("goToAppStore"); }
            @Override public void startActivity(String dest) throws ClassNotFoundException { throw new ClassNotFoundException(dest); }
            @Override public void showToast(String message) { resolverCalls.add("showToast " + message); }
            @Override public void openURL(String url) { resolverCalls.add("openURL " + url); }
        }, new LogsAnaliticTool());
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
        Actor button = find(HUD.getInstance(), text);
        if (button == null) {
            try {
                Field stage = BaseGameScreen.class.getDeclaredField("stage");
                stage.setAccessible(true);
                button = find((Stage) stage.get(game.getScreen()), text);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        if (button == null)
            throw new AssertionError("No button: " + text);
        Vector2 centre = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        button.getStage().stageToScreenCoordinates(centre);
        tap(centre.x, centre.y);
    }

    private static Actor find(Stage stage, String text) {
        for (Actor actor : stage.getActors()) {
            Actor found = find(actor, text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static Actor find(Actor actor, String text) {
        if (actor instanceof TextButton && text.equals(String.valueOf(((TextButton) actor).getText())))
            return actor;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A tap at screen coordinates (y down), as a finger or a mouse click gives it. */
    public static void tap(float x, float y) {
        inputProcessor.touchDown((int) x, (int) y, 0, 0);
        inputProcessor.touchUp((int) x, (int) y, 0, 0);
    }
}
