/*
 * Tracks whether a unit matching a side, unit type, formation or officer filter has reached a
 * named place made of map regions. The constructor parses the XML, loads the place's regions from
 * the scenario and, unless the saved Byl flag is already true, registers itself as a watched
 * place. isInside tests positions, while isUnitMatch tests only the unit and latches a match.
 * check reports the latched flag and, unless the condition is constant, drops its watch once
 * satisfied; save writes the flag back to Byl so a reload skips registration.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioRegion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.ScenarioRegionsSet;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.ScenarioMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

/**
 * AtPointCondition - warunek sprawdzajacy czy wskazana Jednostka znalazla sie w zdefiniowanym miejscu
 */

public class AtPointCondition extends Condition {
	
	private Party party = null;
	private UnitType type = null;
	private Formation formation = null;
	private OfficerId officerId = null;
	/**
	 * Latched true by isUnitMatch or restored from Byl; only reset clears it.
	 */
	private boolean wasAtPoint = false;
	private Unit lastMatchingUnit = null;
	private Mark mark = null;
	private ScenarioRegionsSet mapRegions = new ScenarioRegionsSet();
	private PlaceId placeId;
	/**
	 * When true, check keeps the place watched after it is satisfied.
	 */
	private boolean constant = false;
	private BattleScenario battleScenario;
	
	public AtPointCondition(Element xml, BattleScenario battleScenario) {
		super(xml);
		this.battleScenario = battleScenario;
		
		// Miejsce is required; Strona and Jednostka are optional filters, but at least one of side
		// or unit type must be given.
		if(xml.getChildByName("Miejsce")==null) {
			throw new Error("Brak wskazanego punktu w Warunku AtPlaceCondition!");
		}
		this.placeId = PlaceId.getPlaceId(xml.getChildByName("Miejsce").getText());
		if(xml.getChildByName("Strona")!=null)
			this.party = Party.getParty((xml.getChildByName("Strona").getText()));		

		if(xml.getChildByName("Jednostka")!=null) {
			Element unitTag = xml.getChildByName("Jednostka");
			this.type = UnitType.getUnitType(unitTag.getText());
			if(unitTag.getAttribute("Formacja", null)!=null)
				this.formation = Formation.getFormation(unitTag.getAttribute("Formacja"));
			if(unitTag.getAttribute("IdOficera", null)!=null)
				this.officerId = OfficerId.getOficerId(unitTag.getAttribute("IdOficera"));
		}
		// Replaces the empty set from the field initializer with the scenario's regions for this
		// place.
		this.mapRegions = battleScenario.getPlaceRegions(placeId);
		
		if(this.party==null && this.type==null) {
			throw new Error("Nie poprawnie okre\u015blona Jednostka dla warunku AtPointCondition: "+xml.getName());
		}
		
		Element time = xml.getChildByName("Byl");
		if(time!=null)
			this.wasAtPoint = Boolean.valueOf(time.getText());
		
		// A condition loaded as already satisfied is not watched again.
		if(this.wasAtPoint==false) {
			battleScenario.addWatchPlace(this);
		}
		
	}
	
	public Unit getLastMatchingUnit() {
		return this.lastMatchingUnit;
	}
	
	public PlaceId getPlaceId() {
		return this.placeId;
	}
	
	/**
	 * Filters left null are skipped, and position is not tested here, only side, type, officer
	 * type and formation. A unit without an officer fails when an officer id is set. Passing every
	 * filter latches wasAtPoint and remembers the unit.
	 */
	public boolean isUnitMatch(Unit unit) {
		
		if(this.party!=null && unit.getBattalion().getParty()!=this.party) return false;
		if(this.type!=null && unit.getUnitType()!=this.type) return false;
		if( this.officerId!=null && (!unit.hasOfficer() || unit.getOfficer().getStats().getOfficerType()!=this.officerId) ) return false;
		if( this.formation!=null && unit.getFormation()!=this.formation ) return false;

		this.wasAtPoint = true;
		this.lastMatchingUnit = unit;
		return true;
	}
	
	public void reset() {
		this.wasAtPoint = false;
		this.lastMatchingUnit = null;
	}
	
	public void setConstant(boolean isConstant) {
		this.constant = isConstant;
	}
	
	@Override
	public boolean check() {
		
		// The flag stays true after the watch is removed, so later calls keep returning true.
		if(this.wasAtPoint && this.constant==false)
			battleScenario.removeWatchPlace(this);
		
		return this.wasAtPoint;
	}
	
	/**
	 * Dodaje region mapy, w ktorej jednostka powinna sie znalezc zeby warunek byl spelniony
	 * @param region
	 */
	public void addMapRegion(ScenarioRegion region) {
		// Rejects regions that belong to another place.
		if(region.getPlaceId() != this.placeId) {
			throw new Error("Id Miejsca nie zgadza si\u0119 dla tego regionu: "+region.getPlaceId().toString());
		}
		
		this.mapRegions.add(region);
	}
	
	/**
	 * Sprawdza czy dana pozycja na mapie znajduje sie wewnatrz zdefiniowanego miejsca
	 * @param x wspolrzedna x
	 * @param y wspolrzedna y
	 */
	public boolean isInside(float x, float y) {
		return this.mapRegions.isInside(x, y);
	}
	
	public Vector2 getCenter() {
		return mapRegions.getCenter();
	}

	@Override
	public Mark getMark() {
		// Created on the first call and reused after that.
		if(mark == null)
			mark = new ScenarioMark(battleScenario, this);
		
		return mark;
	}
	
	@Override
	public void save() {
		// Written as true or false so the constructor's Boolean.valueOf read restores it.
		Element time = xml.getChildByName("Byl");
		if(time==null) {
			time = new Element("Byl", xml);
			xml.addChild(time);
		}
		String timeText = String.valueOf(wasAtPoint);
		time.setText(timeText);
	}

}
