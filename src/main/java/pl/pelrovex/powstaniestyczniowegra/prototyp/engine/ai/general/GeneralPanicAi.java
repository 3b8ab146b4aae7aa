/*
 * Replaces a general's behaviour while it panics. Every battle event, every report and the
 * analysis pass are overridden to do nothing, so no enemies are recorded, no subordinates move
 * between sets and no attacks are handed out. Movement is left to an AiPanicControler built from
 * the fear-of-city flag and the given controller; it receives only targetPointReached and answers
 * tryToOvercomePanic and getSafePoint. The order, target point and target enemy held before the
 * panic are stored by setOldData and read back only through the getters. underPanic is inherited,
 * so subordinates are still notified.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiControlerBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiPanicControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralPanicAi extends GeneralAi {

    private final String TAG = "GeneralPanicAi";

    /**
     * All three stay null until setOldData is called.
     */
    private Vector3 oldTargetPoint;
    private AiOrder oldOrder;
    private Unit oldTargetEnemy;
    private AiPanicControler panicControler;

    public GeneralPanicAi(Unit unit, AiGeneralControler.GeneralOverview overview, boolean panicFearToCity,
                          AiControlerBase controler) {
        super(unit, overview);
        // The first flag passed to the panic controller is always false here, and orderInAction
        // keeps its false default.
        this.panicControler = new AiPanicControler(false, panicFearToCity, controler);
    }

    public void setOldData(AiOrder oldOrder, Vector3 oldTargetPoint, Unit oldTargetEnemy){
        this.oldOrder = oldOrder;
        this.oldTargetPoint = oldTargetPoint;
        this.oldTargetEnemy = oldTargetEnemy;
    }

    public AiOrder getOldOrder(){
        return oldOrder;
    }

    public Unit getOldAtackTarget(){
        return oldTargetEnemy;
    }

    public Vector3 getOldTargetPoint(){
        return oldTargetPoint;
    }

    public boolean tryToOvercomePanic(){
       return panicControler.tryToOvercomePanic();
    }

    public Vector3 getSafePoint(){
        return panicControler.getSafePoint();
    }

    @Override
    public void targetPointReached(Vector3 targetPoint) {
        // Forwarded straight to the panic controller without calling the base class; this is the
        // only event that reaches the controller.
        panicControler.targetPointReached();
    }

    @Override
    public void enemyInRange(Unit enemy) {

    }

    @Override
    public void updateBattleOverview(Unit unit, Unit target, float distanceToTarget) {

    }

    @Override
    public void targetOutOfRange(Unit target) {

    }

    @Override
    public void unitIsUnderFire(Unit enemy) {

    }

    @Override
    public void reportTargetOutOfSight(Unit unit, Unit target) {

    }

    @Override
    public void reportUnderFire(Unit unit, Unit enemy) {

    }

    @Override
    public void reportInvolvedInCombat(Unit unit, Unit enemy) {

    }

    @Override
    public void reportEnemyKilled(Unit unit, Unit enemy) {

    }

    @Override
    public void reportTargetPointReached(Unit unit, Vector3 targetPoint) {

    }

    @Override
    public void updateBattleOverview(Unit unit, Unit target) {

    }

    @Override
    public void unitInvolvedInCombat(Unit unit) {

    }

    @Override
    public void enemyKilled(Unit enemy) {

    }

    @Override
    public void targetOutOfSight(Unit unit) {

    }

    @Override
    public void enemyOutOfSight(Unit unit) {

    }

    @Override
    public void enemyInSight(Unit unit) {

    }

    @Override
    public void enemyOutOfSight() {

    }

    @Override
    public void analiseBattleOvierview() {

    }

    @Override
    public void checkTargetPoint() {

    }

    @Override
    public void reportTargetOutOfRange(Unit unit, Unit target) {

    }
}
