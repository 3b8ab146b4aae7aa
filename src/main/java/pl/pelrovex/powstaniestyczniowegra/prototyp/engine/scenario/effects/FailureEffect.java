/*
 * Ends the battle as a failure and switches to the battle-over screen. It passes the screen the
 * parsed info, whether the player may continue, and the scenario XML name.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.InfoParser;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.BattleOverScreen;

public class FailureEffect extends Effect {
    private boolean  canContinue = false;
    private BattleScenario battleScenario;
    private InfoParser info;

    public FailureEffect(XmlReader.Element element, BattleScenario battleScenario) {
        this.battleScenario = battleScenario;
        info = new InfoParser(element, battleScenario);
        // libGDX getBooleanAttribute without a default throws when "kontynuacja" is absent, so the
        // attribute is required.
        canContinue = element.getBooleanAttribute("kontynuacja");
    }

    @Override
    public void trigger() {
        // The battle stage is ended before the screen is replaced.
        battleScenario.battleStage.endBattle();
        battleScenario.game.setScreen(new BattleOverScreen(info,false, canContinue, battleScenario.battleScenarioXmlName   ,battleScenario.game));
    }
}
