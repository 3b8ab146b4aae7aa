/*
 * Always false regardless of battle state, and it keeps no state, so save writes nothing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

public class FalseCandition extends Condition {

	public FalseCandition(Element xml) {
		super(xml);
	}

	@Override
	public boolean check() {
		return false;
	}
	
	@Override
	public void save() {
		
	}

}
