/*
 * Keeps a unit in its slot around the general's unit. Outside close combat, checkTargetPoint takes
 * the line from the general's last patrol point, or its map position, to its target point. It asks
 * the general's unit for this unit's position relative to that line and marches there when the
 * position is new. It then sets the unit's formation speed factor and slows the general when the
 * unit lags. Analysis and point-reached events are ignored.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyInFormationAi extends BaseEnemyAi {
	
	private final String TAG="EnemyInFormationAi";

	public EnemyInFormationAi(Unit un, BattleOverview bo,AiGeneralControler g) {
		super(un, bo, g);
	}

	@Override
	public void analiseBattleOvierview() {
		

	}

	@Override
	public void checkTargetPoint() {
		
		if(!unit.inCloseClombat()) {
		
			if(hasGeneral()) {
				Unit general= this.general.getUnit();
				if(general.getTargetPoint() != null) {
					
					// The general unit's AI is cast to AiGeneralControler to read its last patrol
					// point.
					Vector3 genLastPoint= ((AiGeneralControler)general.getAi()).getLastPatrolPoint();
					if(genLastPoint == null) {
						genLastPoint=general.getMapPosition();
					}
					
					
					float angleOfLineFirst=Mechanics.calculateAngleOfLineBetweenPoints(genLastPoint.x, genLastPoint.y,  general.getTargetPoint().x, general.getTargetPoint().y);
					
					
					Vector3 relatedPosition=general.getRelatedTacticalPositionToTargetPoint(unit,angleOfLineFirst);
					// Skips the march when the slot equals the current target point or the unit's
					// own map position, so the route is not rebuilt every tick.
					if(!relatedPosition.equals(unit.getTargetPoint()) && !relatedPosition.equals(TilesUtils.virtualStagePositionToMapPosition(new Vector3(unit.getX(),unit.getY(),0)))) {
						DebugHelper.debugAi(TAG,this.getUnit().getName()+" new point in Formation: "+relatedPosition.toString());
						unit.marchToPoint(relatedPosition);
						
					}
					int factor=general.getDesiredRelatedPositionFactor(unit,angleOfLineFirst,relatedPosition);
					unit.setFormationSpeedFactor(factor);
					// The general keeps the lowest value: factors 2 and 5 from two units leave it
					// at -5.
					if(factor > Mechanics.NO_SPEED_POSITION_FACTOR){
						if(general.getFormationSpeedFactor() > -factor) {
							general.setFormationSpeedFactor(-factor);
						}
					}
					
				}
			}
			
		}
	}
	@Override
	public void targetPointReached(Vector3 targetPoint) {
	
	}
	
	@Override
	public void enemyKilled(Unit enem) {
		super.enemyKilled(enem);
		// After reporting the kill, the unit returns to its slot from getRelatedTacticalPosition.
		unit.marchToPoint(general.getUnit().getRelatedTacticalPosition(unit));
	}

}
