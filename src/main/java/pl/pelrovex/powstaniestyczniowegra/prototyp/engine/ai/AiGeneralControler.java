package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralAtackPointAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralAtackTargetAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralCloseCombatAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralGruardAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralPanicAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralPatrolAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.general.GeneralToPointAi;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Sterownik Generała
 */
public class AiGeneralControler extends AiControlerBase implements AiGeneralInterface {
    private final String TAG = "GeneralAiController";

    /**
     * Patrol position for resetAi. It is the current point index when ai is a PatrolAi, otherwise
     * 0, so the patrol restarts at its first point.
     */
    public int getPointIndex() {
        if (ai instanceof PatrolAi) {
            return ((PatrolAi) ai).getPointIndex();
        } else return 0;
    }

    /**
     * Ogólny przegląd pola walki doatępny dla niektórych sterowników.
     */
    private GeneralOverview overview;

    /**
     * Obiekt Ai który sterwuje jednostką
     */
    private GeneralAi ai;

    /**
     * Zwraca jednostką którą zarządza sterownik.
     *
     * @return
     */
    public Unit getUnit() {
        return ai.getUnit();
    }

    /**
     * Generał nie ma generała, więc ta metoda zgłosi błąd.
     *
     * @param general
     */
    public void setGeneral(AiGeneralControler general) {
        throw new Error("Generał nie może posiadać generała.");
    }

    /**
     * Zwraca nazwę klasy Ai.
     *
     * @return
     */
    public String getAiName() {
        return ai.getClass().getSimpleName();
    }

    /**
     * Generał nie mozę być kontrolowany przez Użytkownika
     */
    public void setControlledByUser() {
        throw new Error("Generał nie możę być kontrolowany przez Użytkownika.");
    }

    /**
     * Jeżeli generał jest w panice albo w walce wręcz to tak naprawdę jest w stanie który jest
     * równy panice. Wtedy tez  nie mozę zmieniać rozkazów na nowe. Ta metoda zwraca tę informacje.
     *
     * @return
     */
    public boolean isNotRedyForOrders() {
        // Close combat counts as panic here. Every order method and panic() return early while
        // this is true, so the current order is kept.
        return isPaniced() || ai.getUnit().inCloseClombat();
    }

    /**
     * Dodaje pod rozkazy jednostkę.
     *
     * @param underCommand
     */
    public void addUnitUnderCommdand(Unit underCommand) {
        ai.addUnitUnderCommdand(underCommand);
    }

    /**
     * One instance is handed to every ai this controller builds, so the four unit sets and the
     * battle overview survive each ai replacement.
     */
    public class GeneralOverview {
        public BattleOverview overview = new BattleOverview();

        /**
         * Wolne jednostki, takie do których jeszcze nie wysłano żadnego rozkazu.
         */
        public Set<Unit> freeUnits = new HashSet<Unit>(5);

        /**
         * Jednostki które dostały rozkaz spawdzenia formacji i czekaja na naplynięcie raportu.
         */
        public Set<Unit> sentUnits = new HashSet<Unit>(5);

        /**
         * Jednostki które zajęte są jakąś walką, ale niema ich sensu wysyłać nowych jendostek,
         * poniewaz inne jednostki muszą zakończyć walkę. W kazdym razie podobna
         */
        public Set<Unit> engagedUnits = new HashSet<Unit>(5);

        /**
         * Unity ktore sa niedostepne. Jednostki zasadniczo dostepne, ale trzeba je uznac za
         * niedostepne poniewaz np sa w polu widzenia ale za daleko aby strzelac, ale blisko aby
         * wysylac ich na cel.
         */
        public Set<Unit> notAvailable = new HashSet<Unit>(5);
    }

    /**
     * Generał może zwrócić ogólną ocenę wroga dla całego pola bitwy.
     *
     * @param enemy
     * @return
     */
    public float getEnemyEvaluation(Unit enemy) {
        return ai.getUnit().getEnemyEvaluation(enemy);
    }

