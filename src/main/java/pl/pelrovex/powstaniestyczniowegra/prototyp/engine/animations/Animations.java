package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Direction;

/**
 * This is an abstract class used to interact with animations. It's an enhanced version of the basic {@link Animation} - it can hold multiple animations and switch between them.
 * Each animation is stored under a key of the enum, in a separate map for every {@link Direction}.
 * @param <T>   Values stored in the enum used by the key in Map.
 */
public abstract class Animations<T extends Enum<T>> implements Disposable {

    /**
     * Only the four directions put here by the constructor have a map. states.get for any other
     * direction returns null.
     */
    protected Map<Direction, Map<T, Animation>> states = new EnumMap<>(Direction.class);
    private Animation<TextureRegion> currentAnimation;
    private T currentState;
    private float frameTime;

    public Animations() {
        states.put(Direction.FRONT_RIGHT, new HashMap<>());
        states.put(Direction.BACK_RIGHT, new HashMap<>());
        states.put(Direction.FRONT_LEFT, new HashMap<>());
        states.put(Direction.BACK_LEFT, new HashMap<>());
    }

    /**
     * The key-only overloads read and write FRONT_RIGHT only. Selecting here does not reset
     * frameTime.
     */
    public void addAnimation(T key, Animation a, boolean select) {
        states.get(Direction.FRONT_RIGHT).put(key, a);
        if(select) {
            currentAnimation = a;
            currentState = key;
        }
    }

    public void addAnimation(T key, Animation a) {
        addAnimation(key, a, false);
    }
    public void addAnimation(Direction direction, T key, Animation a) {
        states.get(direction).put(key, a);
    }

    public void removeAnimation(T key) {
        states.get(Direction.FRONT_RIGHT).remove(key);
        if(currentState != null && currentState.equals(key)) currentAnimation = null;
    }

    public Animation getAnimation(T key) {
        return states.get(Direction.FRONT_RIGHT).get(key);
    }

    public Animation getAnimation(Direction direction, T key) {
        return states.get(direction).get(key);
    }


    public Animation getCurrentAnimation() {
        return currentAnimation;
    }

    /**
     * Only FRONT_RIGHT is checked. Resetting frameTime makes the new animation start from its
     * first frame, and an unknown key throws.
     */
    public void setCurrentAnimation(T key) {
        if(states.get(Direction.FRONT_RIGHT).containsKey(key)) {
            currentAnimation = states.get(Direction.FRONT_RIGHT).get(key);
            currentState = key;
            frameTime = 0;
        }
        else
            throw new GdxRuntimeException("Animation for the state: " + key + " does not exist.");
    }

    /**
     * frameTime accumulates across calls. The Animation's own play mode decides whether it loops
     * or holds its last frame.
     */
    public void draw(SpriteBatch spriteBatch, float x, float y) {
        frameTime += Gdx.graphics.getDeltaTime();
        draw(spriteBatch, x,y,frameTime);
    }

    public void draw(SpriteBatch spriteBatch, float x, float y, boolean isLoop) {
        frameTime += Gdx.graphics.getDeltaTime();
        draw(spriteBatch, x,y,frameTime, isLoop);
    }

    /**
     * Requires a current animation, set through addAnimation with select or through
     * setCurrentAnimation.
     */
    public void draw(SpriteBatch spriteBatch, float x, float y, float frameTime) {
        spriteBatch.draw(currentAnimation.getKeyFrame(frameTime), x, y);
    }

    /**
     * Animation is looping only when isLoop argument is true. If it's false, then animation plays one animation loop and stops with the last frame.
     */
    public void draw(SpriteBatch spriteBatch, float x, float y, float frameTime, boolean isLoop) {
        spriteBatch.draw(currentAnimation.getKeyFrame(frameTime, isLoop), x, y);
    }

    public void reset() {
        frameTime = 0;
    }

    @Override
    public void dispose() {
        // Frames split from one sheet share a texture, so the same texture can be reached once per
        // animation below.
        if(currentAnimation != null) currentAnimation.getKeyFrame(0).getTexture().dispose();

        Iterator<Map<T, Animation>> iterator = states.values().iterator();
        while(iterator.hasNext()) {
            for(Animation anim : iterator.next().values()) {
                ((TextureRegion) anim.getKeyFrame(0)).getTexture().dispose();
            }
        }

        currentAnimation = null;
        // After clear no direction map remains, so this instance cannot take new animations.
        states.clear();
    }
}
