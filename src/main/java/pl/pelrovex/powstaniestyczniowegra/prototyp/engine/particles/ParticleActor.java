/*
 * Scene2d actor that draws one particle effect at a time. Subclasses pick the effect with
 * setActiveEffect, then put the actor into the world: onto a stage shared by all instances and
 * into the UnitsRenderer particle list. Later they take it out of both.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;

public abstract class ParticleActor extends Actor implements Disposable {
    
    /**
     * Referencja do stage'a z ktorego odbywa sie render
     */
    private static BattleStage battleStage;
    
    /** Referencja do aktualnie wyświetlanego efektu */
    private ParticleEffect activeEffect = null;
    
    /**
     * Must be called before any addParticleToWorld, which uses this shared stage.
     */
    public static void setBattleStage(BattleStage battleStage) {
        ParticleActor.battleStage = battleStage;
    }    

    /** Ustawia aktualnie wyświetlany efekt */
    protected void setActiveEffect(ParticleEffect activeEffect) {
        this.activeEffect = activeEffect;
    }

    protected void addParticleToWorld() {        
        battleStage.addActor(this);
        UnitsRenderer.addParticle(this);
    }

    protected void removeParticleFromWorld() {
        // Skipped when the actor is on no stage, but the renderer-list removal and effect reset
        // still run, so draw has nothing left to paint.
        if (getStage() != null && getStage().getRoot() != null)
            getStage().getRoot().removeActor(this);
        
        // usuwam siebie z listy particli nad jednostkami
        UnitsRenderer.removeParticle(this);
        activeEffect = null;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws nothing until an effect is set, and nothing after removal.
        if (activeEffect != null) {
            activeEffect.draw(batch);
        }
    }
    
}