    /**
     * Rebuilds ai from order and the stored targetPoint, targetEnemy, patrolRoad and
     * panicConstant, so those fields must be set before the call. An ai already of the right class
     * is kept along with its state. Close combat overrides any order.
     */
    private void resetAi() {
        DebugHelper.debugAi(TAG, ai.getUnit().getName() + " resetAi: ");
        if (ai.getUnit().inCloseClombat()) {
            // Gdy jednostka jest w walce wrecz mozna ty zrobić tylko jedno
            ai = new GeneralCloseCombatAi(ai.getUnit(), overview);
        } else
            switch (order) {
                case GOTO:
                    if (!(ai instanceof GeneralToPointAi))
                        ai = new GeneralToPointAi(ai.getUnit(), overview, targetPoint);
                    break;
                case ATACK_POINT:
                    if (!(ai instanceof GeneralAtackPointAi))
                        ai = new GeneralAtackPointAi(ai.getUnit(), overview, targetPoint);
                    break;
                case ATACK_TARGET:
                    if (!(ai instanceof GeneralAtackTargetAi))
                        ai = new GeneralAtackTargetAi(ai.getUnit(), overview, targetEnemy);
                    break;
                case PATROL:
                    if (!(ai instanceof GeneralPatrolAi))
                        ai = new GeneralPatrolAi(ai.getUnit(), overview, patrolRoad, getPointIndex());
                    break;
                case GUARD:
                    if (!(ai instanceof GeneralGruardAi))
                        ai = new GeneralGruardAi(ai.getUnit(), overview, targetPoint);
                    break;
                case PANIC:
                    if (!(ai instanceof GeneralPanicAi))
                        ai = new GeneralPanicAi(ai.getUnit(), overview, panicConstant, this);
                    break;
                // NONE and RETREAT land here and always get a fresh GeneralAi, even if ai already
                // is one.
                default:
                    ai = new GeneralAi(ai.getUnit(), overview);
                    break;
            }
    }

    /**
     * Zwraca raport bitewny dotyczący całego pola walki.
     *
     * @return
     */
    public BattleOverview getBattleOverview() {
        return overview.overview;
    }

    /**
     * Sterownik Generała. Generał wydaje rozkazy pojedynczym jednostkom lub małym zgrupowaniom.
     * Odpowiada za wybranie najlepszych pojedynczych metod walki.
     * @param unit
     */

    public AiGeneralControler(Unit unit) {
        // overview is created first because every ai, starting with this one, receives the same
        // object.
        overview = new GeneralOverview();
        ai = new GeneralAi(unit, overview);
    }

    /**
     * Zadaniem Generała jest rozdzielenie rozkazów ogólnych na poniższe metody.
     */

    /**
     * Wydaje rozkaz zaatakowania celu.
     *
     * @param target
     * @return
     */
    public List<Vector3> orderAttackTarget(Unit target) {
        DebugHelper.debugAi(TAG, getUnit().getName() + " orderAttackTarget: " + target.getName());
        // Returns null rather than an empty list when orders are refused, so callers must handle
        // both results.
        if (isNotRedyForOrders()) return null;
        // Each order stops the running attack, then replaces ai unconditionally, dropping the
        // state of the previous ai.
        ai.getUnit().stopAtack();
        order = AiOrder.ATACK_TARGET;
        this.targetEnemy = target;
        ai = new GeneralAtackTargetAi(ai.getUnit(), overview, target);
        return ai.getUnit().atackTarget(target);
    }


    /**
     * Wydaje rozkaz maszu do punktu.
     *
     * @param point
     * @return
     */
    public List<Vector3> orderMarchToPoint(Vector3 point) {
        DebugHelper.debugAi(TAG, ai.getUnit().getName() + " orderMarchToPoint: " + point.toString());
        if (isNotRedyForOrders()) return new ArrayList<Vector3>(0);
        ai.getUnit().stopAtack();
        order = AiOrder.GOTO;
        this.targetPoint = point;
        ai = new GeneralToPointAi(ai.getUnit(), overview, point);
        return ai.getUnit().marchToPoint(point);
    }

    /**
     * Wydaje rozkaz maszu do punktu atakując po drodze wrogów.
     *
     * @param point
     * @return
     */
    public List<Vector3> orderAtackPoint(Vector3 point) {
        DebugHelper.debugAi(TAG, ai.getUnit().getName() + " orderAtackPoint: " + point.toString());
        if (isNotRedyForOrders()) return new ArrayList<Vector3>(0);
        ai.getUnit().stopAtack();
        order = AiOrder.ATACK_POINT;
        this.targetPoint = point;
        ai = new GeneralAtackPointAi(ai.getUnit(), overview, point);
        return ai.getUnit().marchToPoint(point);
    }

