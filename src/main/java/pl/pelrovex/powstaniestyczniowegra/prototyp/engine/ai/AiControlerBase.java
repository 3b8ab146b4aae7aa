/*
 * Keeps one unit's AI order state: the current order, its target enemy or point, the patrol road
 * and the panic flag. A subclass chooses and replaces the inner `ai` object that does the work.
 * The battle stage is static, so the one stage passed to setBattleStage is shared by every
 * controller. Getters return the stored fields, while the point index and the readiness check ask
 * the inner behaviour and its unit.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public abstract class AiControlerBase implements AiInterface, PatrolAi{

	/**
	 * Inner behaviour object, assigned only by subclasses; isNotRedyForOrders reads its unit, so
	 * it must be set before that call.
	 */
	protected AiInterface ai;
	protected BattleOverview overview = new BattleOverview();
	protected boolean panicConstant = false;
	protected Unit targetEnemy;
	protected static BattleStage battleStage;	
	protected Vector3 targetPoint;
	protected Array<Vector3> patrolRoad = null;
	/**
	 * A new controller starts with no order, so any readiness check passes unless the unit is
	 * already in close combat.
	 */
	protected AiOrder order = AiOrder.NONE;
	protected boolean artificialAi = true;

	@Override
	public abstract AiGeneralControler getGeneral();

	@Override
	public abstract void setGeneral(AiGeneralControler manager);
	
	@Override
	public abstract boolean hasGeneral();

	public AiOrder getOrder()
	{
		return order;
	}
	
	public abstract List<Vector3> orderMarchToPoint(Vector3 point);
	public abstract List<Vector3> orderAttackTarget(Unit enemy);
	public abstract List<Vector3> orderAtackPoint(Vector3 point);
	public abstract void panic(boolean panicConstant);
	public abstract void retreat();
	public abstract void orderBackToFormation();
	public abstract List<Vector3> orderPatrol(Array<Vector3> patrol, int pointIndex);
	public abstract List<Vector3> orderGuard(Vector3 point);

	public static void setBattleStage(BattleStage battleStage)
	{
		AiControlerBase.battleStage = battleStage;
	}

	@Override
	public Unit getTargetEnemy()
	{
		return targetEnemy;
	}

	@Override
	public Vector3 getTargetPoint()
	{
		return targetPoint;
	}

	public abstract String getAiName();

	public abstract void setControlledByUser();

	public boolean isArtificialAi() 
	{
		return artificialAi;
	}

	public abstract float getEnemyEvaluation(Unit enemyUnit);

	@Override
	public abstract boolean isGeneral();

	@Override
	public Array<Vector3> getPatrolRoad() 
	{
		return patrolRoad;
	}

	@Override
	public int getPointIndex() 
	{
		// Only a PatrolAi behaviour tracks a position on the road; any other behaviour yields 0,
		// the first point.
		if( ai instanceof PatrolAi)
			return ((PatrolAi)ai).getPointIndex();
		else
			return 0;
	}
	
	public boolean isPaniced() {
		// Retreat counts as panic here, so both states block new orders through
		// isNotRedyForOrders.
		return order == AiOrder.PANIC || order == AiOrder.RETREAT;
	}

	public boolean isPanicConstant() {
		return panicConstant;
	}
	
	private final String AI_CONTROLLER_BASE_TAG = "AiControllerBase";

	public abstract void onGeneralPanic();

	public abstract void panicOver();

	public boolean isNotRedyForOrders() 
	{
		// Orders are refused while panicking or retreating, or while the unit is fighting in close
		// combat.
		return (isPaniced() || ai.getUnit().inCloseClombat());
	}

	/**
	 * Does nothing here; a subclass that keeps more state overrides it.
	 */
	public void forceResetAi()
	{}
}
