/*
 * True only when the player's battalion has no units left and the evacuated group holds at least
 * one, so losing every unit without evacuating does not count.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;

public class EvacuatedCondition extends Condition {

	public EvacuatedCondition(Element xml) {
		super(xml);
	}
	@Override
	public boolean check() {
		if(GamePrototype.PLAYER_BATTALION.getUnits().size() == 0 && BattleStage.evacuated.getUnits().size() > 0)
			return true;
		else
			return false;
	}
	
	@Override
	public void save() {
		// do nothing
	}

}
