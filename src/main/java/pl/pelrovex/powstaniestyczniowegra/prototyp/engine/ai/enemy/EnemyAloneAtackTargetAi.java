/*
 * Lone enemy behaviour that hunts one given unit. When the unit has no attack target, it marches
 * to targetEnemy's map position, converted from stage coordinates, and marks the target lost. On
 * reaching that point it asks findTargetEnemyLocalistaion for the next point, which becomes
 * lastSeenPoint. Sighting any enemy resumes attacking and clears the search state. ominiscent
 * stays false in this class, so a search starts only when enemyLost is false.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyAloneAtackTargetAi extends BaseEnemyAi{
	
	private final String TAG="EnemyAloneAtackTargetAi";
	
	private boolean ominiscent=false;
	/**
	 * True while searching for targetEnemy; cleared when it is seen again or sighted as an enemy.
	 */
	private boolean enemyLost=false;
	/**
	 * Map point the search is marching to; null when no search point is known.
	 */
	private Vector3 lastSeenPoint=null;
	private Unit targetEnemy;
	
	public EnemyAloneAtackTargetAi(Unit un, BattleOverview bo,Unit targetEnemy) {
		super(un, bo,null);
		this.targetEnemy=targetEnemy;
	}
	
	
	@Override
	public void analiseBattleOvierview() {
		
		super.analiseBattleOvierview();
		
		if(enemyLost) {
			// Seeing the target again ends the search so the block below can start from its fresh
			// position.
			if(overview.isEnemyVisible(targetEnemy)) {
				enemyLost=false;
				lastSeenPoint=null;
			}
		}
			
		if(unit.getAtackTarget() == null) {	
			
			// Starts a search only once: with ominiscent false the test reduces to !enemyLost, so
			// later calls while searching do not re-issue the march.
			if(!enemyLost || (lastSeenPoint == null && ominiscent)){
				 lastSeenPoint= TilesUtils.virtualStagePositionToMapPosition(new Vector3(targetEnemy.getX(),targetEnemy.getY(),0));
				unit.marchToPoint(lastSeenPoint);
				enemyLost=true;
				DebugHelper.debugAi(TAG,this.getUnit().getName()+" analiseBattleOvierview enemy Lost: "+targetEnemy.getName()+" last sean point: "+lastSeenPoint.toString());
			}
			
		}
		
	}

	@Override
	public void targetPointReached(Vector3 targetPoint) {
		// Arriving at lastSeenPoint asks for the next search point; arriving anywhere else sends
		// the unit back toward lastSeenPoint if one is set. A null result leaves enemyLost true.
		if(targetPoint.equals(lastSeenPoint)) {
			lastSeenPoint = findTargetEnemyLocalistaion(targetEnemy,ominiscent);
		}else if(lastSeenPoint != null){
			unit.marchToPoint(lastSeenPoint);
		}
		if(lastSeenPoint != null) {
			DebugHelper.debugAi(TAG,this.getUnit().getName()+" targetPointReached last Sean Point:"+lastSeenPoint.toString());
		}else {
			DebugHelper.debugAi(TAG,this.getUnit().getName()+" targetPointReached Point:"+targetPoint);
		}	
	}
	
	@Override
	public void enemyInSight(Unit enemy) {
		if(unit.getAtackTarget() != enemy) {
			unit.atackTarget(enemy);
			enemyLost=false;
			lastSeenPoint=null;
			
		}

	}
	
	@Override
	public void enemyOutOfSight() {

		if(unit.getAtackTarget() != null)
			targetOutOfSight(unit.getAtackTarget());
		
	}
	@Override
	public void targetOutOfSight(Unit enemy) {
		// Clears the search state before re-analysing, so once no attack target remains the
		// analysis starts a new march toward targetEnemy's current position.
		unit.stopAtack();
		enemyLost=false;
		lastSeenPoint=null;
		analiseBattleOvierview();
	}

	@Override
	public void enemyInRange(Unit enemy) {
		if(unit.getAtackTarget() == enemy && unit.isFireAtWill() && unit.canFireToTarget(enemy)) {
			unit.startTargeting(enemy);
		}
		
	}


	@Override
	public void targetOutOfRange(Unit enemy) {
		if(enemy == unit.getAtackTarget()) {
			unit.stopAtack();
			unit.marchToTarget(enemy);
		}
		
	}
	
	
	
	

}
