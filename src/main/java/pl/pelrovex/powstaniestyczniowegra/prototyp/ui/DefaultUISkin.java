/*
 * Builds the game's scene2d skin: it loads a texture atlas, bitmap fonts and sample textures, then
 * registers named styles that widgets look up by widget type and style name. These cover labels,
 * lists, scroll panes, buttons, text buttons, a slider, a checkbox and a text field. Field
 * initializers run first, loading the atlas (its path comes from the overridable
 * getTextureAtlasName) and the drawables built from it. The constructor then registers the fonts
 * through initSkinResolutionDependData before any style asks getFont for them. The public helpers
 * getNinePathDrawable, getDrawable and getImage build new objects from the same private atlas on
 * every call, and dispose releases the Skin resources, the fonts and that atlas.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * Every style and drawable is built once, at construction. A subclass can point the whole skin at
 * another atlas by overriding getTextureAtlasName, and every region lookup below then reads from
 * that atlas.
 */
public class DefaultUISkin extends Skin {
    // Ekrany
    public static String CONTROLS_ATLAS_NAME = "screens/controls_atlas.atlas";

    /**
     * Initialized before the constructor body runs, by calling the overridable
     * getTextureAtlasName. It must stay declared above every field that reads it, because
     * initializers run top to bottom and defaultScreenBackground would otherwise meet a null
     * atlas. The atlas is private and never given to Skin, so it is disposed explicitly in
     * dispose.
     */
    private final TextureAtlas atlas = new TextureAtlas(getTextureAtlasName());

    // domyślne nazwy obrazów
    public final String DEFAULT_SCREEN_BACKGROUND = "ramka_tabeli";
    public final String DIALOG_BKGD = "ramka_dialogu";
    public final String DIALOG_TEXT_BKGD = "ramka_tekstu_dialogu";
    public final String TABLE_BKGD = "ramka_tabeli";
    public final String TABLE_FIELD_BKGD = "pole_tabeli";
    public final String TABLE_FIELD_BKGD_MARGIN = "pole_tabeli_margines";

    // nazwy przycisków
    public final String BUTTON_BIG = "przycisk_big";
    public final String BUTTON_BIG_CHECKED = "przycisk_big_checked";
    public final String BUTTON_BIG_PRESSED = "przycisk_big_press";

    /**
     * Small button regions, used by the "small" and "mini" text button styles and by all six city
     * and camp styles.
     */
    public final String BUTTON_SMALL = "przycisk_small";
    public final String BUTTON_SMALL_CHECKED = "przycisk_small_checked";
    public final String BUTTON_SMALL_PRESS = "przycisk_small_press";

    public final String BUTTON_BROWN_BIG = "button_brown";
    public final String BUTTON_BROWN_BIG_CHECKED = "button_brown_checked";
    public final String BUTTON_BROWN_BIG_PRESSED = "button_brown_press";

    public final String BUTTON_BROWN_SMALL = "button_brown_small";
    public final String BUTTON_BROWN_SMALL_CHECKED = "button_brown_small_checked";
    public final String BUTTON_BROWN_SMALL_PRESS = "button_brown _small_press";

    // Miasta i obozu
    public final String CITY_GARISSON = "garnizon_icon";
    public final String CITY_RELAY_POINT = "miasto_punkt_zborny_icon";
    public final String CITY_TOWN_HALL = "miasto_sztab_icon";
    public final String CAMP_GARISSON = "garnizon_icon";
    public final String CAMP_RELAY_POINT = "oboz_punkt_zborny_icon";
    public final String CAMP_HEADQUATERS = "oboz_sztab_icon";

