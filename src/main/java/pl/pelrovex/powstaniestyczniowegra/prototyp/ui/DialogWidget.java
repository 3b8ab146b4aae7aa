package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioEvent;

public class DialogWidget extends Table implements Disposable
{
    /************************************************************************
     * @desc 	  Reprezentuje element interfejsu przedstawiający tekst wraz z
     * 			  elementami do jego przewijania oraz przyciskiem zamknięcia
     *            okna. Okno to dziedziczy po tabeli więc dodajemy w kolejnych
     *            rzędach elementy okna.
     * 
     ***********************************************************************/

    @Override
    public void dispose (){UiStyle.disposeImage(img);}
    /**
     * The only image this dialog holds. addImage disposes it before replacing it, and dispose
     * releases it.
     */
    private Image img;
    private ScenarioEvent scenarioEvent = null;				
    TextButton closeButton;
    ScrollPane scrollPane 	= null;
    Table  	   scrollTable  = null;
    //************************************************************************/
    /* Konstruktor, inicjuje wszystkie pola oraz ustawia parametry okna którymi są: wysokość, szerokość, 
     * pozycja (x,y) oraz  tło. Przy okazji tworzy tabelę którą przekazuje ScrollPane. Na końcu okna
     * tabela ta zostaje dodana do wyświetlanego elementu okna. 
     */
    public DialogWidget()
    {
        // Must run before scrollTable is sized, because scrollTable copies this table's width and
        // height. Subclasses override it to change the dialog's size.
        setGeometry();
        scrollTable = new Table();
        scrollTable.setWidth(this.getWidth());
        scrollTable.setHeight(this.getHeight());
        
        // The pane is added to the dialog only in show(), so everything given to scrollTable
        // before that ends up inside the scrolled area.
        scrollPane = new ScrollPane(scrollTable, GamePrototype.DEFAULT_UISKIN, "dialog");
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is off, so wrapped labels must fit the pane's width.
        scrollPane.setScrollingDisabled(true, false);	//Nie pozwalamy na przesówanie się zawartości po osi pozimej

    }
    
    //************************************************************************/
    protected void setGeometry()
    {
        if (DebugHelper.SHOW_DEBUG_SHAPES)
            debug();
        // Integer arithmetic, centred on screen. A 1280x720 screen gives width 853, height 540, x
        // 213 and y 90.
        setWidth  (Gdx.graphics.getWidth()*2/3);
        setHeight (Gdx.graphics.getHeight()*3/4);
        setX(Gdx.graphics.getWidth()/6 );
        setY(Gdx.graphics.getHeight()/8);
        setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_dialogu"));
    }

    //************************************************************************/
    /* nadaje nazwe lub tytuł okna dialogowego, pola title.
     */
    public void addHead(String title)
    {
        if(title!=null)
        {
            Label headline = UiStyle.getBigLabel(title);
            headline.setColor(Color.BLACK);
            // The headline goes into the dialog table itself, not scrollTable. It stays above the
            // scrolled content, but only if added before show().
            add(headline).expand(true,false).fill().padTop(UiStyle.MediumMargin).padBottom(UiStyle.MicroMargin).align(Align.top);
            row(); 
        }
    }

