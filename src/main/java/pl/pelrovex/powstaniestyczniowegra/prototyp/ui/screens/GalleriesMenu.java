/*
 * Builds the historical-materials menu: a header spanning two columns, then a column of five
 * buttons with a framed picture beside it. The layout is built in show, after the base class has
 * created rootTable, so the content goes into a fresh table each time the screen is shown. Four
 * buttons each open a GalleryScreen for one gallery category and the fifth opens the credits. The
 * back key hands control to the screen dispatcher, and dispose releases the picture loaded here.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class GalleriesMenu extends GameScreen {
    public GalleriesMenu(GamePrototype game) {
        super(game);
    }

    /**
     * Picture loaded in show. It is kept as a field so that dispose can release it through
     * UiStyle.
     */
    private Image image;

    @Override
    public void show() {
        super.show();

        if(DebugHelper.SHOW_DEBUG_SHAPES)
            rootTable.debug();

        // Replaces the padding and background that the base show gave rootTable, so this must run
        // after super.show, which creates the table.
        rootTable.align(Align.left).padLeft(UiStyle.BigMargin);
        rootTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_tabeli"));

        Label label = UiStyle.getBigLabel(LangManager.getString("Materiały Historyczne"));
        // colspan 2 lets the header stretch across both cells of the next row: the button column
        // and the picture frame.
        rootTable.add(label).expandX().fillX().colspan(2).space(UiStyle.VeryBigMargin);
        rootTable.row();

        // Button column for the left cell of the second row. Its buttons are added further down,
        // after the picture cell is already in rootTable, and that does not change the cell order.
        Table as = new Table();
        rootTable.add(as);

        Table portraitTable = new Table();
        portraitTable.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_portretu"));

        image = UiStyle.getImage("images/patrol3.jpg");
        image.setScaling(Scaling.fit);
        // Fit scaling keeps the picture's aspect ratio. Filling only horizontally lets the width
        // follow the frame while the height comes from the scaled image.
        portraitTable.add(image).fill(true, false).pad(10);
        rootTable.add(portraitTable).pad(UiStyle.BigMargin).padBottom(50).padTop(50);


        // The button labels use the same LangManager keys as the GalleryCategory display names, so
        // the menu text matches the header on the gallery screen it opens.
        TextButton b1 = new TextButton(LangManager.getString("Powstanie Styczniowe"), GamePrototype.DEFAULT_UISKIN);
        as.add(b1).expand().fill().space(UiStyle.SmallMargin);
        as.row();

        b1.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Each click builds a new GalleryScreen, whose constructor reads the materials XML
                // again and logs an analytics event.
                game.setScreen(new GalleryScreen(game, GalleryScreen.GalleryCategory.GaleriaPowstania));
            }
        });

        TextButton b2 = new TextButton(LangManager.getString("Ważne Postacie"), GamePrototype.DEFAULT_UISKIN);
        as.add(b2).expand().fill().space(UiStyle.SmallMargin);
        as.row();

        b2.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.setScreen(new GalleryScreen(game, GalleryScreen.GalleryCategory.GaleriaPostaci));
            }
        });

        TextButton b3 = new TextButton(LangManager.getString("Bitwy"), GamePrototype.DEFAULT_UISKIN);
        as.add(b3).expand().fill().space(UiStyle.SmallMargin);
        as.row();

        b3.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.setScreen(new GalleryScreen(game, GalleryScreen.GalleryCategory.GaleriaBitew));
            }
        });

        TextButton b4 = new TextButton(LangManager.getString("Żołnierze"), GamePrototype.DEFAULT_UISKIN);
        as.add(b4).expand().fill().space(UiStyle.SmallMargin);
        as.row();

        b4.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.setScreen(new GalleryScreen(game, GalleryScreen.GalleryCategory.GaleriaJednostek));
            }
        });

        TextButton b5 = new TextButton(LangManager.getString("Twórcy"), GamePrototype.DEFAULT_UISKIN);
        as.add(b5).expand().fill().space(UiStyle.SmallMargin);
        as.row();

        b5.addListener(new CustomClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Unlike the other four buttons, this one opens the credits screen rather than a
                // gallery.
                game.setScreen(new CreditsScreen(game, CreditsScreen.CreditsContent.Credits));
            }
        });
    }

    @Override
    public boolean onBackKey() {
        // Goes to the screen the dispatcher registers as GREAT. Returning true reports the key as
        // handled.
        game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
       return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        UiStyle.disposeImage(image);
    }
}
