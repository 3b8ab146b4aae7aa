/*
 * Builds and runs the game's main menu screen. show lays out a three-row root table: a title and
 * stacked menu buttons sit in the middle column, a settings icon floats on the stage, and a bottom
 * row of clickable partner logos appears everywhere except iOS. Button listeners switch screens
 * through game.setScreen, open confirm or load dialogs, or exit the app. The New Game and Continue
 * paths share the global game state kept in static fields on GamePrototype, and newGame resets
 * that state before the opening slideshow starts. The settings dialog toggles language,
 * difficulty, sound and music, writing each change to the "Powstanie" preferences at once, and
 * dispose releases the images loaded by show and addMediaLogos.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BigDialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.ConfirmDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveGameControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveLoadListToolDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SingleImageDarkButton;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class GreatMainMenu extends GameScreen {


    private final String TAG = "GreatMainMenu";

    /**
     * Kept as a field so dispose can release the drawable that show loads.
     */
    private Drawable background;
    /**
     * Logo images are loaded in addMediaLogos and released in dispose; on iOS addMediaLogos never
     * runs, so they stay null for the life of the screen.
     */
    private Image yourAppsLogo;
    private Image kurierLogo;
    private Image wiekiLogo;
    private Image bazaLogo;
    private Image zakLogo;
    /**
     * Buttons wrapping the logo drawables, assigned in addMediaLogos alongside the images above.
     */
    private Button wiekiButton;
    private Button bazaButton;
    private Button zakButton;
    private Button yourAppsButton;
    private Button kurierButton;


    /**
     * Static, so it outlives any single instance of this screen; show reads it, opens the review
     * prompt once and clears it again.
     */
    public static boolean askForReviewNextTime = false;

    /**
     * Cells of the rootTable layout filled in show: topTable on the first row, leftTable,
     * menuTable and rightTable across the middle row, and patronsTable on the bottom row.
     */
    private Table topTable = new Table();
    private Table patronsTable = new Table();
    private Table leftTable = new Table();
    private Table rightTable = new Table();
    private Table menuTable = new Table();

    /**
     * On iOS a global HUD flag is set each time the menu is constructed, before any screen reads
     * it.
     */
    public GreatMainMenu(GamePrototype game) {
        super(game);


        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            HUD.iOSNoBackButton = true;
        }
    }



    /**
     * Resets the shared global campaign state and then starts the new-game slideshow, so the next
     * screen begins with no battalions and with the starting phase values.
     */
    private void newGame() {
        // Clearing FIRST_RUN means any later New Game click asks for confirmation whenever a
        // global save exists (see the condition in the New Game listener).
        GamePrototype.FIRST_RUN = false;

        GamePrototype.BATTALIONS.clear();
        GamePrototype.PLAYER_BATTALION.clearBattalion();

        // Phase 100 is far below the 2600 threshold the Continue button checks, so a fresh
        // campaign never goes straight to endGame.
        GamePrototype.CURRENT_UPRISING_PHASE = 100;
        GamePrototype.PREVIOUS_UPRISING_PHASE = 50;
        GamePrototype.GOOD_ENDING = false;

        game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_new_game));
    }

    @Override
    public void show() {
        // The base screen runs first, before rootTable and stage are used below.
        super.show();
        SoundControler.play(GameMusic.MAIN_MENU);

        // topTable and patronsTable both expand vertically and take up the spare height, so the
        // middle menu row sits between them; the colspan(3) on each spans the three middle
        // columns.
        rootTable.add(topTable).colspan(3).expandY();
        rootTable.row();
        rootTable.add(leftTable);
        rootTable.add(menuTable);
        rootTable.add(rightTable);
        rootTable.row();
        rootTable.add(patronsTable).colspan(3).expandY().align(Align.bottom).pad(10);

        // The background is loaded again on each show and released only in dispose.
        background = UiStyle.getSpriteDrawable("images/main_screen.jpg");
        rootTable.setBackground(background);


        // The title is the first row of menuTable, above the buttons.
        Label label = new Label(LangManager.getString("Powstanie Styczniowe: Gra Strategiczna"), GamePrototype.DEFAULT_UISKIN);
        menuTable.add(label).top();
        menuTable.row();


        // New Game button
        TextButton button = new TextButton(LangManager.getString("Nowa Gra"), GamePrototype.DEFAULT_UISKIN);
        // fill() stretches each button to the column width, so all menu buttons share the width of
        // the widest one.
        menuTable.add(button).fill().space(UiStyle.SmallMargin);
        menuTable.row();
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The confirmation appears only when a global save exists and this is not the
                // first run; otherwise the new game starts at once.
                if (SaveGameControler.isGlobalSaveAvailableToLoad() && (GamePrototype.FIRST_RUN==false)) {

                    ConfirmDialog dialog = new ConfirmDialog() {
                        @Override
                        public void onYes() {
                            newGame();
                        }

                        // Declining leaves the menu unchanged.
                        @Override
                        public void onNo() {
                        }
                    };
                    dialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
                    dialog.addText(LangManager.getString("Rozpoczyn\u0105j\u0105c Now\u0105 Gr\u0119 stracisz mo\u017cliwo\u015b\u0107 kontynuowania poprzedniej!"));
                    dialog.show();
                } else {
                    newGame();
                }

            }
        });

        // Continue button
        button = new TextButton(LangManager.getString("Kontynuuj"), GamePrototype.DEFAULT_UISKIN);
        menuTable.add(button).fill().space(UiStyle.SmallMargin);
        menuTable.row();
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Three cases. A phase above 2600 ends the campaign through a fresh parser, an
                // existing save opens the load list, and otherwise a new game starts; for example,
                // phase 100 with no save simply calls newGame.
                if (GamePrototype.CURRENT_UPRISING_PHASE > 2600) {
                    new UprisingScenarioParser(game).endGame();
                }else if (SaveGameControler.isGlobalSaveAvailableToLoad()) {
                    new SaveLoadListToolDialog(game, false, LangManager.getString("Wczytaj Grę"));
                } else {
                    newGame();
                }

            }
        });

        // MaterialsButton button
        button = new TextButton(LangManager.getString("Materiały Historyczne"), GamePrototype.DEFAULT_UISKIN);
        menuTable.add(button).fill().space(UiStyle.SmallMargin);
        menuTable.row();
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.setScreen(new GalleriesMenu(game));

            }
        });



        // A nested table inside a single menu cell lets Intro and Help share one row, each
        // expanding to take half of the width.
        Table halfTable = new Table();
        menuTable.add(halfTable).fill().space(UiStyle.SmallMargin);
        menuTable.row();

        // Intro button
        button = new TextButton(LangManager.getString("Intro"), GamePrototype.DEFAULT_UISKIN);
        halfTable.add(button).fill().expand().space(UiStyle.SmallMargin);
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.setScreen(new SlideshowScreen(game,SlideshowScreen.SlideshowID.pokaz_intro));

            }
        });


        // Help button
        button = new TextButton(LangManager.getString("Pomoc"), GamePrototype.DEFAULT_UISKIN);
        halfTable.add(button).fill().expand().space(UiStyle.SmallMargin);
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.setScreen(new GalleryScreen(game, GalleryScreen.GalleryCategory.GaleriaPomocy));

            }
        });


        // Exit button
        button = new TextButton(LangManager.getString("Wyjście"), GamePrototype.DEFAULT_UISKIN);
        menuTable.add(button).fill().space(UiStyle.SmallMargin);
        menuTable.row();
        button.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Leaving the menu closes the whole application.
                Gdx.app.exit();

            }
        });

            // Settings button
            String screenNotice = "";
            button = new TextButton(screenNotice, GamePrototype.DEFAULT_UISKIN, "small");
            Image ustawienia_icon = UiStyle.getImageFromControlsAtlas("settings");

            // A square 6% of the screen width; on a 1280 px wide screen that is 76.8 px per side.
            float sizeBedge = Gdx.graphics.getWidth() * 0.06f;
            button.setSize(sizeBedge, sizeBedge);
            // Anchored by its top-left corner at SmallMargin from the left and top edges.
            button.setPosition(UiStyle.SmallMargin, Gdx.graphics.getHeight() - UiStyle.SmallMargin, Align.topLeft);
            button.add(ustawienia_icon).fill().expand();
            // Added straight to the stage rather than to rootTable, so the table layout does not
            // move it.
            stage.addActor(button);
        button.addListener(new CustomClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                showSettingsDialog();

            }
        });
        // The logo row is built only off iOS, which is why the logo fields can still be null in
        // dispose.
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            addMediaLogos();
        }

        // The prompt can be forced by the debug switch; the flag is cleared after showing, so a
        // flagged prompt appears only once.
        if ((askForReviewNextTime) || (DebugHelper.ASK_FOR_REVIEW)) {
            askForReview();
            askForReviewNextTime = false;
        }
        if (DebugHelper.SHOW_RESOLUTION_NAME) {
            // A debug label in the bottom-left corner with the resolution enum name, plus " +XD"
            // on high-density screens.
            Label text = new Label(UiStyle.RESOLUTION.toString()+(UiStyle.isHighDensity() ? " +XD" : ""), GamePrototype.DEFAULT_UISKIN);
            text.setPosition(UiStyle.SmallMargin, UiStyle.SmallMargin);
            stage.addActor(text);
        }
    }

    /**
     * Fills patronsTable with a header row and five logo buttons. Each logo picks an image size
     * from the UI resolution, gets wrapped in a SingleImageDarkButton and is added as a
     * bottom-aligned cell; the buttons with listeners open an external page through
     * nativeActionResolver on touch release.
     */
    private void addMediaLogos() {
        Label label = new Label(LangManager.getString("Patroni Medialni"), GamePrototype.DEFAULT_UISKIN);
        // colspan(5) matches the five logo cells on the next row, so the header is centred above
        // all of them.
        patronsTable.add(label).top().colspan(5);
        patronsTable.row();

        // Three sizes chosen per resolution: the smallest for LOW, the largest for high-res, and
        // the middle one otherwise.
        if (UiStyle.RESOLUTION == UiStyle.UiRes.LOW) {
            wiekiLogo = UiStyle.getImage("screens/MW_logo_40.png");
        } else if (UiStyle.isHighRes()) {
            wiekiLogo = UiStyle.getImage("screens/MW_logo_80.png");
        } else {
            wiekiLogo = UiStyle.getImage("screens/MW_logo_60.png");
        }

        wiekiButton = new SingleImageDarkButton(wiekiLogo.getDrawable());
        // expand plus bottom alignment lines up logos of different heights on their lower edges,
        // and spaceTop(0) removes the gap under the header row.
        patronsTable.add(wiekiButton).expand().align(Align.bottom).space(UiStyle.SmallMargin).spaceTop(0);
        wiekiButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.nativeActionResolver.openURL("http://www.mowiawieki.pl");
            }
        });


        if (UiStyle.RESOLUTION == UiStyle.UiRes.LOW) {
            bazaLogo = UiStyle.getImage("screens/powstanie_ban30.png");
        } else if (UiStyle.isHighRes()) {
            bazaLogo = UiStyle.getImage("screens/powstanie_ban60.png");
        } else {
            bazaLogo = UiStyle.getImage("screens/powstanie_ban45.png");
        }

        bazaButton = new SingleImageDarkButton(bazaLogo.getDrawable());
        patronsTable.add(bazaButton).expand().align(Align.bottom).space(UiStyle.SmallMargin).spaceTop(0);
        bazaButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.nativeActionResolver.openURL("http://records.example/uprising/");
            }
        });

        // This logo has only two sizes, and its cell below adds a MicroMargin bottom pad.
        if (UiStyle.isHighRes()) {
            kurierLogo = UiStyle.getImage("screens/kurier_mlawski_30.png");

        } else {
            kurierLogo = UiStyle.getImage("screens/kurier_mlawski_24.png");
        }
        kurierButton = new SingleImageDarkButton(kurierLogo.getDrawable());
        patronsTable.add(kurierButton).expand().align(Align.bottom).space(UiStyle.SmallMargin).spaceTop(0).padBottom(UiStyle.MicroMargin);
        kurierButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.nativeActionResolver.openURL("http://kuriermlawski.pl");
            }

        });


        if (UiStyle.RESOLUTION == UiStyle.UiRes.LOW) {
            yourAppsLogo = UiStyle.getImage("screens/yourappsinfo_logo_30.png");
        } else if (UiStyle.isHighRes()){
            yourAppsLogo = UiStyle.getImage("screens/yourappsinfo_logo_60.png");
        } else {
            yourAppsLogo = UiStyle.getImage("screens/yourappsinfo_logo_45.png");
        }

        yourAppsButton = new SingleImageDarkButton(yourAppsLogo.getDrawable());
        patronsTable.add(yourAppsButton).expand().align(Align.bottom).space(UiStyle.SmallMargin).spaceTop(0);


        // This branch tests isHighRes before LOW, the reverse of the earlier logos.
        if (UiStyle.isHighRes()){
            zakLogo = UiStyle.getImage("screens/zak_logo_60.png");
        } else if (UiStyle.RESOLUTION == UiStyle.UiRes.LOW) {
            zakLogo = UiStyle.getImage("screens/zak_logo_30.png");
        } else {
            zakLogo = UiStyle.getImage("screens/zak_logo_45.png");
        }


        zakButton = new SingleImageDarkButton(zakLogo.getDrawable());
        patronsTable.add(zakButton).expand().align(Align.bottom).space(UiStyle.SmallMargin).spaceTop(0);

        zakButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.nativeActionResolver.openURL("http://zak.lodz.pl");
            }

        });


    }


    /**
     * Builds the settings dialog. buttonContainer sits between two expanding empty tables, one
     * added first and one after the buttons, which centres the column of four buttons. Every
     * toggle writes to the "Powstanie" preferences and flushes at once, so the change is stored
     * even if the app is closed right away.
     */
    private void showSettingsDialog(){
        Table content = new Table();
        Table buttonContainer = new Table();

        content.add(new Table()).expandX().fill();
        content.add(buttonContainer).expand().fill();


        final TextButton externalUrlButtonjezyk = new TextButton("XXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        buttonContainer.add(externalUrlButtonjezyk).padLeft(UiStyle.MediumMargin).padRight(UiStyle.MediumMargin).space(UiStyle.MediumMargin).fill().expandX();
        buttonContainer.row();
        externalUrlButtonjezyk.setText(LangManager.getString("Jezyk Button"));
        externalUrlButtonjezyk.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                Preferences mPrefs = Gdx.app.getPreferences("Powstanie");

                // Only "en_EN" switches to Polish; any other current language switches to English.
                if (LangManager.getLanguage().equals("en_EN")) {

                    mPrefs.putString("LanguagePref", "pl_PL");
                } else {
                    mPrefs.putString("LanguagePref", "en_EN");
                }
                mPrefs.flush();
                // The language is reinitialised after the flush, so the button label and the
                // notice dialog below already use the newly chosen language.
                LangManager.initialise();
                externalUrlButtonjezyk.setText(LangManager.getString("Jezyk Button"));

                DialogWidget infoDialog = new DialogWidget();
                infoDialog.addHead(LangManager.getString("Jezyk Button"));
                Image image = UiStyle.getImageFromControlsAtlas("warning");
                infoDialog.addHeaderIcon(image);
                infoDialog.addText(LangManager.getString("Zapytanie o reset"));

                infoDialog.show();
            }
        });


        final TextButton externalUrlButtontrudnosc = new TextButton("XXXXXXXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        buttonContainer.add(externalUrlButtontrudnosc).padLeft(UiStyle.MediumMargin).padRight(UiStyle.MediumMargin).space(UiStyle.MediumMargin).fill().expandX();
        buttonContainer.row();
        externalUrlButtontrudnosc.setText(LangManager.getString("Jezyk Button"));

        // The difficulty is reloaded from preferences each time the dialog opens, defaulting to 1
        // when no value is stored, into the global static used by the listener.
        GamePrototype.DifficultyLevel = Gdx.app.getPreferences("Powstanie").getInteger("DifficultyLevel", 1);

        externalUrlButtontrudnosc.setText(LangManager.getString(LangManager.getString("PoziomTrudnosci" + GamePrototype.DifficultyLevel)));

        externalUrlButtontrudnosc.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                Preferences mPrefs = Gdx.app.getPreferences("Powstanie");
                mPrefs.getInteger("DifficultyLevel");
                // Cycles 0 → 1 → 2 → 3 → 0; for example, 2 becomes 3 and 3 becomes 0. A stored
                // value outside 0..3 matches no branch and stays as it is.
                if (GamePrototype.DifficultyLevel == 0) {
                    GamePrototype.DifficultyLevel++;
                    mPrefs.putInteger("DifficultyLevel", GamePrototype.DifficultyLevel);

                } else if (GamePrototype.DifficultyLevel == 1) {
                    GamePrototype.DifficultyLevel++;
                    mPrefs.putInteger("DifficultyLevel", GamePrototype.DifficultyLevel);

                } else if (GamePrototype.DifficultyLevel == 2) {
                    GamePrototype.DifficultyLevel++;
                    mPrefs.putInteger("DifficultyLevel", GamePrototype.DifficultyLevel);

                } else if (GamePrototype.DifficultyLevel == 3) {
                    GamePrototype.DifficultyLevel = 0;
                    mPrefs.putInteger("DifficultyLevel", GamePrototype.DifficultyLevel);
                }

                mPrefs.flush();
                // The same level builds both keys: "PoziomTrudnosci" plus the level for the label
                // and head, and "PoziomTrudnosciOpis" plus the level for the description; level 2
                // gives "PoziomTrudnosci2".
                String tr="PoziomTrudnosci"+GamePrototype.DifficultyLevel;
                externalUrlButtontrudnosc.setText(LangManager.getString(LangManager.getString(tr)));

                DialogWidget infoDialog = new DialogWidget();
                infoDialog.addHead(LangManager.getString(tr));
                Image image = UiStyle.getImageFromControlsAtlas("warning");
                infoDialog.addHeaderIcon(image);
                infoDialog.addText(LangManager.getString("PoziomTrudnosciOpis" + GamePrototype.DifficultyLevel));
                infoDialog.show();
            }
        });

        // SoundFX
        final TextButton buttonSound = new TextButton("XXXXXXXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        buttonContainer.add(buttonSound).padLeft(UiStyle.MediumMargin).padRight(UiStyle.MediumMargin).space(UiStyle.MediumMargin).fill().expandX();
        buttonContainer.row();
        // The on/off state is shown by passing the boolean's string form, "true" or "false", to
        // LangManager as a key.
        buttonSound.setText(LangManager.getString("Dźwięk") + ": " + LangManager.getString(String.valueOf(GamePrototype.SoundOn)));
        buttonSound.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The global flag is flipped first, and the stored preference and the label both
                // follow from the new value.
                GamePrototype.SoundOn = !GamePrototype.SoundOn;
                Preferences mPrefs = Gdx.app.getPreferences("Powstanie");
                mPrefs.putBoolean("SoundOn", GamePrototype.SoundOn);
                mPrefs.flush();
                buttonSound.setText(LangManager.getString("Dźwięk: ") + LangManager.getString(String.valueOf(GamePrototype.SoundOn)));
            }
        });

        // Music
        final TextButton buttonMusic = new TextButton("XXXXXXXXXXXXXXXXXXXXXX", GamePrototype.DEFAULT_UISKIN, "brown");
        buttonContainer.add(buttonMusic).padLeft(UiStyle.MediumMargin).padRight(UiStyle.MediumMargin).space(UiStyle.MediumMargin).fill().expandX();
        buttonContainer.row();
        buttonMusic.setText(LangManager.getString("Muzyka") + ": " + LangManager.getString(String.valueOf(GamePrototype.MusicOn)));
        buttonMusic.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GamePrototype.MusicOn = !GamePrototype.MusicOn;
                Preferences mPrefs = Gdx.app.getPreferences("Powstanie");
                mPrefs.putBoolean("MusicOn", GamePrototype.MusicOn);
                mPrefs.flush();
                // The change takes effect at once: enabling restarts the main menu track and
                // disabling stops the music.
                if (GamePrototype.MusicOn) {
                    SoundControler.play(GameMusic.MAIN_MENU);

                } else {
                    SoundControler.stopMusic();
                }
                buttonMusic.setText(LangManager.getString("Muzyka: ") + LangManager.getString(String.valueOf(GamePrototype.MusicOn)));
            }
        });


        content.add(new Table()).expand().fill();
        // finally show dialog
        DialogWidget dialog;
        // High-res screens get the plain DialogWidget; other resolutions get BigDialogWidget.
        if (UiStyle.isHighRes()) {
             dialog = new DialogWidget();
        } else {
             dialog = new BigDialogWidget();
        }

        dialog.addHead(LangManager.getString("Ustawienia"));
        dialog.addTable(content);
        dialog.show();
    }


    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public boolean onBackKey() {
        Gdx.app.exit();
        return true;
    }

    /**
     * Shows the review request. A wrapped, centred message spans three columns on the first row,
     * and the second row puts the store button between two expanding spacers so it stays centred.
     * The dialog's completion control is restyled with the skin's "mini" style and given the
     * decline text after the dialog is shown.
     */
    private void askForReview() {
        Table content = new Table();
        Label textLable = new Label(LangManager.getString("ZachetaDoRecenzji"), GamePrototype.DEFAULT_UISKIN);
        textLable.setAlignment(Align.center, Align.center);
        textLable.setWrap(true);
        content.add(textLable).grow().padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin).padTop(UiStyle.SmallMargin).padBottom(UiStyle.SmallMargin).colspan(3);
        content.row();

        // add space
        content.add(new Table()).expandX().fill();

        // add review button
        TextButton BiButton = new TextButton(LangManager.getString("Chętnie!"), GamePrototype.DEFAULT_UISKIN, "brown");
        BiButton.addListener(new CustomClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Accepting hands off to the platform's native resolver to open the app store.
                game.nativeActionResolver.goToAppStore();
            }
        });
        content.add(BiButton).padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin).padTop(UiStyle.SmallMargin).padBottom(UiStyle.SmallMargin).expandX().fill();

        // add space
        content.add(new Table()).expandX().fill();

        // finally show dialog
        DialogWidget dialog = new DialogWidget();
        dialog.addHead(LangManager.getString("Gratulacje!"));
        dialog.row();
        dialog.addTable(content);
        dialog.show();
        dialog.setCompleteStyle(GamePrototype.DEFAULT_UISKIN.get("mini", TextButton.TextButtonStyle.class));
        dialog.setCompleteText(LangManager.getString("Może innym razem."));
    }

    @Override
    public void dispose() {
        // The base screen is disposed first; then the background and the five logo images loaded
        // by this screen are released, and on iOS the logo fields are still null.
        super.dispose();

        UiStyle.disposeDrawable(background);
        UiStyle.disposeImage(bazaLogo);
        UiStyle.disposeImage(yourAppsLogo);
        UiStyle.disposeImage(kurierLogo);
        UiStyle.disposeImage(wiekiLogo);
        UiStyle.disposeImage(zakLogo);

    }
}