    /**
     * Generał nie wystepuje w formacji, więc ta metoda zgłosi błąd.
     */
    public void orderBackToFormation() {
        throw new Error("Generał nie może wrócić do formacji!");
    }

    /**
     * Wydaje rozkaz patroloania.
     *  @param patrolRoad
     * @param startPoint
     */
    public List<Vector3> orderPatrol(Array<Vector3> patrolRoad, int startPoint) {
        DebugHelper.debugAi(TAG, getUnit().getName() + " orderPatrol points:" + patrolRoad.size);
        if (isNotRedyForOrders()) return new ArrayList<Vector3>(0);
        ai.getUnit().stopAtack();
        order = AiOrder.PATROL;
        this.patrolRoad = patrolRoad;
        // startPoint must be a valid index into patrolRoad, because Array.get throws for an index
        // at or beyond size.
        this.targetPoint = patrolRoad.get(startPoint);
        ai = new GeneralPatrolAi(ai.getUnit(), overview, patrolRoad, startPoint);
        List<Vector3> orderMarch = ai.getUnit().marchToPoint(targetPoint);
        if (orderMarch.size() < 2) {
            // Jednostka już stoi w punkcie startowym, więc od razu przechodzi do następnego.
            getUnit().setTargetPoint(targetPoint);
            // In PATROL, this lets the patrol ai pick the next point and copies it back into
            // targetPoint.
            this.targetPointReached(targetPoint);
        }
        return orderMarch;
    }

    /**
     * Wydaje rozkaz strzeżenia punktu.
     *
     * @param point
     * @return
     */
    public List<Vector3> orderGuard(Vector3 point) {
        DebugHelper.debugAi(TAG, getUnit().getName() + " orderGuard points:" + point.toString());
        if (isNotRedyForOrders()) return new ArrayList<Vector3>(0);
        ai.getUnit().stopAtack();
        order = AiOrder.GUARD;
        this.targetPoint = point;
        ai = new GeneralGruardAi(ai.getUnit(), overview, point);
        return ai.getUnit().marchToPoint(point);
    }

    /**
     * Informacja dla Ai sterującego jednostka że podjęła decyzję o wpadnięciu w panikę.
     * @param panicConstant
     */
    public void panic(boolean panicConstant) {
        DebugHelper.debugAi(TAG, ai.getUnit().getName() + " panic: ");
        // Ignored while already panicking or in close combat, so a second panic cannot overwrite
        // the saved pre-panic order.
        if (isNotRedyForOrders()) return;
        // Zapisz nowe Ai
        GeneralPanicAi panicAi = new GeneralPanicAi(ai.getUnit(), overview, panicConstant, this);
        // The old order and targets are read from the current ai before it is replaced, so that
        // panicOver can restore them.
        panicAi.setOldData(getOrder(), ai.getTargetPoint(), ai.getTargetEnemy());
        // Zatrzymaj atak jakiś prowadziłą.
        ai.getUnit().stopAtack();
        // Ustaw rozkaz - panika
        order = AiOrder.PANIC;
        this.panicConstant = panicConstant;
        this.ai = panicAi;
        // While panicking, targetPoint holds the panic ai's safe point, which the unit marches to.
        this.targetPoint = panicAi.getSafePoint();
        this.ai.getUnit().panicStart();
        this.ai.getUnit().marchToPoint(targetPoint);
    }

    /**
     * Generał nigdy się nie wycofuje, więc ta metoda nie bedzie nigdy aktywowana.
     */
    public void retreat() {
        // Nigdy się nie wycofuje.
        if (DebugHelper.DEBUG_KNOWN_BUGS)
            throw new Error(getUnit().getName() + ": General nigdy sie nie wycofuje!");
    }

    /**
     * Metoda działa na zasadzie odbioru distress call. Kazdy podwladny generala może w razie
     * potrzeby wysłać sygnał distress call do swojego generała.
     *
     * @param commandedUnit
     * @param enemy
     * @param distanceToEnemy
     */
    public void updateBattleOverview(final Unit commandedUnit, final Unit enemy, final float distanceToEnemy) {
        ai.updateBattleOverview(commandedUnit, enemy, distanceToEnemy);
    }

