/*
 * Animates a howitzer shell that flies at 600 units per second under a fireball effect. On arrival
 * it starts an explosion and applies casualties as counts rather than by picking soldiers. When a
 * hit count is set, the target unit takes that many, and other units found at the impact point
 * take victims computed by Mechanics. A fixed one-second delay then disposes the explosion and
 * removes the actor. act updates whichever effect field is still non-null.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class HowitzerFireParticle extends ParticleActor {

    private final String TAG = "CanonFireParticle";
    /**
     * Impact point used for the blast search; it stays the target's starting position while the
     * flight follows the unit.
     */
    private float endX;
    private float endY;
    private ParticleEffect flyEffect;
    private ParticleEffect expEffect;
    private Unit shooter;
    private Unit targetUnit;
    private float range;
    private int hits;
    MoveToAction moveToAction;

    /**
     * Area shot: hits stays 0, so only the blast branch runs, with victims computed from
     * staticRange.
     */
    public HowitzerFireParticle(Unit shooter, float staticRange, float endX, float endY){
        super();
        initParticle(shooter.worldX, shooter.worldY, endX, endY);
        this.shooter = shooter;
        this.range = staticRange;
    }

    /**
     * range is left at 0 here and passed as such to the bystander victim calculation.
     */
    public HowitzerFireParticle(Unit shooter, Unit targetUnit, int hits){
        super();
        initParticle(shooter.worldX, shooter.worldY, targetUnit.worldX, targetUnit.worldY);
        this.shooter = shooter;
        this.targetUnit = targetUnit;
        this.hits = hits;
    }

    public void initParticle(float startX, float startY, float endX, float endY){
        this.endX = endX;
        this.endY = endY;
        setPosition(startX, startY);
        flyEffect = new ParticleEffect();
        flyEffect.setPosition(startX, startY);
        flyEffect.load(Gdx.files.internal("particle/fireball.txt"), Gdx.files.internal("particle"));
        setActiveEffect(flyEffect);
        // Flight time is distance / 600, so 300 units takes 0.5 s.
        final float length = Mechanics.calcuateDIstance(startX,startY,endX,endY);
        moveToAction = new MoveToAction(){
            @Override
            protected void end() {
                flyEffect.dispose();
                flyEffect = null;
                setActiveEffect(expEffect);
                expEffect.start();
                // "target" here is the actor this action runs on
                if(target != null && shooter != null && hits > 0){
                    // Debug switch zeroes casualties that would leave an insurgent unit with 10 or
                    // fewer soldiers: with 25 soldiers, 15 hits become 0 while 14 are applied,
                    // leaving 11.
                    if(DebugHelper.INVINCIBE_INSUREGENTS){
                        if(targetUnit.getBattalion().getParty() == Party.INSURGENTS){
                            if(targetUnit.getCurrentSoldiersCount() - 10 <= hits) hits = 0;
                        }
                    }
                    DebugHelper.debugBattleMechanics(TAG, shooter, "Trafienie dzial, cel: " + target.getName() + " ofiary: " + hits);
                    targetUnit.casualties(hits);
                    // Every unit at the impact point except the direct target takes bystander
                    // casualties.
                    Array<Unit> overkill = BattleStage.findUnitsInPoint(new Vector3(HowitzerFireParticle.this.endX, HowitzerFireParticle.this.endY, 0));
                    overkill.removeValue(targetUnit, true);
                    if(overkill.size > 0){
                        for(Unit unit : overkill){
                            int ofiarPrzypadkowych = Mechanics.calculateVictimsOfAltylery(range, shooter, unit);
                            if(DebugHelper.INVINCIBE_INSUREGENTS){
                                if(unit.getBattalion().getParty() == Party.INSURGENTS){
                                    if(unit.getCurrentSoldiersCount() - 10 <= ofiarPrzypadkowych) ofiarPrzypadkowych = 0;
                                }
                            }
                            DebugHelper.debugBattleMechanics(TAG, shooter, "Przypadkowe trafienie dzial, cel: " + unit.getName() + " ofiary: " + ofiarPrzypadkowych);
                            unit.casualties(ofiarPrzypadkowych);
                        }
                    }
                    // Clears the outer shooter field and this action's target once the direct hit
                    // is applied.
                    shooter = null;
                    target = null;
                }
                else {
                    Array<Unit> overkill = BattleStage.findUnitsInPoint(new Vector3(HowitzerFireParticle.this.endX, HowitzerFireParticle.this.endY, 0));
                    if(overkill.size > 0){
                        for(Unit unit : overkill){
                            int ofiarPrzypadkowych = Mechanics.calculateVictimsOfAltylery(range, shooter, unit);
                            if(DebugHelper.INVINCIBE_INSUREGENTS){
                                if(unit.getBattalion().getParty() == Party.INSURGENTS){
                                    if(unit.getCurrentSoldiersCount() - 10 <= ofiarPrzypadkowych) ofiarPrzypadkowych = 0;
                                }
                            }
                            DebugHelper.debugBattleMechanics(TAG, shooter, "Przypadkowe trafienie dzial, cel: " + unit.getName() + " ofiary: " + ofiarPrzypadkowych);
                            unit.casualties(ofiarPrzypadkowych);
                        }
                    }
                }
            }
        };
        moveToAction.setPosition(endX, endY);
        moveToAction.setDuration(length / 600);

        expEffect = new ParticleEffect();
        expEffect.setPosition(endX, endY);
        expEffect.load(Gdx.files.internal("particle/canonball_exp.txt"), Gdx.files.internal("particle"));
        // Waits a fixed 1 s regardless of flight time, then disposes the explosion and removes the
        // actor.
        DelayAction delayAction = new DelayAction(1);
        delayAction.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                expEffect.dispose();
                expEffect = null;
                removeParticleFromWorld();
                return true;
            }
        });
        this.addAction(new SequenceAction(moveToAction, delayAction));
        addParticleToWorld();
        flyEffect.start();
    }

    @Override
    public void act(float delta) {
        // Steers the flight toward the target unit's current position each frame; the blast search
        // still uses endX and endY.
        if(targetUnit != null) moveToAction.setPosition(targetUnit.worldX, targetUnit.worldY);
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
        // The null checks allow disposal after the flight end or the delay action has already
        // released an effect.
        removeParticleFromWorld();
        if(flyEffect != null)flyEffect.dispose();
        flyEffect = null;
        if(expEffect != null)expEffect.dispose();
        expEffect = null;
    }

    private void misedFire(Vector3 ze){
    }
}
