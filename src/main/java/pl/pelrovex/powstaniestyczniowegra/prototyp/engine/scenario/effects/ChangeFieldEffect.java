/*
 * Effect built from an XML element; its constructor reads nothing from it and its trigger performs
 * no action.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

public class ChangeFieldEffect extends Effect{
 int x, y;
    public ChangeFieldEffect(XmlReader.Element element) {
    }

    @Override
    public void trigger() {
    }
}