    /**
     * Metoda działa na zasadzie odbioru distress call. Kazdy podwladny generala może w razie
     * potrzeby wysłać sygnał distress call do swojego generała.
     *
     * @param commandedUnit
     * @param enemy
     */
    void updateBattleOverview(final Unit commandedUnit, final Unit enemy) {
        ai.updateBattleOverview(commandedUnit, enemy);
    }

    /**
     * Metoda przygotowuje ogólny plan bitwy dla jednostki i jej przełożonych.
     */
    public void resetBattleOverview() {
        // The formation speed factor is reset before the ai rebuilds its overview.
        ai.getUnit().setFormationSpeedFactor(Mechanics.NO_SPEED_POSITION_FACTOR);
        ai.resetBattleOverview();
    }

    /**
     * Analizuje przegląd pola walki. Przygotowuje ogólny plan bitwy dla jednostki i jej podwladnych.
     */
    public void analiseBattleOvierview() {
        ai.analiseBattleOvierview();
    }

    /**
     * Zwraca informację czy Generał widzi wroga.
     *
     * @param enemy
     * @return
     */
    public boolean isEnemyVisible(Unit enemy) {
        return overview.overview.isEnemyVisible(enemy);
    }

    /****************************************************************************************
     * Metody interfejsu AiInterface
     ****************************************************************************************/


    public void enemyOutOfSight() {
        ai.enemyOutOfSight();
    }

    public void enemyInSight(Unit enemy) {
        ai.enemyInSight(enemy);
    }

    public void enemyInRange(Unit enemy) {
        ai.enemyInRange(enemy);
    }


    public void targetOutOfSight(Unit target) {
        ai.targetOutOfSight(target);
    }

    @Override
    public void targetOutOfRange(Unit target) {
        ai.targetOutOfRange(target);
    }

    @Override
    public void unitIsUnderFire(Unit enemy) {
        ai.unitIsUnderFire(enemy);
    }

    @Override
    public void unitInvolvedInCombat(Unit enemy) {
        // Close combat always replaces ai, whatever the order. order is left unchanged, so a later
        // resetAi outside close combat returns to it.
        ai = new GeneralCloseCombatAi(ai.getUnit(), overview);
        ai.unitInvolvedInCombat(enemy);
    }


    public void enemyKilled(Unit enemyUnit) {
        // Only a kill of the own target ends the order. resetAi always runs, and the kill is then
        // passed to the resulting ai, which may be a new instance.
        if (enemyUnit == targetEnemy && targetEnemy != null) {
            DebugHelper.debugAi(TAG, ai.getUnit().getName() + " enemyKilled!!");
            order = AiOrder.NONE;
            targetEnemy = null;
        }
        resetAi();
        ai.enemyKilled(enemyUnit);
    }

    @Override
    public void checkTargetPoint() {
        ai.checkTargetPoint();
    }

    public Vector3 getLastPatrolPoint() {
        if (ai instanceof GeneralPatrolAi) return ((GeneralPatrolAi)ai).getLastPatrolPoint();
        else return null;
    }
    /**
     * Kiedy jednostka dotarła do punktu przekazuje wynik aby skorygować kurs. Jeżeli Ai
     * nie akceptuje wyniku, ma prawo zastąpić go własnym. Jeżeli Ai powinien zmienic tryb działania
     * to ma odpowiednią do tego metodę.
     *  @param point
     */
    public void targetPointReached(Vector3 point) {
        // A null point is ignored. Reaching the point ends GOTO and ATACK_POINT orders: order
        // becomes NONE and resetAi installs a plain GeneralAi, unless the unit is in close combat.
        if (point != null)
            switch (order) {
                case GOTO:
                    DebugHelper.debugAi(TAG, ai.getUnit().getName() + " targetPointReached:" + order.toString());
                    order = AiOrder.NONE;
                    targetPoint = null;
                    resetAi();
                    break;
                case ATACK_POINT:
                    DebugHelper.debugAi(TAG, ai.getUnit().getName() + " targetPointReached:" + order.toString());
                    order = AiOrder.NONE;
                    targetPoint = null;
                    resetAi();
                    break;
                case PATROL:
                    ai.targetPointReached(point);
                    this.targetPoint = ai.getTargetPoint();
                    break;
                case PANIC:
                case RETREAT:
                    ai.targetPointReached(point);
                    // When ai is a GeneralPanicAi, targetPoint follows its current safe
                    // point.
                    if (ai instanceof GeneralPanicAi)
                        this.targetPoint = ((GeneralPanicAi) ai).getSafePoint();
                    break;
                default:
                    ai.targetPointReached(point);
                    break;
            }
    }

