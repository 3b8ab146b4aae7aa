/*
 * Adds a unit that UnitsFactory builds from an XML element to the player battalion, instantly on
 * trigger.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsFactory;

public class AddUnitEffect extends Effect{
    protected Unit unit;

    public AddUnitEffect(XmlReader.Element element) {
        unit = UnitsFactory.getUnit(element);
    }

    @Override
    public void trigger() {
        // The same unit instance, created once in the constructor, is added on every trigger.
        GamePrototype.PLAYER_BATTALION.addUnit(unit);
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
