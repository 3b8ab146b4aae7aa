/*
 * Animates a cannonball that flies from the shooter to an impact point at 400 units per second
 * under a flight particle effect. When the move ends, the actor swaps to an explosion effect and
 * plays a sound. If it was built with a target unit, it also applies casualties to soldiers lying
 * close to the flight line. A delay as long as the flight then disposes the explosion and removes
 * the actor. act updates whichever effect field is still non-null.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.AnimObj;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;

public class CanonFireParticle extends ParticleActor {

    private final String TAG = "CanonFireParticle";
    /**
     * Impact point fixed at construction; the hit checks use it even though the flight itself
     * follows the moving target.
     */
    protected float endX;
    protected float endY;
    private ParticleEffect flyEffect;
    private ParticleEffect expEffect;
    private Unit shooter;
    private Unit target;
    private float range;
    private int hits;
    MoveToAction moveToAction;

    /**
     * Area shot: target stays null, so the shell's arrival shows the explosion and plays the sound
     * but applies no casualties.
     */
    public CanonFireParticle(Unit shooter, float staticRange, float endX, float endY){
        super();
        initParticle(shooter.worldX, shooter.worldY, endX, endY);
        this.shooter = shooter;
        this.range = staticRange;
    }

    /**
     * If the target has no soldier to aim at, the constructor returns before initParticle, so
     * nothing is created and the actor is never added to the world. shooter and target are
     * assigned after initParticle; that works because they are read only when the flight ends.
     */
    public CanonFireParticle(Unit shooter, Unit target, int hits){
        super();
        AnimObj soldier = target.getRandomSoldier();
        if(soldier == null) return;
        initParticle(shooter.worldX, shooter.worldY, soldier.worldX, soldier.worldY);
        this.shooter = shooter;
        this.target = target;
        this.hits = hits;
    }

    public void initParticle(float startX, float startY, float endX, float endY){
        this.endX = endX;
        this.endY = endY;
        setPosition(startX, startY);
        flyEffect = new ParticleEffect();
        flyEffect.setPosition(startX, startY);
        flyEffect.load(Gdx.files.internal("particle/cannonball.txt"), Gdx.files.internal("particle"));
        setActiveEffect(flyEffect);
        // Flight time is distance / 400: an 800-unit shot flies for 2 s, and the explosion then
        // lingers another 2 s through the delay below.
        final float length = Mechanics.calcuateDIstance(startX,startY,endX,endY);
        moveToAction = new MoveToAction(){
            @Override
            protected void end() {
                flyEffect.dispose();
                flyEffect = null;
                setActiveEffect(expEffect);
                expEffect.start();
                SoundControler.play(GameSound.EXSPLOSION);
                // the particle's target unit, not the actor this action runs on
                if(CanonFireParticle.this.target != null && shooter != null){
                    Array<Unit> nearbyUnits = new Array<Unit>();
                    // First keeps only units within 64 of the impact point, then tests each of
                    // their soldiers against the line from the shooter's current position to the
                    // impact point.
                    for(Battalion battalion : BattleStage.getBatalions()){
                        for(Unit unit : battalion.getUnits()){
                            if(64f >= Mechanics.approximateDistance(unit.worldX, unit.worldY,
                                    CanonFireParticle.this.endX, CanonFireParticle.this.endY, 0f)){
                                nearbyUnits.add(unit);
                            }
                        }
                    }
                    Array<AnimObj> effected = new Array<AnimObj>(10);
                    for(Unit unit : nearbyUnits){
                        for(Actor actor : unit.getChildren()){
                            // Assumes every child of a unit is an AnimObj.
                            AnimObj soldier = (AnimObj) actor;
                            // soldiers close to the flight line are hit
                            if(7f >= Mechanics.calculateMinimumDistance(
                                    new Vector2(soldier.worldX, soldier.worldY),
                                    new Vector2(shooter.worldX, shooter.worldY),
                                    new Vector2(CanonFireParticle.this.endX, CanonFireParticle.this.endY))){
                                effected.add(soldier);
                            }
                        }
                        // effected is cleared per unit, so each casualties call receives only that
                        // unit's hit soldiers.
                        if(effected.size > 0) unit.casualties(effected, shooter);
                        effected.clear();
                    }
                }
            }
        };
        final float duration = length / 400;
        moveToAction.setPosition(endX, endY);
        moveToAction.setDuration(duration);

        expEffect = new ParticleEffect();
        expEffect.setPosition(endX, endY);
        expEffect.load(Gdx.files.internal("particle/cannonball_hit.txt"), Gdx.files.internal("particle"));
        DelayAction delayAction = new DelayAction(duration);
        delayAction.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                expEffect.dispose();
                expEffect = null;
                removeParticleFromWorld();
                return true;
            }
        });
        // Flight runs before the delay, so end() swaps effects before the delay's action disposes
        // the explosion and removes the actor.
        this.addAction(new SequenceAction(moveToAction, delayAction));
        addParticleToWorld();
        flyEffect.start();
    }

    @Override
    public void act(float delta) {
        // Retargets the move every frame to the target unit's current position, so the ball
        // follows it.
        if(target != null) moveToAction.setPosition(target.worldX, target.worldY);
        super.act(delta);
        if(flyEffect != null) {
            flyEffect.setPosition(this.getX(), this.getY());
            flyEffect.update(delta);
        }
        if(expEffect != null) {
            expEffect.setPosition(this.getX(), this.getY());
            expEffect.update(delta);
        }
    }

    @Override
    public void dispose() {
        removeParticleFromWorld();
        if(flyEffect != null)flyEffect.dispose();
        flyEffect = null;
        if(expEffect != null)expEffect.dispose();
        expEffect = null;
    }

    private void misedFire(Vector3 ze){
    }
}
