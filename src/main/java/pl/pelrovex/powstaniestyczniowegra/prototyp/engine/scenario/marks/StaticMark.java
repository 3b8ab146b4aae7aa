/*
 * Draws the marker image at a fixed world position, with no camera clamping or blinking. The
 * constructor places the image at the given point and registers the new mark through
 * UnitsRenderer.addMark.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class StaticMark extends Mark {

    private int x;
    private int y;

    private Image mark;

    public StaticMark(int x, int y){
        this.x = x;
        this.y = y;

        mark = new Image(BattleAtlas.getMark());
        mark.setPosition(this.x,this.y);
        UnitsRenderer.addMark(this);
    }

    @Override
    public int getOrginX() {
        return x;
    }

    @Override
    public int getOrginY() {
        return y;
    }

    @Override
    public void draw() {
        mark.draw(GamePrototype.GAME_BATCH, 1);
    }
}
