/*
 * Draws a unit's looping animation at its world position with the actor's own transform, and turns
 * half as far, in the opposite direction, as asked.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;

public class MachineAnimObj extends AnimObj {

    public MachineAnimObj(Unit owner) {
        super(owner);
    }

    @Override
    public void render () {

        if (!isVisible()) return;

        animationTime += Gdx.graphics.getDeltaTime();
        // The key frame loops, and it is drawn at worldX/worldY with the actor's origin, size,
        // scale and rotation.
        GamePrototype.GAME_BATCH.draw(currentAnimation.getKeyFrame(animationTime, true), worldX, worldY, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public void rotateBy(float amountInDegrees) {
        // The request is negated and halved, so rotateBy(90) turns the object by -45 degrees.
        super.rotateBy(-amountInDegrees/2f);
    }
}
