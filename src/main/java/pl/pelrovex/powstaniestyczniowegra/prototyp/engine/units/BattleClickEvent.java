package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

/**
 * Turns one click into a selection, an attack order, a march order or a list of targets to choose
 * from.
 */
public class BattleClickEvent  {
	private final String TAG="BattleClickEvent";
	private final int CLICK_AREA_SIZE =32;

	private float x,y;
	
	public BattleClickEvent( Unit clickedUnit,float screenX, float screenY, float popupWindowRadiusMultiplier ) {
		super();

		// Kept so a later choice from the target list acts on the original click point.
		this.x = screenX; this.y = screenY;
		
		// Clears any earlier target list. Units are searched within 32 x density x multiplier
		// pixels, e.g. 32 x 2 x 1.5 = 96.
		HUD.removePopupTargetsList();
		//Sprawdź czy paną kursora jakaś jednostka
		Array<Unit> selectedUnits = BattleStage.findUnitsInScreenArea(screenX, screenY, CLICK_AREA_SIZE*Gdx.graphics.getDensity()*popupWindowRadiusMultiplier);
		// The do-not-select flag turns this one click into a map click and is then cleared.
		if ( HUD.isDoNotSelectSet() ) {
			pointClicked(screenX, screenY);
			HUD.setDoNotSelect(false);
		} else
			if ( clickedUnit==null && selectedUnits.size==0 ) {
			//Tu decyduj czy wybrano mapę czy jednostkę i czy pokazać listę wyboru celów.Pokaż listę tylko jeśli jest aktualnie wybrany pluton.
			pointClicked(screenX, screenY);
		} else
			//Kliknięto jednostkę
			if ( selectedUnits.size<1 ) {
			//Dodatkowa kontrola bledne klikniecia
			if ( clickedUnit!=null ) DebugHelper.debugUnitBehavior(TAG, clickedUnit, "Bledne klikniecie, klikniety byl "+clickedUnit.getName()+" ale nie znaleziony w obszarze");
			//Nie wybieraj dwukrotnie tego samego plutonu podczas togo samego kliknięcia zeby nie otwierac listy.
			if ( HUD.getSelectedUnit()==clickedUnit ) {
				// Clicking the already selected unit counts as a map click, so the unit marches
				// instead of being selected again.
				pointClicked(screenX, screenY);
			} else {
				unitCliced(clickedUnit);
			}
		} else
			if ( selectedUnits.size==1 ) {
			if ( selectedUnits.first()!=clickedUnit && clickedUnit!=null ) new Error("Bledne klikniecie, klikniety byl "+clickedUnit.getName()+" ale w obszarze znaleziono: "+selectedUnits.first().getName());
			//Nie wybieraj dwukrotnie tego samego plutonu podczas togo samego kliknięcia zeby nie otwierac listy.
			if ( HUD.getSelectedUnit()==selectedUnits.first() ) {
				pointClicked(screenX, screenY);
			} else {
				unitCliced(selectedUnits.first());
			}
		} else
			//Pokaż listę celów do wyboru
			HUD.showPopupTargetsList( this, screenX, screenY,  selectedUnits);	
    
	}	
	
	public void selectedUnit( Unit unit ) {
		if ( unit == null ) {
			//Pusty slot
			pointClicked(x, y);
		} else{
			unitCliced( unit );
		}
	}
	
	public void selectedPoint() {
		pointClicked(x, y);
	}	
	
	/**Kliknięty się pododdzial na który bedzie sie mozna klikac, wykorzystywane np przy klikaniu na jednostki w obrebie strefy klikniecia*/
	private void unitCliced( Unit selectedUnit ) {
		// Units of the player's battalion get selected. A unit of any other battalion becomes the
		// attack target of every selected unit.
		if ( GamePrototype.PLAYER_BATTALION == selectedUnit.getBattalion() ) {
			//Select Unit
			HUD.setSelectedUnit(selectedUnit);
		} else {
			//Attack Target ( plutony ),
			//TODO daj szanse komendantowi na wybor wlasnego performance w zaleznosci od doswiadczenia i charyzmy
			if ( HUD.isAnyUnitSelected() ) for ( Unit unit : HUD.getAllSelectedUnits() ) {
				unit.getAi().orderAttackTarget(selectedUnit);
			}
		}		
	}
	
	/**Kliknięty kawałek planszy*/
	private void pointClicked(float screenX, float screenY) {
		//Point clicked, march to target
		Vector3 mp = TilesUtils.worldPositionToMapPosition( new Vector3(screenX, screenY, 0f) );
		
		Array<Unit> units = HUD.getAllSelectedUnits();
		// Nothing is ordered without a selection.
		if ( units==null ) return; //Jesli nie wybrano jednostek to wyjdz
		List<Vector3> path=null;
		for ( Unit unit : units ) {
			//TODO deleguj do battalion wszystkie ruchy a on w zaleznoœci czy chce indywidualnie sterowac czy w kolumnie juz poble robic, moze miec tez rozne formy szyki. Linia, kolumna, kolumna pododdzialami itp
			path = unit.getAi().orderMarchToPoint( mp );
		}
		if ( path!=null && path.size()>0 ) {
			PathRenderer.setMarchPath( path );
		} else {
			//Nie znaleziono drogi do celu
			Array<Unit> selectedUnits = HUD.getAllSelectedUnits();
			// Feedback uses the first selected unit: a panic message if it panics, otherwise a
			// no-path message.
			if ( selectedUnits.size>0 ) {
				Unit u = selectedUnits.first();
				if ( u.isPaniced() ) {
					SoundControler.playPanicSound( u.getNameForHint() );
					HUD.addMessage( LangManager.getString("Panika! Nie słuchają rozkazów!") );
				} else {
					SoundControler.playPathNotFound( u.getNameForHint() );
					HUD.addMessage( LangManager.getString("Oddział nie może znaleźć drogi do celu!") );
				}
			}
		}
	}	
	

}
