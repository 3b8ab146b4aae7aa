/*
 * Shows a narrative letter (an optional picture, then optional handwritten-style text and
 * signature) as a vertically scrolling panel, and plays the narrative music while it is on screen.
 * The content comes from an InfoParser, which is either passed in or built from an XML element.
 * The static createLetterTable builds the whole panel from that parser, and show places the result
 * in the root table. Leaving with the back key moves the uprising scenario to its next stage and
 * then opens the uprising screen.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.UprisingScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameMusic;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising.UprisingScreen;

public class LetterScreen extends GameScreen {

    /**
     * Supplies the image path, letter text and author that createLetterTable reads; any of them
     * may be null, and that part is then left out.
     */
    private InfoParser info;

    public LetterScreen(final GamePrototype game, XmlReader.Element screen) {
        super(game);
        // The second InfoParser argument is null in this path, so everything comes from the XML
        // element alone.
        this.info = new InfoParser(screen, null);
    }

    public LetterScreen(final GamePrototype game, InfoParser info) {
        super(game);
        this.info = info;
    }

    @Override
    public void show() {
        super.show();
        // The pane is stretched only across the width; its height is set by the table inside it.
        rootTable.add(createLetterTable(info, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()))
                .expandX()
                .fillX();
        SoundControler.play(GameMusic.NARRATIVE);
    }

    @Override
    public boolean onBackKey() {
        // The stage is advanced before the uprising screen is built, so that screen is created
        // against the next stage.
        new UprisingScenarioParser(game).nextStageOfUprising();
        game.setScreen(new UprisingScreen(game));
        return true;
    }

    /**
     * Builds a scroll pane around a table of the given size. The picture goes on top, then the
     * text, then the author, each in its own row. The width and height arguments size only the
     * outer table; picture scaling uses the current screen width directly.
     */
    public static ScrollPane createLetterTable(InfoParser info, float width, float height) {
        Table table = new Table();
        table.setWidth(width);
        table.setHeight(height);

        ScrollPane infoPane = new ScrollPane(table, GamePrototype.DEFAULT_UISKIN, "dialog");
        infoPane.setFadeScrollBars(false);
        // Horizontal scrolling is off and vertical is on, so a long letter scrolls down instead of
        // widening the pane.
        infoPane.setScrollingDisabled(true, false);

        Table insideScroll = new Table();
        // This inner table holds the content and draws the bordered background; the outer table
        // only adds the top and bottom padding.
        insideScroll.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
        //if image is present, then display it
        if(info.getImage() != null) {
            Image image = UiStyle.getImage(info.getImage());
            image.setScaling(Scaling.fit);

            // small images are scaled up to half of the screen width
            if (image.getWidth() < Gdx.graphics.getWidth() * 0.5f) {
                float newWidth = Gdx.graphics.getWidth() * 0.5f;
                float newHeight = newWidth * image.getHeight() / image.getWidth();
                insideScroll.add(image)
                        .width(newWidth)
                        .height(newHeight)
                        .expand()
                        .fill()
                        .padTop(UiStyle.MediumMargin);
            } else {
                insideScroll.add(image)
                        .padTop(UiStyle.MediumMargin);
            }
            // Ends the picture's row so the text starts underneath it.
            insideScroll.row();
        }

        //if we have text, display it
        if(info.getText() != null) {
            //text of the letter
            Label text = new Label(info.getText(), GamePrototype.DEFAULT_UISKIN, "handmade");
            // Wrapping relies on the cell's fillX width; without it the label would be as wide as
            // its longest line.
            text.setWrap(true);
            insideScroll.add(text).expandX().fillX().padLeft(UiStyle.VeryBigMargin)
                    .padRight(UiStyle.VeryBigMargin)
                    .padTop(UiStyle.MediumMargin);
            //and autor
            if(info.getAutor() != null) {
                // The author is added only when there is text; an author with no text shows
                // nothing.
                insideScroll.row();
                Label author = new Label(info.getAutor(), GamePrototype.DEFAULT_UISKIN, "handmade");
                author.setAlignment(Align.right, Align.right);
                insideScroll.add(author).expandX().fillX().spaceTop(UiStyle.MediumMargin)
                        .padLeft(UiStyle.VeryBigMargin)
                        .padRight(UiStyle.VeryBigMargin)
                        .padTop(UiStyle.MediumMargin);
            }
        }
        table.add(insideScroll).expand().fill().padTop(UiStyle.BigMargin).padBottom(UiStyle.MediumMargin);
        return infoPane;
    }
}
