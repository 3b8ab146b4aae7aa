/*
 * Behaviour for a panicking enemy unit: it ignores sightings, range and analysis. It hands
 * reaching a point to an AiPanicControler, which also answers whether panic can be overcome, where
 * the safe point is and whether panic is constant. setOldData stores the order, point and attack
 * target held before the panic so callers can read them back. Fire and combat are still reported
 * to the general and panic stays inherited, but kills are not reported.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiControlerBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiPanicControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BattleOverview;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyPanicAi extends BaseEnemyAi {
	
	private final String TAG="EnemyPanicAi";
	
	private AiPanicControler panicControler;


	private Vector3 oldTargetPoint;
	private Unit oldTargetEnemy;
	private AiOrder oldOrder;

	public EnemyPanicAi(Unit un, BattleOverview bo, AiGeneralControler g,AiControlerBase aiBase) {
		super(un, bo, g);
		
		// The two constructors differ only in the flags passed to AiPanicControler: this one
		// passes true and false, the other false and the caller's permanently value.
		this.panicControler=new AiPanicControler(true,false,aiBase);
	}
	
	
	public EnemyPanicAi(Unit un, BattleOverview bo, AiGeneralControler g,boolean permanently,AiControlerBase aiBase) {
		super(un, bo, g);
		
		this.panicControler=new AiPanicControler(false,permanently,aiBase);
	}
	
	
	/**
	 * Only stored here; this class never restores them itself.
	 */
	public void setOldData(AiOrder order,Vector3 target,Unit enemy) {
		oldOrder=order;
		oldTargetPoint=target;
		oldTargetEnemy=enemy;
	}
	
	public AiOrder getOldOrder() {
		return oldOrder;
	}
	
	public Vector3 getOldTargetPoint() {
		return oldTargetPoint;
	}

	public Unit getOldAtackTarget() {
		return oldTargetEnemy;
	}
	

	@Override
	public void updateBattleOverview(Unit un, Unit enem, float enemyDistance) {
		
	}

	@Override
	public void analiseBattleOvierview() {
	
		
	}

	@Override
	public void enemyInSight(Unit enemy) {
		

		
	}

	@Override
	public void enemyOutOfSight() {

		
	}

	@Override
	public void enemyInRange(Unit enemy) {

		
	}

	@Override
	public void targetOutOfSight(Unit enemy) {

		
	}

	@Override
	public void targetOutOfRange(Unit enemy) {
		
		
	}

	@Override
	public void targetPointReached(Vector3 targetPoint) {
	
		// Reaching a point goes to the panic controller instead of the general.
		panicControler.targetPointReached();
		

		
	}

	
	
	
	
	public boolean tryToOvercomePanic() {
		return panicControler.tryToOvercomePanic();
	}


	public Vector3 getSafePoint() {
		return panicControler.getSafePoint();
	}


	public boolean isPanicConstant() {
		return panicControler.isPanicConstant();
	}
  
	


	@Override
	public void unitIsUnderFire(Unit unit) {
		
		if(hasGeneral()) {
			general.reportUnderFire(this.unit,unit);
		}
	}


	@Override
	public void unitInvolvedInCombat(Unit unit) {
		
		if(hasGeneral()) {
			general.reportInvolvedInCombat(this.unit,unit);
		}
		
		
	}
	@Override
	public void enemyKilled(Unit enem) {
		
		
	}


	
	

}
