package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions;

import com.badlogic.gdx.utils.XmlReader.Element;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;

/**
 * Condition - Warunek Scenariusza.
 * Abstrakcyjna klasa po ktorej dziedzicza wszystkie warunki zakonczenia potyczki
 * 
 * <pre>
 *  Pola:
 *  - description : Opis warunku
 *  - conditionId : String identyfikator warunku, przydatny flow kontrolnego Scenariusza
 * </pre>
 *  
 * Dostepne Warunki:
 * - EmptyCondition : zawsze zwraca true
 * - FalseCondition : zawsze zwraca false
 * - MultiCondition : zawiera wiele warunkow i zwraca true jak jeden (OR) lub wszystkie (AND) sa prawdziwe
 * - AtPointCondition : sprawdza czy jednostka znalazla sie we wskazanym miejscu
 */


public abstract class Condition implements Comparable<Condition> {
	private String conditionId = null;
	private String description = null;
	protected Element xml;
	private static long createdCount = 0;
	private final long creationOrder = createdCount++;
	
	protected Condition(Element xml) {
		this.xml = xml;
	}
	
	/**
	 * Zaladowanie instancji warunku
	 * @param xml
	 */
	public static Condition getConditionInstance(Element xml, BattleScenario battleScenario) {
		Condition cond;
		if(xml.getName().equals("Warunek")) {
			Element e = xml.getChild(0);
			if(e.getName().equals("PoCzasie"))
				cond = new DelayCondition(e);
			else if(e.getName().equals("Straty"))
				cond = new LossCondition(e);
			else if(e.getName().equals("WMiejscu"))
				cond = new AtPointCondition(e, battleScenario);
			else if (e.getName().equals("Smierc"))
				cond = new DeathCondition(e, battleScenario);
			else if(e.getName().equals("ZawszePrawdziwy"))
				cond = new EmptyCondition(e);
			else if(e.getName().equals("ZawszeFalszywy"))
				cond = new FalseCandition(e);
			else if(e.getName().equals("Ewakuacja"))
				cond = new EvacuatedCondition(e);
			else throw new Error("Nie znany Warunek Scenariusza:" + xml.getName());
			
			if( xml.getChildByName("Opis")!=null)
				cond.setDescription( xml.getChildByName("Opis").getText() );
			
			cond.setConditionId( xml.getAttribute("IdWarunku", null) );
		}
		else if(xml.getName().equals("GrupaWarunkow")) {
				cond = new MultiCondition(xml, battleScenario);
		}
		else {
			throw new Error("Nie znany Warunek Scenariusza:" + xml.getName());
		}
		
		return cond;
	}
	
	public Element getXML() {
		return this.xml;
	}
		
	public abstract boolean check();
	
	public Mark getMark() {
		return null;
	}
	
	abstract public void save();
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getConditionId() {
		return conditionId;
	}
	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
	}
	
	/**
	 * A condition counts as a win condition exactly when it has an id. MultiCondition takes its id
	 * from "IdGrupy".
	 */
	public boolean isWinCondition() {
		if(this.conditionId==null)
			return false;
		else return true;
	}

	/**
	 * Orders by conditionId. Conditions without an id come after those with one, in the order
	 * they were created, so a TreeSet keeps all of them.
	 */
	@Override
	public int compareTo(Condition c) {
		if(c.getConditionId()!=null && this.conditionId!=null)
			return this.conditionId.compareTo(c.getConditionId());
		else if(this.conditionId!=null)
			return -1;
		else if(c.getConditionId()!=null)
			return 1;
		else 
			return (creationOrder < c.creationOrder) ? -1 : ((creationOrder == c.creationOrder) ? 0 : 1);
	}

}
