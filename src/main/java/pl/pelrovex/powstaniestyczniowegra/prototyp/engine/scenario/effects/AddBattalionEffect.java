/*
 * Adds a battalion read from an XML element to the battle stage when triggered. The battalion and
 * the place id from the "Miejsce" attribute are built once in the constructor, and the place is
 * turned into world coordinates only at trigger time.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.PlaceId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

public class AddBattalionEffect extends Effect {
    private Battalion battalion = null;
    private BattleScenario battleScenario;
    private PlaceId placeId;

    public AddBattalionEffect(XmlReader.Element element, BattleScenario battleScenario) {
        this.battleScenario = battleScenario;
        battalion = new Battalion(element);
        placeId     = PlaceId.getPlaceId(element.getAttribute("Miejsce"));
    }

    @Override
    public void trigger() {
        // The int casts truncate the coordinates, so a world point of (12.7, 3.2) places the
        // battalion at (12, 3).
        Vector2 point = battleScenario.getWorldPoint(placeId);
        battleScenario.addUnitsToStage(battalion, (int)point.x, (int)point.y);
    }
}
