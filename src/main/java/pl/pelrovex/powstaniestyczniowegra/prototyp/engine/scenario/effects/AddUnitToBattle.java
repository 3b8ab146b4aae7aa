/*
 * Puts a unit from the "Jednostka" child into the player's battalion on the live battle stage. It
 * places the unit at the virtual point of the place named by the "Miejsce" child.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;

public class AddUnitToBattle extends AddUnitEffect{
    BattalionId battalionId;
    Vector2 point;
    BattleScenario battleScenario;
    public AddUnitToBattle(XmlReader.Element element, BattleScenario battleScenario) {
        super(element.getChildByName("Jednostka"));
        // The point is resolved once, here. A missing "Miejsce" child makes getText throw a
        // NullPointerException.
        point = battleScenario.getVirtualPoint(PlaceId.getPlaceId(element.getChildByName("Miejsce").getText()));
        this.battleScenario = battleScenario;
    }

    @Override
    public void trigger() {
        battleScenario.battleStage.addUnitToBattalion(BattalionId.GRACZ, unit);
        unit.setPosition(point.x, point.y);
    }
}
