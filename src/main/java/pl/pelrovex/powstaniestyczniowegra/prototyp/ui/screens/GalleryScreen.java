/*
 * Shows one category of historical materials as a scrolling grid of square tiles, four per row.
 * The constructor picks the category's section out of the materials XML. show turns each child
 * entry into a tile: a clickable button with the entry's name if the entry is available, or a lock
 * image otherwise. Clicking a tile records the entry as visited and opens its info screen.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.XmlReadHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.SingleImageButton;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public class GalleryScreen extends GameScreen {
    public static final int IMAGES_IN_ROW = 4;
    public static final int IMAGES_IN_COLLUMN = 3;

    protected GalleryCategory category;
    private XmlReader.Element materials;

    /**
     * The constant names double as XML element names, so renaming a constant means renaming the
     * matching element in materialy_historyczne.xml. Display names are looked up once, when the
     * enum is first initialised.
     */
    public enum GalleryCategory{
        GaleriaPowstania(LangManager.getString("Powstanie Styczniowe")),
        GaleriaPostaci(LangManager.getString("Ważne Postacie")),
        GaleriaBitew(LangManager.getString("Bitwy")),
        GaleriaJednostek(LangManager.getString("Żołnierze")),
        GaleriaPomocy(LangManager.getString("Pomoc")),;

        String name;

        GalleryCategory(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public GalleryScreen(GamePrototype game, GalleryCategory category) {
        super(game);
        this.category = category;

        materials = XmlReadHelper.getXML("materialy_historyczne.xml");
        // Narrows the XML to the child whose name equals the constant name, e.g. GaleriaBitew. The
        // file must contain that element for show to find any entries.
        materials = materials.getChildByName(category.toString());

        game.analiticTool.event("History Materials", "Galeria", category.getName());
    }

    @Override
    public void show() {
        super.show();

        // tiles are square, sized from 80% of the screen width
        int w = (int) (Gdx.graphics.getWidth() * 0.8f) / IMAGES_IN_ROW;
        int h = Gdx.graphics.getHeight() / IMAGES_IN_COLLUMN;

        Label header = UiStyle.getBigLabel(category.getName());
        rootTable.add(header).fillX();
        rootTable.row();

        Table scrolledTable = new Table();
        ScrollPane scrollPane = new ScrollPane(scrolledTable, GamePrototype.DEFAULT_UISKIN);
        scrollPane.setFadeScrollBars(false);

        rootTable.add(scrollPane).fill().expand();

        int counter = 0;

        for (int i = 0; i < materials.getChildCount(); i++) {
            final XmlReader.Element e = materials.getChild(i);

            // IdPojecia is the key used both for the unlock check and for the visited record.
            String id = e.getAttribute("IdPojecia");

            // help entries are always accessible
            if (GamePrototype.HISTORIC_CONTENT.isUnlocked(id) || category == GalleryCategory.GaleriaPomocy || DebugHelper.UNLOCK_ALL) {
                Label label = UiStyle.getNormalLabel(e.get("Nazwa"));
                // Green text marks entries not yet visited. The colour is set only when the grid
                // is built, so it changes the next time a gallery screen is created.
                if(!GamePrototype.HISTORIC_CONTENT.isVisited(id)){
                    label.setColor(Color.GREEN);
                }
                SingleImageButton button = new SingleImageButton(GamePrototype.DEFAULT_UISKIN.getDrawable("unlock"));
                button.add(label).fill().expand().pad(UiStyle.SmallMargin);
                scrolledTable.add(button).fill().expand().height(w).width(w).pad(UiStyle.SmallMargin);

                button.addListener(new ContentClickListener(id, e));
            } else {
                // A locked entry still takes a full tile, so it keeps its place in the grid and
                // counts toward the row.
                scrolledTable.add(new Image(GamePrototype.DEFAULT_UISKIN.getDrawable("lock"))).fill().expand().height(w).width(w).pad(UiStyle.SmallMargin);
            }

            counter++;

            // Every fourth tile starts a new row; for example, 10 entries give rows of 4, 4 and 2.
            if (counter == IMAGES_IN_ROW) {
                scrolledTable.row().expand();
                counter = 0;
            }
        }
    }

    class ContentClickListener extends CustomClickListener{
        String id;
        XmlReader.Element xml;

        ContentClickListener(String id, XmlReader.Element xml) {
            this.id = id;
            this.xml = xml;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // The entry is marked visited before the screen changes, so its label is no longer
            // green when a gallery is built again.
            GamePrototype.HISTORIC_CONTENT.visit(id);

            game.setScreen(new ConcepInfoScreen(game, GalleryScreen.this, xml));
        }
    }

    @Override
    public boolean onBackKey() {
        // The help category returns to the main menu and every other category returns to the
        // galleries list.
        if(category == GalleryCategory.GaleriaPomocy){
            game.setScreen(new GreatMainMenu(game));
        }else{
            game.setScreen(new GalleriesMenu(game));
        }
        return true;
    }
}
