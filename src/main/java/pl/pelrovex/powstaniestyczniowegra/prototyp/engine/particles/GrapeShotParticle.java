/*
 * Shows a half-second spray of grapeshot from the start point toward the end point. It aims by
 * narrowing the emitter's angle around the line between the two points, and a Timer task disposes
 * the effect and removes the actor.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Timer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;

public class GrapeShotParticle extends ParticleActor {

    private ParticleEffect shotEffect;

    public GrapeShotParticle(float startX, float startY, float endX, float endY){
        super();
        setPosition(startX, startY);
        shotEffect = new ParticleEffect();
        shotEffect.setPosition(startX, startY);
        shotEffect.load(Gdx.files.internal("particle/grapeshot.txt"), Gdx.files.internal("particle"));
        setActiveEffect(shotEffect);
        float angle = Mechanics.calculateAngleOfLineBetweenPoints(startX,startY,endX,endY);
        ParticleEmitter emitter = shotEffect.getEmitters().first();
        // Sets the high range to 45 degrees either side of the aim and the low value to the aim
        // itself; an aim of 30 gives -15 to 75. Only the first emitter is set.
        emitter.getAngle().setHigh(angle - 45f, 45f + angle);
        emitter.getAngle().setLow(angle);
        addParticleToWorld();
        shotEffect.start();

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                shotEffect.dispose();
                removeParticleFromWorld();
            }
        },0.5f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(shotEffect != null) {
            shotEffect.setPosition(this.getX(), this.getY());
            shotEffect.update(delta);
        }
    }

    @Override
    public void dispose() {
        removeParticleFromWorld();
        shotEffect.dispose();
    }
}