    // Panel boczny 
    public final String PORTRAIT_BORDER = "ramka_portretu";
    public final String UNIT_PORTRAIT_BORDER = "ramka_portretu_jednostki";
    public final String UNIT_INFO_PANEL = "ramka_panelu_jednostki";
    public final String AMMO_LABEL = "ramka_pole_amunicja";
    public final String ARTYLERY_LABEL = "ramka_pole_artyleria";
    public final String GOLD_LABEL = "ramka_pole_cena";
    public final String MEDICALS_LABEL = "ramka_pole_lekarstwa";
    public final String VOLONEERS_LABEL = "ramka_pole_liczebnosc";
    public final String FOOD_LABEL = "ramka_pole_zywnosc";
    public final String UPGRADE_LABEL_AVAILABLE = "ramka_ulepszenia_dostepne";
    public final String UPGRADE_LABEL_SET = "ramka_ulepszenia_kupione";

    // Elementy listy przewijalnej    
    public final String SCROLL_VERTICAL_BKGD = "scroll_pion";
    public final String SCROLL_VERTICAL_BUTTON = "srodek_scroll_pion";
    public final String SCROLL_HORIZONTAL_BKGD = "scroll_poziom";
    public final String SCROLL_HORIZONTAL_BUTTON = "srodek_scroll_poziom";

    // Ikony 
    public final String BACK_BUTTON = "back";
    public final String LOCK_ICON = "lock";
    public final String UNLOCK_ICON = "unlock";
    public final String UPRISING_SEAL = "pieczec_powstancza";
    public final String WARNING_ICON = "warning";
    public final String ERROR_ICON = "error";
    public final String QUESTION_ICON = "question";
    public final String SETTINGS_ICON = "settings";

    // Tekstury przykładowe
    public final Texture blackTexture = new Texture(Gdx.files.internal("sampleTextures/sampleTextureBlack.png"));
    public final Texture whiteTexture = new Texture(Gdx.files.internal("sampleTextures/sampleTextureWhite.png"));

    /**
     * Podstawowa tekstura tła ekranów
     */
    public final Drawable defaultScreenBackground = getNinePathDrawable(DEFAULT_SCREEN_BACKGROUND);
    /**
     * defaultUnitImage wyświetlany jeśli nie ma zdefiniowanego avatara
     */
    public final Drawable defaultUnitImage = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureAvatar.png"))));
    public final Drawable sampleTextureRed = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureRed.png"))));
    public final Drawable sampleTextureGreen = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureGreen.png"))));
    public final Drawable sampleTextureBlue = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureBlue.png"))));
    public final Drawable sampleTextureCyan = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureCyan.png"))));
    public final Drawable sampleTextureMagenta = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureMagenta.png"))));
    public final Drawable sampleTextureYellow = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureYellow.png"))));
    /**
     * One instance is shared by the slider background, the checkbox off state and the disabled
     * state of all six city and camp text button styles.
     */
    public final Drawable sampleTextureBlack = new NinePatchDrawable(
            new NinePatch(blackTexture));
    public final Drawable sampleTextureWhite = new NinePatchDrawable(
            new NinePatch(whiteTexture));
    public final Drawable sampleTextureTransparent = new NinePatchDrawable(
            new NinePatch(new Texture(Gdx.files.internal("sampleTextures/sampleTextureTransparent.png"))));

    /**
     * defaultTextButtonWidth - szerokość domyślnych przycisków
     */
    public final float defaultTextButtonWidth = 250;

    /**
     * defaultTextButtonHeight - wysokość domyślnych przycisków
     */
    public final float defaultTextButtonHeight = 50;

    /**
     * Called from the atlas field initializer, before any constructor body has run and before a
     * subclass's own instance fields are assigned. An override should therefore return a constant
     * or a static value, not a subclass field.
     */
    protected String getTextureAtlasName() {
        return CONTROLS_ATLAS_NAME;
    }

