/*
 * Flat record of one unit's state for saving: its type, position and rotation, combat flags and
 * timers, health, morale, counts, officer, upgrades, AI orders and targets, patrol road and
 * soldier positions. Most getters and setters are plain field accessors. The exceptions:
 * getFormation and getState supply defaults for null, and setOfficerId and setGrapeShot read their
 * values from a live Unit. Vector and array values are stored by reference, and targets and the
 * general are kept as strings, not object references.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;

public class UnitSaveData {

    /**
     * Starts at 0 and changes only through setPointIndex.
     */
    private int pointIndex = 0;
    /**
     * Null until setOrder is called.
     */
    private AiOrder order;
    private UnitType unitType;
    private Formation formation;
    /**
     * Position and rotation default to 0 when never set.
     */
    private float x;
    private float y;
    private float rotation;
    private String name;
    private boolean fireAtWill;
    private boolean closeCombat;
    private float combatDelay;
    /**
     * Kept as text, not as a unit object.
     */
    private String atackTarget;
    private AnimType state;
    private int health;
    private float reloadDelay;
    private int morale;
    private int minorOfficersCount;
    private int experience;
    private boolean hidden;
    /**
     * Holds OfficerId.none, not null, once setOfficerId has run for a unit without an officer. It
     * stays null if setOfficerId is never called.
     */
    private OfficerId officerId;
    private int upgrades;
    private int currentCount;
    /**
     * False unless setGrapeShot is given a Cannon whose isGrapeShot() is true.
     */
    private boolean grapeShot;
    private Vector2 tacticalPostion;
    private Vector3 targetPoint;
    private String general;
    private Array<Vector3> patrolRoad;
    private boolean panic;
    private boolean constantPanic;
    /**
     * isAiGeneral defaults to false and soldiers to null, so readers of getSoldiers must handle a
     * missing array.
     */
    private boolean isAiGeneral = false;
    private Array<Vector2> soldiers = null;
    private String aiAtackTarget;
    private Vector3 aiTargetPoint;

    public int getHealth() {
        return health;
    }

    public int getMorale() {
        return morale;
    }

    public int getExperience() {
        return experience;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getMinorOfficersCount() {
        return minorOfficersCount;
    }

    public OfficerId getOfficerId() {
        return officerId;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isCloseCombat() {
        return closeCombat;
    }

    public boolean isFireAtWill() {
        return fireAtWill;
    }

    public boolean isGrapeShot() {
        return grapeShot;
    }

    /**
     * Returns LOOSE when no formation was stored, so a record with a missing formation still
     * yields a usable value and null is never returned.
     */
    public Formation getFormation() {
        if (formation != null) {
            return formation;
        }
        return Formation.LOOSE;
    }

    public int getUpgrades() {
        return upgrades;
    }

    public float getReloadDelay() {
        return reloadDelay;
    }

    public float getCombatDelay() {
        return combatDelay;
    }

    /**
     * Returns STANDS for a null state, the same pattern as getFormation.
     */
    public AnimType getState() {
        if (state == null) {
            return AnimType.STANDS;
        }
        return state;
    }

    public float getX() {
        return x;
    }

    public float getRotation() {
        return rotation;
    }

    public float getY() {
        return y;
    }

    public String getName() {
        return name;
    }

    public AiOrder getOrder() {
        return order;
    }

    public boolean isPanic() {
        return panic;
    }

    public boolean isConstantPanic() {
        return constantPanic;
    }

    public String getGeneral() {
        return general;
    }

    public Vector2 getTacticalPostion() {
        return tacticalPostion;
    }

    public String getAtackTarget() {
        return atackTarget;
    }

    public Vector3 getTargetPoint() {
        return targetPoint;
    }

    public Array<Vector3> getPatrolRoad() {
        return patrolRoad;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setOrder(AiOrder order) {
        this.order = order;
    }

    public void setPanic(boolean panic) {
        this.panic = panic;
    }

    public void setConstantPanic(boolean constantPanic) {
        this.constantPanic = constantPanic;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    /**
     * Stores the vector reference as given, not a copy.
     */
    public void setTacticalPostion(Vector2 tacticalPostion) {
        this.tacticalPostion = tacticalPostion;
    }

    public void setAtackTarget(String atackTarget) {
        this.atackTarget = atackTarget;
    }

    /**
     * Stored by reference like the other vectors.
     */
    public void setTargetPoint(Vector3 target) {
        this.targetPoint = target;
    }

    /**
     * Stores the given Array itself, so later changes to it appear in this record.
     */
    public void setPatrolRoad(Array<Vector3> road) {
        this.patrolRoad = road;
    }

    public void setPointIndex(int index) {
        this.pointIndex = index;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setMorale(int morale) {
        this.morale = morale;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setMinorOfficersCount(int minorOfficersCount) {
        this.minorOfficersCount = minorOfficersCount;
    }

    /**
     * Takes the whole Unit, not an id. A unit whose getOfficer() is null is stored as
     * OfficerId.none; otherwise its officer's id is copied.
     */
    public void setOfficerId(Unit unit) {
        if (unit.getOfficer() == null) {
            this.officerId = OfficerId.none;
        } else {
            this.officerId = unit.getOfficer().getOfficerId();
        }
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    public void setFormation(Formation formation) {
        this.formation = formation;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCloseCombat(boolean closeCombat) {
        this.closeCombat = closeCombat;
    }

    public void setFireAtWill(boolean fireAtWill) {
        this.fireAtWill = fireAtWill;
    }

    /**
     * Only Cannon units change the flag. For any other unit the previous value, false by default,
     * is kept.
     */
    public void setGrapeShot(Unit unit) {
        if (unit instanceof Cannon) {
            this.grapeShot = ((Cannon) unit).isGrapeShot();
        }
    }

    public void setUpgrades(int upgrades) {
        this.upgrades = upgrades;
    }

    public void setReloadDelay(float reloadDelay) {
        this.reloadDelay = reloadDelay;
    }

    public void setCombatDelay(float combatDelay) {
        this.combatDelay = combatDelay;
    }

    public void setState(AnimType state) {
        this.state = state;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAiGeneral() {
        return isAiGeneral;
    }

    public void setAiGeneral(boolean isAiGeneral) {
        this.isAiGeneral = isAiGeneral;
    }

    public Array<Vector2> getSoldiers() {
        return soldiers;
    }

    /**
     * Stores the array reference. Passing null leaves the record without soldier positions.
     */
    public void setSoldiers(Array<Vector2> soldiers) {
        this.soldiers = soldiers;
    }

    public String getAiAtackTarget() {
        return aiAtackTarget;
    }

    /**
     * The AI attack target is kept as text, separate from atackTarget.
     */
    public void setAiAtackTarget(String target) {
        this.aiAtackTarget = target;
    }

    public Vector3 getAiTargetPoint() {
        return aiTargetPoint;
    }

    public void setAiTargetPoint(Vector3 aiTargetPoint) {
        this.aiTargetPoint = aiTargetPoint;
    }
}
