/*
 * Base class for menu screens. show creates a full-screen rootTable on the stage and routes input
 * through a multiplexer, and render draws the HUD after the base render. Subclasses call
 * super.show first and then add their widgets to rootTable. setFittBackground swaps rootTable for
 * a fresh one placed over a scaled background picture.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public abstract class GameScreen extends BaseGameScreen {
    private Image bkgImage;
    protected Table rootTable;

    private InputMultiplexer inputMultiplexer;

    public GameScreen(GamePrototype game) {
        super(game);
    }

    @Override
    public void show() {
        super.show();

        rootTable = new Table();
        rootTable.setBackground(GamePrototype.DEFAULT_UISKIN.defaultScreenBackground);

        if (DebugHelper.SHOW_DEBUG_SHAPES) {
            rootTable.debug();
        }

        rootTable.setFillParent(true);
        stage.addActor(rootTable);

        inputMultiplexer = new InputMultiplexer();

        // Whatever HUD registers here comes before the stage, and InputMultiplexer offers each
        // event to its processors in order until one handles it.
        HUD.addToInputMultiplexer(inputMultiplexer);
        inputMultiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The HUD acts and renders after the base render, so it is drawn over the screen content.
        HUD.hudAct(Gdx.graphics.getDeltaTime());
        HUD.render();
    }

    protected Image getUnitPortraitImage(Unit unit) {
        FileHandle file = Gdx.files.internal(unit.getStats().getPortraitFullName());
        // Falls back to the skin's default unit image when the portrait file does not exist.
        if (file.exists()) {
            return new Image(new NinePatchDrawable(new NinePatch(new Texture(file))));
        } else
            return new Image(GamePrototype.DEFAULT_UISKIN.defaultUnitImage);
    }

    public Image setFittBackground(String path) {
        return setFittBackground(path, null);
    }

    public Image setFittBackground(String path, Drawable backgroundDrawable) {
        // Drops the current rootTable along with everything already added to it, so a subclass
        // must call this before building its layout.
        stage.getRoot().removeActor(rootTable);
        rootTable = new Table();
        rootTable.setFillParent(true);

        Table backgroundTable = new Table();
        backgroundTable.setFillParent(true);
        // Black is used when no drawable is given, filling the bars that fit scaling leaves around
        // the picture.
        backgroundTable.setBackground(backgroundDrawable == null ? GamePrototype.DEFAULT_UISKIN.sampleTextureBlack : backgroundDrawable);
        bkgImage = UiStyle.getImage(path);
        bkgImage.setScaling(Scaling.fit);
        bkgImage.setFillParent(true);
        backgroundTable.add(bkgImage).expand().fill();

        // The background table goes onto the stage before the new rootTable, so it is drawn
        // underneath it.
        stage.addActor(backgroundTable);

        stage.addActor(rootTable);

        return bkgImage;
    }

    @Override
    public void dispose() {
        super.dispose();
        UiStyle.disposeImage(bkgImage);
    }
}