    /**
     * Registers the fonts first, then builds the styles. Names such as "default" are reused across
     * widget types because Skin keys resources by class and name together. This lets a Label, a
     * List, a Button and a TextButton each find their own "default" style when created without a
     * style name.
     */
    public DefaultUISkin() {

        // Must run before any getFont call below. Skin looks fonts up by name and throws when none
        // is registered under that name, so moving this call later would break construction.
        initSkinResolutionDependData();

        // ===========================
        // ====  ETYKIETY     ========
        // ===========================
        Label.LabelStyle defaultLabelStyle = new Label.LabelStyle();
        defaultLabelStyle.fontColor = Color.WHITE;
        defaultLabelStyle.font = getFont("default");
        add("default", defaultLabelStyle);

        Label.LabelStyle bigLabelStyle = new Label.LabelStyle();
        bigLabelStyle.fontColor = Color.WHITE;
        bigLabelStyle.font = getFont("big");
        add("big", bigLabelStyle);

        Label.LabelStyle talkNameLabelStyle = new Label.LabelStyle();
        talkNameLabelStyle.fontColor = Color.WHITE;
        // On the low resolution setting, the speaker name uses the "default" font loaded from the
        // _24 files. Otherwise it uses "big", loaded from the _32 files.
        if (UiStyle.RESOLUTION == UiStyle.UiRes.LOW) {
            talkNameLabelStyle.font = getFont("default");
        } else {
            talkNameLabelStyle.font = getFont("big");
        }
        add("talk_name", talkNameLabelStyle);

        Label.LabelStyle talkLabelStyle = new Label.LabelStyle();
        talkLabelStyle.fontColor = Color.WHITE;
        talkLabelStyle.font = getFont("default");
        // The dialogue text draws on the dialog text frame, a nine-patch stretched to the label's
        // size.
        talkLabelStyle.background = getNinePathDrawable(DIALOG_TEXT_BKGD);
        add("talk", talkLabelStyle);

        Label.LabelStyle handmadeLabelStyle = new Label.LabelStyle();
        handmadeLabelStyle.fontColor = Color.WHITE;
        handmadeLabelStyle.font = getFont("handmade");
        add("handmade", handmadeLabelStyle);

        Label.LabelStyle historyLabelStyle = new Label.LabelStyle();
        historyLabelStyle.fontColor = Color.WHITE;
        historyLabelStyle.font = getFont("handmade");
        // "history" and "intro" share the margin field frame and differ only in font: cursive
        // "handmade" here, "default" below.
        historyLabelStyle.background = getNinePathDrawable(TABLE_FIELD_BKGD_MARGIN);
        add("history", historyLabelStyle);

        Label.LabelStyle introLabelStyle = new Label.LabelStyle();
        introLabelStyle.fontColor = Color.WHITE;
        introLabelStyle.font = getFont("default");
        introLabelStyle.background = getNinePathDrawable(TABLE_FIELD_BKGD_MARGIN);
        add("intro", introLabelStyle);

        Label.LabelStyle goldLabelStyle = new Label.LabelStyle();
        goldLabelStyle.fontColor = Color.WHITE;
        goldLabelStyle.font = getFont("default");
        goldLabelStyle.background = getNinePathDrawable(GOLD_LABEL);
        add("gold", goldLabelStyle);

        Label.LabelStyle hudLabelStyle = new Label.LabelStyle();
        hudLabelStyle.fontColor = Color.WHITE;
        hudLabelStyle.font = getFont("mini");
        add("hud", hudLabelStyle);

        // ===========================
        // ====   LISTY    ===========
        // ===========================
        List.ListStyle defaultListStyle = new List.ListStyle();
        // Selected rows show white text over the red sample drawable, while unselected rows show
        // red text with no selection drawable behind them.
        defaultListStyle.font = getFont("default");
        defaultListStyle.fontColorSelected = Color.WHITE;
        defaultListStyle.fontColorUnselected = Color.RED;
        defaultListStyle.selection = sampleTextureRed;
        add("default", defaultListStyle);

        // ===========================
        // ====   PRZEWIJALNE ========
        // ===========================
        ScrollPane.ScrollPaneStyle defaultScrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        // The default pane draws the table frame behind its content. The "dialog" style below sets
        // no background, so nothing is drawn behind its content.
        defaultScrollPaneStyle.background = getNinePathDrawable(TABLE_BKGD);
        defaultScrollPaneStyle.hScroll = getNinePathDrawable(SCROLL_HORIZONTAL_BKGD);
        defaultScrollPaneStyle.vScroll = getNinePathDrawable(SCROLL_VERTICAL_BKGD);
        defaultScrollPaneStyle.hScrollKnob = getNinePathDrawable(SCROLL_HORIZONTAL_BUTTON);
        defaultScrollPaneStyle.vScrollKnob = getNinePathDrawable(SCROLL_VERTICAL_BUTTON);
        add("default", defaultScrollPaneStyle);
        
        ScrollPane.ScrollPaneStyle dialogScrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        dialogScrollPaneStyle.hScroll = getNinePathDrawable(SCROLL_HORIZONTAL_BKGD);
        dialogScrollPaneStyle.vScroll = getNinePathDrawable(SCROLL_VERTICAL_BKGD);
        dialogScrollPaneStyle.hScrollKnob = getNinePathDrawable(SCROLL_HORIZONTAL_BUTTON);
        dialogScrollPaneStyle.vScrollKnob = getNinePathDrawable(SCROLL_VERTICAL_BUTTON);
        add("dialog", dialogScrollPaneStyle);
        
        // ===========================
        // ====   PRZYCISKI   ========
        // ===========================        
        Button.ButtonStyle defaultButtonStyle = new Button.ButtonStyle();
        // Each createPatch call builds a new NinePatch, so every state gets its own instance. The
        // up and over states use the same region, so hovering changes nothing. The disabled state
        // reuses the pressed region, so a disabled button looks held down.
        defaultButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        defaultButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        defaultButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        defaultButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        add("default", defaultButtonStyle);

        // Same as "default" plus a checked region, so a toggled button shows BUTTON_BIG_CHECKED
        // until it is unchecked again.
        Button.ButtonStyle checkableButtonStyle = new Button.ButtonStyle();
        checkableButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        checkableButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        checkableButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_CHECKED));
        checkableButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        checkableButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        add("checkable", checkableButtonStyle);

        // ===========================
        // ====  PRZYC. TEKST  ========
        // ===========================
        TextButton.TextButtonStyle brownTextButtonStyle = new TextButton.TextButtonStyle();
        // Brown regions with the "big" font. No checked drawable is set, so a checked button is
        // drawn with its up region.
        brownTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BROWN_BIG_PRESSED));
        brownTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BROWN_BIG));
        brownTextButtonStyle.font = getFont("big");
        brownTextButtonStyle.fontColor = Color.WHITE;
        brownTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BROWN_BIG_PRESSED));
        brownTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BROWN_BIG));
        add("brown", brownTextButtonStyle);

        TextButton.TextButtonStyle bigTextButtonStyle = new TextButton.TextButtonStyle();
        bigTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        bigTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        bigTextButtonStyle.font = getFont("big");
        bigTextButtonStyle.fontColor = Color.WHITE;
        bigTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        bigTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        add("big", bigTextButtonStyle);

        // A TextButton built without a style name picks this style. It also serves as the copy
        // base for the six city and camp styles below.
        TextButton.TextButtonStyle defaultTextButtonStyle = new TextButton.TextButtonStyle();
        defaultTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        defaultTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        defaultTextButtonStyle.font = getFont("default");
        defaultTextButtonStyle.fontColor = Color.WHITE;
        defaultTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        defaultTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        add("default", defaultTextButtonStyle);

        TextButton.TextButtonStyle checkableTextButtonStyle = new TextButton.TextButtonStyle();
        checkableTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        checkableTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        checkableTextButtonStyle.font = getFont("default");
        checkableTextButtonStyle.fontColor = Color.WHITE;
        checkableTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_CHECKED));
        checkableTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG_PRESSED));
        checkableTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_BIG));
        add("checkable", checkableTextButtonStyle);

        TextButton.TextButtonStyle smallTextButtonStyle = new TextButton.TextButtonStyle();
        smallTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        smallTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        smallTextButtonStyle.font = getFont("default");
        smallTextButtonStyle.fontColor = Color.WHITE;
        smallTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        smallTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("small", smallTextButtonStyle);
        

        // The only small-region style with a checked region, paired with the "mini" font.
        TextButton.TextButtonStyle miniTextButtonStyle = new TextButton.TextButtonStyle();
        miniTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        miniTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        miniTextButtonStyle.font = getFont("mini");
        miniTextButtonStyle.fontColor = Color.WHITE;
        miniTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_CHECKED));
        miniTextButtonStyle.disabled = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        miniTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("mini", miniTextButtonStyle);
                

        // The copy constructor takes every field of defaultTextButtonStyle, then each drawn state,
        // the font and the colour are reassigned here. Only fields not set below keep their copied
        // values. The checked state uses the same region as up, so a checked button looks
        // unchecked, while disabled swaps to the flat black sample drawable. The five styles that
        // follow repeat this pattern exactly under their own names.
        TextButton.TextButtonStyle cityGarrisonTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        cityGarrisonTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        cityGarrisonTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityGarrisonTextButtonStyle.font = getFont("big");
        cityGarrisonTextButtonStyle.fontColor = Color.WHITE;
        cityGarrisonTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityGarrisonTextButtonStyle.disabled = sampleTextureBlack;
        cityGarrisonTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("cityGarrisonTextButtonStyle", cityGarrisonTextButtonStyle);

        TextButton.TextButtonStyle cityTownHallTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        cityTownHallTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        cityTownHallTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityTownHallTextButtonStyle.font = getFont("big");
        cityTownHallTextButtonStyle.fontColor = Color.WHITE;
        cityTownHallTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityTownHallTextButtonStyle.disabled = sampleTextureBlack;
        cityTownHallTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("cityTownHallTextButtonStyle", cityTownHallTextButtonStyle);

        TextButton.TextButtonStyle cityRallyingPointTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        cityRallyingPointTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        cityRallyingPointTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityRallyingPointTextButtonStyle.font = getFont("big");
        cityRallyingPointTextButtonStyle.fontColor = Color.WHITE;
        cityRallyingPointTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        cityRallyingPointTextButtonStyle.disabled = sampleTextureBlack;
        cityRallyingPointTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("cityRallyingPointTextButtonStyle", cityRallyingPointTextButtonStyle);

        TextButton.TextButtonStyle campGarrisonTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        campGarrisonTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        campGarrisonTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campGarrisonTextButtonStyle.font = getFont("big");
        campGarrisonTextButtonStyle.fontColor = Color.WHITE;
        campGarrisonTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campGarrisonTextButtonStyle.disabled = sampleTextureBlack;
        campGarrisonTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("campGarrisonTextButtonStyle", campGarrisonTextButtonStyle);

        TextButton.TextButtonStyle campHeadquatersTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        campHeadquatersTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        campHeadquatersTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campHeadquatersTextButtonStyle.font = getFont("big");
        campHeadquatersTextButtonStyle.fontColor = Color.WHITE;
        campHeadquatersTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campHeadquatersTextButtonStyle.disabled = sampleTextureBlack;
        campHeadquatersTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("campHeadquatersTextButtonStyle", campHeadquatersTextButtonStyle);

        TextButton.TextButtonStyle campRallyingPointTextButtonStyle = new TextButton.TextButtonStyle(defaultTextButtonStyle);
        campRallyingPointTextButtonStyle.down = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL_PRESS));
        campRallyingPointTextButtonStyle.up = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campRallyingPointTextButtonStyle.font = getFont("big");
        campRallyingPointTextButtonStyle.fontColor = Color.WHITE;
        campRallyingPointTextButtonStyle.checked = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        campRallyingPointTextButtonStyle.disabled = sampleTextureBlack;
        campRallyingPointTextButtonStyle.over = new NinePatchDrawable(atlas.createPatch(BUTTON_SMALL));
        add("campRallyingPointTextButtonStyle", campRallyingPointTextButtonStyle);

        // A horizontal Slider created from this skin without a style name looks up
        // "default-horizontal". The track is drawn with the black drawable and the knob with the
        // blue one.
        Slider.SliderStyle defaultHorizontalSliderStyle = new Slider.SliderStyle();
        defaultHorizontalSliderStyle.background = sampleTextureBlack;
        defaultHorizontalSliderStyle.knob = sampleTextureBlue;
        add("default-horizontal", defaultHorizontalSliderStyle);

        // The box is drawn red when on and black when off, with the label in the "mini" font.
        CheckBox.CheckBoxStyle defaultCheckBoxStyle = new CheckBox.CheckBoxStyle();
        defaultCheckBoxStyle.font = getFont("mini");
        defaultCheckBoxStyle.checkboxOn = sampleTextureRed;
        defaultCheckBoxStyle.checkboxOff = sampleTextureBlack;
        add("default", defaultCheckBoxStyle);

        // ===========================
        // ====      POLA       ======
        // ===========================
        TextField.TextFieldStyle hudTextFieldStyle = new TextField.TextFieldStyle();
        // HUD input draws black "mini" text on the field margin frame.
        hudTextFieldStyle.background = getNinePathDrawable(TABLE_FIELD_BKGD_MARGIN);
        hudTextFieldStyle.font = getFont("mini");
        hudTextFieldStyle.fontColor = Color.BLACK;
        add("hud", hudTextFieldStyle);

        // ===========================
        // ====      IKONY      ======
        // =========================== 
        Button.ButtonStyle backButtonStyle = new Button.ButtonStyle();
        // One SpriteDrawable serves the up, down and checked states, so the back button looks
        // identical whether idle, pressed or toggled. createSprite sizes the sprite to its region.
        SpriteDrawable drawable = new SpriteDrawable(atlas.createSprite(BACK_BUTTON));
        backButtonStyle.up = drawable;
        backButtonStyle.down = drawable;
        backButtonStyle.checked = drawable;
        add("back", backButtonStyle);

    }

    /**
     * Builds a new drawable on every call; nothing is cached per name. The name must refer to an
     * atlas region carrying nine-patch split data, because createPatch builds the patch from those
     * splits.
     */
    public NinePatchDrawable getNinePathDrawable(String name) {
        return new NinePatchDrawable(atlas.createPatch(name));
    }

    /**
     * Resolves drawable names directly against the private atlas instead of Skin's own registry.
     * The region is wrapped in a new Sprite and SpriteDrawable on each call, so the drawable takes
     * the region's size.
     */
    @Override
    public Drawable getDrawable(String regionName) {
        return new SpriteDrawable(new Sprite(atlas.findRegion(regionName)));
    }

    /**
     * Loads four bitmap fonts, each from a .fnt descriptor and its page image. Flip is false, so
     * glyphs suit a y-up coordinate system as used by scene2d's default camera. Calling this again
     * loads new fonts and registers them under the same four names that getFont uses in the
     * constructor.
     */
    public void initSkinResolutionDependData() {

        add("mini", new BitmapFont(Gdx.files.internal("font/book_antiqua_20.fnt"), Gdx.files.internal("font/book_antiqua_20.png"), false));
        add("default", new BitmapFont(Gdx.files.internal("font/book_antiqua_24.fnt"), Gdx.files.internal("font/book_antiqua_24.png"), false));
        add("big", new BitmapFont(Gdx.files.internal("font/book_antiqua_32.fnt"), Gdx.files.internal("font/book_antiqua_32.png"), false));
        add("handmade", new BitmapFont(Gdx.files.internal("font/monotype_cursiva_32.fnt"), Gdx.files.internal("font/monotype_cursiva_32.png"), false));

    }

    /**
     * Skin's own disposal runs first. The named fonts are then disposed, followed by the private
     * atlas, which Skin holds no reference to.
     */
    @Override
    public void dispose() {
        super.dispose();
        getFont("default").dispose();
        getFont("big").dispose();
        getFont("handmade").dispose();
        atlas.dispose();
    }

    /**
     * Creates a new Image actor on each call, around a sprite cut from the named atlas region and
     * sized to it.
     */
    public Image getImage(String regionName) {
            return new Image(atlas.createSprite(regionName));
        }
}
