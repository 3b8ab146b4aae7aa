/*
 * Turns orders and battle events for one unit into a choice of inner behaviour object. Each order
 * method records the order and its target, stops the unit's current attack, installs the matching
 * enemy or player-unit behaviour and returns the route from the unit's march or attack call. Most
 * event callbacks pass straight to the inner behaviour. Enemy killed, target reached, panic over
 * and general changes instead clear or restore the order and call resetAi, which rebuilds the
 * behaviour from the stored order, the close-combat state, player control and whether a general is
 * present.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyAloneAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyAloneAtackTargetAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyAtackPointAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyAtackTargetAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyCloseCombatAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyGuardAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyInFormationAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyPanicAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyPatrolAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.enemy.EnemyToPointAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralPanicAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit.UserUnitAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit.UserUnitAtackTargetAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit.UserUnitCloseCombatAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.userunit.UserUnitToPointAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;

public class AiController extends AiControlerBase{

	
	public AiController(Unit unit)
	{
		// Every unit starts as a computer unit with no general; setControlledByUser or setGeneral
		// replace this behaviour later.
		ai = new EnemyAloneAi(unit, overview);
	}

	@Override
	public Unit getUnit()
	{
		return ai.getUnit();
	}

	@Override
	public AiGeneralControler getGeneral()
	{
		return ai.getGeneral();
	}
	
	@Override
	public void setGeneral(AiGeneralControler manager)
	{
		ai.setGeneral(manager);
		// The behaviour is rebuilt because a commanded unit uses the general's battle overview
		// instead of its own.
		resetAi();
	}
	@Override
	public boolean hasGeneral()
	{
		return ai.hasGeneral();
	}
	
	@Override
	public boolean isGeneral()
	{
		return false;
	}
	
	@Override
	public String getAiName()
	{
		return ai.getClass().getSimpleName();
	}
	
	@Override
	public void setControlledByUser()
	{
		artificialAi = false;
		// The order and its targets are kept, so a later resetAi may rebuild a player behaviour
		// from them, for example a stored GOTO gives UserUnitToPointAi.
		ai = new UserUnitAi(ai.getUnit(), overview);
		
	}
	
	@Override
	public float getEnemyEvaluation(Unit enemyUnit)
	{
		return ai.getUnit().getEnemyEvaluation(enemyUnit);
	}

	@Override
	public void onGeneralPanic() 
	{
		// Morale drops by 15, for example from 60 to 45, before the general link is removed.
		getUnit().setMorale(getUnit().getMorale()-15);
		
		setGeneral(null);
		// setGeneral already called resetAi; when the behaviour reports no general, the alone-set
		// rebuild runs a second time.
		if(!hasGeneral())
		{
			resetAi();
		}
	}
	
	private final String AI_CONTROLLER_TAG = "AiController";
	
	private void resetAi()
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), ai.getUnit().getName() + " resetAi ");
		
		// Player units always use the player set; computer units use the commanded set with a
		// general and the alone set without one.
		if(artificialAi)
		{	
			if(hasGeneral())
			{
				resetEnemyUnderCommandAi();
			}	
			else
			{
				resetEnemyAloneAi();
			}
		}
		else
		{
			resetUsuerUnitAi();
		}
	}
	
	@Override
	public void forceResetAi()
	{
		// Every order target is cleared first, so the rebuild falls to the default case for the
		// unit's current situation.
		order = AiOrder.NONE;
		targetPoint = null;
		targetEnemy = null;
		patrolRoad = null;
		resetAi();
	}

	private void resetEnemyUnderCommandAi()
	{
		// Close combat overrides any stored order and always builds a fresh behaviour, even if a
		// close-combat one is already running.
		if(ai.getUnit().inCloseClombat())
		{
			ai = new EnemyCloseCombatAi(ai.getUnit(),overview, ai.getGeneral());
		}
		else
		{
			switch (order) 
			{
			case GOTO:
				// The instanceof checks keep a running behaviour of the right type so its progress
				// survives a reset; only a change of type builds a new one, fed with the general's
				// overview.
				if(!(ai instanceof EnemyToPointAi))
				{
					ai = new EnemyToPointAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral());
				}
				break;
			case ATACK_POINT:
				if(!(ai instanceof EnemyAtackPointAi))
				{
					ai = new EnemyAtackPointAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral(),targetPoint);
				}
				break;
			case ATACK_TARGET:
				if(!(ai instanceof EnemyAtackTargetAi))
				{
					ai = new EnemyAtackTargetAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral(), targetEnemy);
				}
				break;
			case PANIC:
				if(!(ai instanceof EnemyPanicAi))
				{
					ai = new EnemyPanicAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral(), panicConstant, this);
				}
				break;
			case RETREAT:
				if(!(ai instanceof EnemyPanicAi))
				{
					// Retreat uses the panic constructor without the panicConstant flag.
					ai = new EnemyPanicAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral(), this);
				}
				break;
			default:
				if(!(ai instanceof EnemyInFormationAi))
				{
					ai = new EnemyInFormationAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral());
				}
				break;
			}
		}	
	}

	private void resetEnemyAloneAi()
	{
		// Mirrors the commanded set but with this unit's own overview; attack-target uses the
		// alone variant, and PATROL and GUARD are handled only here.
		if(ai.getUnit().inCloseClombat())
		{
			ai = new EnemyCloseCombatAi(ai.getUnit(),overview, ai.getGeneral());
		}
		else
		{
			switch (order) 
			{
			case GOTO:
				if(!(ai instanceof EnemyToPointAi))
				{
					ai = new EnemyToPointAi(ai.getUnit(), overview, ai.getGeneral());
				}
				break;
			case ATACK_POINT:
				if(!(ai instanceof EnemyAtackPointAi))
				{
					ai = new EnemyAtackPointAi(ai.getUnit(), overview, ai.getGeneral(),targetPoint);
				}
				break;
			case ATACK_TARGET:
				if(!(ai instanceof EnemyAloneAtackTargetAi))
				{
					ai = new EnemyAloneAtackTargetAi(ai.getUnit(), overview, targetEnemy);
				}
				break;
			case PANIC:
				if(!(ai instanceof EnemyPanicAi))
				{
					ai = new EnemyPanicAi(ai.getUnit(), overview, ai.getGeneral(), panicConstant, this) ;
				}
				break;
			case RETREAT:
				if(!(ai instanceof EnemyPanicAi))
				{
					ai = new EnemyPanicAi(ai.getUnit(), overview, ai.getGeneral(), this) ;
				}
				break;
			case PATROL:
				if(!(ai instanceof EnemyPatrolAi))
				{
					// getPointIndex still reads the old behaviour, so the index carries over only
					// when that behaviour is a PatrolAi; otherwise the patrol starts at point 0.
					ai = new EnemyPatrolAi(ai.getUnit(), overview, ai.getGeneral(), patrolRoad, getPointIndex());
				}
				break;
			case GUARD:
				if(!(ai instanceof EnemyGuardAi))
				{
					ai = new EnemyGuardAi(ai.getUnit(), overview, ai.getGeneral(), targetPoint);
				}
				break;
			default:
				// Unlike the other cases, the default always builds a new EnemyAloneAi, even if
				// one is already running.
				ai = new EnemyAloneAi(ai.getUnit(), overview);
				break;
			}
		}			
	}

	private void resetUsuerUnitAi()
	{			
		// Only GOTO and ATACK_TARGET have player behaviours; panic and retreat reuse EnemyPanicAi,
		// and every other order falls to a fresh UserUnitAi.
		if(ai.getUnit().inCloseClombat())
		{
			ai = new UserUnitCloseCombatAi(ai.getUnit(),overview);
		}
		else
		{
			switch (order) 
			{
			case GOTO:
				if(!(ai instanceof UserUnitToPointAi))
				{
					ai = new UserUnitToPointAi(ai.getUnit(), overview);
				}
				break;
			case ATACK_TARGET:
				if(!(ai instanceof UserUnitAtackTargetAi))
				{
					ai = new UserUnitAtackTargetAi(ai.getUnit(), overview, targetEnemy);
				}
				break;
				
			case PANIC:
				if(!(ai instanceof EnemyPanicAi))
				{
					ai = new EnemyPanicAi(ai.getUnit(), overview, ai.getGeneral(), panicConstant, this) ;
				}
				break;
			case RETREAT:
				if(!(ai instanceof EnemyPanicAi))
				{
					ai = new EnemyPanicAi(ai.getUnit(), overview, ai.getGeneral(), this) ;
				}
				break;
			default:
				ai = new UserUnitAi(ai.getUnit(), overview);
				break;
			}
		}
	}

	@Override
	public List<Vector3> orderAttackTarget(Unit targetEnemy)
	{
		// targetEnemy must be non-null because its name is read for the log before any check.
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderAttackTarget: " + targetEnemy.getName());
		
		// Unlike the other orders, a refused attack returns null rather than an empty list, so
		// callers must check for it.
		if(isNotRedyForOrders())
			return null;
		
		ai.getUnit().stopAtack();
		
		this.order = AiOrder.ATACK_TARGET;
		this.targetEnemy = targetEnemy;
		
		if(artificialAi)
		{
			// A computer unit picks the commanded or the alone attack behaviour; the sound then
			// depends on whether the unit tends toward close combat.
			if(hasGeneral())
			{
				ai = new EnemyAtackTargetAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral(), this.targetEnemy);
			}
			else
			{
				ai = new EnemyAloneAtackTargetAi(ai.getUnit(), overview, this.targetEnemy);
			}
			
			if(ai.getUnit().tendToCloseCombat())
			{
				SoundControler.playMuscovitsForwardSound(getUnit().getNameForHint());
			}
			else
			{
				SoundControler.playMuscovitsAtackSound(getUnit().getNameForHint());
			}
		}
		else
		{
			ai = new UserUnitAtackTargetAi(ai.getUnit(), overview, targetEnemy);
			
			if(ai.getUnit().tendToCloseCombat())
			{
				SoundControler.playAtackSound(getUnit().getNameForHint());
			}
			else
			{
				SoundControler.playFireSound(getUnit().getNameForHint());
			}
		}
		// The route comes from the unit's own attack call, not from the behaviour.
		return ai.getUnit().atackTarget(targetEnemy);
	}

	@Override
	public List<Vector3> orderMarchToPoint(Vector3 targetPoint)
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderMarchToPoint: " + targetPoint.toString());
		if(isNotRedyForOrders())
			return new ArrayList<Vector3>(0);
		
		ai.getUnit().stopAtack();
		
		this.order = AiOrder.GOTO;
		this.targetPoint = targetPoint;
		
		if(artificialAi)
		{
			// The computer behaviour is built with this unit's own overview whether or not it has
			// a general; a later resetAi would switch it to the general's overview.
			ai = new EnemyToPointAi(ai.getUnit(), overview, ai.getGeneral());
		}
		else
		{
			ai = new UserUnitToPointAi(ai.getUnit(), overview);
			SoundControler.playGotoSound(getUnit().getNameForHint());
		}
		return ai.getUnit().marchToPoint(targetPoint);
	}

	@Override
	public List<Vector3> orderAtackPoint(Vector3 targetPoint)
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderAtackPoint: " + targetPoint.toString());
		
		if(isNotRedyForOrders())
			return new ArrayList<Vector3>(0);
		
		ai.getUnit().stopAtack();
		
		this.order = AiOrder.ATACK_POINT;
		this.targetPoint = targetPoint;
		
		if(artificialAi)
		{
			ai = new EnemyAtackPointAi(ai.getUnit(), overview, ai.getGeneral(), targetPoint);
		}
		else
		{
			// The order and targetPoint are already stored when this Error is thrown for a player
			// unit.
			throw new Error("Nie można wydać rozkazy AtackPoint Jednostce Gracza");
		}
		
		// Movement is the same march that GOTO uses; only the installed behaviour differs.
		return ai.getUnit().marchToPoint(targetPoint);
	}

	@Override
	public void panic(boolean panicConstant)
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " panic: ");
		
		// Ignored while already panicking or retreating, so a second call keeps the first safe
		// point and flag.
		if(!isPaniced())
		{
			EnemyPanicAi ai = new EnemyPanicAi(this.ai.getUnit(), overview, this.ai.getGeneral(), panicConstant, this );
			// The panic behaviour records the order and targets held before they are overwritten
			// below.
			ai.setOldData(this.getOrder(), this.ai.getTargetPoint(), this.ai.getTargetEnemy());
			
			this.ai.getUnit().stopAtack();
			
			order = AiOrder.PANIC;
			this.panicConstant = panicConstant;
			this.ai = ai;

			// targetPoint becomes the safe point so that targetPointReached matches it on arrival.
			targetPoint = ai.getSafePoint();
			this.ai.getUnit().panicStart();
			this.ai.getUnit().marchToPoint(targetPoint);
			this.ai.underPanic();
			if(getUnit().getBattalion().getParty() == Party.MUSCOVITES)
			{
				SoundControler.playMuscovitsPanicSound(getUnit().getNameForHint());
			}
			else
			{
				SoundControler.playPanicSound(getUnit().getNameForHint());
			}
		}
	}
	
	@Override
	public void retreat()
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " retreat: ");
		
		// A retreat is possible only out of close combat; otherwise the call does nothing.
		if(!ai.getUnit().inCloseClombat())
		{
			return;	
		}
		
		ai.getUnit().stopAtack();
		
		order = AiOrder.RETREAT;
		// The escape point comes from the static BattleStage helper, independent of the stored
		// stage instance.
		targetPoint = BattleStage.findPointSuitableForEscape(ai.getUnit());
		
		ai = new EnemyPanicAi(ai.getUnit(), overview, ai.getGeneral(), this);	
		ai.getUnit().panicStart();
		ai.getUnit().marchToPoint(targetPoint);
	}
	
	@Override
	public void orderBackToFormation()
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderBackToFormation: ");
		
		// Only close combat blocks this order; without a general the order is cleared, but the
		// current behaviour stays in place.
		if(ai.getUnit().inCloseClombat())
			return;
		
		ai.getUnit().stopAtack();
		
		order = AiOrder.NONE;
		targetPoint = null;
		targetEnemy = null;
		if(hasGeneral())
			ai = new EnemyInFormationAi(ai.getUnit(), getGeneral().getBattleOverview(), ai.getGeneral());
	}
	
	@Override
	public List<Vector3> orderPatrol(Array<Vector3> patrolRoad, int pointIndex)
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderPatrol points:" + patrolRoad.size);
		
		if(isNotRedyForOrders())
			return new ArrayList<Vector3>(0);
		
		ai.getUnit().stopAtack();
		
		this.order = AiOrder.PATROL;
		this.patrolRoad = patrolRoad;
		// pointIndex must be a valid index into patrolRoad; libGDX Array.get throws when it is out
		// of range.
		targetPoint = patrolRoad.get(pointIndex);
		
		if(artificialAi)
		{
			ai = new EnemyPatrolAi(ai.getUnit(), overview, ai.getGeneral(), patrolRoad, pointIndex);
			
		}
		else
		{
			throw new Error("Nie można wydać rozkazy Patrol Jednostce Gracza");
		}
		
		// A route of fewer than two points means the unit already stands at the first patrol
		// point.
		List<Vector3> points = ai.getUnit().marchToPoint(targetPoint);
	
		// already at the first patrol point: handle arrival right away
		if(points.size() < 2)
		{	
			// The unit's target is set first so that the arrival handling below matches it and
			// copies the behaviour's next point into targetPoint.
			getUnit().setTargetPoint(targetPoint);
			targetPointReached(targetPoint);
		}
		
		return points;
	}
	
	@Override
	public List<Vector3> orderGuard(Vector3 point)
	{
		DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " orderGuard points:" + point.toString());
		
		if(isNotRedyForOrders())
			return new ArrayList<Vector3>(0);
		
		ai.getUnit().stopAtack();
		
		this.order = AiOrder.GUARD;
		targetPoint = point;
		
		if(artificialAi)
		{
			ai = new EnemyGuardAi(ai.getUnit(), overview, ai.getGeneral(), point);
		}
		else
		{
			throw new Error("Nie można wydać rozkazy Guard Jednostce Gracza");
		}
		
		return ai.getUnit().marchToPoint(targetPoint);
	}


	@Override
	public void updateBattleOverview(Unit friendUnit, Unit enemyUnit, float distanceToEnemy)
	{
		ai.updateBattleOverview(friendUnit, enemyUnit, distanceToEnemy);		
	}

	@Override
	public void resetBattleOverview()
	{
		ai.resetBattleOverview();
	}

	@Override
	public void analiseBattleOvierview()
	{
		// A player unit halts at once when its target enemy panics, before the behaviour runs its
		// own analysis.
		if(targetEnemy != null && targetEnemy.isPaniced() && !isArtificialAi())
			this.getUnit().stopUnitNow();
		ai.analiseBattleOvierview();
	}
	
	@Override
	public boolean isEnemyVisible(Unit enemyUnit) 
	{
		return ai.isEnemyVisible(enemyUnit);
	}
	

	@Override
	public void targetOutOfSight(Unit enemyUnit)  
	{
		ai.targetOutOfSight(enemyUnit);
	}

	@Override
	public void targetOutOfRange(Unit enemyUnit) 
	{
		ai.targetOutOfRange(enemyUnit);		
	}

	@Override
	public void enemyOutOfSight()
	{
		ai.enemyOutOfSight();
	}

	@Override
	public void enemyInSight(Unit enemyUnit)
	{
		ai.enemyInSight(enemyUnit);
	}

	@Override
	public void enemyInRange(Unit enemyUnit)
	{
		ai.enemyInRange(enemyUnit);
	}

	@Override
	public void enemyKilled(Unit enemy) 
	{ 
		// The kill is matched by reference; the order is cleared only when the dead unit was this
		// unit's target.
		if(targetEnemy != null && enemy == targetEnemy)
		{
			targetEnemy = null;
			order = AiOrder.NONE;
			DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit().getName() + " enemyKilled: " + enemy.getName());
		}
		else
		{
			DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit().getName() + " enemyKilled and is null ");
		}
		
		// The rebuild happens before the kill is forwarded, so the new behaviour receives the
		// event.
		resetAi();
		ai.enemyKilled(enemy);
	}

	@Override
	public void unitIsUnderFire(Unit enemyUnit)
	{
		ai.unitIsUnderFire(enemyUnit);
	}

	@Override
	public void unitInvolvedInCombat(Unit enemyUnit) 
	{
		DebugHelper.debugUnitBehavior(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " unitInvolvedInCombat: " + enemyUnit.getName());
		
		// Entering combat always replaces the behaviour with a close-combat one before forwarding
		// the event.
		if(artificialAi)
		{
			ai = new EnemyCloseCombatAi(ai.getUnit(), overview, ai.getGeneral());
		}
		else
		{
			ai = new UserUnitCloseCombatAi(ai.getUnit(), overview);
		}
		
		ai.unitInvolvedInCombat(enemyUnit);
	}

	@Override
	public void checkTargetPoint()
	{
		ai.checkTargetPoint();
	}

	@Override
	public void targetPointReached(Vector3 point) 
	{
		// Vector3.equals compares exact coordinates, so an arrival at a point left over from an
		// earlier order is ignored.
		if(point != null && point.equals(targetPoint))
		{
			switch (order) 
			{
			case GOTO:
				DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " targetPointReached: " + order.toString());
				// A finished march or point attack clears the order, and resetAi then installs the
				// idle behaviour.
				order = AiOrder.NONE;
				targetPoint = null;
				resetAi();
				break;
			case ATACK_POINT:
				DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " targetPointReached: " + order.toString());
				order = AiOrder.NONE;
				targetPoint = null;
				resetAi();
				break;
			case PANIC:
			case RETREAT:
				DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " targetPointReached: " + order.toString());
				
				ai.targetPointReached(point);
				// The cast relies on PANIC and RETREAT having installed an EnemyPanicAi; the next
				// safe point becomes the target to match.
				targetPoint = ((EnemyPanicAi)ai).getSafePoint();
				break;
			case PATROL:
				DebugHelper.debugAi(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " targetPointReached: " + order.toString());
				
				ai.targetPointReached(point);
				// The patrol behaviour handles the arrival, and its target point is copied back so
				// the next arrival can match.
				targetPoint = ai.getTargetPoint();
				break;
			case GUARD:
				ai.targetPointReached(point);
				break;
			default:
				ai.targetPointReached(point);
				break;
			}
		}
		
	}

	@Override
	public void underPanic() {
		ai.underPanic();
		
	}
	
	@Override
	public void panicOver() 
	{
		DebugHelper.debugUnitBehavior(AI_CONTROLLER_TAG, getUnit(), getUnit().getName() + " targetPointReached: Panic Over !");
		// Only a GeneralPanicAi gives back the order and targets from before the panic; any other
		// behaviour, including EnemyPanicAi, ends with a cleared order.
		if(ai instanceof GeneralPanicAi)
		{
			GeneralPanicAi ai = (GeneralPanicAi)this.ai;
			order = ai.getOldOrder();
			targetPoint = ai.getTargetPoint();
			targetEnemy = ai.getTargetEnemy();
			
		}
		else
		{
			order = AiOrder.NONE;
			targetPoint = null;
			targetEnemy = null;
		}
		// The unit leaves panic before the rebuild, and the rebuilt behaviour then receives an
		// enemyKilled call with null.
		ai.getUnit().panicStop();
		resetAi();
		ai.enemyKilled(null);
	}

}
