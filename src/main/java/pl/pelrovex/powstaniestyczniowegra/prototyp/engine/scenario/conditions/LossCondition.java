/*
 * Turns true when a side's losses, taken as 100 minus its current ratio from the battle stage,
 * reach the Procent threshold. The state lives in the stage, so save writes nothing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;

/**
 * LossCondition - Zwraca Prawdziwe jak wskazana strona poniesie straty przewyzszajace zadana ilosc
 */

public class LossCondition extends Condition {
	
	private int ratio;
	private Party party;
	
	public LossCondition(Element xml) {
		super(xml);
		this.ratio = xml.getInt("Procent");
		this.party = Party.getParty(xml.getChildByName("Strona").getText());
	}
	
	@Override
	public boolean check() {
		// Example: threshold 40 and current ratio 55 give losses 45, so the check passes and logs
		// both figures.
		if( (100-BattleStage.getPartyCurrentRatio(party)) >= ratio) {
			DebugHelper.debugScenario("LossCondition", "Statystyki "+party.toString()+" :"+BattleStage.getPartyCurrentRatio(party)+
					" docelowo:"+ratio);
			return true;
		}
		else return false;
	}
	
	@Override
	public void save() {
		// Nothing to save here
	}

}
