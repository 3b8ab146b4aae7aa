/*
 * Builds an artillery piece from one machine actor plus a row of gunner animation objects that all
 * use a single template unit. Visible objects are created in a fixed order: gunners first, then
 * the machine through the superclass, then a one-time shift that moves the gunners left by the
 * machine's width. The current ammo type decides range, firing sound and how hits are rolled, and
 * changing it rescales range by a factor of three. Each casualty removes one gunner, and the gun
 * itself is destroyed together with its last gunner.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles.CanonFireParticle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles.GrapeShotParticle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.ChangeCanonAmmoOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.FireAtWillOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.Order;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public abstract class Cannon extends Machine {
    /**
     * Grape shot makes this many separate hit rolls per point of firepower against the target.
     */
    private static final int GRAPE_SHOTS = 5;
    private final String TAG = "Cannon";
    /**
     * Holds one gunner object per soldier that is still alive, and entries are removed as gunners
     * die; an empty list means the gun has been destroyed.
     */
    private Array<AnimObj> ganners;
    private AmmoType ammoType;
    private boolean initialFormationSet;
    /**
     * Grows by 0.25 after each solid-shot miss and returns to 0 on a hit, so it scales the hit
     * rate multiplicatively: a rate of 40 after two misses becomes 40 + 40 * 0.5 = 60.
     */
    private float accuarycyBonus;
    /**
     * Template unit whose animations every gunner object uses; its direction is kept in step with
     * the cannon in setAnimation.
     */
    private Unit ganner;
    /**
     * Keeps the heavy-cannon sound so that switching back to solid shot can restore it after grape
     * shot has replaced it.
     */
    private GameSound oryginalBang;

    public Cannon() {
        ganners = new Array<AnimObj>(5);
        ammoType = AmmoType.SOLID;
        initialFormationSet = false;
        accuarycyBonus = 0;
        ganner = UnitsFactory.getUnit(UnitType.saperzy);
        waponBang = GameSound.HEAVY_CANNON;
        oryginalBang = waponBang;

    }

    @Override
    public float getGanneryAtackRatio(Unit target) {
        float ratio = super.getGanneryAtackRatio(target);
        // Adds a flat +5 against machines that are not artillery.
        if (target.isMachine() && !target.isArtilery())
            ratio += 5;
        return ratio;
    }

    @Override
    public void createVisibleObjects() {
        // The gunner animations must be loaded before any gunner object is built from the
        // template.
        UnitsRenderer.loadUnitAnimations(ganner);

        for (int i = 0; i < getCurrentSoldiersCount(); ++i) {
            AnimObj soldier= new AnimObj(ganner);

            soldier.setX(0);
            soldier.setY(0);
            soldier.setWidth(getSize().getWidth());
            soldier.setHeight(getSize().getHeight());
            addActor(soldier);
            ganners.add(soldier);
            soldier.setAnimation(getState());

            UnitsRenderer.addUnit(soldier);
        }

        // The inherited formation logic runs here while the gunners are the only children; the
        // override called further down reads the machine's width, so it has to follow
        // super.createVisibleObjects, which creates the machine.
        super.setFormation(Formation.SQUARE, true);
        super.createVisibleObjects();
        machine.setX(getWidth() / 2);
        setFormation(Formation.SQUARE, true);
        setPositionAndMapPosition(getX(), getY());
    }

    @Override
    public List<Vector3> atackTarget(Unit target) {

        // Returns null when the target cannot be fired at, so callers must handle a null path.
        if(canFireToTarget(target)) {

            return super.atackTarget(target);
        }

        return  null;
    }

    @Override
    public float getEnemyEvaluation(Unit enemy) {
        float evaluation = super.getEnemyEvaluation(enemy);

        // A reachable enemy is rated at half its base evaluation, and an unreachable one is rated
        // 0.
        if (canFireToTarget(enemy)) {
            evaluation *= 0.5f;
        }
        else {
            return 0;
        }

        return evaluation;
    }

    @Override
    public void setFormation(Formation formation, boolean look) {

        // Only the first call made while gunners exist shifts them; every later call, and any call
        // made before gunners exist, changes nothing.
        if(!initialFormationSet && ganners.size != 0) {
            for (AnimObj o : ganners) {
                o.setX(o.getX() - machine.getWidth());
            }

            initialFormationSet = true;
        }
    }

    @Override
    public void makeAggresive() {
        setAmmoType(AmmoType.GRAPE_SHOTS);

    }
    @Override
    public UnitSize getSize() {
        return UnitSize.MEDIUM;
    }

    public boolean isGrapeShot() {
        return ammoType == AmmoType.GRAPE_SHOTS;
    }

    public AmmoType getAmmoType() {
        return ammoType;
    }

    public void setAmmoType(AmmoType ammoType) {
        // This early return is required because range is rescaled relative to its current value;
        // setting the same type twice would otherwise divide or multiply it by three a second
        // time.
        if (this.ammoType == ammoType)
            return;
        this.ammoType = ammoType;

        // Example: a solid range of 900 becomes 300 under grape shot and goes back to 900 when
        // switched back; GRANADE falls to default, so the type changes but range and sound stay as
        // they were.
        switch (this.ammoType) {
            case SOLID:
                setRange(getRange() * 3);
                waponBang = oryginalBang;
                break;
            case GRAPE_SHOTS:
                setRange(getRange() / 3);
                waponBang = GameSound.GRAPE_SHOT;
                break;

            default:
                break;
        }

        // Reloading happens only after visible objects have been created.
        if (getChildren().size > 0) {
            reloadWeapon();
        }
    }

    @Override
    public int checkFiringHits(float distance, Unit target) {
        int count = 0;
        switch (ammoType) {
            case SOLID:
                // Solid shot makes one roll: a hit kills the calculated number of victims and
                // resets the bonus, and a miss draws a stray shot and raises the bonus.
                float hitRate = Mechanics.calculateArtyleryHitRate(this, target, distance);
                if (RandomizeHelper.test100(hitRate + hitRate * accuarycyBonus)) {
                    count = Mechanics.calculateVictimsOfAltylery(distance, this, target);
                    new CanonFireParticle(this, target, count);
                    accuarycyBonus = 0;
                }
                else {
                    createMissfire(distance, target);
                    accuarycyBonus += 0.25f;
                }
                break;
            case GRAPE_SHOTS:
                // Grape shot rolls each pellet separately at the same rate; firepower 2 gives 10
                // rolls, and count is the number that succeed.
                float attacksHitRate = Mechanics.calculateFiringHitRate(this, target, distance, true);
                count = 0;
                for (int i = 0; i < getFirepower(target) * GRAPE_SHOTS; ++i) {
                    if (RandomizeHelper.test100(attacksHitRate)) {
                        count += 1;
                    }
                }

                new GrapeShotParticle(worldX, worldY, target.worldX, target.worldY);
                // Ammo types with no case here, such as GRANADE, score no hits.
                break;
        }

        return count;
    }

    @Override
    protected void commenceFire() {
        super.commenceFire();
    }



    @Override
    public Array<Order> getOrders() {
        Array<Order> orders = super.getOrders();

        if (!inCloseClombat()) {
            Order order = new ChangeCanonAmmoOrder(this);

            orders.add(order);

            order = new FireAtWillOrder(this);

            orders.add(order);
        }

        return orders;
    }

    @Override
    public int casualties(int fireDamage) {
        // One random gunner is removed for each death the base class reports, and the loop stops
        // once the gun itself has been destroyed.
        int dead = super.casualties(fireDamage);

        if (ganners.size > 0) {
            for (int i = 0; i < dead; ++i) {
                AnimObj o = getRandomSoldier();

                new DeadUnit(o);
                removeActor(o);
                ganners.removeValue(o, true);

                if (killCannonIfAllGunnersAreDead())
                    break;
            }
        }
        return dead;
    }

    @Override
    public AnimObj getRandomSoldier() {

        // Returns null when no gunners remain.
        if (ganners.size > 0) {
            int rand = RandomizeHelper.getRandomNumber(ganners.size);
            return ganners.get(rand);
        }

        return null;
    }

    @Override
    public void casualties(Array<AnimObj> dead, Unit shooter) {
        // The machine object is taken out of the list so it is not counted as a dead soldier; the
        // gun is destroyed only through its gunners.
        dead.removeValue(machine, false);
        // The death count here is the size of the list, and the shooter is not used.
        super.casualties(dead.size);

        for (AnimObj a : dead) {
            new DeadUnit(a);
            removeActor(a);
            ganners.removeValue(a, true);

            if (killCannonIfAllGunnersAreDead())
                break;
        }
    }

    /**
     * Creates a corpse for the machine object and removes it from the group once the gunner list
     * is empty, returning true so that casualty loops stop.
     */
    private boolean killCannonIfAllGunnersAreDead() {
        if (ganners.size == 0) {
            new DeadUnit(machine);
            removeActor(machine);
            DebugHelper.debugBattleMechanics(TAG, this, getName() + " Zniszczone");
            return true;
        }

        return false;
    }

    @Override
    void setAnimation(AnimType ao) {

        // Keeps the template unit shared by the gunner objects facing the same direction as the
        // cannon.
        if(direction != ganner.getDirection()) {
            ganner.setDirection(direction);
        }

        // While the gun is targeting, firing or reloading, only the machine animates and every
        // gunner is shown standing.
        switch (ao) {
            case TARGETING:
            case FIRE:
            case RELOADING:
                machine.setAnimation(ao);

                for (AnimObj o : ganners)
                    o.setAnimation(AnimType.STANDS);
                break;
            default:
                super.setAnimation(ao);
                break;
        }
    }

    private void createMissfire(float distance, Unit target) {
        // Each axis is pushed independently to a random side, by 128–384 on x and 64–192 on y, so
        // a missed shot lands at least that far from the target on both axes.
        float dx = RandomizeHelper.getRandomNumberFromRange(128f, 384f);
        if (RandomizeHelper.test100(50))
            dx = -dx;
        float tx = target.worldX + dx;

        float dy = RandomizeHelper.getRandomNumberFromRange(64f, 192f);
        if (RandomizeHelper.test100(50))
            dy = -dy;
        float ty = target.worldY + dy;
        new CanonFireParticle(this, distance, tx, ty);
    }

    @Override
    public boolean isArtilery() {
        return true;
    }

    @Override
    public boolean isInfrantry() {
        return true;
    }

    /**
     * GRANADE has no case in setAmmoType or checkFiringHits.
     */
    public enum AmmoType {
        SOLID,
        GRAPE_SHOTS,
        GRANADE
    }
}
