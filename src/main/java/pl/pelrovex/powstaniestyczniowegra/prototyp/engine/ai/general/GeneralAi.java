/*
 * Commands a group of subordinate units for one general unit. Subordinates move between four
 * shared sets (free, sent, engaged, not available) as they report events. Each call of
 * analiseBattleOvierview prunes the enemy overview, switches the current order on or off, and
 * hands enemies out to units. Sighting events and under-fire reports feed enemy ratings in the
 * inherited overview, and the distribution pass reads those ratings in sorted order. Subclasses
 * supply the real order through the continueOrder and pauseOrder hooks, and the subordinate-side
 * callbacks stay empty because the general answers to no superior.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general;

import com.badlogic.gdx.math.Vector3;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralInterface;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.BaseAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.EnemyRate;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class GeneralAi extends BaseAi implements AiGeneralInterface {

    private final String TAG = "GeneralAi";

    /**
     * Upper limit on attackers for one enemy; the per-pass share in distribiuteEnemiesForUnits is
     * cut to this value, and it also sizes the helper set.
     */
    private static final int MAX_ATACKERS = 5;

    // zbiory jednostek objętych dowództwem
    private Set<Unit> freeUnits;  // nie przypisane do zadnego celu
    private Set<Unit> sentUnits; // przypisane do celu ale jeszcze nie atakują
    private Set<Unit> engagedUnits; // atakujący lub występujący jako cel
    private Set<Unit> notAvailable; // panikujące i zraniona

    private Set<Unit> sentUnitsToConsider; // tablica pomocna przy ocenie jednostek jako potencjalnych przeciwników
    // jednostki spoza tej tablicy nie rozważają zmiany jej przeciwnika

    protected boolean omniscient = false;
    /**
     * True while a subclass order is being carried out; analiseBattleOvierview switches it through
     * continueOrder and pauseOrder.
     */
    protected boolean orderInAction = false;

    public GeneralAi(Unit unit, AiGeneralControler.GeneralOverview overview){
        super(unit, overview.overview);
        sentUnitsToConsider = new HashSet<>(MAX_ATACKERS);

        // The four sets are the very objects held by the overview passed in, not copies, so every
        // move made here is seen by anything else holding that overview.
        freeUnits = overview.freeUnits;
        sentUnits = overview.sentUnits;
        engagedUnits = overview.engagedUnits;
        notAvailable = overview.notAvailable;
    }

    @Override
    public Unit getUnit() {
        return this.unit;
    }

    public void addUnitUnderCommdand(Unit unit){
        freeUnits.add(unit);
    }

    /* ZDARZENIE: Zauważono jednostkę przeciwną */
    @Override
    public void updateBattleOverview(Unit unit, Unit target, float distanceToTarget) {
        // The distance is truncated to an int for both the visibility check and the new entry; an
        // enemy for which isEnemyVisible reports true is not added again.
        if(!overview.isEnemyVisible(unit, target, (int)distanceToTarget))
            overview.addEnemy(target, (int)distanceToTarget, unit.getEnemyEvaluation(target));
    }

    // nadpisana dla generałów
    /* ZDARZENIE: Zauważono jednostkę przeciwną */
    public void updateBattleOverview(Unit observer, Unit target) {
        // Unlike the three-argument form, the distance is measured from the general itself, while
        // the evaluation still comes from the observer.
        if(!overview.isEnemyVisible(observer, target, (int)Mechanics.approximateDistance(getUnit(), target)))
            overview.addEnemy(target, (int)Mechanics.approximateDistance(getUnit(), target), observer.getEnemyEvaluation(target));
    }

    /* ZDARZENIE:  Cel w zasięgu */
    @Override
    public void enemyInRange(Unit enemy) {
        // Targeting starts only for the enemy the general already has as its attack target, and
        // only when fire at will is on and canFireToTarget allows it; any other enemy entering
        // range is ignored.
        if(this.unit.getAtackTarget() == enemy)
            if(this.unit.isFireAtWill() && this.unit.canFireToTarget(enemy)) // zwykle dotyczą broni artyleryjskiej - zabezpieczenie
                this.unit.startTargeting(enemy);
    }

    /* ZDARZENIE: Cel podszedł poza zasieg */
    @Override
    public void targetOutOfRange(Unit target) {
        // Only the current attack target matters here: the attack is stopped and the unit marches
        // towards the target again.
        if (target == this.unit.getAtackTarget()) {
            this.unit.stopAtack();
            this.unit.marchToTarget(target);
        }
    }

    @Override
    public void unitIsUnderFire(Unit enemy){
        // Being shot at raises the shooter's rating by 2, or adds the shooter to the overview with
        // the general's own evaluation if it has no rating yet.
        updateEnemyEvaluation(enemy, 2.0F);
    }

    // reakcja na panikę generała w jednostkach podległych
    @Override
    public void underPanic(){
        // Each set is copied with toArray first, so sets changed by the onGeneralPanic callbacks
        // do not disturb the loop; an empty set yields a one-element array holding null, which the
        // null check skips.
        for(Unit unit : freeUnits.toArray(new Unit[1])){
            if(unit != null)
                unit.getAi().onGeneralPanic();
        }
        for(Unit unit : sentUnits.toArray(new Unit[1])){
            if(unit != null)
                unit.getAi().onGeneralPanic();
        }
        for(Unit unit : notAvailable.toArray(new Unit[1])){
            if(unit != null)
                unit.getAi().onGeneralPanic();
        }
        DebugHelper.debugAi(TAG, " !!!!!!!!!!!!!!!!!! Tu lubi sie wysrac: "+engagedUnits);
        for(Unit unit : engagedUnits.toArray(new Unit[1])){
            if(unit != null) {
                unit.getAi().onGeneralPanic();
            }
        }

    }

    /* REPORTS - RYAPORTY */

    /* RAPORT OD JEDNOSTKI PODWŁADNEJ ZE CEL POZA ZASIĘGEM WZROKU */
    @Override
    public void reportTargetOutOfSight(Unit unit, Unit target) {
        // The unit returns to the free set from whichever set it was in; a unit found in
        // notAvailable breaks the rule that panicking units never send this report.
        freeUnits.add(unit);
        sentUnits.remove(unit);
        engagedUnits.remove(unit);
        if(notAvailable.contains(unit))
            throw new Error("Tablica notAvailable nie powinna zawierać jednostki: " +
                    unit.getName() + "gdy raportuje Cel poza zasięgiem wzroku");

        // Attacker lists are cleaned only when the lost target still has a rating.
        if(overview.getRate(target) != null)
            overview.removeUnitFromAttacers(unit);

        unit.getAi().orderBackToFormation();

    }

    /* RAPORT OD JEDNOSTKI PODWŁADNEJ ZE JEST W OGNIU', [ze atakuje ja konkretny wróg] */
    @Override
    public void reportUnderFire(Unit unit, Unit enemy) {
        // The reporting unit is not moved between sets; only the enemy's rating rises by 2.
        updateEnemyEvaluation(enemy, 2.0F);
    }

    /* RAPORT OD JEDNOSTKI PODWŁADNEJ ZE BIERZE UDZIAL W BITWIE */
    @Override
    public void reportInvolvedInCombat(Unit unit, Unit enemy) {
        // The unit leaves the free or sent set and becomes engaged.
        if(freeUnits.contains(unit))
            freeUnits.remove(unit);
        if(sentUnits.contains(unit))
            sentUnits.remove(unit);
        engagedUnits.add(unit);


        // A known enemy gains the reporter as an attacker plus 3 rating points; an unknown enemy
        // is first created through updateEnemyEvaluation with the general's evaluation and without
        // the 3-point bonus.
        EnemyRate rate = overview.getRate(enemy);
        if(rate != null) {
            rate.attackers.add(unit);
            updateEnemyEvaluation(enemy, 3.0F);
        } else {
            DebugHelper.debugUnitBehavior("ZNANY BUG", getUnit(), "reportInvolvedInCombat rate == null");
            updateEnemyEvaluation(enemy, 3.0F).attackers.add(unit);
        }
    }

    /* ZDARZENIE: Jednostka Zabiła przeciwnika */
    @Override
    public void reportEnemyKilled(Unit unit, Unit enemy){
        // After a kill the unit is free again, is removed from attacker lists through the
        // overview, and is sent back to formation.
        sentUnits.remove(unit);
        engagedUnits.remove(unit);
        freeUnits.add(unit);
        overview.removeUnitFromAttacers(unit);
        unit.getAi().orderBackToFormation();
    }

    /* RAPORT OD JEDNOSTKI PODWŁADNEJ ŻE OSIĄGNĘŁA PUNKT DOCELOWY */
    @Override
    public void reportTargetPointReached(Unit unit, Vector3 targetPoint) {
        // A unit that reaches its point while still holding an attack target stays in its current
        // set; in either case it is ordered back to formation.
        if(unit.getAtackTarget() == null) {
            freeUnits.add(unit);
            sentUnits.remove(unit);
            overview.removeUnitFromAttacers(unit);
        }
        unit.getAi().orderBackToFormation();
    }

    /*  ZDARZENIE: Jednostka zaczyna panikować */
    @Override
    public void reportPanic(Unit unit) {
        // A panicking unit leaves all three active sets and the attacker lists, so the
        // distribution pass cannot pick it while it stays only in notAvailable.
        freeUnits.remove(unit);
        sentUnits.remove(unit);
        engagedUnits.remove(unit);
        notAvailable.add(unit);
        overview.removeUnitFromAttacers(unit);
    }

    /**
     * Hook for subclasses: the base class only sets the flag, and overrides add movement after
     * calling it.
     */
    protected void continueOrder(){
        orderInAction = true;
    }

    protected void pauseOrder(){
        orderInAction = false;
    }


    /* ZARZĄDZANIE */

    // przydzielanie wrogów
    @Override
    public void analiseBattleOvierview(){
        // The empty check runs before pruning and the pause check after it. Example: with two
        // stale entries and no active order, the first check sees size 2 and skips, pruning leaves
        // 0, and the second check also skips, so the order resumes only on the next call.
        if(overview.getSize() == 0 && !orderInAction)
            continueOrder(); // order zostaje kontynuowany, jeśli nie ma widocznych wrogów
        overview.removeNotVisible();
        if(overview.getSize() != 0 && orderInAction)
            pauseOrder(); // order zostaje przerwany, gdy widoczni są wrogowie
        // Distribution runs on every call, including one that just resumed the order; it returns
        // at once when no enemies remain.
        distribiuteEnemiesForUnits();
    }

    /**
     * Returns the first rate in list order with fewer than MAX_ATACKERS attackers, or null when
     * all are full or the list is empty.
     */
    private EnemyRate getNextEnemyToAtack(List<EnemyRate> enemies){
        for(EnemyRate rate : enemies){
            if(rate.attackers.size() >= MAX_ATACKERS) // do momentu znalezienia jednostki niepełnej
                continue;
            else
                return rate;
        }
        return null;
    }

    /**
     * At most one unit is ordered per enemy in a pass, walking enemies in the order getSortedRates
     * gives; the pass ends at the first enemy for which neither a free nor a sent unit is found.
     */
    private void distribiuteEnemiesForUnits(){

        List<EnemyRate> rateList = overview.getSortedRates();

        if(rateList.size() == 0)
            return;

        DebugHelper.debugAi(TAG, getUnit(), "distribiuteEnemiesForUnits FREE: "+freeUnits+" SENT: "+sentUnits+
                " ENGAG: "+engagedUnits+" NOT AV: "+notAvailable);
        // Rebuilt on every pass, so each sent unit can be switched to a new enemy at most once per
        // pass.
        sentUnitsToConsider.clear();
        sentUnitsToConsider.addAll(sentUnits);

        // Share of available units per enemy, by integer division: 7 free and sent units over 3
        // enemies gives 2, and 12 over 2 gives 6, cut to 5. The earlier return avoids division by
        // zero.
        int maxUnitsPerRate = (freeUnits.size() + sentUnits.size()) / rateList.size();
        if(maxUnitsPerRate > MAX_ATACKERS)
            maxUnitsPerRate = MAX_ATACKERS;

        for(EnemyRate rate : rateList){
            Unit unitToOrder;
            Unit enemy = rate.unit;
            // Full enemies are skipped only when the share exceeds 1; with a share of 0 or 1 (for
            // example 1 unit and 3 enemies), every enemy is offered another attacker.
            if(maxUnitsPerRate > 1 && rate.attackers.size() >= maxUnitsPerRate)
                continue;
            // A free unit moves to the sent set once it is ordered to attack.
            if (((unitToOrder = findBestFreeUnitToAttack(enemy)) != null)) {
                DebugHelper.debugAi(TAG, getUnit(), "distribiuteEnemiesForUnits FREE: "+unitToOrder.getName()+" ma nowy cel: "+enemy.getName());
                unitToOrder.getAi().orderAttackTarget(enemy);
                freeUnits.remove(unitToOrder);
                sentUnits.add(unitToOrder);
                rate.attackers.add(unitToOrder);
            }
            else if((unitToOrder = findBestOccupiedUnitToAttack(enemy)) != null) {
                // A sent unit stays in sentUnits; it moves from its old enemy's attackers to the
                // new enemy's and is dropped from consideration for the rest of the pass.
                EnemyRate oldRate = overview.getRate(unitToOrder.getAi().getTargetEnemy());
                if(oldRate != null)
                    oldRate.attackers.remove(unitToOrder);
                DebugHelper.debugAi(TAG, getUnit(), "distribiuteEnemiesForUnits SENT: "+unitToOrder.getName()+" ma nowy cel: "+enemy.getName());
                unitToOrder.getAi().orderAttackTarget(enemy);
                rate.attackers.add(unitToOrder);
                sentUnitsToConsider.remove(unitToOrder);
            }
            else {
                // brak wolnych jednostek - cel może przejąć sam generał
                if(unit.getAtackTarget() == null || overview.getRate(unit.getAtackTarget()) == null ||
                        overview.getRate(enemy).getRate() > overview.getRate(this.unit.getAtackTarget()).getRate()) {
                    // The general takes the enemy itself when it has no target, when its target
                    // has no rating, or when this enemy's rate is strictly higher than its
                    // target's.
                    DebugHelper.debugAi(TAG, getUnit(), "distribiuteEnemiesForUnits General ma nowy cel: "+enemy.getName());
                    this.unit.atackTarget(enemy);
                    rate.attackers.add(unit);
                }
                // Whether or not the general took the enemy, the pass ends here, so lower-ranked
                // enemies get no unit on this call.
                break;
            }
        }

    }

    /**
     * Picks the free unit whose own AI gives the enemy the highest nonzero evaluation; evaluations
     * at or below -1 never win, and an empty set gives null.
     */
    private Unit findBestFreeUnitToAttack(Unit enemy){
        Unit bestUnit = null;
        float bestEnemyEvaluation = -1;
        for(Unit unit : freeUnits) {
            float enemyEvaluation = unit.getAi().getEnemyEvaluation(enemy);
            if(enemyEvaluation != 0 && enemyEvaluation > bestEnemyEvaluation){
                bestUnit = unit;
                bestEnemyEvaluation = enemyEvaluation;
            }
        }
        return bestUnit;
    }

    /**
     * Every candidate's evaluation is multiplied by the same distance of the enemy rate.
     * Only a nonzero product above -1 wins; for example, evaluation 2 at distance 10 gives 20.
     * The enemy must have a rate here.
     */
    private Unit findBestOccupiedUnitToAttack(Unit enemy){
        Iterator<Unit> i = sentUnitsToConsider.iterator();
        Unit bestUnit = null;
        float bestEnemyEvaluation = -1;
        while(i.hasNext()) {
            Unit unit = i.next();

            // Units already attacking this enemy are removed from the helper set through the
            // iterator, so later calls in the same pass neither pick them nor check them again.
            if (unit.getAtackTarget() == enemy) { // usunięcie jednostki atakującej podaną jednostkę
                i.remove();
                continue;
            }

            float enemyEvaluation = unit.getAi().getEnemyEvaluation(enemy);
            enemyEvaluation *= overview.getRate(enemy).getDistance();

            if(enemyEvaluation != 0 && enemyEvaluation > bestEnemyEvaluation){
                bestUnit = unit;
                bestEnemyEvaluation = enemyEvaluation;
            }
        }
        return bestUnit;
    }

    /**
     * For an unknown enemy the value is ignored and the entry is built from the general's own
     * distance and evaluation; otherwise the value is added to the stored evaluation, so 4 plus a
     * combat report becomes 7.
     */
    private EnemyRate updateEnemyEvaluation(Unit enemy, float value){
        EnemyRate rate = overview.getRate(enemy);
        if(rate == null)
            rate = overview.addEnemy(enemy, (int)Mechanics.approximateDistance(unit, enemy), unit.getEnemyEvaluation(enemy));
        else
            rate.setEvaluation(rate.getEvaluation() + value);
        return rate;
    }

    /**
     * Left empty here; GeneralAtackPointAi supplies the check.
     */
    @Override
    public void checkTargetPoint(){
        // blank
    }

    /**
     * A general has no superior: getGeneral gives null and hasGeneral gives false.
     */
    @Override
    public AiGeneralControler getGeneral() {
        return null;
    }

    @Override
    public boolean hasGeneral() {
        return false;
    }

    @Override
    public void unitInvolvedInCombat(Unit unit) {
        // blank
    }

    @Override
    public void targetPointReached(Vector3 targetPoint) {
        // blank
    }

    @Override
    public void enemyKilled(Unit enemy) {
        // blank
    }

    @Override
    public void targetOutOfSight(Unit unit) {
        // blank
    }

    public void enemyOutOfSight(Unit unit) {
        // blank
    }

    @Override
    public void enemyInSight(Unit unit) {
        // blank
    }

    @Override
    public void enemyOutOfSight(){
       // blank;
    }

    @Override
    public boolean isGeneral() { return true;   }

    @Override
    public void setGeneral(AiGeneralControler general) {
        // blank
    }

    @Override
    public void reportTargetOutOfRange(Unit unit, Unit enemy) {
        //blank
    }
}
