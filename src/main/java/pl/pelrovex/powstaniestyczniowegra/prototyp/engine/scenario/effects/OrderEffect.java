/*
 * Turns a scenario XML order into AI commands for units on the battle stage. The constructor reads
 * who receives the order: an officer, a battalion, or the unit that last satisfied the event's
 * AtPointCondition. It also reads what the target is (officer, battalion, fixed point or named
 * place) and the order kind, and throws an Error on any unknown element. On trigger the receiver
 * is looked up, a battalion's general takes the order in place of its units when there is one, and
 * issueOrder dispatches on aiOrder. Point-based targets resolve through getTargetPoint when the
 * order fires, so officer and battalion positions are read at that moment.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.AtPointCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class OrderEffect extends Effect {
	/**
	 * The constructor sets exactly one receiver: this flag, orderOfficer or orderBattalionId, or
	 * else it throws.
	 */
	private boolean orderForConditionActivator = false;
	private OfficerId orderOfficer = null;
	private BattalionId orderBattalionId = null;
	/**
	 * Exactly one of targetBattalionId, targetOfficer, targetPoint and targetPlace is set, from
	 * the first child of the order element.
	 */
	private BattalionId targetBattalionId = null;
	private OfficerId targetOfficer = null;
	private Vector3 targetPoint = null;
	private PlaceId targetPlace = null;
	/**
	 * Chosen from the order element's name. ATACK_POINT versus ATACK_TARGET also depends on which
	 * target kind was read.
	 */
	private AiOrder aiOrder;
	/**
	 * Filled only for Patroluj orders. Each entry is already a map position, because places are
	 * converted during construction.
	 */
	private Array<Vector3> patrolRoad = null;
	private BattleScenario scenario;

	public OrderEffect(XmlReader.Element xmlElement, BattleScenario scenario) {
		this.scenario = scenario;
		//For
		if (xmlElement.getChildByName("Dla") == null){
			throw new Error("Brak wymaganego pola Efektu Rozkazu!");
		}
		XmlReader.Element forXml = xmlElement.getChildByName("Dla");
		if (forXml.getChild(0).getName().equals("IdOficera")){
			orderOfficer = OfficerId.getOficerId(forXml.getChild(0).getText());
		} else if (forXml.getChild(0).getName().equals("IdBatalionu")){
			orderBattalionId = BattalionId.getBattalionId(forXml.getChild(0).getText());
		} else if (forXml.getChild(0).getName().equals("Aktywator")){
			orderForConditionActivator  = true;
		} else {
			throw new Error("Nie znany element potomny elementu:"+forXml.getChild(0).getName());
		}
		//Order
		XmlReader.Element orderXml = xmlElement.getChild(1);
		// The order element is taken by position as the effect's second child, whatever its name,
		// and only its first child sets the target.
		if (orderXml.getChild(0).getName().equals("IdOficera")){
			targetOfficer = OfficerId.getOficerId(orderXml.getChild(0).getText());
		} else if (orderXml.getChild(0).getName().equals("IdBatalionu")){
			targetBattalionId = BattalionId.getBattalionId(orderXml.getChild(0).getText());
		} else if (orderXml.getChild(0).getName().equals("Punkt")){
			// Punkt coordinates are read as integers and later returned as a map position
			// unchanged, while places are converted.
			targetPoint = new Vector3(
					orderXml.getChild(0).getInt("X"), orderXml.getChild(0).getInt("Y"), 0);
		} else if (orderXml.getChild(0).getName().equals("Miejsce")){
			targetPlace = PlaceId.getPlaceId(orderXml.getChild(0).getText());
		} else {
			throw new Error("Nie znany element potomny elementu:"+orderXml.getChild(0).getName());
		}
		if (orderXml.getName().equals("IdzDo")){
			aiOrder = AiOrder.GOTO;
		} else if (orderXml.getName().equals("Atakuj")){
			// Atakuj with a Punkt or Miejsce target becomes ATACK_POINT, and with an officer or
			// battalion it becomes ATACK_TARGET. For example, Atakuj containing IdBatalionu gives
			// ATACK_TARGET.
			if (targetOfficer == null && targetBattalionId == null){
				aiOrder = AiOrder.ATACK_POINT;
			} else {
				aiOrder = AiOrder.ATACK_TARGET;
			}
		} else if (orderXml.getName().equals("Czekaj")){
			aiOrder = AiOrder.GUARD;
		} else if (orderXml.getName().equals("Patroluj")){
			aiOrder = AiOrder.PATROL;
			patrolRoad = new Array<Vector3>(3);
			// Every child of Patroluj becomes a patrol point, including the first one already read
			// as the target, so each must be Punkt or Miejsce or getPatrolPoint throws. For
			// example, three Punkt children give a three-point road.
			for (int i=0; i<orderXml.getChildCount(); i++){
				patrolRoad.add(getPatrolPoint(orderXml.getChild(i)));
			}
		} else {
			throw new Error("Nieznay rodzaj rozkazu:"+orderXml.getName());
		}
	}

	/**
	 * Converts one patrol child into a map position. Punkt coordinates are used as given; Miejsce
	 * is looked up as the scenario's virtual point and converted through TilesUtils.
	 */
	private Vector3 getPatrolPoint(XmlReader.Element xmlElement){
		if (xmlElement.getName().equals("Punkt")){
			return new Vector3(xmlElement.getInt("X"), xmlElement.getInt("Y"), 0);
		} else if (xmlElement.getName().equals("Miejsce")){
			PlaceId placeId = PlaceId.getPlaceId(xmlElement.getText());
			Vector2 virtualPoint = scenario.getVirtualPoint(placeId);
			return TilesUtils.virtualStagePositionToMapPosition(
					new Vector3(virtualPoint.x, virtualPoint.y, 0)
			);
		} else {
			throw new Error("Niewiasiciwy element jako Punkt do Patrolu:"+xmlElement.getName());
		}
	}

	@Override
	public void trigger() {
		// The receiver is resolved now rather than at construction, so one that cannot be found is
		// only reported to the debug log.
		Unit orderTarget = null;
		Battalion orderTargetBatalion = null;
		if (orderForConditionActivator){
			// The owning event's condition must be an AtPointCondition; any other condition type
			// fails this cast.
			orderTarget = ((AtPointCondition)getEvent().getCondition()).getLastMatchingUnit();
		} else if (orderOfficer != null){
			orderTarget = BattleStage.findOfficer(orderOfficer);
		} else if (orderBattalionId != null){
			orderTargetBatalion = BattleStage.findBattalion(orderBattalionId);
		}
		if (orderTarget != null){
			
			// A unit inside a battalion never gets the order alone. The battalion's general gets
			// it if there is one; otherwise every unit of that battalion does.
			if (orderTarget.getBattalion() != null){
				//If there is General in bigger Bataillon he should give order
				if (orderTarget.getBattalion().getGeneral() != null){
					issueOrder(orderTarget.getBattalion().getGeneral());
				} else {
					issueOrder(orderTarget.getBattalion());
				}
			} else {
				issueOrder(orderTarget);
			}
		} else if (orderTargetBatalion != null){
			// The same rule applies to a battalion receiver: only its general when present, else
			// each of its units.
			if (orderTargetBatalion.getGeneral() != null){
				issueOrder(orderTargetBatalion.getGeneral());
			} else {
				issueOrder(orderTargetBatalion);
			}
		} else {
			DebugHelper.debugScenario("OrderEffect", "Nie ma komu posłać rozkazu, może zginął.");
		}
	}

	/**
	 * Issues the same order to each unit of the battalion in turn.
	 */
	private void issueOrder(Battalion batalion){
		for (Unit unit : batalion.getUnits()){
			issueOrder(unit);
		}
	}

	/**
	 * Dispatches on aiOrder. An AiOrder value without a branch here issues nothing.
	 */
	private void issueOrder(Unit unit){
		if (aiOrder == AiOrder.GOTO){
			triggerGoToOrder(unit);
		} else if (aiOrder == AiOrder.ATACK_TARGET){
			triggerAtackTarget(unit);
		} else if (aiOrder == AiOrder.ATACK_POINT){
			triggerAtackPoint(unit);
		} else if (aiOrder == AiOrder.PATROL){
			triggerPatrol(unit);
		} else if (aiOrder == AiOrder.GUARD){
			triggerGuard(unit);
		}
	}

	/**
	 * The destination comes from getTargetPoint at trigger time. It may be null when the target
	 * officer is not found or the target battalion is empty.
	 */
	private void triggerGoToOrder(Unit unit){
		Vector3 point = getTargetPoint();
		unit.getAi().orderMarchToPoint(point);
	}

	/**
	 * Atak na cel. Jesli cel jest batalionem to atak dzieje sie na losowa
	 * jednostke w batalionie. Preferująca tą z oficerem.
	 */
	private void triggerAtackTarget(Unit unit){
		Unit target = null;
		if (targetOfficer != null){
			target = BattleStage.findOfficer(targetOfficer);
		} else if (targetBattalionId != null){
			Battalion batalion = BattleStage.findBattalion(targetBattalionId);
			// An empty battalion leaves target null, so no attack is ordered.
			if (batalion.getUnits().size() > 0){
				if (batalion.getGeneral() != null){
					target = batalion.getGeneral();
				} else {
					// The loop keeps the last unit with an officer, not the first. A random unit
					// is used only when no unit has an officer.
					for (Unit u : batalion.getUnits()){
						if (u.hasOfficer()) target = u;
					}
				}
				if (target == null) target = batalion.getUnits().get(
						RandomizeHelper.getRandomNumber(batalion.getUnits().size())
				);
			}
		} else {
			throw new Error("Brak celu dla ataku");
		}
		// If the officer is not found or the battalion is empty, no attack order is issued.
		if (target != null){
			unit.getAi().orderAttackTarget(target);
		}
	}

	private void triggerAtackPoint(Unit unit){
		// Issues nothing unless the order was built with a point or place target.
		if (targetPoint != null || targetPlace != null){
			Vector3 point = getTargetPoint();
			unit.getAi().orderAtackPoint(point);
		}
	}

	/**
	 * Resolves the target to a map position. A Punkt is returned unchanged, so X=5 Y=7 gives
	 * (5,7,0); a place, officer or battalion position is converted with
	 * virtualStagePositionToMapPosition.
	 */
	private Vector3 getTargetPoint(){
		Vector3 point = targetPoint;
		if (targetPoint == null){
			if (targetPlace != null){
				Vector2 virtualPoint = scenario.getVirtualPoint(targetPlace);
				point = TilesUtils.virtualStagePositionToMapPosition(
						new Vector3(virtualPoint.x, virtualPoint.y, 0)
				);
			} else if (targetOfficer != null){
				Unit officer = BattleStage.findOfficer(targetOfficer);
				if (officer != null){
					return TilesUtils.virtualStagePositionToMapPosition(
							new Vector3(officer.getX(), officer.getY(), 0)
					);
				} else {
					return null;
				}
			} else if (targetBattalionId != null){
				Battalion batalion = BattleStage.findBattalion(targetBattalionId);
				// Picks the battalion's reference unit as triggerAtackTarget does: the general,
				// else the last unit with an officer, else a random unit. An empty battalion
				// yields null.
				if (batalion.getUnits().size() > 0){
					Unit unit = null;
					if (batalion.getGeneral() != null){
						unit = batalion.getGeneral();
					} else {
						for (Unit u : batalion.getUnits()){
							if (u.hasOfficer()) unit = u;
						}
					}
					if (unit == null) unit = batalion.getUnits().get(
							RandomizeHelper.getRandomNumber(batalion.getUnits().size())
					);
					return TilesUtils.virtualStagePositionToMapPosition(
							new Vector3(unit.getX(), unit.getY(), 0)
					);
				} else {
					return null;
				}
			} else {
				// Reached only when no target of any kind is set.
				throw new Error("Brak docelowego Punktu dla rozkazu IDZDO");
			}
		}
		return point;
	}

	private void triggerPatrol(Unit unit){
		if (patrolRoad != null){
			// Every receiving unit is given the same patrolRoad instance.
			unit.getAi().orderPatrol(patrolRoad, 0);
		}
	}

	private void triggerGuard(Unit unit) {
		// A Czekaj order with an officer or battalion target issues nothing, because only points
		// and places are accepted here.
		if (targetPoint != null || targetPlace != null){
			unit.getAi().orderGuard(getTargetPoint());
		}
	}
}