    //************************************************************************/
    /* ustawia text okna dialogowego
     */
    public void addText(String text)
    {
        if(text!=null)
        {
            Label dialogText = UiStyle.getBigLabel(text);
            dialogText.setColor(Color.BLACK);
            // Wrapping works because the cell fills the pane's width.
            dialogText.setWrap(true);
            scrollTable.add(dialogText).expand(true, true).fill().padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin); 
            scrollTable.row();
        }
    }

    //************************************************************************/
    /* pozwala dodać tekst oraz autorstwa okna dialogowego do okna
     */
    public void addTextAndAuthor(String text, String author)
    {
        // Nothing is added when author is null, even if text is set.
        if(author!=null)
        {
            Label dialogText = new Label(text, GamePrototype.DEFAULT_UISKIN, "handmade");
            dialogText.setWrap(true);
            scrollTable.add(dialogText).expandX().fill().padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin);
            scrollTable.row();

            Table authorTabel = new Table();
            scrollTable.add(authorTabel).expandX().fill().padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin);
            scrollTable.row();
            Table authorPadding = new Table();
            // This empty expanding cell pushes the author label to the right edge.
            authorTabel.add(authorPadding).expandX().fill();    //do wyrownania po prawo
            Label authorLabel = new Label(author, GamePrototype.DEFAULT_UISKIN, "handmade");
            authorTabel.add(authorLabel).padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin);
        }
    }

    //************************************************************************/
    /*Todo:  Zweryfikować czy ta metoda jest potrzebna ?
     */
    public void addImage(String image)
    {
        if(image!=null)
        {
            // The previous image is released first, so repeated calls hold only one image.
            UiStyle.disposeImage(img);
            img = UiStyle.getImage(image);
            img.setScaling(Scaling.fit);
            // Fit scaling keeps the aspect ratio. The cell is never smaller than two small HUD
            // buttons.
            scrollTable.add(img).expand().fill().space(UiStyle.SmallMargin).padTop(UiStyle.SmallMargin).minWidth(2* UiStyle.SmallHUDButtonSize).minHeight(2*UiStyle.SmallHUDButtonSize);
            scrollTable.row();
        }
    }
    //************************************************************************/
    public void addHeaderIcon(Image icon)
    {
        // Added as a row of the dialog table, outside the scroll area, so it must come before
        // show().
        add(icon).padTop(UiStyle.BigMargin).padBottom(UiStyle.SmallMargin).minWidth(2* UiStyle.SmallHUDButtonSize).minHeight(2*UiStyle.SmallHUDButtonSize);
        row();
    }
    //************************************************************************/
    public void addTable(Table table)
    {
        if(table!=null)
        {
            scrollTable.add(table).fill().expand();
            scrollTable.row();
        }
    }
    //************************************************************************/
    public void addScrollPane(ScrollPane scrollPane)
    {
        // show() adds whichever pane was set last. A null argument keeps the current one.
        if(scrollPane!=null)
            this.scrollPane = scrollPane;
    }
    //************************************************************************/
    public void addEvent(ScenarioEvent scenarioEvent)	{ this.scenarioEvent = scenarioEvent;}
    //************************************************************************/
    /* Tworzy dodatkową tabelę variable, do której zostaje dodany przycisk, który zamyka okno. <br> 
     * Posiada także listener, który odpowiedzialny jest za rejestracje kliknięć w przycisk.
     * <br> Na koncu metody ustawiamy TapSquareSize.
     */
    protected void addOkButton()
    {
        Table variablePadding = new Table();
        // Bottom row of three equal expanding cells: empty, button, empty. This centres the button
        // at one third of the width.
        add(variablePadding).space(UiStyle.MediumMargin).padBottom(0).bottom().expandX().fillX();

        Table padding = new Table();
        variablePadding.add(padding).expandX().fill();
        closeButton = new TextButton(LangManager.getString("Zamknij"), GamePrototype.DEFAULT_UISKIN, "brown");
        variablePadding.add(closeButton).expandX().fill();
        closeButton.addListener(new CustomClickListener() 
        {
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) 
            {
                // The dialog leaves the HUD before its scenario event fires and before the onClick
                // hook runs.
                closeDialog();
                tryTriggerEvent();
                onClick();
                dispose();
            }
        });
        Table padding2 = new Table();
        variablePadding.add(padding2).expandX().fill();
        // Widens the area in which a press still counts as a tap.
        closeButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
    }
    //************************************************************************/
    /* Metoda wywolywana na koncu. Zapina wszystkie elementy metody i wyswietla je na hudzie.
     */
    public void show()
    {
        // Call once, after all add* calls. The scroll pane row is added first, then the button
        // row, then the dialog goes onto the HUD.
        add(scrollPane).expand().fill();
        row();
        addOkButton();
        HUD.addDialogToHud(this);
    }
    //************************************************************************/
    /* during scenario scenarioEvent can cause actions on map. 
     * scenario event is not modal window event. Modal window is activated before scenario event can be started.
     */
    public void tryTriggerEvent()
    {
        // Does nothing when no event was attached with addEvent.
        if(scenarioEvent != null)
            scenarioEvent.makeEventActive(null);
    }
    //************************************************************************/
    protected void closeDialog()
    {
        // Removes the dialog from the HUD and releases its image.
        HUD.removeActorfromHud(this);
        dispose();
    }
    //************************************************************************/
    public void setCompleteText(String text)
    {
        // Has effect only after show(), because closeButton is created in addOkButton.
        if(closeButton != null)
            closeButton.setText(text);
    }
    public void setCompleteStyle(TextButton.TextButtonStyle style)
    {
        if(closeButton != null)
            closeButton.setStyle(style);
    }
    /*************************************************************************/
    public void onClick()	{}
}
