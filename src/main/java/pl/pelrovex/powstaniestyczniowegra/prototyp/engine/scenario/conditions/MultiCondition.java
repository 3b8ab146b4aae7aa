package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.Iterator;
import java.util.TreeSet;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;

/**
 * MultiCondition -zawiera wiele warunkow, które musza byc wszystkie prawdziwe lub tylko jeden wg ustawienia jakikolwiek (true)
 * 
 * Domyslnie: AND
 */

public class MultiCondition extends Condition {

	private boolean any = false; 
	/**
	 * Children are kept in conditionId order, and children that compare as equal are stored only
	 * once.
	 */
	public TreeSet<Condition> conditions = new TreeSet<Condition>();
	private BattleScenario scenario;

	public MultiCondition(Element xml, BattleScenario scenario) {
		super(xml);
		this.scenario = scenario;
		if(xml==null || !xml.getName().equals("GrupaWarunkow")) throw new Error("Nie wlasciwy element xml dla MultiCondition:"+xml.getName());
		this.any = xml.getBooleanAttribute("jakikolwiek", false);
		this.setConditionId(xml.getAttribute("IdGrupy", null));
		Array<Element> children = xml.getChildrenByName("Warunek");
		for(int i=0; i<children.size; i++) {
			conditions.add( Condition.getConditionInstance(children.get(i), scenario) );
		}
	}
	/**
	 * Evaluation stops at the first child that decides the result. Later children's check() side
	 * effects, such as counting time or removing watches, do not run on that call. An empty AND
	 * group returns true.
	 */
	@Override
	public boolean check() {
		for(Condition cond : conditions) {
			if( cond.check() ) {
				if(any) return true;
			}
			else {
				if(!any) {
					if(DebugHelper.INSTANT_WIN)
						return true;
					else 
						return false;
				}
			}
		}
		// Every child was checked: all held (AND) or none held (OR).
		return !any;
	}
	
	/**
	 * Dodaj nowy warunek do tej grupy wygrywajacych
	 * @param condition
	 */
	public void addCondition(Condition condition) {
		this.conditions.add(condition);
	}
	
	/**
	 * Usun warunek o wskazanym identyfikatorze
	 * @param conditionID szukamy tego z ktorym bedzie sie zgadzało
	 * @return ilosc pozostalych warunkow w tej grupie
	 */
	public int removeCondition(String conditionID) {
		boolean found = false;
		Iterator<Condition> i = this.conditions.iterator();
		while(i.hasNext()) {
			Condition c = i.next();
			if(c.getConditionId() != null && c.getConditionId().equals(conditionID)) {
				i.remove();
				found = true;
				if(isWinCondition() && (c instanceof AtPointCondition) ) {
					scenario.removeWatchPlace((AtPointCondition) c);
					scenario.removeMark(c.getMark());
				}
			}
		}
		if(!found)
			throw new Error("Nie znaleziono warunku do usuniecia:"+conditionID);
		return conditions.size();
	}
	
	@Override
	public void save() {
		for(Condition cond : conditions) {
			cond.save();
		}	
	}
}
