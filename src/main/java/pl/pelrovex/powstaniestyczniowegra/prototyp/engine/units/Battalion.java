/*
 * Holds one side's group of units together with its commander, money, volunteers and supply
 * levels. The XML constructor reads the optional commander first, then every unit element, then
 * optional resources. addUnit places each unit on a free tactical grid cell, links it back to the
 * battalion and, when the commander runs an AiGeneralControler, under that controller. The
 * remaining methods answer questions over the unit list: party relations, officers, heal cost,
 * centre point and panic.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.ResourceLevel;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class Battalion {
	/**
	 * Insertion order is kept, so a commander read from XML comes first.
	 */
	private List<Unit> units = new ArrayList<Unit>();
	/** Dowódca Batalionu*/
	private Unit general;
	private int gold = 0;
	private int volunteers = 0;
	private ResourceLevel foodLevel=ResourceLevel.MEDIUM, ammoLevel=ResourceLevel.MEDIUM,
			medicalLevel=ResourceLevel.MEDIUM, artileryLevel=ResourceLevel.MEDIUM;
	/**Strona konfliktu*/
	private Party party;
	/**Id Batalionu*/
	private BattalionId battalionId;
	/**
	 * Side of the square grid that findFirstEpmtyTacticalPosition searches first.
	 */
	public final int MAX_TACTICAL_POSITION=5;
	public final int MAX_UNITS_IN_BATTALION = 16;
	
	public Battalion(XmlReader.Element battalionXmlElement) {
		party = Party.getParty( battalionXmlElement.getAttribute( "Strona" ) ); 
		battalionId = BattalionId.getBattalionId( battalionXmlElement.getAttribute( "IdBatalionu" ) ); 
		//Odczytaj dowódcę
		XmlReader.Element xmlGeneralElement = battalionXmlElement.getChildByName( "Dowodca" ) ;
		if ( xmlGeneralElement!=null ) {
			Unit gen = UnitsFactory.getUnit(xmlGeneralElement);
			// Commanders of any party other than insurgents switch to general AI.
			if ( party!=Party.INSURGENTS ) gen.useGeneralAi();
			// Added before setGeneral, which throws unless the unit is already listed, and before
			// the other units, so that addUnit links each of them to the commander's controller.
			addUnit( gen );
			setGeneral( gen );
		}

		//Odczytaj wszystkie jednostki
		Array<XmlReader.Element> unitElements = battalionXmlElement.getChildrenByName( "Jednostka" );
		for ( XmlReader.Element unitXmlElement : unitElements) {
			Unit unit = UnitsFactory.getUnit(unitXmlElement);
			addUnit(unit);
		}
		
		//Sprawdzenie i ustawienie zasobów 
		if ( battalionXmlElement.getChildByName( "Zasoby" ) != null ) {
			XmlReader.Element resourcesElement = battalionXmlElement.getChildByName( "Zasoby" );
			// Each resource overrides its default only when its child element exists; the default
			// is 0 for gold and volunteers and MEDIUM for the levels.
			if (resourcesElement.getChildByName( "Zloto" ) != null) gold = resourcesElement.getInt( "Zloto" );
			if (resourcesElement.getChildByName( "Ochotnicy" ) != null) volunteers = resourcesElement.getInt( "Ochotnicy" );
			if (resourcesElement.getChildByName( "Zywnosc" ) != null) foodLevel = ResourceLevel.getResourceLevel( resourcesElement.get( "Zywnosc" ) );
			if (resourcesElement.getChildByName( "Amunicja" ) != null) ammoLevel = ResourceLevel.getResourceLevel( resourcesElement.get( "Amunicja" ) );
			if (resourcesElement.getChildByName( "AmunicjaArtylerii" ) != null) artileryLevel = ResourceLevel.getResourceLevel( resourcesElement.get( "AmunicjaArtylerii" ) );
			if (resourcesElement.getChildByName( "Leki" ) != null) medicalLevel = ResourceLevel.getResourceLevel( resourcesElement.get( "Leki" ) );
		}
	}
	
	public Battalion(Party party, BattalionId battalionId) {
		this.party = party;
		this.battalionId = battalionId;
	}

	public int getCountOfFreeUnits() {
		// addUnit does not check the cap, so this turns negative once more than 16 units are
		// listed.
		return getMaxUnits() - getUnits().size();
	}
	

	public BattalionId getBattalionId() {
		return battalionId;
	}

	/* Zarządzanie jednostkami batalionu */
	public void addUnit(Unit unit) {
		// An occupied cell moves the new unit to the first free one; the check runs against units
		// already listed, before this one is added.
		if ( !isTacticalPositionEmpty(unit.getTacticalPosition()) ) {
			Vector2 emptyTacticalPosition = findFirstEpmtyTacticalPosition();
			unit.setTacticalPosition((int)emptyTacticalPosition.x, (int)emptyTacticalPosition.y);
		} 
		units.add(unit);
		unit.setBattalion(this);
		// Only non-general units are linked, and only when the commander's AI is an
		// AiGeneralControler.
		if ( hasGeneral() ) {
			if ( !unit.getAi().isGeneral() && getGeneral().getAi() instanceof AiGeneralControler ) {
				unit.getAi().setGeneral( ((AiGeneralControler)general.getAi()) );
			}
		}
	}
	
	public void removeUnit(Unit unit) {
		units.remove(unit);
	}
	
	/**
	 * Resets membership and resources to the constructor defaults; party and id are kept.
	 */
	public void clearBattalion() {
		 general = null;
		 units.clear();
		 gold = 0;
		 volunteers = 0;
		 foodLevel=ResourceLevel.MEDIUM; ammoLevel=ResourceLevel.MEDIUM;
		 medicalLevel=ResourceLevel.MEDIUM; artileryLevel=ResourceLevel.MEDIUM;
	}
	
	public List<Unit> getUnits() {
		return units;
	}
	
	public boolean hasGeneral() {
		return general!=null;
	}	

	public void setGeneral(Unit general) {
		// The commander must already be in the unit list, so callers add it first.
		if ( units.indexOf( general )==-1 ) throw new Error("Dodówdca Batalionu musi do niego należeć.");
		this.general = general;
	}

	public Unit getGeneral() {
		return general;
	}	

	public Party getParty() {
		return party;
	}

	/* Zarządzanie zasobami batalionu */
	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void addGold(int gold) {
		this.gold += gold;
	}

	public int getVolunteers() {
		return volunteers;
	}

	public void setVolunteers(int volunteers) {
		this.volunteers = volunteers;
	}

	public void addVolunteers(int volunteers) {
		this.volunteers += volunteers;
	}

	public ResourceLevel getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(ResourceLevel foodLevel) {
		this.foodLevel = foodLevel;
	}

	public ResourceLevel getAmmoLevel() {
		return ammoLevel;
	}

	public void setAmmoLevel(ResourceLevel ammoLevel) {
		this.ammoLevel = ammoLevel;
	}

	public ResourceLevel getMedicalLevel() {
		return medicalLevel;
	}

	public void setMedicalLevel(ResourceLevel medicalLevel) {
		this.medicalLevel = medicalLevel;
	}

	public ResourceLevel getArtileryLevel() {
		return artileryLevel;
	}

	public void setArtileryLevel(ResourceLevel artileryLevel) {
		this.artileryLevel = artileryLevel;
	}

	public boolean isEnemy(Party otherParty){
		// Traces: INSURGENTS vs MUSCOVITES is true; INSURGENTS vs CIVILIANS falls through to the
		// CIVILIANS case and is false; MUSCOVITES is hostile to every other party except
		// CIVILIANS; an unlisted own party throws.
		if ( this.party == otherParty ) return false;
		switch( party ) {
		  default:
		    throw new Error("Nieznany rodziaj przynależności Plutonu");
			case NPC:
			case INSURGENTS:
				if ( otherParty == Party.MUSCOVITES ) return true;
			case CIVILIANS:
				return false;
			case MUSCOVITES:
				if ( otherParty == Party.CIVILIANS ) return false;
			return true;
		}
	}

	public boolean isFriend(Party otherParty){
		// NPC and INSURGENTS are friends of each other; NPC vs anything else falls through both
		// checks to false, and every other pair is false.
		if ( this.party == otherParty ) return true;
		switch( party ) {
		case NPC:
			if ( otherParty == Party.INSURGENTS ) return true;
		case INSURGENTS:
			if ( otherParty == Party.NPC ) return true;			
		case MUSCOVITES:
		default:
			return false;
		}
	}	
	
	public void setPanic() {
		Iterator<Unit> iterator = units.iterator();
		while ( iterator.hasNext() ) {
			// Every unit's AI is switched to panic, commander included.
			iterator.next().getAi().panic(true);
		}		
	}
	
	public int getUnitsHealPrice() {
		int price=0;
		for ( Unit u : this.getUnits() ) {
			price+=u.getHealPrice();
		}
		return price;
	}

	public void healAllUnits() {
		for ( Unit u : this.getUnits() ) {
			u.healUnit();
		}
	}
	
		
	public boolean isTacticalPositionEmpty( Unit unit ) {
		return isTacticalPositionEmpty( unit.getTacticalPosition() ); 
	}
	
	/**
	 * Coordinates are truncated to int before the comparison.
	 */
	public boolean isTacticalPositionEmpty( Vector2 tacticalPosition ) {
		return isTacticalPositionEmpty((int) tacticalPosition.x, (int) tacticalPosition.y);
	}
	
	public boolean isTacticalPositionEmpty( int x, int y ) {
		for ( Unit unit : this.getUnits() ) {
			// Linear scan over all units; e.g. with units at (0,0) and (0,1), cell (0,1) is taken.
			if ( unit.getTacticalPosition().x == x && unit.getTacticalPosition().y==y) {
				return false;
			}
		}
		return true;
	}
	
	public Vector2 findFirstEpmtyTacticalPosition() {
		// Scans x-major: (0,0), (0,1) … (0,4), (1,0), so the first free cell has the smallest x,
		// then the smallest y.
		for( int x=0; x<MAX_TACTICAL_POSITION; x++ ) {
			for( int y=0; y<MAX_TACTICAL_POSITION; y++ ) {
				if ( isTacticalPositionEmpty( x, y ) ) return new Vector2( x, y );
			}			
		}
		// Second pass over an 8 by 8 grid, which revisits the first 25 cells; null means all 64
		// cells are taken.
		for( int x=0; x<8; x++ ) {
			for( int y=0; y<8; y++ ) {
				if ( isTacticalPositionEmpty( x, y ) ) return new Vector2( x, y );
			}			
		}
		return null;
	}
	
		/* Oficerowie */
	
	public boolean isOfficerInBattalion() {
		// True when at least one unit has an officer.
		return getRandomOfficer() != null; 
	}
	
	public boolean isOfficerInBattalion(OfficerId officerId) {
		for ( Unit unit : this.getUnits() ) {
			if ( unit.hasOfficer() && unit.getOfficer().getOfficerId()==officerId ) {
				return true;
			}
		}
		return false;
	}
	
	public Unit getRandomOfficer() {
		Array<Unit> allOficers = getAllOfficers();
		if ( allOficers != null && allOficers.size > 0 ) return allOficers.get( RandomizeHelper.getRandomNumber( allOficers.size ) );
		else return null;
	}
	
	public Array<Unit> getAllOfficers() {
		Array<Unit> officers = new Array<Unit>();
		for ( Unit u : this.getUnits() ) {
			if ( u.hasOfficer() ) {
				officers.add(u);
			}
		}
		// Returns null instead of an empty array when no unit has an officer, so callers check for
		// null.
		if (officers.size>0) {
			return officers;
		} else {
			return null;
		}
		
	}
	
	public Unit getDistantOfficer( Vector3 pos ) {
		Unit farthestOfficer = null;
		float maxDistance = 0f;
		Array<Unit> officers = getAllOfficers();
		if ( officers == null ) return null;
		for ( Unit o : officers ) {
			float distance = Mechanics.approximateDistance( o.getMapPosition(), pos );
			// Strict comparison from 0 keeps the first officer on ties and returns null when every
			// officer is at distance zero.
			if ( distance > maxDistance ) {
				maxDistance = distance;
				farthestOfficer = o;
			}
		}
		return farthestOfficer;
	}

	public Vector2 getBatalionCenter() {
		Vector2 bc= new Vector2();
		for ( Unit u : this.getUnits() ) {
			bc.x+=u.getX();bc.y+=u.getY();
		}
		// Plain average of unit x and y; an empty battalion yields NaN from 0/0.
		bc.x/=this.getUnits().size();
		bc.y/=this.getUnits().size();
		return bc;
	}
	
	public int getMaxUnits() {
		return MAX_UNITS_IN_BATTALION;
	}

}