    /**
     * Ai jest w panice, z panującymi tam regułami.
     */
    public void underPanic() {
        ai.underPanic();
    }

    /**
     * Generał nie reaguje na to zdarzenie, więc ta metoda zgłosi błąd.
     */
    public void onGeneralPanic() {
        throw new Error("Generał nie reaguje na zdarzenie onGeneralPanic");
    }


    public void reportTargetOutOfRange(Unit unit, Unit enemy) {
        ai.reportTargetOutOfRange(unit, enemy);
    }


    public void reportTargetOutOfSight(Unit unit, Unit enemy) {
        ai.reportTargetOutOfSight(unit, enemy);
    }


    public void reportUnderFire(Unit unit, Unit enemy) {
        ai.reportUnderFire(unit, enemy);
    }


    public void reportInvolvedInCombat(Unit unit, Unit enemy) {
        ai.reportInvolvedInCombat(unit, enemy);
    }


    /**
     * Dosałem raport - znak do reorganizacji planu. Zabiłem wroga.
     *
     * @param unit
     * @param enemy
     */
    public void reportEnemyKilled(Unit unit, Unit enemy) {
        // Same rule as enemyKilled: only the own target clears the order. The report then goes to
        // the ai built by resetAi.
        if (targetEnemy != null && enemy == targetEnemy) {
            if (enemy != null)
                DebugHelper.debugAi(TAG, ai.getUnit().getName() + " reportEnemyKilled " + enemy.getName());
            else
                DebugHelper.debugAi(TAG, ai.getUnit().getName() + " reportEnemyKilled and is null");
            order = AiOrder.NONE;
            targetEnemy = null;
            resetAi();
        }
        ai.reportEnemyKilled(unit, enemy);
    }

    /**
     * I unit reports its target point is reached.
     *
     * @param unit
     * @param point
     */
    public void reportTargetPointReached(Unit unit, Vector3 point) {
        ai.reportTargetPointReached(unit, point);
    }

    /**
     * Generał dostaje znak że jego podkomendny wpadł w panikę.
     *
     * @param unit
     */
    @Override
    public void reportPanic(Unit unit) {
        ai.reportPanic(unit);
    }

    @Override
    public AiGeneralControler getGeneral() {
        // A general is its own general, while hasGeneral reports false.
        return this;
    }

    @Override
    public boolean hasGeneral() {
        return false;
    }

    @Override
    public boolean isGeneral() {
        return true;
    }

    /**
     * Metoda wywoływana gdy koniec paniki.
     */
    public void panicOver() {
        DebugHelper.debugAi(TAG, getUnit().getName() + " targetPointReached: Panic Over");
        // Restores the order saved by panic() when ai is still the panic ai; otherwise the order
        // is dropped. panicStop runs before resetAi, which checks close combat on the unit.
        if (ai instanceof GeneralPanicAi) {
            GeneralPanicAi panicAi = (GeneralPanicAi) ai;
            order = panicAi.getOldOrder();
            targetPoint = panicAi.getTargetPoint();
            targetEnemy = panicAi.getTargetEnemy();
        } else {
            order = AiOrder.NONE;
            targetPoint = null;
            targetEnemy = null;
        }
        ai.getUnit().panicStop();
        resetAi();
    }

    /**
     * A dead unit is removed from all four sets; a set that does not hold it is unchanged.
     */
    public void removeDeadUnit(Unit killedUnit) {
        overview.engagedUnits.remove(killedUnit);
        overview.freeUnits.remove(killedUnit);
        overview.notAvailable.remove(killedUnit);
        overview.sentUnits.remove(killedUnit);
    }
}
