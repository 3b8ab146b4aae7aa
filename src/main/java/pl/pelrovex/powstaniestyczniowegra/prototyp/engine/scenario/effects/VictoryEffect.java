/*
 * Ends the battle as a victory. The summary info is parsed from the XML when the scenario loads,
 * and trigger stops the battle and then shows BattleOverScreen with it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BattleOverScreen;

public class VictoryEffect extends Effect {
    private BattleScenario battleScenario;
    private InfoParser info;

    public VictoryEffect(XmlReader.Element xmlElement, BattleScenario scenario){
        battleScenario = scenario;
        info = new InfoParser(xmlElement, battleScenario);
    }

    @Override
    public void trigger() {
        // The battle is ended first; the screen switch then passes on the scenario's XML name and
        // the game.
        battleScenario.battleStage.endBattle();
        battleScenario.game.setScreen(new BattleOverScreen(info, true, true, battleScenario.battleScenarioXmlName, battleScenario.game));
    }
}
