/*
 * Draws a blinking marker at a scenario place named by an at-point condition, clamped to the
 * camera view so it stays on screen when the place is not. The constructor resolves the place to
 * world coordinates once and takes the camera from the scenario's battle stage. Each draw call
 * advances the blink counter, resets the image to the origin, pulls it inside the view edges, then
 * draws through the shared game batch.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.AtPointCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class ScenarioMark extends Mark {


    private int blinkCounter = 0; //licznik animacji mrugania;
    private int smallHalfMarkSize = 0;
    private int bigHalfMarkSize = 0;
    private Image mark = new Image(BattleAtlas.getMark());
    private OrthographicCamera camera;
    private int orginX;
    private int orginY;

    public ScenarioMark(BattleScenario scenario, AtPointCondition condition){
        camera = (OrthographicCamera) scenario.battleStage.getCamera();
        Vector2 point = scenario.getWorldPoint(condition.getPlaceId());
        orginX = (int)point.x;
        orginY = (int)point.y;

        mark.setPosition(point.x,point.y);
        mark.setOrigin(mark.getWidth()/2,mark.getHeight()/2);

        // Quarter and half of the image width serve as edge margins. On the left a quarter of the
        // width may overhang the view and on the right half of it may; the same margins are used
        // at the bottom and top.
        smallHalfMarkSize= (int)(mark.getWidth() * 0.25f);
        bigHalfMarkSize= (int)(mark.getWidth() * 0.5f);

    }


    @Override
    public int getOrginX() {
        return orginX;
    }

    @Override
    public int getOrginY() {
        return orginY;
    }

    @Override
    public void draw() {

        // The counter runs 1 to 180 and then wraps to 0, a cycle of 181 calls. Values 0 to 120
        // draw and 121 to 180 return early, so the mark is hidden for 60 of every 181 calls.
        blinkCounter++;
        //animacja mrugania co 180 cykli.
        if (blinkCounter > 180){
            blinkCounter = 0;
        }
        if(blinkCounter > 120) return;




        float camWidth = Gdx.graphics.getWidth() * camera.zoom/2;
        float camHeigh = Gdx.graphics.getHeight() * camera.zoom/2;
        // Restoring the origin on every drawn call lets the mark leave the edge once the camera
        // brings the place back into view; without it, a clamped position would persist.
        if(this.orginX != mark.getX() || this.orginY != mark.getY()) {
            mark.setPosition(this.orginX,this.orginY);
        }

        Vector3 camPosition = camera.position;

        // Oblicz miejsce na znaczniku
        if(getOrginX() < camPosition.x - camWidth - smallHalfMarkSize) {
            mark.setX(camPosition.x - camWidth - smallHalfMarkSize);
        } else if (getOrginX() > camPosition.x + camWidth - bigHalfMarkSize) {
            mark.setX(camPosition.x + camWidth - bigHalfMarkSize);
        }

        if (getOrginY() > camPosition.y + camHeigh - bigHalfMarkSize) {
            mark.setY(camPosition.y + camHeigh - bigHalfMarkSize);
        } else if(getOrginY() < camPosition.y - camHeigh - smallHalfMarkSize + HUD.getHudHeigh() * camera.zoom){
            mark.setY(camPosition.y - camHeigh - smallHalfMarkSize + HUD.getHudHeigh() * camera.zoom);
        }

        mark.draw(GamePrototype.GAME_BATCH,1);


    }
}
