/*
 * Takes a player unit out of the battle once it reaches an evacuation point and records it as
 * evacuated. The AtPointCondition given at construction locates the point and also supplies the
 * unit that last matched it. Trigger reads that unit and resets the condition afterwards. A
 * ScenarioMark for the point is created on the first getMark call.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.AtPointCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.ScenarioMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class EvacuateEffect extends Effect {
    private Mark mark = null;
    private AtPointCondition condition;
    private BattleScenario battleScenario;


    public EvacuateEffect(Condition condition, BattleScenario battleScenario) {
        // Any other condition type is rejected with an Error, so construction fails instead of
        // yielding an effect with no center.
        if(!(condition instanceof AtPointCondition)){
            throw new Error("Warunek Ewakuacji musi znajdować się w punkcie.");
        }else {
            this.condition = (AtPointCondition) condition;
            this.battleScenario = battleScenario;
            // The player is told the center coordinates of the evacuation point as soon as the
            // effect is built, not when it triggers.
            HUD.addMessage(LangManager.getString("Należy wycofać się w punkcie: ")+getAtPointCondition().getCenter().x+", "+getAtPointCondition().getCenter().y);

        }
    }

    /**
     * Pomocnicza metoda zwraca obiekt AtPointCondition, z ktorego pobierane jest centrum ewakuacji.
     * @return warunek punktu ewakuacji
     */
    AtPointCondition getAtPointCondition(){
        return condition;
    }

    @Override
    public Mark getMark() {
        if(mark ==null){
            mark = new ScenarioMark(battleScenario, condition);
        }
        return mark;
    }

    @Override
    public void trigger() {
        Unit unit   = condition.getLastMatchingUnit();
        // The unit leaves its battalion before it is added to the evacuated list. The selection is
        // cleared only when this unit was the sole selected one.
        battleScenario.battleStage.removeUnitFromBattalinDurringBattle(unit, true);
        battleScenario.battleStage.addEvacuatedUnit(unit);
        HUD.addMessage(unit, LangManager.getString("wycofali sie bezpiecznie z pola bitwy."));
        if(HUD.isUnitSelectedOnly(unit)){
            HUD.unselect();
        }
        condition.reset();
    }
}
