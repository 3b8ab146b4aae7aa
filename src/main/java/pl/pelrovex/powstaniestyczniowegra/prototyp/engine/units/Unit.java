/*
 * Models one battlefield unit as a libGDX scene2d actor whose children are the soldier figures,
 * and drives its marching, turning, firing, reloading and close combat. marchToPoint gets an A*
 * path from the board, and setMarchPath turns it into a sequence of formation, rotate and move
 * actions; the last move calls targetPointReached, which hands control back to the AI. Combat is a
 * timer state machine: decreaseCombatDelay counts down combatDelay and reloadDelay and moves the
 * unit through TARGETING, FIRE and RELOADING, or rolls close-combat hits. Hits are stored in
 * delayedHits until madeDelayedHits applies them to the target through checkEndurance and
 * casualties. The nextState field postpones one follow-up step to the next decreaseCombatDelay
 * call, and saved state is restored by setSaveData followed by resumeAi.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiControlerBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiController;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiGeneralControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.UnitSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.GroundType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.CombatModeOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.Order;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.RetreatOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.StayOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.StopOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public abstract class Unit extends UnitBase {

    public static float DURATION_OF_90_DEGREES_ROTATION = 5f;
    /**
     * Largest angle, in degrees, between the unit's heading and the line to its target at which
     * startTargeting fires without turning first; a 20° gap makes it rotate, a 10° gap does not.
     */
    public static int TARGETING_MAX_ANGLE = 15;
    /**
     * Used both as the default aiming time (through getTargetingDelay) and as the length of the
     * FIRE state before reloadWeapon starts.
     */
    private static final float SHOT_DELAY = 2f;
    /**
     * Near-zero delay so that the first close-combat round is rolled on the next
     * decreaseCombatDelay tick after contact.
     */
    private static final float CLOSE_COMBAT_FIRST_STRIKE_DELAY = 0.01f;
    /**
     * Seconds between close-combat rounds; it is set again after a round with no hits, or after
     * madeDelayedHits applies hits to a target that still lives.
     */
    public static float CLOSE_COMBAT_DELAY = 5f;
    private static final String TAG = "Unit";
    public static int RETREAT_MORALE_BONUS = 20;

    /**
     * Unit being fired at, marched to or fought; inCloseClombat needs this to be non-null as well
     * as the COMBAT state.
     */
    private Unit atackTarget;

    private UnitSaveData saveData;

    /**
     * Map tile of the current march destination, set only when marchToPoint finds a path of more
     * than one node; waitForOrders, stopAtack, startTargeting(Unit) and targetPointReached clear
     * it.
     */
    private Vector3 targetPoint;

    private final float TARGETING_DELAY = 2f;

    // =========== Broń ogniskowa ================================================================================
    protected final float INSTANT_RELOAD_DELAY = 0.01f;
    /**
     * Czas do następnego strzału
     */
    protected float reloadDelay = 0f;
    /**
     * Opóźnienie między zadaniem strzału a wykonaniem strzału.
     */
    protected float combatDelay = 0f;
    /**
     * Opóźnione skutkowanie strzałów.
     */
    protected int delayedHits = 0;
    /**
     * Sum of the absolute x and y changes, in stage pixels, since the last collision check, so
     * that collision detection runs after every 10 pixels of movement rather than on every frame.
     */
    private float moveSum = 0;
    /**
     * One postponed step that decreaseCombatDelay runs and consumes before any timer advances;
     * clearActions resets it to NONE.
     */
    private NextState nextState = NextState.NONE;
    /**
     * Current behaviour and animation state; decreaseCombatDelay chooses what happens when
     * combatDelay expires by this value.
     */
    private AnimType state = AnimType.STANDS;
    protected GameSound waponBang = GameSound.NONE;
    /**
     * setHidden turns this off whenever the hidden flag changes, in either direction.
     */
    protected boolean fireAtWill = true;
    /**
     * When true, canFireToTarget refuses fire and startTargeting marches onto the target instead.
     */
    protected boolean closeCombat = false;
    /**
     * Mirrors the last value passed to setVisible.
     */
    private boolean spoted = false;
    /**
     * Running total of attack points that carries leftovers from one volley or round to the next;
     * it is reset when hits are taken from it and when a new close combat starts.
     */
    private float atackAmount = 0;
    /**
     * Every unit this one is in close combat with; closeCombatEngage adds each pair on both sides,
     * and endOfCloseCombat takes the next opponent from here after the current target is gone.
     */
    private HashSet<Unit> engagetEnemies = new HashSet<Unit>(2);
    public Vector3 lastInaccessiblePoint;
    public long inaccessibleTime;

    /**
     * Each unit starts with a plain AiController; useGeneralAi replaces it with a general
     * controller, which resumeAi expects when it attaches subordinates.
     */
    protected Unit() {
        ai = new AiController(this);
        setTouchable(Touchable.enabled);
        this.addListener(new PlatoonTouchListener(this));
    }

    public AiControlerBase getAi() {
        return ai;
    }

    /**
     * Wznawia przerwane działanie modułu sztuczne inteligencji podczas ładowania stanu gry.
     */
    public void resumeAi() {
        // Does nothing unless setSaveData supplied a record. Units are looked up by name through
        // BattleStage.findUnitByName, so all units must already be on the stage; a name that is
        // not found is skipped without error.
        if (saveData != null) {
            if (saveData.isPanic()) {
                getAi().panic(saveData.isConstantPanic());
            }
            if (saveData.getGeneral() != null) {
                // The general is linked only when it is another unit, and its AI is cast to
                // AiGeneralControler.
                final Unit general = BattleStage.findUnitByName(saveData.getGeneral());
                if (general != null && general != this) {
                    getAi().setGeneral((AiGeneralControler) general.getAi());
                }
            }
            // The AI order is replayed first; GOTO and ATACK_TARGET check their saved values for
            // null, while the other orders pass them straight on.
            switch (saveData.getOrder()) {
                case ATACK_POINT:
                    getAi().orderAtackPoint(saveData.getAiTargetPoint());
                    break;
                case ATACK_TARGET:
                    if (saveData.getAiAtackTarget() != null) {
                        final Unit target = BattleStage.findUnitByName(saveData.getAiAtackTarget());
                        if (target != null) {
                            getAi().orderAttackTarget(target);
                        }
                    }
                    break;
                case GOTO:
                    if (saveData.getAiTargetPoint() != null) {
                        getAi().orderMarchToPoint(saveData.getAiTargetPoint());
                    }
                    break;
                case PATROL:
                    getAi().orderPatrol(saveData.getPatrolRoad(), saveData.getPointIndex());
                    break;
                case GUARD:
                    getAi().orderGuard(saveData.getAiTargetPoint());
                    break;
            }
            // getState() here returns whatever state was restored before this call, so close
            // combat is re-entered only for a unit saved while fighting.
            if (getState() == AnimType.COMBAT && saveData.getAtackTarget() != null) {
                final Unit target = BattleStage.findUnitByName(saveData.getAtackTarget());
                if (target != null) {
                    closeCombatEngage(target);
                }
            }
            // The unit's own march or attack is reissued only when it differs from the AI's saved
            // order, so a destination equal to the AI target point is not planned a second time
            // here.
            if (saveData.getTargetPoint() != null && !saveData.getTargetPoint().equals(saveData.getAiTargetPoint())) {
                marchToPoint(saveData.getTargetPoint());
            }
            if (saveData.getAtackTarget() != null && !saveData.getAtackTarget().equals(saveData.getAiAtackTarget())) {
                final Unit target = BattleStage.findUnitByName(saveData.getAtackTarget());
                if (target != null) {
                    atackTarget(target);
                }
            }
        }
    }

    public void setSaveData(UnitSaveData saveData) {
        this.saveData = saveData;
    }

    @Override
    public boolean isPaniced() {
        return getAi().isPaniced();
    }

    /**
     * Replaces the controller, which drops whatever state the previous AiController held, so call
     * it before orders are given.
     */
    public void useGeneralAi() {
        ai = new AiGeneralControler(this);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.spoted = visible;
    }

    public void setPaidUpgrades() {
        Upgrades.loadUpgradesAndApply(this);
    }

    public AnimType getState() {
        return state;
    }

    public void setState(final AnimType state) {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " setState: " + state.toString());
        // Walking becomes HIDDEN_WALKS when hidden, or PANIC when panicked; standing becomes
        // HIDDEN when hidden. Callers can therefore pass the plain state.
        AnimType _state = state;
        if (_state == AnimType.WALKS) {
            if (isHidden()) {
                _state = AnimType.HIDDEN_WALKS;
            } else if (isPaniced()) {
                _state = AnimType.PANIC;
            }

        }
        if (_state == AnimType.STANDS) {
            if (isHidden()) {
                _state = AnimType.HIDDEN;
            }
        }
        // The close-combat sound is started or stopped by comparing the old state with the new
        // one, so this block must run before the field is overwritten.
        if (getBattalion() == GamePrototype.PLAYER_BATTALION) {
            if (_state == AnimType.COMBAT && this.state != AnimType.COMBAT) {
                //Rozpoczeto walkę bagnetów
                SoundControler.startCloseCombat();

            } else if (this.state == AnimType.COMBAT && _state != AnimType.COMBAT) {
                //zakonczyla się walka bagnetów
                SoundControler.stopCloseCombat();
            }
        }
        this.state = _state;
        // A unit with no soldier actors only records the state.
        if (this.hasChildren()) {
            setAnimation(_state);
        }
    }

    public void setNextState(NextState nextState) {
        this.nextState = nextState;
    }

    public boolean tendToCloseCombat() {
        return closeCombat;
    }

    public void setTendToCloseCombat(boolean closeCombat) {
        this.closeCombat = closeCombat;
    }

    public boolean isFireAtWill() {
        return fireAtWill;
    }

    public void setFireAtWill(boolean fireAtWill) {
        this.fireAtWill = fireAtWill;
    }

    /**
     * Warunki do ostrzelania podanego celu
     *
     * @param target cel ataku do sprawdzenia
     * @return prawa jeżeli cel może być zaatakowany
     */
    public boolean canFireToTarget(Unit target) {
        // All four must hold: the unit has firearms, it is not set to charge, the target is not
        // locked in close combat, and no formation change is pending.
        return isFirearm() && !tendToCloseCombat() && !target.inCloseClombat() && this.nextFormation == null;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Sets only the flag; no state, stats or sound counter are touched, unlike setHidden.
     */
    public void setHiddenFromSaveGame(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHidden(boolean hidden) {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " setHidden:" + hidden);
        // Stats are recalculated in both branches, and the plain and hidden variants of standing
        // and walking are swapped to match the new flag.
        this.hidden = hidden;
        if (hidden) {
            considerStatsModifications();
            if (state == AnimType.STANDS) {
                setState(AnimType.HIDDEN);
            }
            if (state == AnimType.WALKS) {
                setState(AnimType.HIDDEN_WALKS);
            }
        } else {
            considerStatsModifications();
            if (state == AnimType.HIDDEN) {
                setState(AnimType.STANDS);
            }
            if (state == AnimType.HIDDEN_WALKS) {
                setState(AnimType.WALKS);
            }
        }
        // Any change of concealment turns fire-at-will off.
        if (isFireAtWill()) {
            setFireAtWill(false);
        }
        // A unit with queued actions and a destination is sent on a newly planned route to the
        // same destination after the stat change.
        if (this.getActions().size > 0) {
            if (targetPoint != null) {
                marchToPoint(targetPoint);
            }

        }
        // The hidden-unit sound counter goes up or down on every call, so two calls with the same
        // value change it twice.
        if (hidden) {
            SoundControler.increasHidden();
        } else {
            SoundControler.decreasHidden();
        }
    }

    public Unit getAtackTarget() {
        return atackTarget;
    }

    public int getMorale() {
        return morale;
    }

    public void setMorale(int morale) {

        // Capped at 150 with no lower bound. Panic is triggered only while a battle runs, when
        // morale drops below MORALE_LIMIT, the unit still has soldiers, and it either has no
        // officer or belongs to the insurgents.
        this.morale = morale > 150 ? 150 : morale;
        if (BattleStage.isBattleInProgress()) {

            if (this.morale < Mechanics.MORALE_LIMIT && this.getCurrentSoldiersCount() > 0
                    && (!this.hasOfficer() || this.getBattalion().getParty() == Party.INSURGENTS)) {
                // With the iron-morale debug flag set, insurgent units never panic from morale
                // here.
                if (DebugHelper.INSUREGENTS_IRON_MORALE) {
                    if (this.getBattalion().getParty() != Party.INSURGENTS) {
                        this.ai.panic(false);
                    }
                } else {
                    this.ai.panic(false);
                }
            }
        }
        HUD.reloadMorale();
    }

    /**
     * Unlike setMorale, this applies no cap, no panic check and no HUD refresh.
     */
    public void setMoraleButDoNotPanic(int morale) {
        this.morale = morale;
    }

    /**
     * Sprawdza czy jest szansa spotkania jednostki.
     *
     * @param distance dystans między jednostkami.
     * @param type typ gruntu na którym jest cel.
     * @return
     */
    public boolean isSpotted(float distance, GroundType type) {
        // The strict less-than means a unit exactly at visibility range is not spotted. In a
        // forest, a visibility of 400 becomes 200, so a unit 250 away is missed.
        float visibility = getVisibility();
        if (type == GroundType.FOREST) {
            visibility /= 2; //GDY W LESIE WIDOCZNOŚĆ JEST PÓŁ RAZY CIENSZA.
        }
        return distance < visibility;
    }

    public float getReloadDelay() {
        return reloadDelay;
    }

    public float getCombatDelay() {
        return combatDelay;
    }

    /**
     * Używane przy wczytywaniu stanu gry.
     *
     * @param reloadDelay
     */
    public void setReloadDelay(float reloadDelay) {
        this.reloadDelay = reloadDelay;
    }

    public void setCombatDelay(float combatDelay) {
        this.combatDelay = combatDelay;
    }

    public boolean isSpotted(Unit target, GroundType type) {
        return isSpotted(Mechanics.calculateDistance(this, target), type);
    }

    public boolean isInRange(float distance) {
        return distance < getRange();
    }

    public boolean isInRange(Unit destination) {
        return Mechanics.calculateDistance(this, destination) < getRange();
    }

    /**
     * Constant modifiers are applied before considerStatsModifications, so the frequently updated
     * modifiers are built on the finished base stats.
     */
    public void battleBegin() {
        if (DebugHelper.LOG_TO_FILES) {
            getLogger().initLogsFile();
        }

        initialiseConstantsMods();
        considerStatsModifications();

    }

    /**
     * Uwzględnia wszystkie stałe modyfikatory statystyk jednostców, które nie powinny podlegać częstej aktualizacji.
     */
    public void initialiseConstantsMods() {
        // resetStats runs first so that repeated calls do not stack bonuses; the minor-officer
        // bonus is then added once per minor officer.
        resetStats(false);
        initMorale();
        setLevelUpgrades(getLevel());
        Upgrades.loadUpgradesAndApply(this);
        if (officer != null) {
            addOfficerBonus(officer);
        }
        for (int i = 0; i < minorOfficersCount; i++) {
            addMinorOfficerBonus();
        }
    }

    /**
     * Zatrzymuje wszelkie akcje i atakowanie.
     */
    public void stopUnitNow() {
        // Resets the collision delay first because clearActions, called through waitForOrders,
        // returns without clearing anything while colisionDelay is set.
        resetColisionDelay();
        stopAtack();
        waitForOrders();
        ai.forceResetAi();
    }

    public void battleEnd() {
        // Dropping the save record makes any later resumeAi call do nothing.
        saveData = null;
        stopUnitNow();

        setHidden(false);

        initMorale();
        resetStats(true);

        // Frees the board tile at the last map position before the actor leaves the renderer.
        BattleStage.board.unsetUnitPosition((int) mapPosition.x, (int) mapPosition.y);

        removeFromRenderer();
        clearChildren();
        clearActions();

        engagetEnemies.clear();

        reloadDelay = 0;
        setCombatDelay(0);
        setPosition(0f, 0f);
    }

    public void initMorale() {
        // Base morale is 100, with +20 for a fixed set of officers and ±10 for food. For example,
        // 100 + 20 + 10 = 130, which the low-morale debug flag cuts to 32 by integer division
        // before the uprising-phase modifier is added. No cap applies here.
        morale = 100;
        if (hasOfficer()) {
            switch (officer.getOfficerId()) {
                case postowojtowna:
                case kurowski:
                case rebajlo:
                case kruk:
                case czachowski:
                    morale += +20;
                    break;
            }
        }
        if (getBattalion() != null) {
            switch (getBattalion().getFoodLevel()) {
                case SMALL:
                    morale -= 10;
                    break;
                case HIGH:
                case VERY_HIGH:
                    morale += 10;
            }
            if (getBattalion().getParty() == Party.INSURGENTS && DebugHelper.INSUREGENTS_LOW_MORALE) {
                morale = morale / 4;
            }
            if (getBattalion().getParty() == Party.MUSCOVITES && DebugHelper.MUSCOVITES_LOW_MORALE) {
                morale = morale / 4;
            }
        }
        morale += BattleScenario.getUprisingPhase().getMoraleModifier();
    }

    protected void addMoraleCasualitiesModifier(int killed) {
        // Runs from basicCasualties before the soldier count is reduced, so losses are measured
        // against the strength before the hit: 10 killed out of 40 lowers morale by 25.
        if (getCurrentSoldiersCount() > 0) {
            setMorale(morale - (killed * 100 / getCurrentSoldiersCount()));
        }
    }

    /**
     * Sprawdza praktycznie szanse na trafienie przez wroga.
     *
     * @param enemyDistance odleglość od celu
     * @param target cel ataku
     * @return ilość trafionych strzałów.
     */
    public int checkFiringHits(final float enemyDistance, final Unit target) {
        // Returns the number of whole hits from this volley and keeps any sum that is not yet
        // above the threshold for the next volley.
        int hits = 0;
        final float firingPoints = Mechanics.calculateFiringHitRate(this, target, enemyDistance, false);
        int soldiersConductingFire = getCurrentSoldiersCount();

        // In loose formation half of the soldiers fire; in other formations at most two ranks
        // (columns * 2) fire.
        if (formation == Formation.LOOSE) {
            soldiersConductingFire /= 2;
        } else {
            if (getCurrentSoldiersCount() > columns * 2) {
                soldiersConductingFire = columns * 2;
            }
        }
        // Each firing soldier adds one random roll plus the hit rate to the accumulator.
        for (int i = 0; i < soldiersConductingFire; i++) {
            atackAmount += RandomizeHelper.getRandom() + firingPoints;
        }

        // A sum of 2.7 thresholds yields 2 hits; the 0.7 remainder is discarded because the
        // accumulator is set to zero.
        if (atackAmount > Mechanics.RANDOM_TRESCHOLD) {
            hits = (int) (atackAmount / Mechanics.RANDOM_TRESCHOLD);
            atackAmount = 0;
        }
        DebugHelper.debugBattleMechanics(TAG, this, getName() + " Ostrzal: suma ataku " + firingPoints + " * " + soldiersConductingFire + " = " + atackAmount + " >> " + hits + " trafien.");
        return hits;
    }

    public int checkFiringHits(Unit target) {
        return checkFiringHits(Mechanics.calculateDistance(target, this), target);
    }

    public int closeCombatHits(Unit enemy) {
        // Unlike firing, hits are counted soldier by soldier at greater-or-equal, so one round
        // yields at most one hit per soldier, and the remainder carries into the next round.
        int hits = 0;
        float combatPoints = Mechanics.calculateCloseCombatHitRate(this, enemy);
        // A panicked enemy is easier to hit: the hit rate is multiplied by 1.5.
        if (enemy.getAi().isPaniced()) {
            //Przeciwnik w panice
            combatPoints = (float) (combatPoints * 1.5);
        }
        for (int i = 0; i < getCurrentSoldiersCount(); i++) {
            atackAmount += RandomizeHelper.getRandom() + combatPoints;
            if (atackAmount >= Mechanics.RANDOM_TRESCHOLD) {
                hits += 1;
                atackAmount = 0;
            }
        }

        DebugHelper.debugBattleMechanics(TAG, this, " walczy z " + enemy.getName() + " Suma ataku: " + combatPoints + " * " + (getCurrentSoldiersCount()) + " = " + (hits * Mechanics.RANDOM_TRESCHOLD + atackAmount) + " >> " + hits + " trafien.");
        return hits;
    }

    public int checkEndurance(int hits, final boolean closeCombatHit) {
        // With the non-random debug flag set, every hit lands.
        if (DebugHelper.MAKE_COMBAT_NON_RANDOM) {
            return hits;
        }

        float endurance = getEndurance();
        // Morale of 35 or lower costs 2 endurance, and a square formation hit in close combat gets
        // 1.5 times endurance, in that order.
        if (morale <= 35) {
            //Niskie morale obniża wytrzymałość
            endurance -= 2;
        }
        if (closeCombatHit && getFormation() == Formation.SQUARE) {
            //premia do wytrzymałości za bycie w kwadracie
            endurance = (float) (endurance * 1.5);
        }
        int lifesave = 0;
        // One test100 roll per hit; each success saves a soldier, so 10 hits with 4 successes
        // leave 6.
        for (int i = 0; i < hits; i++) {

            if (RandomizeHelper.test100(endurance)) {
                lifesave++;
            }
        }
        DebugHelper.debugBattleMechanics(TAG, this, getName() + " unieknieto obrażeń " + lifesave + " razy.");
        return hits - lifesave;
    }

    public void setDelayedHits(int hits) {
        this.delayedHits = hits;
    }

    public int calculateDead(final int hits) {
        // health is what remains of the current soldier. Each hit removes one point; at zero a
        // soldier dies and health refills for the next. With maxHealth 2, health 1 and 5 hits, 3
        // soldiers die. The loop stops once the whole unit is dead.
        int killed = 0;
        for (int i = 0; i < hits; i++) {
            health--;
            if (health < 1) {
                killed++;
                health = getMaxHealth();
            }
            if (killed >= getCurrentSoldiersCount()) {
                break;
            }
        }
        return killed;
    }

    /**
     * Odejmuje / uśmierca żołnierzy w zależności od ilości obrażeń.
     *
     * @param hits ilość zadanych obrażeń.
     * @return Ilość zabitych żołnierzy
     */
    public int casualties(final int hits) {

        return basicCasualties(hits);
    }

    public void casualties(Array<AnimObj> bullets, Unit shooter) {
        // Each bullet counts as one hit, passed to basicCasualties without an endurance roll here.
        basicCasualties(bullets.size);
    }

    /**
     * Implementacja straty żołnierzy.
     *
     * @param hits ilość obrażeń.
     * @return ilość zabitych żołnierzy.
     */
    public int basicCasualties(final int hits) {
        // Order matters: the morale loss in addMoraleCasualitiesModifier uses the soldier count
        // from before setCurrentSoldiersCount lowers it.
        final int killed = calculateDead(hits);
        SoundControler.addKilled(killed);
        BattleStage.addPartysStatisticsLoss(battalion.getParty(), killed);
        addMoraleCasualitiesModifier(killed);
        setCurrentSoldiersCount(getCurrentSoldiersCount() - killed);
        if (getBattalion().getParty() == Party.INSURGENTS) {
            SoundControler.playDeadSound(getNameForHint());
        } else {
            SoundControler.playMuscovitsDeadSound(getNameForHint());
        }

        // A general's unit with no soldiers left puts its AI into underPanic.
        if (getCurrentSoldiersCount() < 1 && this.ai.isGeneral()) {
            this.ai.underPanic();
        }
        DebugHelper.debugBattleMechanics(TAG, this, getName() + " " + killed + " / " + (getCurrentSoldiersCount()) + " zabitych.");
        return killed;
    }

    public AnimObj getRandomSoldier() {
        // Children are cast to AnimObj; the result is null when no soldiers remain.
        if (getChildren().size > 0) {
            int index = RandomizeHelper.getRandomNumber(getChildren().size);
            return (AnimObj) getChildren().get(index);
        }
        return null;
    }

    public Array<Order> getOrders() {
        final Array<Order> orders = new Array<Order>(5);
        // Stop is offered only to a unit that is neither panicked nor fighting. Then one of
        // Retreat (in close combat), Stay (panicked) or CombatMode (firearms, not artillery) is
        // added, checked in that order.
        if (!getAi().isPaniced() && !inCloseClombat()) {
            orders.add(new StopOrder(this));
        }
        if (inCloseClombat()) {
            orders.add(new RetreatOrder(this));
        } else if (ai.isPaniced()) {
            orders.add(new StayOrder(this));
        } else if (isFirearm() && !isArtilery()) {
            orders.add(new CombatModeOrder(this));
        }
        return orders;
    }

    public Vector3 getTargetPoint() {
        return targetPoint;
    }

// <editor-fold defaultstate="collapsed" desc="Platoon setters">
    public void setTargetPoint(Vector3 targetPoint) {
        this.targetPoint = targetPoint;
    }

    void setAnimation(final AnimType animation) {
        for (Actor actor : getChildren()) {
            ((AnimObj) actor).setAnimation(animation);
        }
    }

    @Override
    public void moveBy(float x, float y) {
        // Only logs, so relative moves leave the unit in place; all real movement goes through
        // setPosition.
        DebugHelper.debugLibGDX("Unity", "moveBy", x, y);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        // Alignment is ignored, and the call is routed to the two-argument setPosition so that
        // scene2d move actions also update moveSum and the world coordinates.
        setPosition(x, y);
    }

    @Override
    public void setPosition(float x, float y) {
        // Example: steps of 4, 4 and 3 pixels give a sum of 11, which passes 10, so collision
        // detection runs and the sum restarts at zero.
        moveSum += Math.abs(x - getX());
        moveSum += Math.abs(y - getY());

        super.setPosition(x, y);

        updateWorldCoordinates();
        if (moveSum > 10f) {
            resetMoveSum();
            BattleStage.colisionDetectionForUnit(this);
        }
    }

    public void resetMoveSum() {
        moveSum = 0f;
    }

    /**
     * Użyć tylko w ostateczności Powoduje natychmiastowe aktualizowanie
     * pozycji mapy.
     *
     * @param x pozycja X graficzna
     * @param y pozycja Y graficzna
     */
    public void setPositionAndMapPosition(float x, float y) {
        // Unlike setPosition, this also registers the unit on the board tile at once.
        setPosition(x, y);
        updateAndSetMapPostion();
    }

    public void updateMapPosition() {
        // Converts the stage position to a map tile and re-evaluates the terrain, but does not
        // register the tile on the board.
        mapPosition = TilesUtils.virtualStagePositionToMapPosition(new Vector3(getX(), getY(), 0));
        considerTerrain();
    }

    public void updateAndSetMapPostion() {
        updateMapPosition();
        BattleStage.board.setUnitPosition(this, (int) mapPosition.x, (int) mapPosition.y);
    }

    public void setMapPosition(Vector3 position) {
        this.mapPosition = position;
    }

    @Override
    public void setRotation(float degrees) {
        // In loose formation the actor itself is not turned, only virtualRotation, so the soldiers
        // keep their own placement. In other formations the actor and virtualRotation turn
        // together.
        if (formation != Formation.LOOSE) {
            super.setRotation(degrees);
            virtualRotation = getRotation();
        } else {
            virtualRotation = degrees;
        }
        updateWorldCoordinates();

        // Soldier animations are reloaded only when the rotation crosses into a different facing
        // direction.
        if (direction != considerDirection(virtualRotation)) {
            direction = considerDirection(virtualRotation);
            if (this.hasChildren()) {
                setAnimation(getState());
            }
        }
    }

    public void setRotationBeforeFormationChange(float degrees) {
        // Turns the actor and virtualRotation whatever the formation, before a reform that starts
        // from loose order.
        super.setRotation(degrees);
        virtualRotation = degrees;
    }

    public float getVirtualRotation() {
        return virtualRotation;
    }

    @Override
    public void rotateBy(float rotation) {
        // Same split as setRotation, but relative to the current angle.
        if (formation != Formation.LOOSE) {
            super.rotateBy(rotation);
            virtualRotation = getRotation();
        } else {
            virtualRotation += rotation;
        }
        updateWorldCoordinates();
        if (direction != considerDirection(virtualRotation)) {
            direction = considerDirection(virtualRotation);
            setAnimation(getState());
        }
    }

    /**
     * Bezpiecznie czyści akcje jednostki.
     */
    @Override
    public void clearActions() {
        DebugHelper.debugUnitBehavior(TAG, this, "clearActions !");
        // While the collision delay runs, actions cannot be cleared, so no new order can replace
        // the wait.
        if (colisionDelay) {
            return;
        }

        combatDelay = 0;
        // Soldiers have their own actions only while a formation change is pending, so only then
        // are they cleared.
        if (nextFormation != null) {
            for (Actor child : getChildren()) {
                child.clearActions();
            }
        }
        setNextState(NextState.NONE);
        super.clearActions();
    }

    /**
     * Czyści akcje, po czym zatrzymuje żołnierzy i ustawia je w porządku.
     * Podczas delayu nie można zmienić położenia.
     *
     * @param delay nieużywane
     */
    public void delayActions(final float delay) {
        // Clears actions, stands the unit and sets colisionDelay. The DELAY step then makes the
        // next decreaseCombatDelay queue a one-second wait, after which the march to targetPoint
        // resumes.
        if (colisionDelay) {
            return;
        }
        clearActions();
        setState(AnimType.STANDS);
        colisionDelay = true;
        nextState = NextState.DELAY;
    }

    public boolean isMoving() {
        // Looks only at the first queued action, or at the first action inside it if it is a
        // sequence; a move or a rotate-and-move pair counts as moving.
        if (getActions().size > 0 && (state == AnimType.WALKS || state == AnimType.HIDDEN_WALKS)) {
            Action action = getActions().get(0);
            if (getActions().get(0) instanceof SequenceAction) {
                //Gdy pierwsza akcja jest sekwencja
                SequenceAction sequence = (SequenceAction) action;
                action = sequence.getActions().get(0);
            }
            if (action instanceof MoveToAction || action instanceof ParallelAction) {
                return true;
            }
        }

        return false;
    }

    /**
     * Zmienia formacje tej jednostki. Wszeci żołnierze przybliżają lub
     * oddalają Do tarczy.
     *
     * @param formation nowa formacja
     * @param now czy zmiana ma nastąpić natychmiast
     */
    public void setFormation(final Formation formation, final boolean now) {
        DebugHelper.debugUnitBehavior(TAG, this, " SetFormation: " + formation + " aktualna: " + this.formation + " nastepna: " + nextFormation);
        // Irregular units accept only LOOSE. An accepted request is kept in nextFormation, and the
        // unit stays loose until the formation action completes.
        if (isRegular() || formation == Formation.LOOSE) {
            this.nextFormation = formation;
            this.formation = Formation.LOOSE;
        }
        // With soldiers present, an active march or attack is planned again from the current
        // rotation, and a FormFormationAction is added when forming takes time.
        if (getChildren().size > 0) {
            if (targetPoint != null || atackTarget != null) {
                virtualRotation = getRotation();
                if (atackTarget != null) {
                    marchToTarget(atackTarget);
                } else {
                    marchToPoint(targetPoint);
                }
            }
            final float time = formFormation(now, false);
            if (time > 0) {
                final FormFormationAction formationAction = new FormFormationAction(time, this);
                addAction(formationAction);
            }
        }
        // With now set, the requested formation takes effect at once and nothing stays pending.
        if (now && nextFormation != null) {
            this.formation = nextFormation;
            this.nextFormation = null;
        }
    }

    public void matchSoldiersVirtualPositionToWordlPosition() {
        // After the parent was turned on its own, each soldier's world position is converted back
        // into the parent's new local frame so that the soldiers do not jump on screen.
        for (Actor actor : getChildren()) {
            final AnimObj soldier = (AnimObj) actor;
            final Vector2 newPosition = TilesUtils.worldCoordinatesToVirtualStagePosition(soldier.worldX, soldier.worldY);
            final Vector2 vector2 = stageToLocalCoordinates(newPosition);
            DebugHelper.debugUnitBehavior(TAG, this, "Actor x=" + actor.getX() + " y=" + actor.getY() + " newX=" + vector2.x + " newY=" + vector2.y);
            actor.setPosition(vector2.x, vector2.y);
        }
    }

    /**
     * Uderza w przeciwnika.
     *
     * @param target
     */
    public List<Vector3> atackTarget(Unit target) {

        // Returns null when the target is unchanged, when the unit is locked in close combat, or
        // when it can fire at once; otherwise it returns the planned march path.
        if (this.atackTarget == target) {
            return null;
        }

        DebugHelper.debugUnitBehavior(TAG, this, getName() + " atackTarget: " + target.getStats().getName());
        if (inCloseClombat()) {
            DebugHelper.debugUnitBehavior(TAG, this, "ERROR ATACK TARGET IN CLOSE COMBAT new: " + target + " old: " + atackTarget);
            return null;
        }
        clearActions();
        atackTarget = target;
        if (isInRange(atackTarget) && canFireToTarget(atackTarget)) {
            startTargeting();
        } else {
            return marchToTarget(atackTarget);
        }
        return null;
    }

    @Override
    public void refreshMarchPath() {
        //Odswieza sciezkę
        if (targetPoint != null) {
            marchToPoint(targetPoint);
        }
    }

    public List<Vector3> marchToTarget(Unit destination) {
        // A null destination stops the unit and returns an empty path.
        if (destination == null) {
            waitForOrders();
            return new ArrayList<Vector3>();
        }
        // The attack target is remembered so that checkTargetPoint can plan again when the target
        // changes tile.
        this.atackTarget = destination;
        return marchToPoint(TilesUtils.virtualStagePositionToMapPosition(new Vector3(destination.getX(), destination.getY(), 0)));
    }

    public List<Vector3> marchToPoint(Unit destination) {
        // Marches to the unit's tile without making it the attack target.
        return marchToPoint(TilesUtils.virtualStagePositionToMapPosition(new Vector3(destination.getX(), destination.getY(), 0)));
    }

    public List<Vector3> marchToPoint(Vector3 endPoint) {        
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " marchToPoint X:"+endPoint.x+" Y:"+endPoint.y+" Akcje: "+getActions());
        
        // The current tile is freed before planning; the moves re-register tiles as they finish.
        BattleStage.board.unsetUnitPosition((int) mapPosition.x, (int) mapPosition.y);
        // waitForOrders clears targetPoint and any queued actions, so a failed search leaves the
        // unit standing with no destination.
        waitForOrders();

        final Vector3 startPoint = TilesUtils.virtualStagePositionToMapPosition(new Vector3(getX(), getY(), 0));

        BattleStage.makePointValid(endPoint);

        final List<Vector3> path = BattleStage.getAStar().findShortestPath(this, startPoint, endPoint);

        // A one-node path means the unit is already on the tile or no route exists, so no march is
        // queued.
        if (path.size() > 1) {
            targetPoint = endPoint;
            setMarchPath(path);
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " droga do celu Nody: " + path.size() + " Akcje: " + getActions().size);
        } else {
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " brak drogi do celu.");
        }

        return path;
    }

    private void setMarchPath(List<Vector3> path) {
        // Does nothing during the collision delay. It builds one MySequenceAction in which each
        // path node after the first becomes a move, paired with a turn when the heading changes.
        if (colisionDelay) {
            return;
        }
        setCombatDelay(0);
        DebugHelper.debugUnitBehavior(TAG, this, "setMarchPath, CombatDelay: 0");
        clearActions();
        int pathPointIndex = 0;
        MySequenceAction sequenceAction = new MySequenceAction();
        Vector3 previousPoint = path.get(0);
        float rotationTarget = virtualRotation;

        Vector3 previuosAgentPointInPixels = new Vector3(getX(), getY(), 0);
        // Node 0 is the unit's own tile and produces no action.
        for (final Vector3 point : path) {
            if (++pathPointIndex == 1) {
                //Pomijanie pierwszego pola
                continue;
            }
            // rotationDifference is the turn needed from the previous segment's heading, or the
            // unit's own rotation for the first segment.
            float rotationAngle = Mechanics.calculateAngleOfLineBetweenPoints(previousPoint, point);
            float rotationDifference = Mechanics.calculateAngleDifference(rotationAngle, rotationTarget);

            // Only on the first real segment: a non-machine unit with a pending formation, or a
            // closed formation facing a turn of more than 60°, turns instantly, breaks to loose
            // order and queues a reform before walking.
            if (pathPointIndex == 2 && !isMachine() && (nextFormation != null || (Math.abs(rotationDifference) > 60 && formation != Formation.LOOSE))) {

                boolean narrow = false;
                if (this.nextFormation != null) {
                    //Kontynuacja formowania z poprzedenigo MarchToPoint
                    DebugHelper.debugUnitBehavior(TAG, this, getName() + " Kontunuacja formowania formacji: " + nextFormation);
                } else {
                    this.nextFormation = formation;
                    formation = Formation.LOOSE;
                }

                // The turn is applied at once and rotationDifference is set to 0 so no separate
                // rotate action is added for this segment; a turn of more than 120° asks
                // formFormation for a narrow layout.
                if (rotationDifference != 0) {
                    narrow = Math.abs(rotationDifference) > 120;
                    DebugHelper.debugUnitBehavior(TAG, this, getName() + " Ostry zwrot, przeformowanie: " + formation);

                    setRotationBeforeFormationChange(getRotation() + rotationDifference);

                    matchSoldiersVirtualPositionToWordlPosition();
                    rotationAngle = getRotation();
                    rotationDifference = 0;
                }

                float time = formFormation(false, narrow);

                FormFormationAction formFormationAction = new FormFormationAction(time, this);
                sequenceAction.addAction(formFormationAction);
                direction = considerDirection(getVirtualRotation());
                setState(AnimType.WALKS);

            }

            RotateByAction rotateToAction = null;
            // Loose units without a pending closed formation turn with FastRotateAction; others
            // turn over time. For example, 45° at rotation speed 0.5 takes 45 / 90 / 0.5 = 1
            // second.
            if (rotationDifference != 0) {
                if (formation == Formation.LOOSE && (nextFormation == null || nextFormation == Formation.LOOSE)) {
                    rotateToAction = new FastRotateAction(this, rotationDifference);
                } else {
                    float rotationTime = Math.abs(rotationDifference) / 90 / getRotationSpeed(); // 1 sekunda za 90 stopni
                    rotateToAction = new RotateUnitAction(this);
                    rotateToAction.setAmount(rotationDifference);
                    rotateToAction.setDuration(rotationTime);
                }
            }
            MoveToAction moveToAction;
            final Vector3 destinationPointInPixels = TilesUtils.mapPositionToVirtualStagePostion(point);
            // The last node ends the march: if it lies within 2 tiles (summed x and y) of the
            // attack target, the move ends on the target's exact pixel position.
            if (pathPointIndex == path.size()) {
                //Ostatni node. Dodanie akcji zakonczenia. 
                if (atackTarget != null) {
                    if (areTwoPointNear(point, atackTarget.getMapPosition())) {
                        //Ostatni punkt wyznaczony przez algorytm jest dosłownie przy celu :)
                        destinationPointInPixels.set(atackTarget.getX(), atackTarget.getY(), 0);
                    }
                    //Drugie sprawdzenie ze wszystkim jest ok
                    validateTwoPoints(point, atackTarget.getMapPosition());
                }
                // On completion it calls targetPointReached and registers the final board tile.
                moveToAction = new MoveToAction() {
                    boolean clearVaration;

                    @Override
                    public void end() {
                        DebugHelper.debugUnitBehavior(TAG, Unit.this, "Dotarl do celu drogi");
                        targetPointReached();
                        updateAndSetMapPostion();
                    }

                    @Override
                    protected void begin() {
                        super.begin();
                        setState(AnimType.WALKS);
                    }

                    public MoveToAction setClearVaration(final boolean clear) {
                        this.clearVaration = clear;
                        return this;
                    }
                }.setClearVaration(rotateToAction != null ? false : true);
            } else {
                // Intermediate moves only refresh the map tile and terrain; they do not register
                // the tile on the board.
                moveToAction = new MoveToAction() {

                    @Override
                    public void end() {
                        updateMapPosition();
                    }

                    @Override
                    protected void begin() {
                        super.begin();
                        setState(AnimType.WALKS);
                    }
                };
            }
            // Duration is (1 / speed) * (distance / 128): at speed 2, a 256-pixel step takes 0.5 *
            // 2 = 1 second.
            float duration = (1f / getSpeed()) * (Mechanics.approximateDistance(destinationPointInPixels, previuosAgentPointInPixels) / 128f);

            moveToAction.setDuration(duration);
            moveToAction.setPosition(destinationPointInPixels.x, destinationPointInPixels.y);
            if (rotateToAction != null) {
                // Turn and move run in parallel with the shorter one stretched to the longer, so
                // both end together.
                if (duration > rotateToAction.getDuration()) {
                    //Wydłużenie czasu obrotu do czasu marszu
                    rotateToAction.setDuration(duration);
                } else {
                    //Wydłużenie czasu marszu do czasu obrotu
                    moveToAction.setDuration(rotateToAction.getDuration());
                }
                sequenceAction.addAction(new ParallelAction(rotateToAction, moveToAction));
            } else {
                sequenceAction.addAction(moveToAction);
            }

            previuosAgentPointInPixels.set(destinationPointInPixels);
            validatePath(path);
            // The next segment's turn is measured from this segment's heading; after an instant
            // reform this is the actor's new rotation.
            rotationTarget = rotationAngle;
            previousPoint = point;
        }

        addAction(sequenceAction);
        setState(AnimType.WALKS);
    }

    private void validatePath(List<Vector3> path) {
        for (int i = 1; i < path.size(); i++) {
            validateTwoPoints(path.get(i), path.get(i - 1));
        }
    }

    private void validateTwoPoints(Vector3 point, Vector3 previouspoint) {
        // Only logs when consecutive nodes are more than 2 tiles apart, counting x and y together;
        // the path is not changed.
        if (Math.abs(previouspoint.x - point.x) + Math.abs(previouspoint.y - point.y) > 2) {
            DebugHelper.debugUnitBehavior(TAG, this, "ZJEBANA DROGA! ");
        }
    }

    private boolean areTwoPointNear(Vector3 point, Vector3 destination) {
        // Nodes (5,5) and (6,7) are 3 apart, so they count as not near.
        return Math.abs(destination.x - point.x) + Math.abs(destination.y - point.y) > 2 ? false : true;
    }

    public Vector3 getNextMarchMapPoint() {
        DebugHelper.debugUnitBehavior(TAG, this, "getNextMarchMapPoint HAK");
        // Calls act(0) on each step of the march sequence: zero time advances nothing, and the
        // first step that is not finished yields its destination tile. The result is null when no
        // march sequence is queued.
        if (getActions().size > 0) {
            final Action action = getActions().get(0);
            if (action instanceof MySequenceAction) {
                for (Action currentAction : ((MySequenceAction) (MySequenceAction) action).getActions()) {
                    if (!currentAction.act(0)) {
                        if (currentAction instanceof MoveToAction) {
                            MoveToAction moveAction = (MoveToAction) currentAction;
                            return TilesUtils.virtualStagePositionToMapPosition(new Vector3(moveAction.getX(), moveAction.getY(), 0));
                        } else if (currentAction instanceof ParallelAction) {
                            for (Action parallelMoveAction : ((ParallelAction) currentAction).getActions()) {
                                if (parallelMoveAction instanceof MoveToAction) {
                                    MoveToAction moveAction = (MoveToAction) parallelMoveAction;
                                    return TilesUtils.virtualStagePositionToMapPosition(new Vector3(moveAction.getX(), moveAction.getY(), 0));
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isActiveAtacking() {
        // True while anything is pending: actions, the collision delay, either timer, unapplied
        // hits or a postponed step.
        return getActions().size > 0 || this.colisionDelay
                || combatDelay > 0 || reloadDelay > 0
                || delayedHits > 0 || nextState != NextState.NONE;
    }

    public boolean inCloseClombat() {
        // COMBAT state alone is not enough; a current opponent is also required.
        return state == AnimType.COMBAT && atackTarget != null;
    }

    public boolean isConductionFire() {
        // True for each of the three firing phases, including reloading.
        return state == AnimType.FIRE || state == AnimType.TARGETING || state == AnimType.RELOADING;
    }

    /**
     * Czarna magia. Walka bagnetaów rozpoczyna się teraz. Zaatakuj bez zbędnych
     * kombinowań!
     *
     * @param target cel ataku
     */
    public void closeCombatEngage(final Unit target) {
        // Both units record each other even when this one is panicked or already fighting, so
        // endOfCloseCombat can switch to this opponent later.
        engagetEnemies.add(target);
        target.engagetEnemies.add(this);
        // Only a unit that is neither fighting nor panicked actually engages: it stops,
        // re-registers its tile, tells the AI and rolls its first round almost at once.
        if (!inCloseClombat() && !ai.isPaniced()) {
            atackAmount = 0;
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " closeCombatEngage " + target.getStats().getName());
            clearActions();
            BattleStage.board.setUnitPosition(this, (int) mapPosition.x, (int) mapPosition.y);
            ai.unitInvolvedInCombat(target);
            // A unit already in COMBAT keeps its current opponent.
            if (this.state != AnimType.COMBAT) {
                this.atackTarget = target;
                engagetEnemies.add(target);
                setCombatDelay(CLOSE_COMBAT_FIRST_STRIKE_DELAY);
                DebugHelper.debugUnitBehavior(TAG, this, "closeCombatEngage, CombatDelay: " + CLOSE_COMBAT_FIRST_STRIKE_DELAY);
                if (isHidden()) {
                    setHidden(false);
                }
                this.setState(AnimType.COMBAT);
            }

            // Pulls the target into combat; the recursion ends because this unit is already in
            // COMBAT when the target calls back.
            if (target.getState() != AnimType.COMBAT) {
                target.closeCombatEngage(this);
            }
            if (HUD.isUnitSelectedOnly(this)) {
                HUD.reloadOrders();
            }
        }
    }

    public void notifyUnitDoesNotExist(final Unit deadOrUnseenEnemy) {
        // A close-combat opponent is removed, and the fight ends only if it was the current
        // target, which lets endOfCloseCombat pick the next opponent. Otherwise an attack on it by
        // fire, or through the AI, is stopped.
        if (engagetEnemies.contains(deadOrUnseenEnemy)) {
            engagetEnemies.remove(deadOrUnseenEnemy);
            if (atackTarget == deadOrUnseenEnemy) {
                endOfCloseCombat(deadOrUnseenEnemy);
            }
        } else if (atackTarget == deadOrUnseenEnemy || ai.getTargetEnemy() == deadOrUnseenEnemy) {
            stopAtack();
            ai.enemyKilled(deadOrUnseenEnemy);
        }
    }

    public void startTargeting(final Unit target) {
        // Firing at the same target again is ignored, so the aiming timer is not restarted.
        if (this.atackTarget == target && isConductionFire()) {
            //Cel już ostrzeliwany
            return;
        }
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " startTargeting(Unit)" + target.getStats().getName());
        // The march destination is dropped because the unit now fires from where it stands.
        if (!canFireToTarget(target)) {
            return;
        }
        this.atackTarget = target;
        targetPoint = null;
        clearActions();
        startTargeting();
    }

    /**
     * Rozpoczyna celowanie do aktualnego celu ataku.
     */
    protected void startTargeting() {
        // Checks run in this order: the target is alive, the unit charges instead of firing, fire
        // is allowed, the target is in range, the unit faces the target.
        if (!checkAtackTargetIsAlive()) {
            return;
        }
        DebugHelper.debugUnitBehavior(TAG, this, getStats().getName() + " startTargeting()" + atackTarget.getStats().getName());
        if (tendToCloseCombat()) {
            //odrazu poprawka dla mściwych. Nie atakuje z dystansu goni.
            marchToTarget(atackTarget);
            return;
        } else {
            // When fire is blocked, an AI unit reissues atackTarget, which marches because it
            // cannot fire; a player unit gets a hold-fire message and sound instead.
            if (!canFireToTarget(atackTarget)) {
                final Unit oldTarget = atackTarget;
                stopAtack();
                if (ai.isArtificialAi()) {
                    atackTarget(oldTarget);
                } else {
                    HUD.addMessage(this, LangManager.getString("Wstrzymać ogień! Nasi na lini ognia!"));
                    SoundControler.playHoldFire(getNameForHint());
                }
                return;
            }
        }

        // Out of range, the AI is told and the unit simply stands; no march is started here.
        if (!isInRange(atackTarget)) {
            ai.targetOutOfRange(atackTarget);
            setState(AnimType.STANDS);
            return;
        }

        // A turn larger than TARGETING_MAX_ANGLE has to happen before aiming.
        final float targetAngle = Mechanics.calculateAngleOfLineBetweenUnits(this, atackTarget);
        final float angleDiff = Mechanics.calculateAngleDifference(targetAngle, virtualRotation);

        if (Math.abs(angleDiff) > TARGETING_MAX_ANGLE) {
            // Loose units turn instantly and begin aiming in the same call.
            if (formation == Formation.LOOSE) {
                rotateBy(angleDiff);
                if (this instanceof Platoon) {
                    ((Platoon) this).deformFormation();
                }
                startTargetingNow();
            } else {
                DebugHelper.debugUnitBehavior(TAG, this, getName() + " startTargeting Obracanie");
                clearActions();

                // Non-machine units facing a turn of more than 60° reform, as setMarchPath does;
                // the action's end() sets START_TARGETING so that aiming, range and angle are
                // checked again on the next tick.
                if (!isMachine() && Math.abs(angleDiff) > 60 && formation != null) {
                    nextFormation = formation;
                    formation = Formation.LOOSE;
                    setRotationBeforeFormationChange(getRotation() + angleDiff);
                    matchSoldiersVirtualPositionToWordlPosition();

                    float time = formFormation(false, Math.abs(angleDiff) > 120);
                    final FormFormationAction formationAction = new FormFormationAction(time, this) {
                        @Override
                        public void end() {
                            Unit.this.setNextState(NextState.START_TARGETING);
                            DebugHelper.debugUnitBehavior(TAG, Unit.this, Unit.this.getName() + " wewnatrz FormFormationAction  akcje:" + Unit.this.getActions().size);
                        }
                    };
                    addAction(formationAction);
                    direction = considerDirection(getVirtualRotation());
                    setState(AnimType.WALKS);
                } else {
                    // Smaller turns use a timed rotation; 40° at rotation speed 1 takes about 0.44
                    // seconds, and end() then postpones startTargeting through nextState.
                    RotateByAction rotateToAction = new RotateUnitAction(this) {

                        @Override
                        protected void end() {
                            Unit.this.setNextState(NextState.START_TARGETING);

                            DebugHelper.debugUnitBehavior(TAG, Unit.this, Unit.this.getName() + " wewnatrz RotateToAction  akcje:" + Unit.this.getActions().size);
                        }

                        @Override
                        public void finish() {
                            super.finish();
                        }
                    };
                    rotateToAction.setAmount(angleDiff);
                    rotateToAction.setDuration(Math.abs(angleDiff) / 90 / getRotationSpeed());// 1 sekunda za 90 stopni
                    addAction(rotateToAction);
                    setState(AnimType.WALKS);
                }
            }

        } else {
            startTargetingNow();
        }
    }

    public void rotateUnit(float rotation) {
        // A stand-alone turn that ends in STANDS or HIDDEN, so the unit shows a walking animation
        // only while turning.
        RotateByAction rotateToAction = new RotateUnitAction(this) {

            @Override
            protected void end() {
                if (Unit.this.isHidden()) {
                    Unit.this.setState(AnimType.HIDDEN);
                } else {
                    Unit.this.setState(AnimType.STANDS);
                }
            }

            @Override
            public void finish() {
                super.finish();
            }
        };
        rotateToAction.setAmount(rotation);
        rotateToAction.setDuration(Math.abs(rotation) / 90 / getRotationSpeed());// 1 sekunda za 90 stopni
        addAction(rotateToAction);
        if (isHidden()) {
            setState(AnimType.HIDDEN_WALKS);
        } else {
            setState(AnimType.WALKS);
        }
    }

    /**
     * Startuje celowanie bez żadnych zbędnych sprawdzeń
     */
    private void startTargetingNow() {
        // A loaded weapon starts the aiming timer. Otherwise the unit shows RELOADING, and
        // decreaseCombatDelay calls startTargeting when the reload timer runs out.
        if (reloadDelay <= 0) {
            setCombatDelay(getTargetingDelay());
            setState(AnimType.TARGETING);
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " startTargetingNow TARGETING CombatDelay: " + SHOT_DELAY);
        } else {
            setState(AnimType.RELOADING);
            DebugHelper.debugUnitBehavior(TAG, this, getName() + " startTargetingNow RELOADING");
        }
    }

    protected void commenceFire() {
        // The FIRE phase lasts SHOT_DELAY; when it expires, decreaseCombatDelay calls
        // reloadWeapon.
        setCombatDelay(SHOT_DELAY);
        DebugHelper.debugUnitBehavior(TAG, this, "commenceFire, CombatDelay: " + SHOT_DELAY);
        setState(AnimType.FIRE);
        addRandomAnimationDelay(0.5f);
        SoundControler.play(waponBang);

    }

    protected void reloadWeapon() {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " reloadWeapon POCZ");
        DebugHelper.debugUnitBehavior(TAG, this, "reloadWeapon, CombatDelay: 0");
        // The combat timer is zeroed so the reload timer can run, since decreaseCombatDelay counts
        // reloadDelay only while combatDelay is zero.
        setCombatDelay(0);
        reloadDelay = getReloadTime();
        clearActions();
        setState(AnimType.RELOADING);
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " reloadWeapon KON");
    }

    protected boolean isAtackTargetAlive() {
        // A target counts as alive while it still has soldier actors.
        return atackTarget != null && atackTarget.getChildren().size != 0;
    }

    /**
     * Sprawdza czy żywy jest aktualnie przyjęty cel ataku
     */
    protected boolean checkAtackTargetIsAlive() {
        // When the target is gone, this also stops the attack and tells the AI, so callers only
        // need to check the result.
        if (isAtackTargetAlive()) {
            return true;
        }
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " checkAtackTargetIsAlive: ATACK STOP");
        final Unit target = atackTarget;
        stopAtack();
        ai.enemyKilled(target);
        return false;
    }

    public void stopAtack() {
        // Without a target nothing happens, and targetPoint is kept.
        if (atackTarget != null) {
            atackTarget = null;
            targetPoint = null;
            waitForOrders();
        }
    }

    /**
     * Dekrementuje opóźnienie ataku wroga.
     *
     * @param delta czas.
     */
    public void decreaseCombatDelay(float delta) {
        // A postponed step uses the whole tick: it runs and returns before any timer advances.
        if (nextState != NextState.NONE) {
            switch (nextState) {
                case START_TARGETING:
                    setNextState(NextState.NONE);
                    startTargeting();

                    return;
                case GOTO_TARGET:
                    setNextState(NextState.NONE);
                    if (targetPoint != null) {
                        marchToPoint(targetPoint);
                    }
                    DebugHelper.debugUnitBehavior(TAG, this, getName() + "Next State GOTO" + getActions().size);
                    return;
                // Queues a one-second wait whose final action lifts the collision delay and sets
                // GOTO_TARGET, so the march to targetPoint resumes on the tick after that.
                case DELAY:
                    setNextState(NextState.NONE);
                    DelayAction delayAction = new DelayAction(1);
                    delayAction.setAction(new Action() {
                        @Override
                        public boolean act(float delta) {
                            DebugHelper.debugUnitBehavior(TAG, Unit.this, getName() + "delayAction zakonczony kontunuacja chodzenia :)");
                            if (colisionDelay) {
                                colisionDelay = false;
                                nextState = NextState.GOTO_TARGET;
                            }
                            return true;
                        }
                    });
                    addAction(delayAction);
                    return;
            }
        }
        // The combat timer has priority; the reload timer advances only when it is zero and the
        // unit is reloading or standing.
        if (combatDelay > 0) {
            combatDelay -= delta;
            if (combatDelay <= 0) {
                DebugHelper.debugUnitBehavior(TAG, this, "decreaseCombatDelay, CombatDelay END:");

                combatDelay = 0;
                // What happens on expiry depends on the state: COMBAT rolls a round, TARGETING
                // fires a volley, FIRE starts reloading.
                switch (state) {
                    case COMBAT:
                        if (checkAtackTargetIsAlive()) {
                            // An opponent more than 83 away has left, and the fight ends.
                            if (Mechanics.calculateDistance(this, atackTarget) > 83) {
                                //Oponent uciekł!
                                endOfCloseCombat(atackTarget);
                                return;
                            }
                            // Hits are only stored here and applied later by madeDelayedHits; each
                            // hit also adds one experience.
                            delayedHits = closeCombatHits(atackTarget);
                            setExperience(getExperience() + delayedHits);

                            if (getBattalion().getParty() == Party.INSURGENTS && DebugHelper.INSUREGENTS_VERY_STRONG) {
                                delayedHits += 9;
                            }
                            if (getBattalion().getParty() == Party.MUSCOVITES && DebugHelper.MUSCOVITES_VERY_STRONG) {
                                delayedHits += 9;
                            }
                            // A round with no hits waits CLOSE_COMBAT_DELAY; a round with hits
                            // gets its next delay from madeDelayedHits.
                            if (delayedHits == 0) {
                                DebugHelper.debugUnitBehavior(TAG, this, "decreaseCombatDelay, CombatDelay: " + CLOSE_COMBAT_DELAY);
                                setCombatDelay(CLOSE_COMBAT_DELAY);
                            }
                            DebugHelper.debugUnitBehavior(TAG, this, "Walczy z" + atackTarget.getName() + " WALKA opoznione obrazenia: " + delayedHits + " dla " + atackTarget.getName());
                        }
                        break;

                    case TARGETING:
                        // Firing reveals both sides and tells the target's AI that it is under
                        // fire; casualties are stored for madeDelayedHits.
                        if (checkAtackTargetIsAlive()) {
                            commenceFire(); //Oddaj salwę

                            atackTarget.getAi().unitIsUnderFire(this);
                            if (isHidden()) {
                                setHidden(false);
                            }
                            if (atackTarget.isHidden()) {
                                atackTarget.setHidden(false);
                            }
                            delayedHits = checkFiringHits(atackTarget);

                            setExperience(getExperience() + delayedHits);
                            if (getBattalion().getParty() == Party.INSURGENTS && DebugHelper.INSUREGENTS_VERY_STRONG) {
                                delayedHits += 10;
                            }
                            if (getBattalion().getParty() == Party.MUSCOVITES && DebugHelper.MUSCOVITES_VERY_STRONG) {
                                delayedHits += 10;
                            }
                            DebugHelper.debugUnitBehavior(TAG, this, " Strzleaja do " + atackTarget.getName() + " opoznione obrazenia: " + delayedHits + " dla " + atackTarget.getName());
                        }
                        break;
                    // The FIRE phase is over: reloading starts, and a target destroyed by this
                    // volley ends the attack.
                    case FIRE:
                        reloadWeapon();  //rozpocznij przeladowanie        
                        checkAtackTargetIsAlive();
                        break;
                    default:
                        if (DebugHelper.DEBUG_KNOWN_BUGS) {
                            throw new Error("Niewłaściwe opóźnione zdarzenie dla:" + getName() + " " + state.toString());
                        }

                }
            }

        } else if (reloadDelay > 0 && (state == AnimType.RELOADING || state == AnimType.STANDS)) {
            // When the reload is finished, aiming resumes if a target remains; a standing
            // artillery piece switches to the reload animation while the timer runs.
            reloadDelay -= delta;

            if (reloadDelay <= 0) {
                DebugHelper.debugUnitBehavior(TAG, this, getName() + " PRZELADOWANO BRON");
                reloadDelay = 0;
                if (atackTarget != null) {
                    startTargeting();
                } else {
                    setState(AnimType.STANDS);
                }
            } else {
                if (state == AnimType.STANDS) {
                    //Animacja przeładowania przyznaczona dla dział i moździszek
                    setState(AnimType.RELOADING);
                }
            }
        }
    }

    public void madeDelayedHits() {

        // Applies the hits stored by decreaseCombatDelay and always resets them at the end, so no
        // hits are applied twice.
        if (delayedHits > 0) {
            boolean targetHalfs = true, targetThirds = false;
            // Strength is recorded before the hits so that a message is shown only when the target
            // crosses a threshold. For example, 21 of 30 soldiers (0.7) falling to 18 (0.6)
            // reports a loss of over one third.
            if (atackTarget != null) {
                //Odpowiednik w % 
                float dividedPGorup = (float) atackTarget.getCurrentSoldiersCount() / (float) atackTarget.getMaxSoldiersCount();
                if (dividedPGorup < 0.66f) {
                    if (dividedPGorup < 0.33f) {
                    } else {
                        targetThirds = true;
                    }
                    targetHalfs = false;
                }
            }

            // The debug flag discards hits that would leave an insurgent target with 10 soldiers
            // or fewer.
            if (DebugHelper.INVINCIBE_INSUREGENTS && atackTarget != null) {
                if (atackTarget.getBattalion().getParty() == Party.INSURGENTS && atackTarget.getCurrentSoldiersCount() - 10 <= delayedHits) {
                    delayedHits = 0;
                } else {
                    DebugHelper.debugUnitBehavior(TAG, this, "Opoznione obrazenia: " + delayedHits + " dla " + atackTarget.getName());
                }
            }

            // Close-combat hits are rolled against endurance with the square bonus; the fight
            // continues after CLOSE_COMBAT_DELAY or ends when the opponent is wiped out.
            if (state == AnimType.COMBAT) {
                if (checkAtackTargetIsAlive()) {
                    atackTarget.casualties(atackTarget.checkEndurance(delayedHits, true));
                    // Close combat goes on while the target lives. Otherwise it ends.
                    if (isAtackTargetAlive()) {
                        setCombatDelay(CLOSE_COMBAT_DELAY);
                        DebugHelper.debugUnitBehavior(TAG, this, "madeDelayedHits, CombatDelay: " + CLOSE_COMBAT_DELAY);
                    } else {
                        //Oponent pokonany
                        endOfCloseCombat(atackTarget);
                    }
                    if (atackTarget != null) {
                        float dividedPGorup = (float) (atackTarget.getCurrentSoldiersCount()) / (float) (atackTarget.getMaxSoldiersCount());
                        // The check uses the target's strength after the hits; 15 of 30 falling to
                        // 9 (0.3) reports a loss of over two thirds.
                        if (targetHalfs && dividedPGorup < 0.66f) {
                            HUD.addMessage(atackTarget, this, LangManager.getString("stracili ponad 1/3 żołnierzy. Atakują ich: "));
                        } else if (targetThirds && dividedPGorup < 0.33f) {
                            HUD.addMessage(atackTarget, this, LangManager.getString("stracili ponad 2/3 żołnierzy. Atakują ich: "));
                        }
                    }
                }
            } else if (state == AnimType.FIRE || state == AnimType.TARGETING || isArtilery()) {
                // Artillery applies hits without an endurance roll, and only when firing
                // grapeshot, then reloads; other units roll endurance against each hit.
                if (checkAtackTargetIsAlive()) {
                    if (isArtilery()) {
                        if (((Cannon) this).isGrapeShot()) {
                            atackTarget.casualties(delayedHits);
                        }
                        reloadWeapon();
                    } else {
                        atackTarget.casualties(atackTarget.checkEndurance(delayedHits, false));
                    }
                    checkAtackTargetIsAlive();
                    if (atackTarget != null) {
                        float dividedPGorup = (float) (atackTarget.getCurrentSoldiersCount()) / (float) (atackTarget.getMaxSoldiersCount());
                        if (targetHalfs && dividedPGorup < 0.66f) {
                            HUD.addMessage(atackTarget, this, LangManager.getString("stracili ponad 1/3 żołnierzy. Ostrzeliwują ich: "));
                        } else if (targetThirds && dividedPGorup < 0.33f) {
                            HUD.addMessage(atackTarget, this, LangManager.getString("stracili ponad 2/3 żołnierzy. Ostrzeliwują ich: "));
                        }
                    }
                }

            } else if (atackTarget != null && DebugHelper.DEBUG_KNOWN_BUGS) {
                new Error("Blad: niewlasicwy stan opoznionych obrazen." + this);

            }
        }
        delayedHits = 0;
    }

    public void endOfCloseCombat(final Unit unit) {

        // Only the loss of the current target ends the fight; the unit then engages any opponent
        // still in its set.
        engagetEnemies.remove(unit);
        if (unit == atackTarget) {
            stopAtack();
            ai.enemyKilled(unit);
            if (engagetEnemies.size() > 0) {
                closeCombatEngage(engagetEnemies.iterator().next());
            }
            if (HUD.isUnitSelected(this)) {
                HUD.reloadOrders();
            }

        }

    }

    public void panicStart() {
        // The order matters: timers and stored hits are dropped and the formation is broken before
        // every opponent is released, and then the opponent set is emptied.
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " panicStart");
        considerStatsModifications();
        setState(AnimType.PANIC);
        setCombatDelay(0);
        DebugHelper.debugUnitBehavior(TAG, this, "panicStart, CombatDelay: 0");
        delayedHits = 0;
        setFormation(Formation.LOOSE, false);
        // Each opponent removes this unit from its own set and may switch to another opponent.
        for (Unit closeCombatEnemie : engagetEnemies) {
            closeCombatEnemie.endOfCloseCombat(this);
        }
        engagetEnemies.clear();

        if (HUD.isUnitSelectedOnly(this)) {
            HUD.reloadOrders();
        }
        HUD.addMessage(this, LangManager.getString("wpadli w panikę! Uciekają!"));
    }

    public void panicStop() {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " panicStop");
        considerStatsModifications();
        this.setState(AnimType.STANDS);
        if (HUD.isUnitSelectedOnly(this)) {
            HUD.reloadOrders();
        }
    }

    public void waitForOrders() {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " waitForOrders");
        // Only the destination is dropped; atackTarget and reloadDelay stay, so a reload in
        // progress continues while the unit stands.
        clearActions();
        targetPoint = null;

        if (hidden) {
            setState(AnimType.HIDDEN);
        } else {
            setState(AnimType.STANDS);
        }
        DebugHelper.debugUnitBehavior(TAG, this, "waitForOrders, CombatDelay: 0");
        setCombatDelay(0);
    }

    /**
     * Jeśli ruszy się cel ataku, online przelicza trase i koryguje pozycję w jego stronę.
     */
    public void checkTargetPoint() {
        // Plans again only when the target's current tile differs from the destination.
        if (atackTarget != null && targetPoint != null) {
            final Vector3 newPoint = TilesUtils.virtualStagePositionToMapPosition(new Vector3(atackTarget.getX(), atackTarget.getY(), 0));
            if (!newPoint.equals(targetPoint)) {
                //Cel zmienił pozycję
                marchToPoint(newPoint);
            }
        }
    }

    /**
     * Zwraca punkt na mapie
     */
    public Vector3 getRelatedTacticalPosition(final Unit sourcePlatoon) {
        // The source unit's tactical offset is scaled by 128 into this unit's local pixels, so it
        // turns with this actor, and is then converted to a map tile.
        final Vector2 vector2 = localToStageCoordinates(new Vector2(sourcePlatoon.getTacticalPosition().x * 128, sourcePlatoon.getTacticalPosition().y * 128));
        return TilesUtils.virtualStagePositionToMapPosition(new Vector3(vector2.x, vector2.y, 0));
    }

    public Vector3 getRelatedTacticalPositionToTargetPoint(final Unit sourcePlatoon, final float virtualRotation) {
        // Without a destination, a zero vector is returned.
        if (getTargetPoint() == null) {
            return new Vector3();
        }
        return Mechanics.localToGlobalCoordinates(getTargetPoint().x, getTargetPoint().y, sourcePlatoon.getTacticalPosition().x, sourcePlatoon.getTacticalPosition().y, virtualRotation);
    }

    public int getDesiredRelatedPositionFactor(final Unit sourcePlatoon, final float virtualRotation, final Vector3 desiredGlobalPosition) {
        // Rates how far the source unit is from its slot next to this unit: within 2 gives 0, up
        // to 4 gives 1, up to 16 gives 2, beyond that 3.
        final Vector3 globalParentePosition = Mechanics.localToGlobalCoordinates(getMapPosition().x, getMapPosition().y, sourcePlatoon.getTacticalPosition().x, sourcePlatoon.getTacticalPosition().y, virtualRotation);
        int addToPriority;
        final float distanceFromSelfRow = Mechanics.fastAproximateDistance(globalParentePosition, sourcePlatoon.getMapPosition());
        if (distanceFromSelfRow > 2) {
            if (distanceFromSelfRow > 4) {
                if (distanceFromSelfRow > 16) {
                    addToPriority = 3;
                } else {
                    addToPriority = 2;
                }
            } else {
                addToPriority = 1;
            }
        } else {
            addToPriority = 0;
        }
        // The rating is negated when the source unit is already closer to the desired position
        // than its slot, so a distance of 5 gives -2 instead of 2.
        if (Mechanics.fastAproximateDistance(sourcePlatoon.getMapPosition(), desiredGlobalPosition) < Mechanics.fastAproximateDistance(globalParentePosition, desiredGlobalPosition)) {
            addToPriority = -addToPriority;
        }
        return addToPriority;
    }

    /**
     * Akcja wywołana po dotarciu do celu rozkazu.
     */
    public void targetPointReached() {
        DebugHelper.debugUnitBehavior(TAG, this, getName() + " targetPointReached");
        // A unit that is fighting keeps its COMBAT state on arrival.
        if (!inCloseClombat()) {
            if (this.hidden) {
                setState(AnimType.HIDDEN);
            } else {
                setState(AnimType.STANDS);
            }
        }
        // The destination is cleared before the AI is called, so a new destination set during that
        // call is not overwritten.
        Vector3 oldPoint = targetPoint;
        targetPoint = null;
        this.ai.targetPointReached(oldPoint);
    }

    /*
     * Współczynnik pozytwny celu ataku dla puntków.
     */
    public float getEnemyEvaluation(Unit unit) {
        // Gives 1 when the unit's preference matches the target (it can fire and does not charge,
        // or it cannot fire and charges) and 0.33 otherwise.
        if (canFireToTarget(unit)) {
            if (tendToCloseCombat()) {
                return 1;
            } else {
                return 0.33f;
            }
        } else {
            if (tendToCloseCombat()) {
                return 0.33f;
            } else {
                return 1f;
            }
        }
    }

// </editor-fold>
    @Override
    public void act(float delta) {
        // Runs only the queued actions; the combat and reload timers move only through
        // decreaseCombatDelay.
        super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // When no unit is selected and this unit is AI-controlled, touches pass through it.
        if (!HUD.isAnyUnitSelected() && ai.isArtificialAi()) {
            //Jeśli aktualnie gracz nie ma żadnego oddziału zaznaczonego i akutalnie aktywną jest sztuczna inteligencja, nie uda się w żaden sposób kliknąć w jednostkę, która znajduje się pod danym pilem.
            return null;
        }

        return super.hit(x, y, touchable);
    }

    // <editor-fold defaultstate="collapsed" desc="Implementowane opcjonalnie">
    protected void addRandomAnimationDelay(float maxDelay) {
    }

    /**
     * @return bonus szansy na trafienie w związku z szarżą kawalerii.
     */
    public float getChargeBonus() {
        // No charge bonus by default.
        return 0;
    }
// </editor-fold>

    protected float getTargetingDelay() {
        // Aiming time used by startTargetingNow; overriding it changes how long a unit aims before
        // each volley.
        return SHOT_DELAY;
    }

    public abstract void makeAggresive();
}
