/*
 * Counts time across check calls and turns true once the count reaches the delay given as the
 * element's text. The count is saved in Uplynelo and restored on load.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

/**
 * DelayCondition - warunek prawdziwy po okreslonej liczbie sekund
 */
public class DelayCondition extends Condition {
	
	private int delaySeconds = 0;
	private int elapsedTime = 0;
	private boolean globalTimeUpdate = false;
	
	public DelayCondition(Element xml) {
		super(xml);
		this.delaySeconds = Integer.valueOf(xml.getText());
		this.globalTimeUpdate = xml.getBooleanAttribute("Globalny", false);
		
		Element time = xml.getChildByName("Uplynelo");
		if(time!=null)
			elapsedTime = Integer.valueOf(time.getText());
	}
	
	
	@Override
	public boolean check() {
		if(BattleStage.isPaused() == false) {
			// Time only advances while the stage is unpaused, by the game speed per call, and a
			// pending debug jump is added once and cleared. Example: delay 60, elapsed 59 and
			// speed 1 give 60, so the check returns true.
			this.elapsedTime += HUD.getGameSpeed();
			if(DebugHelper.FASTER_TIME>0) {
				this.elapsedTime += DebugHelper.FASTER_TIME;
				DebugHelper.FASTER_TIME = 0;
			}
			if(this.globalTimeUpdate)
				HUD.setTimerLabel(this.delaySeconds-this.elapsedTime);
		}
		
		return this.elapsedTime>=this.delaySeconds;
	}
	
	@Override
	public void save() {
		Element time = xml.getChildByName("Uplynelo");
		if(time==null) {
			time = new Element("Uplynelo", xml);
			xml.addChild(time);
		}
		String timeText = String.valueOf(elapsedTime);
		time.setText(timeText);	
	}


}
