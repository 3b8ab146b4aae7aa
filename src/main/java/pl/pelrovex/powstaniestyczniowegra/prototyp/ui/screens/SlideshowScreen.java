/*
 * Plays a slideshow read from a per-language XML file, showing each child element's Obraz image
 * and Text caption in turn. After the last slide it hands control to the screen chosen by the
 * slideshow id. show loads the XML, shows the first slide at once and starts a repeating timer.
 * Each timer tick or stage tap calls next, which advances the shared index. The image and label
 * are built on the first slide and reused for later ones.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class SlideshowScreen extends GameScreen {

    private static final float SLIDE_TIME = 15f;

    private Image image = null;
    private Label label = null;
    private Texture texture;
    private Table frontTable = new Table();
    private XmlReader.Element slideshowXML;
    private int index = 0;
    private Timer timer;
    private Array<Drawable> drawableToDispose = new Array<Drawable>(3);

    public enum SlideshowID {
        pokaz_run,
        pokaz_run_ios,
        pokaz_intro,
        pokaz_new_game,
        pokaz_bad_ending,
        pokaz_good_ending,
        pokaz_bad_ending_v1
    }

    private SlideshowID id;

    public SlideshowScreen(GamePrototype game, SlideshowID id) {
        super(game);
        this.id = id;
        // On iOS the HUD's static iOSNoBackButton flag is set here, before the screen is shown.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            HUD.iOSNoBackButton = true;
        }
    }

    @Override
    public void show() {
        super.show();

        SoundControler.play(GameMusic.INTRO);

        loadSlideshow();
        next(); // tworzy obiekty image i text
        stage.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clearing pending tasks before advancing restarts the countdown: a tap at 10 s
                // shows the next slide and reschedules, so the following automatic change comes at
                // 25 s instead of 15 s.
                timer.clear();
                next();
                startTimer();
            }
        });
        startTimer();
    }

    private void startTimer() {
        Timer.Task task = new Timer.Task() {
            @Override
            public void run() {
                next();
            }
        };
        if (timer == null)
            timer = new Timer();
        // Delay and interval are both SLIDE_TIME, so the task repeats every 15 seconds until
        // cleared or stopped; the timer is created once and reused on later restarts.
        timer.scheduleTask(task, SLIDE_TIME, SLIDE_TIME);
    }

    private void next() {
        // Once every child has been shown, the next tick or tap moves on to the next screen
        // instead of indexing past the end.
        if (index >= slideshowXML.getChildCount()) {
            // pora przejść dalej
            nextScreen();
        } else {
            // Each child of the root element must have Obraz and Text children, both read at the
            // current index before it is incremented.
            loadImage(slideshowXML.getChild(index).getChildByName("Obraz").getText());
            setText(slideshowXML.getChild(index).getChildByName("Text").getText());
            index++;   // niech zwiększą indeks
        }
    }

    private void nextScreen() {
        // A first run chains the startup slideshow into the intro slideshow, and every ending
        // leads to the credits and sets GreatMainMenu.askForReviewNextTime.
        switch (id) {
            case pokaz_run:
            case pokaz_run_ios:
                if (GamePrototype.FIRST_RUN) {
                    game.setScreen(new SlideshowScreen(game, SlideshowID.pokaz_intro));
                } else {
                    game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
                }
                break;
            case pokaz_intro:
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
                break;
            case pokaz_new_game:
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
                break;
            case pokaz_bad_ending:
            case pokaz_good_ending:
            case pokaz_bad_ending_v1:
                game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.Credits));
                GreatMainMenu.askForReviewNextTime = true;
                break;
            default:
                throw new Error("Nieznany slideshow");
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Stopping the timer keeps it from advancing slides while the screen is hidden.
        timer.stop();
    }

    private void loadImage(String imagePath) {
        // Only the first slide builds the image through setFittBackground; later slides swap a new
        // sprite drawable into it and record that drawable so dispose can release it.
        if (image != null) {
            SpriteDrawable spriteDrawable = UiStyle.getSpriteDrawable(imagePath);
            drawableToDispose.add(spriteDrawable);
            image.setDrawable(spriteDrawable);
        } else {
            // The startup slideshows also pass the skin's white sample texture to
            // setFittBackground.
            if (id == SlideshowID.pokaz_run || id == SlideshowID.pokaz_run_ios) {
                image = setFittBackground(imagePath, GamePrototype.DEFAULT_UISKIN.sampleTextureWhite);
            } else {
                image = setFittBackground(imagePath);
            }
        }
    }

    private void setText(String text) {
        // The label is created and laid out once, wrapped and expanding horizontally at the bottom
        // of the root table; later calls only change its text or visibility.
        if (label == null) {
            label = new Label(text, GamePrototype.DEFAULT_UISKIN, "intro");
            label.setWrap(true);
            label.setAlignment( Align.center, Align.center);
            rootTable.add(label).pad(UiStyle.BigMargin).expand(true, false).fill();
            rootTable.align(Align.bottom);
        }
        // A null or empty caption hides the label rather than leaving the previous slide's text on
        // screen.
        if (text != null && !text.isEmpty()) {
            label.setVisible(true);
            label.setText(text);
        } else {
            label.setVisible(false);
        }
    }

    private void loadSlideshow() {
        XmlReader xmlReader = new XmlReader();
        // The path is scenarios/<language>/<id>.xml, e.g. scenarios/<language>/pokaz_intro.xml for
        // the intro id; a missing file ends in an Error.
        FileHandle file = Gdx.files.getFileHandle("scenarios/" + LangManager.getLanguage() + "/" + id.toString() + ".xml",
                Files.FileType.Internal);
        if (file.exists())
            slideshowXML = xmlReader.parse(file.readString("UTF-8"));
        else
            throw new Error("Brak Pokazu: " + id.toString());

    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the drawables that loadImage recorded for the slides after the first.
        for (Drawable drawable : drawableToDispose) {
            UiStyle.disposeDrawable(drawable);
        }
    }

    @Override
    public boolean onBackKey() {
        // nie można pominąć slideshow-u
        return false;
    }
}
