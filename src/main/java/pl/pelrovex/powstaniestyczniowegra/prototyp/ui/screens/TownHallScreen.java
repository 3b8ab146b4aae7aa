/*
 * Shows a town hall view for a place, configured by PlaceScreenParams that must be supplied
 * through setScreenParams before show runs. show builds the scenario parser and background from
 * those params. It fires the headquarters events only if the params do not yet record them as
 * triggered.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceScenarioParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ParametricScreen;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params.ScreenParams;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

public class TownHallScreen extends GameScreen implements ParametricScreen {

    private static final String TAG = TownHallScreen.class.getSimpleName();

    private String backgroundImagePath;
    private PlaceScreenParams placeScreenParams;
    private Drawable backgroundDrawable;
    private PlaceScenarioParser placeScenarioParser;

    public TownHallScreen(GamePrototype game) {
        super(game);
    }

    @Override
    public void setScreenParams(ScreenParams screenParams) {
        // Any other params type is rejected, because init reads place-specific paths from these
        // fields.
        if (screenParams instanceof PlaceScreenParams) {
            placeScreenParams = (PlaceScreenParams) screenParams;
        } else {
            throw new GdxRuntimeException("Niewłaściwe parametry dla ekranu " + TAG);
        }
    }

    private void init() {
        DebugHelper.debugUI(TAG, "INIT");
        placeScenarioParser = new PlaceScenarioParser(placeScreenParams.scenarioXmlFilePath);
        backgroundImagePath = placeScreenParams.townHallbackgroundImagePath;
    }

    @Override
    public void show() {
        super.show();
        init();
        backgroundDrawable = UiStyle.getSpriteDrawable(backgroundImagePath);
        rootTable.setBackground(backgroundDrawable);

        // The flag is stored on the params object rather than on the screen, so another town hall
        // screen given the same params skips the events.
        if (!placeScreenParams.triggeredTownHallEvents) {
            placeScenarioParser.triggerHeadquaterEvents();
            placeScreenParams.triggeredTownHallEvents = true;
        }
    }

    @Override
    public boolean onBackKey() {
        // While a HUD dialog is open the key is still consumed but nothing happens; otherwise the
        // place screen is loaded with the same params.
        if (!HUD.isDialogActive()) {
            game.dispatcher.loadScreen(ScreenDispatcher.Screens.PLACE, placeScreenParams);
        }
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the background drawable created in show.
        UiStyle.disposeDrawable(backgroundDrawable);
    }
}
