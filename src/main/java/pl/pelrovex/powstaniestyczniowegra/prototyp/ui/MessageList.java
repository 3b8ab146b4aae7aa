/*
 * An event log panel. Entries are collected with addEntry into an Array of strings. create builds
 * the widgets and must run before showList, because showList uses the List made there. showList
 * copies the entries into that List, shows the panel and pauses the battle; hideList hides it and
 * resumes.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;

public class MessageList extends Table{

    /**
     * The panel fills the screen above the HUD. For example, a 1280x720 screen with a HUD height
     * of 120 gives a 1280x600 panel at y=120. It starts hidden.
     */
    public void create()
    {
		// Any entries added before create are discarded here.
		messages.clear();
        list = new List<String> (GamePrototype.DEFAULT_UISKIN);
        list .setItems(messages.items);

        setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("ramka_dialogu"));
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()-HUD.getHudHeigh());
        setPosition(0, HUD.getHudHeigh());
        setVisible(false);
       
        Label headline = UiStyle.getNormalLabel(LangManager.getString("Dziennik Zdarzeń"));
        add(headline).expandX().fillX();
        
        TextButton hideListButton = new TextButton(LangManager.getString("Zamknij"), GamePrototype.DEFAULT_UISKIN);	
        hideListButton.addListener(new CustomClickListener()
        {	
        	@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) 
        	{
        		hideList();
        		// Returning true claims the touch, so the panel hides as soon as the button is
        		// pressed instead of on release.
        		return true;
        	}
        });
        add(hideListButton).align(Align.right);
        row();
		
        ScrollPane scrollPane = new ScrollPane(list, GamePrototype.DEFAULT_UISKIN);
        scrollPane.setFadeScrollBars(false);	
        // colspan 2 stretches the scroll pane under both the headline column and the button
        // column.
        add(scrollPane).expand().fill().colspan(2);
		row();
		
	}
    
    @Override
    public void clear()
    {
    	 messages.clear();
    }

		
	private List<String> 	list;
	private Array<String> 	messages;
	
	public MessageList()
	{
		// The array is ordered and typed with String.class, so toArray returns a real String[] for
		// list.setItems.
		messages 		= new Array<String>(true, 0, String.class);
	}
	
	public void addEntry(String entry)
	{
		messages.add(entry);
	}
		
	public void showList()
	{
		// Takes a fresh snapshot each time the panel opens, so entries added while it is visible
		// appear only on the next showList.
		list.setItems(messages.toArray());
		setVisible(true);
		BattleStage.pauseGame();
	}
	
	public void hideList()
	{
		setVisible(false);
		BattleStage.resumeGame();
	}
}
