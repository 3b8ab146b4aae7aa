package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations;

/**
 * Type of animation. Used for HashMaps, Maps, {@link com.badlogic.gdx.graphics.g2d.Animation},
 * etc stored in {@link pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit}
 *
 */
public enum AnimType {
    /**
     * Declaration order matters: UnitAnimations.load walks values() in this order and takes
     * consecutive sheet frames, so reordering shifts every later animation's frames.
     */
    STANDS,
    WALKS,
    TARGETING,
    FIRE,
    /**
     * Non-Firearms only. Used during changing of weapons.
     */
    RELOADING,
    /**
     * Cold blood/axe/etc. combat - used mostly by non-firearm weapons.
     */
    COMBAT,
    /**
     * Displays only when unit is in the hide mode (ex. peasants in the forest)
     */
    HIDDEN,
    /**
     * HIDDEN: walking animation
     */
    HIDDEN_WALKS,
    /**
     * Mighty unit warrior attack
     */
    HIT,
    DEAD,
    PANIC,
    SPEC1,
    SPEC2,
    SPEC3
}
