/*
 * Becomes true once the officer with the IdOficera given in XML is killed, which outside code
 * reports by calling setKilled after the constructor registers the condition with the scenario.
 * check removes that registration once killed, and save stores the flag in Zabity for reload.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class DeathCondition extends Condition {

	private OfficerId officerId;
	private boolean killed = false;
	private BattleScenario battleScenario;
	
	public DeathCondition(Element xml, BattleScenario battleScenario) {
		super(xml);
		this.battleScenario = battleScenario;
		officerId = OfficerId.getOficerId( xml.getChildByName("IdOficera").getText() );
		Element check = xml.getChildByName("Zabity");
		if(check!=null)
			this.killed = Boolean.valueOf(check.getText());
		
		battleScenario.addDeathCondition(this);
	}

	public OfficerId getOfficerId() {
		return officerId;
	}

	public void setKilled() {
		this.killed = true;
	}
	
	@Override
	public boolean check() {
		// Removal is repeated on every check after the kill.
		if(killed) {
			battleScenario.removeDeadCondition(this);
		}
		return this.killed;
	}
	
	@Override
	public void save() {
		Element time = xml.getChildByName("Zabity");
		if(time==null) {
			time = new Element("Zabity", xml);
			xml.addChild(time);
		}
		String timeText = String.valueOf(killed);
		time.setText(timeText);
	}

}
