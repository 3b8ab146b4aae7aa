/*
 * Shows a full-screen list of the files in the local saves/ directory, newest first. The player
 * can save under a typed name, load the selected entry, delete it, or close the dialog. The
 * forSave flag picks the mode at construction: save mode adds a name field, while load mode
 * preselects the newest entry. When the directory is missing or empty, load mode skips the list by
 * loading the global save and continuing the game. updateSavesTable rebuilds the buttons from disk
 * and runs again after a deletion; selectedButton and selectedSaveName hold the choice that load
 * and delete read.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

public class SaveLoadListToolDialog extends FullScreenDialogWidget {
    protected ScrollPane innerScrollPane;
    protected Table innerScrollTable;
    protected GamePrototype game;
    /**
     * True for save mode; addListOfFiles and addFunctionButton read it, so it must be set before
     * they run.
     */
    protected boolean forSave;
    protected TextField saveGameEditBox;
    /**
     * Rebuilt on each refresh with one SaveFile per listed file, in the same order as the buttons.
     */
    protected Array<SaveFile> saveFiles;
    /**
     * The entry currently shown as checked; when it is null, delete reports an error instead of
     * asking for confirmation.
     */
    protected TextButton selectedButton;
    /**
     * Button text of the chosen entry, which is the file name without extension; load and delete
     * pass it to SaveGameControler.
     */
    protected String selectedSaveName;
    protected FileHandle savesDir;
    protected FileHandle[] fileHandles;

    public SaveLoadListToolDialog(GamePrototype game, boolean forSave, String title){
        this.game = game;
        this.forSave = forSave;
        // Layout is built before the empty-directory check, so the shortcut below closes a dialog
        // that is already built and on the HUD.
        setGeometry();
        addListOfFiles(title);
        addFunctionButton();
        HUD.addDialogToHud(this);
        if (DebugHelper.SHOW_DEBUG_SHAPES)
            debug();
        if (!this.forSave){
            saveFiles = new Array<SaveFile>();
            savesDir = Gdx.files.local("saves/");
            // && binds tighter than ||, so the shortcut fires when saves/ does not exist, or when
            // it is a directory with no entries.
            if (!savesDir.exists() || savesDir.isDirectory() && savesDir.list().length == 0) {
                SaveGameControler.loadGlobalSaveGame();
                SaveGameControler.continueGame(game);
                closeDialog();
            }
        }

    }

    /**
     * Builds the same layout as the constructor, passing descriptionIconType to addListOfFiles as
     * the heading text.
     */
    protected void create(String title, String text, String descriptionIconType, Table imageTable, String buttonTitle) {
        setGeometry();
        addListOfFiles(descriptionIconType);
        addFunctionButton();
        HUD.addDialogToHud(this);
    }

    private void addListOfFiles(String title) {
        // The table must exist before updateSavesTable clears and fills it; the name field is
        // created only later in this method.
        innerScrollTable = new Table();

        updateSavesTable();

        Label head = UiStyle.getBigLabel(title);
        head.setColor(Color.BLACK);
        add(head).expand(true, false).fill().padTop(UiStyle.SmallMargin).align(Align.top);
        row();

        if(forSave) {
            // Only save mode gets the name field; in load mode saveGameEditBox stays null, which
            // is why selectSaveGame and updateSavesTable check it.
            saveGameEditBox = new TextField("", GamePrototype.DEFAULT_UISKIN, "hud");
            saveGameEditBox.setMessageText(LangManager.getString("Wprowadz nazwe stanu gry."));
            add(saveGameEditBox).expandX().fillX();
            row();
        }
        innerScrollPane = new ScrollPane(innerScrollTable, GamePrototype.DEFAULT_UISKIN);
        innerScrollPane.setFadeScrollBars(false);
        add(innerScrollPane).expand().fill();
    }

    public void updateSavesTable() {
        // Clears the old buttons first, so a refresh after a deletion does not list entries twice.
        innerScrollTable.clear();
        saveFiles = new Array<SaveFile>();
        savesDir = Gdx.files.local("saves/");
        if (savesDir.exists() && savesDir.isDirectory()) {
            fileHandles = savesDir.list();
            // Sorted newest first before the buttons are built, so the top entry is the latest
            // save.
            sortFiles(fileHandles);
            for (FileHandle f : fileHandles) {
                saveFiles.add(new SaveFile(f));
                TextButton tempButton = new TextButton(f.nameWithoutExtension(), GamePrototype.DEFAULT_UISKIN, "checkable");
                tempButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Unchecks the previous entry, then records and checks the new one. The
                        // explicit setChecked(true) keeps the entry checked when the same button
                        // is clicked again, since a checkable button toggles itself on click.
                        if (selectedButton != null)
                            selectedButton.setChecked(false);
                        selectSaveGame((TextButton) event.getListenerActor());
                        selectedButton = (TextButton) event.getListenerActor();
                        selectedButton.setChecked(true);
                    }
                });
                innerScrollTable.add(tempButton).left().expandX().fillX().space(UiStyle.SmallMargin).align(Align.left);
                innerScrollTable.row();
                // In load mode the first, newest, file is preselected when nothing is selected
                // yet, so Load works without a click.
                if (!forSave && selectedButton == null){
                    selectedButton = tempButton;
                    selectedButton.setChecked(true);
                    selectedSaveName = selectedButton.getText().toString();
                    if (saveGameEditBox != null)
                        saveGameEditBox.setText(selectedButton.getText().toString());
                }
            }
        }
    }

    /**
     * In save mode, copies the chosen name into the name field, so saving over an existing file
     * takes only a click on it.
     */
    public void selectSaveGame(TextButton selectedSave) {
        if (saveGameEditBox != null)
            saveGameEditBox.setText(selectedSave.getText().toString());
        selectedSaveName = selectedSave.getText().toString();
    }

    private void addFunctionButton() {
        Table buttonsTable = new Table();

        if (this.forSave) {
            TextButton saveButton = new TextButton(LangManager.getString("Zapisz Grę"), GamePrototype.DEFAULT_UISKIN);
            buttonsTable.add(saveButton).space(UiStyle.MediumMargin).padBottom(UiStyle.MediumMargin).expandX();

            saveButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    String forbiddenCharacters = getForbiddenCharacters();
                    // Checks run in order: an empty name is reported first, then any forbidden
                    // characters, and only a name that passes both is saved before the dialog
                    // closes.
                    if (saveGameEditBox.getText().isEmpty()){
                        DialogWidget tempDialog = new DialogWidget();
                        tempDialog.addHead(LangManager.getString("Błąd!"));
                        tempDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("error"));
                        tempDialog.addText(LangManager.getString("Nazwa stanu gry jest pusta."));
                        tempDialog.show();
                    } else if(!forbiddenCharacters.isEmpty()){
                        DialogWidget tempDialog = new DialogWidget();
                        tempDialog.addHead(LangManager.getString("Błąd!"));
                        tempDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("error"));
                        tempDialog.addText(LangManager.getString("Nie dozwolone znaki w nazwie stanu gry: ") + forbiddenCharacters);
                        tempDialog.show();
                    } else {
                        SaveGameControler.saveGame(saveGameEditBox.getText(), false);
                        closeDialog();
                    }
                }
            });
            saveButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
        } else{
            TextButton loadButton = new TextButton(LangManager.getString("Wczytaj"), GamePrototype.DEFAULT_UISKIN);
            buttonsTable.add(loadButton).space(UiStyle.MediumMargin).padBottom(UiStyle.SmallMargin).expandX();
            loadButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // selectedSaveName is null when the list was empty or right after a deletion,
                    // so the user must pick an entry first.
                    if (selectedSaveName == null){
                        DialogWidget tempDialog = new DialogWidget();
                        tempDialog.addHead(LangManager.getString("Błąd!"));
                        tempDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("error"));
                        tempDialog.addText(LangManager.getString("Musisz wybrać stan gry do załadowania."));
                        tempDialog.show();
                        } else {
                        // A running battle is ended before the saved state is loaded; then
                        // continueGame is called with game and the dialog closes.
                        if (game.getScreen() instanceof PrototypeBattleFieldScreen){//TODO check if it is best place for endBatle(state)
                            ((PrototypeBattleFieldScreen) game.getScreen()).stage.endBattle();
                        }
                        SaveGameControler.loadGame(selectedSaveName);
                        SaveGameControler.continueGame(game);
                        closeDialog();
                    }
                }
            });
            loadButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
        }

        TextButton deleteButton = new TextButton(LangManager.getString("Usuń"), GamePrototype.DEFAULT_UISKIN);
        buttonsTable.add(deleteButton).space(UiStyle.MediumMargin).padBottom(UiStyle.SmallMargin).expandX();
        deleteButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Deletion needs a checked entry and a second confirmation; only the
                // ConfirmDialog's onYes removes the file.
                if (selectedButton == null) {
                    DialogWidget tempDialog = new DialogWidget();
                    tempDialog.addHead(LangManager.getString("Błąd!"));
                    tempDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("error"));
                    tempDialog.addText(LangManager.getString("Musisz wybrać plik do usunięcia."));
                    tempDialog.show();
                } else {
                    DialogWidget tempDialog = new ConfirmDialog() {
                        @Override
                        public void onYes() {
                            deleteSaveGame();
                        }
                    };
                    tempDialog.addHead(LangManager.getString("Napewno usunać ?"));
                    tempDialog.addHeaderIcon(UiStyle.getImageFromControlsAtlas("question"));
                    tempDialog.addText(LangManager.getString("Czy napewno usunąć plik: ") + selectedSaveName);
                    tempDialog.show();
                }
            }
        });

        TextButton closeButton = new TextButton(LangManager.getString("Zamknij"), GamePrototype.DEFAULT_UISKIN);
        buttonsTable.add(closeButton).space(UiStyle.MediumMargin).padBottom(UiStyle.SmallMargin).center();
        closeButton.addListener(new CustomClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                closeDialog();
                tryTriggerEvent();
                onClick();
                dispose();
            }
        });
        closeButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
        row();
        // The buttons go on their own row at the bottom, below the heading, name field and list
        // added by addListOfFiles.
        add(buttonsTable).fillX().align(Align.bottom).padTop(UiStyle.MicroMargin);
         }

    /**
     * Deletes through SaveGameControler, reloads the list from disk, then clears the selection.
     * The reload runs while selectedButton still points to the removed entry, so load mode
     * preselects nothing, and the next load or delete needs a new choice.
     */
    private void deleteSaveGame() {
        SaveGameControler.deleteSaveGame(selectedSaveName);
        updateSavesTable();
        selectedSaveName = null;
        selectedButton = null;
    }

    /**
     * Sorts the array in place by lastModified, descending. For every index pair (i, j) it swaps
     * when f[i] is newer than f[j]. Example with times [1,2,3]: i=1 gives [2,1,3], and i=2 gives
     * [3,1,2] and then [3,2,1]. Equal times are never swapped, and the cost is n squared
     * comparisons.
     */
    private void sortFiles(FileHandle[] f) {
        for (int i = 0; i < f.length; i++) { // Główna iteracja
            for (int j = 0; j < f.length; j++)   // sprawdenie komórki ze wszystkimi po kolei
                if (f[i].lastModified() > f[j].lastModified()) {
                    FileHandle temp = f[i];
                    f[i] = f[j];
                    f[j] = temp;
            }
        }

    }

    /**
     * Returns each character of the name field that is not a letter, digit, whitespace, '-', '_',
     * '.', '(' or ')', in input order with repeats kept. Letters include accented ones, since
     * isLetterOrDigit is Unicode-aware. An empty result means the name passes; for example, "moja
     * gra:1/2" gives ":/".
     */
    public String getForbiddenCharacters() {
        char[] chars = saveGameEditBox.getText().toCharArray();
        String forbiddenChers = "";
        for (Character c : chars)
            if (!Character.isLetterOrDigit(c)
                    && !Character.isWhitespace(c)
                    && !c.equals('-')
                    && !c.equals('_')
                    && !c.equals('.')
                    && !c.equals('(')
                    && !c.equals(')'))
                forbiddenChers += c;
        return forbiddenChers;
    }
    /**
     * Holds the display name of one listed file, its name without the extension; toString returns
     * it.
     */
    class SaveFile {
        public String name;

        private SaveFile (FileHandle fileHandle){
            this.name = fileHandle.nameWithoutExtension();
        }

        @Override
        public String toString(){
            return name;
        }
    }
}
