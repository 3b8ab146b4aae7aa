/*
 * Result screen shown after a battle. The constructor stores an InfoParser with the outcome text,
 * the victory flag, whether the campaign may continue and the scenario file name, and show() lays
 * out a title, scrollable story, author, image and footer buttons. When continuing is allowed,
 * show() unlocks history entries and grants gold and volunteers for the current uprising phase.
 * The continue button then advances the campaign through UprisingScenarioParser to the credits,
 * the game end or the uprising screen, depending on that phase. show() also fires the info's
 * event, reports the result to analytics and picks music by outcome.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingSceneriosMetadata;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.ConfirmDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.DialogWidget;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveGameControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SaveLoadListToolDialog;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class BattleOverScreen extends GameScreen {
    private Image image;
    private final String TAG = "BattleOverScreen";

    private InfoParser info;
    private boolean victory;

    private boolean mayContinue;
    private String battleScenarioXmlName;

    public BattleOverScreen(InfoParser info, boolean victory, boolean mayContinue, String battleScenarioXmlName, GamePrototype game) {
        super(game);
        this.info = info;
        // The fallback image is written into the passed InfoParser itself, so the caller's object
        // sees the change and show() can always build a Texture from getImage().
        if (this.info.getImage() == null) {
            this.info.setImage("images/walka_powstancza.jpg");
        }

        this.victory = victory;
        this.mayContinue = mayContinue;
        this.battleScenarioXmlName = battleScenarioXmlName;
    }

    @Override
    public void show() {
        super.show();

        // HEADER
        Label titleLabel;
        // A title from the info takes priority. Otherwise the heading is a localized success or
        // defeat text chosen by the victory flag.
        if (this.info.getTitle() != null) {
            titleLabel = UiStyle.getBigLabel(this.info.getTitle());
        } else {
            if (this.victory) {
                titleLabel = UiStyle.getBigLabel(LangManager.getString("Sukces!!"));
            } else {
                titleLabel = UiStyle.getBigLabel(LangManager.getString("Porażka!"));
            }
        }

        rootTable.add(titleLabel).expand(true, false).fill(true, false).space(UiStyle.ButtonMargin).colspan(4);
        rootTable.row();

        Table parentTable = new Table();
        parentTable.defaults().width(Gdx.graphics.getWidth() - UiStyle.VeryBigMargin * 2);
        ScrollPane scrollPane = new ScrollPane(parentTable, GamePrototype.DEFAULT_UISKIN);
        scrollPane.setScrollingDisabled(true, false);
        rootTable.add(scrollPane);
        rootTable.row();

        Table plotTable = new Table();
        Label storyLabel = new Label(this.info.getText(), GamePrototype.DEFAULT_UISKIN, "handmade");
        storyLabel.setWrap(true);
        plotTable.add(storyLabel).expand(true, false).fill(true, false).padLeft
                (UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin).padTop(UiStyle.MediumMargin);
        plotTable.row();

        if (this.info.getAutor() != null) {
            Label authorLabel = new Label(this.info.getAutor(), GamePrototype.DEFAULT_UISKIN, "handmade");
            authorLabel.setAlignment(Align.right, Align.right);
            plotTable.add(authorLabel).expand(true, false).fill().padLeft(UiStyle.VeryBigMargin)
                    .padRight(UiStyle.VeryBigMargin).padTop(UiStyle.MediumMargin);
        }

        parentTable.add(plotTable).expand(true, false).fill().padBottom(UiStyle.BigMargin);
        parentTable.row();

        // The info's event is checked, and possibly triggered, once per show(), before the image
        // and buttons are built.
        if (this.info.getEvent() != null) {
            info.getEvent().checkAndTrigger();
        }

        image = new Image(new Texture(this.info.getImage()));
        image.setScaling(Scaling.fit);
        // The same half-screen rule as the intro screen applies: on a 1280-pixel screen a 400x300
        // image is shown at 640x480. Here both branches also expand and fill the cell.
        if (image.getWidth() < Gdx.graphics.getWidth() * 0.5f) {
            float width = Gdx.graphics.getWidth() * 0.5f;
            float height = image.getHeight() * width / image.getWidth();
            parentTable.add(image).width(width).height(height).expand().fill().padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin)
                    .padBottom(UiStyle.MediumMargin);
        } else {
            parentTable.add(image).expand().fill().padLeft(UiStyle.VeryBigMargin).padRight(UiStyle.VeryBigMargin)
                    .padBottom(UiStyle.MediumMargin);
        }

        parentTable.row();

        // FOOTER
        Table footerButtons = new Table();
        rootTable.add(footerButtons).expand(true, false).fill(true, false).pad(UiStyle.SmallMargin);

        TextButton loadButton = new TextButton(LangManager.getString("Wczytaj Grę"), GamePrototype.DEFAULT_UISKIN);
        footerButtons.add(loadButton).space(UiStyle.VeryBigMargin);
        loadButton.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The load button works whatever the result, so the player can leave a lost battle
                // by loading a saved game.
                new SaveLoadListToolDialog(BattleOverScreen.this.game, false, LangManager.getString("Wczytaj " +
                        "Grę"));
            }
        });

        TextButton continueButton = new TextButton(LangManager.getString("Kontynuuj"), GamePrototype.DEFAULT_UISKIN);
        footerButtons.add(continueButton).space(UiStyle.ButtonMargin);
        // Without mayContinue the continue button is only disabled and gets no listener, and none
        // of the rewards below are granted.
        if(this.mayContinue){
            continueButton.addListener(new CustomClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // The ending flag is set only in this phase, from the battle result. Phase
                    // 2300 then still falls through to the final else branch below, since it is
                    // neither 1000 nor at least 2600.
                    if(GamePrototype.CURRENT_UPRISING_PHASE == 2300){
                        if(BattleOverScreen.this.victory) {
                            GamePrototype.GOOD_ENDING = true;
                        }else {
                            GamePrototype.GOOD_ENDING = false;
                        }
                    }

                    // Each branch advances the uprising stage first. The autosave in the first and
                    // last branches is titled from the scenario file: "scenarios/bitwa.xml" gives
                    // "bitwa(" plus the localized victory word and ")".
                    if(GamePrototype.CURRENT_UPRISING_PHASE == 1000){
                        UprisingScenarioParser parser = new UprisingScenarioParser(game);
                        parser.nextStageOfUprising();
                        SaveGameControler.saveAutoSaveGame(BattleOverScreen.this.battleScenarioXmlName.replace("scenarios" +
                                        "/",
                                "").replace(".xml", "") + "(" + LangManager.getString("Zwyciestwo") + ")", true);
                        // This branch replaces the screen directly with a new CreditsScreen
                        // instead of going through the dispatcher.
                        game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.ActI));
                    }else if(GamePrototype.CURRENT_UPRISING_PHASE >= 2600) {
                        UprisingScenarioParser parser = new UprisingScenarioParser(game);
                        parser.nextStageOfUprising();
                        // No autosave is made before endGame() in this branch.
                        parser.endGame();
                    }else {
                        UprisingScenarioParser parser = new UprisingScenarioParser(game);
                        parser.nextStageOfUprising();
                        SaveGameControler.saveAutoSaveGame(BattleOverScreen.this.battleScenarioXmlName.replace
                                        ("scenarios/",
                                "").replace(".xml", "") + "(" + LangManager.getString("Zwyciestwo") + ")",
                                true);
                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
                    }
                }
            });

            // Rewards are granted as soon as the screen is shown, before the player presses
            // continue, so every call to show() applies them again.
            UprisingSceneriosMetadata metadata = new UprisingSceneriosMetadata();
            for (String historyEntry: metadata.getHistoryContent(GamePrototype.CURRENT_UPRISING_PHASE)) {
                GamePrototype.HISTORIC_CONTENT.unlock(historyEntry);
            }

            // Gold is the phase's amount times the difficulty ratio, truncated toward zero by the
            // int cast. For example, 150 × 0.5 gives 75. Any product below 1 gives 0, which skips
            // both the dialog and the addGold call.
            int addGold = (int)(metadata.getGold(GamePrototype.CURRENT_UPRISING_PHASE)*GamePrototype.getDifficultyRatio());
            if(addGold > 0) {
                DialogWidget goldWidget = new DialogWidget();
                goldWidget.addHead(LangManager.getString("Złoto"));
                goldWidget.addHeaderIcon(UiStyle.getImageFromControlsAtlas("pieczec_powstancza"));
                goldWidget.addText(LangManager.getString("Zdobyto równowartość ") + addGold + LangManager
                        .getString(" Złotych Polskich"));
                goldWidget.show();
                GamePrototype.PLAYER_BATTALION.addGold(addGold);
            }

            // Volunteers are multiplied by the raw DifficultyLevel rather than by the ratio used
            // for gold. They are added even when the product is zero.
            GamePrototype.PLAYER_BATTALION.addVolunteers(metadata.getVolunteers(GamePrototype.CURRENT_UPRISING_PHASE)
                    * GamePrototype.DifficultyLevel);

        }else {
            continueButton.setDisabled(true);
        }

        if (victory) {
            game.analiticTool.scenarioExit(battleScenarioXmlName, "VICTORY");
        } else {
            game.analiticTool.scenarioExit(battleScenarioXmlName, "DEFEAT");
        }

        if (victory) {
            SoundControler.play(GameMusic.NARRATIVE);
        } else {
            SoundControler.play(GameMusic.FAILD, false);
        }

        // The instant-win debug flag is cleared at the end of every show(), whatever the result.
        DebugHelper.INSTANT_WIN = false;
    }

    @Override
    public boolean onBackKey() {
        // Leaving requires confirmation: only onYes() loads the GREAT screen. The key is consumed
        // either way, because the method returns true.
        ConfirmDialog exit = new ConfirmDialog() {
            @Override
            public void onYes() {
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
            }
        };
        exit.addHead("Uwaga:");
        exit.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
        exit.addText("Uwaga: Stracisz aktualny postęp w grze jeśli opuścisz to okno.");
        exit.show();

        return true;
    }

    @Override
    public void dispose() {
        // Disposes the stage through the base class, then the image created in show().
        super.dispose();
        UiStyle.disposeImage(image);
    }
}
