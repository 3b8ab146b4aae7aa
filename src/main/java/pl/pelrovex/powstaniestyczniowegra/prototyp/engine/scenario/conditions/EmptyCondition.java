package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * Dummy fault condition
 * zawsze zwaraca true = rozpatrzenie innych warunkow
 */
public class EmptyCondition extends Condition {

	/**
	 * Has no state, so save() writes nothing.
	 */
	public EmptyCondition(Element xml) {
		super(xml);
	}
	@Override
	public boolean check() {
		return true;
	}
	
	@Override
	public void save() {
		
	}
}
