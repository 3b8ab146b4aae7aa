/*
 * Removes the units that match a filter from the battle stage. The constructor reads optional
 * party, unit type, battalion id and officer id children, and rejects an element that gives none
 * of them. isUnitMatch requires every criterion that was given, and trigger passes this effect to
 * the stage's removal method.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

/**
 * Usuwa pasujące jednostki z planszy bitwy
 */
public class RemoveUnitFromBattle extends Effect {
	private  BattalionId battalionId = null;
	private Party party = null;
	private UnitType type = null;
	private OfficerId officerId = null;
	private BattleScenario battleScenario;

	public RemoveUnitFromBattle(XmlReader.Element xmlElement, BattleScenario battleScenario) {
		this.battleScenario = battleScenario;
		if (xmlElement.getChildByName("Strona") != null){
			party = Party.getParty(xmlElement.getChildByName("Strona").getText());
		}
		if (xmlElement.getChildByName("Jednostka") != null){
			type = UnitType.getUnitType(xmlElement.getChildByName("Jednostka").getText());
		}
		if (xmlElement.getChildByName("IdBatalionu") != null){
			battalionId = BattalionId.getBattalionId(xmlElement.getChildByName("IdBatalionu").getText());
		}
		if (xmlElement.getChildByName("IdOficera") != null){
			officerId = OfficerId.getOficerId(xmlElement.getChildByName("IdOficera").getText());
		}
		// With no criterion the filter would match every unit, so such an element throws an Error.
		if (party == null && type == null && battalionId == null && officerId == null){
			throw new Error("Blednie okreslony warunek dopasowania Jednostki dla: "+xmlElement.getName());
		}
	}

	/**
	 * Returns true only when every set criterion holds. For example, with party and type set, the
	 * unit must be of that type and in a battalion of that party.
	 */
	public boolean isUnitMatch(Unit unit){
		// The party and battalion checks read unit.getBattalion(), so a unit tested with those
		// filters is expected to belong to a battalion.
		if (party != null && unit.getBattalion().getParty() != party){
			return  false;
		}
		if (type != null && unit.getUnitType() != type){
			return false;
		}
		if (officerId != null){
			// A unit without an officer never matches an officer filter.
			if (!unit.hasOfficer()){
				return false;
			} else if (unit.getOfficer().getStats().getOfficerType() != officerId){
				return false;
			}
		}
		if (battalionId != null && unit.getBattalion().getBattalionId() != battalionId){
			return false;
		}
		return true;
	}

	@Override
	public void trigger() {
		// Passes this effect itself, whose public isUnitMatch is the filter, to the stage's
		// removal method.
		battleScenario.battleStage.removeUnitFromBatalion(this);
	}
}
