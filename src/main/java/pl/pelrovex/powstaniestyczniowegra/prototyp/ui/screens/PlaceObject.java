/*
 * Creates the buttons for a place's facilities (garrison, headquarters, rallying point) in a city
 * or a camp. Each PlaceObject keeps a Type and a PlaceScreenParams. getPlaceObjectButton picks the
 * icon and button style from the Type and attaches a click handler that asks game.dispatcher to
 * load the matching screen with those params. The params are read only when the button is clicked,
 * so setParams may be called after the button is built, but it must be called before any click.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.place.PlaceScreenParams;

public class PlaceObject
{
    private Type type;
    /**
     * Shared with the screens that are loaded; the headquarters clicks write the background path
     * into this same object before passing it on.
     */
    private PlaceScreenParams screenParams;

    public PlaceObject(Type type){
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }



    /**
     * Builds a new button on each call, with the title on the left and the icon on the right.
     * Every branch, default included, assigns both the image and the button, so neither is null
     * below.
     */
    public TextButton getPlaceObjectButton(final GamePrototype game){
        Image image;
        TextButton textButton = null;

        switch (type) {
            case CITY_GARRISON:
                image = UiStyle.getImageFromControlsAtlas("garnizon_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "cityGarrisonTextButtonStyle" );
                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        game.dispatcher.loadScreen(
                                ScreenDispatcher.Screens.GARRISON,
                                screenParams);
                    }

                });
                break;
            case CITY_TOWN_HALL:
                image = UiStyle.getImageFromControlsAtlas("miasto_sztab_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "cityTownHallTextButtonStyle" );
                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // The city and camp headquarters both open TOWN_HALL and differ only in
                        // the background image set here.
                        screenParams.townHallbackgroundImagePath = "screens/sztab_city.jpg";

                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.TOWN_HALL, screenParams);
                    }

                });
                break;
            case CITY_RALLYING_POINT:
                image = UiStyle.getImageFromControlsAtlas("miasto_punkt_zborny_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "cityRallyingPointTextButtonStyle");

                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        // City and camp rallying points both open RECRUIT_SOLDIERS and differ only
                        // in their icon and style.
                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.RECRUIT_SOLDIERS,
                                screenParams);
                    }


                });
                break;
            case CAMP_GARRISON:
                image = UiStyle.getImageFromControlsAtlas("garnizon_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "campGarrisonTextButtonStyle" );
                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.GARRISON,
                                screenParams);
                    }

                });
                break;
            case CAMP_HEADQUARTERS:
                image = UiStyle.getImageFromControlsAtlas("oboz_sztab_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "campHeadquatersTextButtonStyle" );
                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        screenParams.townHallbackgroundImagePath = "screens/sztab_camp.jpg";

                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.TOWN_HALL, screenParams);
                    }

                });
                break;
            case CAMP_RALLYING_POINT:
                image = UiStyle.getImageFromControlsAtlas("oboz_punkt_zborny_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "campRallyingPointTextButtonStyle");
                textButton.addListener(new CustomClickListener() {
                    public void clicked(InputEvent event, float x, float y) {
                        game.dispatcher.loadScreen(ScreenDispatcher.Screens.RECRUIT_SOLDIERS,
                                screenParams);
                    }

                });
                break;
            // CITY_WAREHOUSE, CITY_EMBASSY, CAMP_VILLAGE and CAMP_MERCENARY end up here. They get
            // the city garrison icon and style but no click listener, so clicking them does
            // nothing.
            default:
                image = UiStyle.getImageFromControlsAtlas("garnizon_icon");
                textButton = new TextButton("",
                        GamePrototype.DEFAULT_UISKIN,
                        "cityGarrisonTextButtonStyle" );
        }

        // The title cell expands and fills the free width, which pushes the icon to the right
        // edge.
        textButton.add(new Label(type.getTitle(),
                GamePrototype.DEFAULT_UISKIN, "default"))
                .padLeft(UiStyle.SmallMargin)
                .align(Align.left)
                .expandX()
                .fillX();
        // The icon cell is fixed at the image's own size, so the icon is not stretched with the
        // button.
        textButton.add(image)
                .padRight(UiStyle.SmallMargin)
                .width(image.getWidth())
                .height(image.getHeight());

        return textButton;
    }

    /**
     * Replaces the params that any existing listeners on this object's buttons use at their next
     * click.
     */
    public void setParams(PlaceScreenParams params){
        this.screenParams = params;
    }

    /**
     * Each title is passed through LangManager once, when the enum is first initialized, so a
     * later language change does not update it. CITY_RALLYING_POINT and CAMP_RALLYING_POINT share
     * the same title text.
     */
    public enum Type {
        CITY_GARRISON     (LangManager.getString("Garnizon")),
        CITY_TOWN_HALL    (LangManager.getString("Sztab Powstańczy")),
        CITY_RALLYING_POINT(LangManager.getString("Punkt Zborny")),
        CITY_WAREHOUSE    (LangManager.getString("Magazyny")),
        CITY_EMBASSY      (LangManager.getString("Ambasada")),

        CAMP_GARRISON(LangManager.getString("Garnizon Obozowy")),
        CAMP_HEADQUARTERS(LangManager.getString("Namiot Sztabowy")),
        CAMP_RALLYING_POINT(LangManager.getString("Punkt Zborny")),
        CAMP_VILLAGE(LangManager.getString("Wieś")),
        CAMP_MERCENARY(LangManager.getString("Obóz cudzoziemski")),
        ;

        String title;

        Type(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
