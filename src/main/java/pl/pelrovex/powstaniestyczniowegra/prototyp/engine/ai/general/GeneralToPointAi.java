/*
 * Extends GeneralAi with a package-visible target point field, while the constructor passes only
 * the unit and overview up to GeneralAi.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralToPointAi extends GeneralAi{
	
	Vector3 targetPoint;

	public GeneralToPointAi(Unit unit, AiGeneralControler.GeneralOverview overview, Vector3 targetPoint) {
		super(unit, overview);
	}

}
