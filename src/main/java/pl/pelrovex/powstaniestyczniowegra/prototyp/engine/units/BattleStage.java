/*
 * Runs a battle as a scene2d Stage whose actors are the units, and keeps shared static state with
 * it: the list of battalions, the soldier counts for each party, the board, the pause and battle
 * flags and the evacuated units. Units enter through addBatallion or addUnitToBattalion, which
 * place each one on the stage with a banner and add its soldiers to its party's counts. Removals
 * go through removeUnitFromBattleStage, which records losses and tells the remaining units.
 * beginAnalisingBattleStage starts a timer task that fires once a second. It analyses every unit
 * against its enemies, refreshes the board, fires scenario events and stops when the scenario's
 * conditions are met. endBattle stops that loop and hands the evacuated units to the player's
 * battalion. The rest are static helpers: collision handling, finding units and points, clamping
 * to the board and party ratios.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.constructors.ScenarioSaveDataConstructor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.AStar;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.GroundType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.BattleScenario;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.RemoveUnitFromBattle;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.BannerMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.batttle.PrototypeBattleFieldScreen;

/**
 * Most state is static, so a new stage (through its constructor) or clearBattleStage resets what
 * every caller sees; only one battle can be held at a time.
 */
public class BattleStage extends Stage {
    private static final String TAG = "BattleStage";
    /**
     * Set by pauseGame and resumeGame, cleared by the constructor and beginBattle, and set again
     * by endBattle.
     */
    private static boolean pause;
    /**
     * True only between beginBattle and either endBattle or clearBattleStage.
     */
    private static boolean battleInProgress;
    /**
     * Registry of the battalions in the battle; almost every lookup and analysis pass walks it in
     * this order.
     */
    private static ArrayList<Battalion> batalions = new ArrayList<Battalion>(3);
    /**
     * Soldier counts for each party: max grows as units are added, current also drops with losses.
     * getPartyCurrentRatio reads them as a percentage.
     */
    private static HashMap<Party, Ratio> partysStatistics;
    /**
     * True while the timer task body runs; tryRemoveEmptyBattalionsAndUnits returns at once while
     * it is set, so the unit lists are not changed during an analysis pass.
     */
    private static boolean loopRuning;
    public static AStar aStar;
    /**
     * Must be set before any helper that reads its width, height or cells runs, such as
     * rotateToMap, makePointValid, isBoardEdge, findNearestEmptyPoint or the visibility refresh.
     */
    public static Board board;
    private static boolean timerContinue;
    /**
     * Units pulled out of the fight gather here; endBattle moves each of them into
     * GamePrototype.PLAYER_BATTALION and empties this battalion.
     */
    public static Battalion evacuated = new Battalion(Party.INSURGENTS, BattalionId.EWAKUOWANI);
    /**
     * Reused buffer: tryRemoveEmptyBattalionsAndUnits fills it and then drains it with iterator
     * removal, so it is empty between calls.
     */
    private ArrayList<Unit> unitsToRemove = new ArrayList<Unit>(2);
    private BattleScenario battleScenario;
    /**
     * Distance at or below which colisionDetectionForUnit tests soldier by soldier, and below
     * which findNearestEnemy starts close combat.
     */
    public static final float COLISTION_RANGE = 63.0F;
    public static final float CLOSE_COMBAT_RANGE = 83.0F;
    private Timer timer;
    private Timer.Task task;


    static {
        // Builds the map once when the class loads; the constructor clears it and puts a fresh
        // Ratio in for each party.
        partysStatistics = new HashMap<Party, Ratio>(4);
    }

    /**
     * Returns the live map, so changes made by the caller reach the stage's counts.
     */
    public static HashMap<Party, Ratio> getPartysStatistics() {
        return partysStatistics;
    }

    /**
     * The replacement map must hold a Ratio for every party whose units are added or removed
     * later, because addPartyCount and addPartysStatisticsLoss read entries without a null check.
     */
    public static void setPartysStatistics(HashMap<Party, Ratio> partysStatistics) {
        BattleStage.partysStatistics = partysStatistics;
    }

    public void setBattleScenario(BattleScenario battleScenario) {
        this.battleScenario = battleScenario;
    }

    public static AStar getAStar() {
        return aStar;
    }

    /**
     * Resets the static state, because a previous stage's battalions and counts would otherwise
     * carry over into this battle. The evacuated battalion is not cleared here.
     */
    public BattleStage(float width, float height, boolean keepAspectRatio) {
        super(new ScreenViewport());

        partysStatistics.clear();
        batalions.clear();
        timerContinue = true;
        timer = new Timer();
        loopRuning = false;
        pause = false;

        // Every party gets a zeroed Ratio up front so later count updates always find an entry.
        partysStatistics.put(Party.INSURGENTS, new Ratio());
        partysStatistics.put(Party.MUSCOVITES, new Ratio());
        partysStatistics.put(Party.NPC, new Ratio());
        partysStatistics.put(Party.CIVILIANS, new Ratio());
    }


    /**
     * Registers the battalion first and then stages each of its units, so every unit's soldiers
     * are added to its party's max and current counts.
     */
    public void addBatallion(Battalion battalion) {
        batalions.add(battalion);
        for (Unit u : battalion.getUnits()) {
            addUnitToBattleStage(u);
        }

    }

    /**
     * Matches the battalion by identity; if it is not registered, the unit is neither added to it
     * nor staged.
     */
    public void addUnitToBattalion(Battalion battalion, Unit unit) {
        for (Battalion b : batalions) {
            if (b == battalion) {
                b.addUnit(unit);
                addUnitToBattleStage(unit);
            }
        }
    }

    /**
     * Every registered battalion whose id matches gets the unit, so two battalions with the same
     * id would stage it twice.
     */
    public void addUnitToBattalion(BattalionId id, Unit unit) {
        for (Battalion b : batalions) {
            if (b.getBattalionId() == id) {
                addUnitToBattalion(b, unit);
            }
        }
    }

    /**
     * Order matters here. The unit must be an actor before its banner mark is built with the stage
     * camera. The camera is cast to OrthographicCamera, which ScreenViewport supplies. Visible
     * objects are created before the unit may be rotated and before battleBegin.
     */
    private void addUnitToBattleStage(Unit u) {
        addActor(u);

        UnitsRenderer.addMark(new BannerMark(u, (OrthographicCamera)
                getCamera()));


        u.createVisibleObjects();
        // A unit still at stage coordinates (0, 0) counts as unplaced, so it is turned by the
        // board edge nearest to its map cell.
        if (u.getX() == 0 && u.getY() == 0) {
            rotateToMap(u);
        }
        u.battleBegin();

        addPartyCount(u.getBattalion().getParty(), u.getCurrentSoldiersCount());
    }

    /**
     * Picks a rotation from the nearest board edge: 90 for x = 0, 270 for x = width, 180 for y = 0
     * and 0 for y = height. A later edge wins only when it is strictly closer, so ties keep the
     * earlier choice. On a 100 by 60 board, cell (40, 55) gives 40, then 60 (no), then 55 (no),
     * then 5, so the rotation is 0.
     */
    private void rotateToMap(Unit unit) {
        Vector3 mapPosition = unit.getMapPosition();
        int dist = (int) mapPosition.x;
        unit.setRotation(90);

        if (dist > board.width - mapPosition.x) {
            dist = (int) (board.width - mapPosition.x);
            unit.setRotation(270);
        }

        if (dist > (int) mapPosition.y) {
            dist = (int) mapPosition.y;
            unit.setRotation(180);
        }

        if (dist > board.height - mapPosition.y) {
            unit.setRotation(0);

        }
    }

    /**
     * Linear search over every battalion; returns the first unit with that name, or null.
     */
    public static Unit findUnitByName(String name) {
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                if (u.getName().equals(name)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Drops the battalion from the registry before unstaging its units. Each unit is removed with
     * removeFromGame false, so its soldiers count as a loss for its party. The units stay in the
     * battalion's own list.
     */
    public void removeBatallion(Battalion battalion) {
        batalions.remove(battalion);
        for (Unit u : battalion.getUnits()) {
            removeUnitFromBattleStage(u, false);
        }
    }

    /**
     * Acts only when the unit's own battalion is registered; otherwise the unit stays on the
     * stage.
     */
    public void removeUnitFromBatalion(Unit unit, boolean removeFromGame) {
        for (Battalion b : batalions) {
            if (b == unit.getBattalion()) {
                b.removeUnit(unit);
                removeUnitFromBattleStage(unit, removeFromGame);
            }
        }
    }

    /**
     * Unstages the unit: the actor and banner go first, then battleEnd. Its remaining soldiers are
     * subtracted from the party's current count only when removeFromGame is false. Every unit left
     * in the registry is then told it no longer exists, so none keeps a reference to it as a
     * target.
     */
    private void removeUnitFromBattleStage(Unit unit, boolean removeFromGame) {
        getRoot().removeActor(unit);
        UnitsRenderer.removeUnitBanner(unit);
        unit.battleEnd();

        if (!removeFromGame) {
            addPartysStatisticsLoss(unit.getBattalion().getParty(), unit.getCurrentSoldiersCount());
        }

        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                u.notifyUnitDoesNotExist(unit);
            }
        }

    }

    /**
     * Gathers the matches first because removing while walking the battalions' unit lists would
     * change the lists being iterated. Every match is removed with removeFromGame false, so it
     * counts as a loss.
     */
    public void removeUnitFromBatalion(RemoveUnitFromBattle removeEvent) {
        Array<Unit> toRemove = new Array<Unit>();
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                if (removeEvent.isUnitMatch(u)) {
                    toRemove.add(u);
                }
            }
        }
        for (Unit u : toRemove) {
            removeUnitFromBatalion(u, false);
        }
    }

    /**
     * Used for units lost during combat. A unit with an officer and no soldiers left lets the
     * scenario check its death conditions. The unit's general drops it from its command before the
     * unit is removed. The battalion is read from the unit after removal and dropped from the
     * registry once it has no units left.
     */
    public void removeUnitFromBattalinDurringBattle(Unit unit, boolean removeFromGame) {
        if (unit.officer != null) {
            if (unit.getCurrentSoldiersCount() <= 0) {
                battleScenario.checkDeadConditions(unit.officer.getOfficerId());
            }
        }

        if (unit.getAi().hasGeneral()) {
            unit.getAi().getGeneral().removeDeadUnit(unit);
        }

        removeUnitFromBatalion(unit, removeFromGame);

        if (unit.getBattalion().getUnits().size() == 0) {
            Battalion battalion = unit.getBattalion();
            getBatalions().remove(battalion);
        }

    }


    /**
     * A unit whose actor has no children has no soldiers left on screen and is treated as
     * destroyed. Each such unit is removed as a loss and announced with a message key chosen by
     * party. Battalions left empty are then removed with the list iterator, which is allowed while
     * iterating.
     */
    public void tryRemoveEmptyBattalionsAndUnits() {
        if (loopRuning) {
            return;
        }
        ListIterator<Battalion> iterator1 = batalions.listIterator();
        while (iterator1.hasNext()) {
            ListIterator<Unit> iterator2 = iterator1.next().getUnits().listIterator();
            while (iterator2.hasNext()) {
                Unit u = iterator2.next();
                if (u.getChildren().size == 0) {
                    unitsToRemove.add(u);
                }
            }
        }
        if (unitsToRemove.size() > 0) {
            Iterator<Unit> iterator = unitsToRemove.iterator();
            while (iterator.hasNext()) {
                Unit u = iterator.next();
                removeUnitFromBattalinDurringBattle(u, false);
                iterator.remove();
                if (u.getBattalion().getParty() == Party.MUSCOVITES) {
                    HUD.addMessage(u, LangManager.getString("zostali rozbici doszcz\u0119tnie."));
                } else {
                    HUD.addMessage(u, LangManager.getString("polegli."));
                }
            }
        }

        ListIterator<Battalion> iterator = batalions.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUnits().size() == 0) {
                iterator.remove();
            }
        }

    }

    /**
     * Ends the battle and the scenario, then unstages every battalion from a copy of the list,
     * because removeBatallion removes entries from batalions itself.
     */
    public void beforeGameLoad() {
        endBattle();
        battleScenario.endBattle();
        Array<Battalion> array = new Array<Battalion>(batalions.size());
        for (Battalion b : batalions) {
            array.add(b);
        }

        for (Battalion b : array) {
            removeBatallion(b);
        }

    }

    /**
     * Settles the unit's terrain state and ends its battle before parking it among the evacuated
     * units; endBattle later hands it to the player's battalion.
     */
    public void addEvacuatedUnit(Unit unit) {
        unit.considerTerrain();
        unit.battleEnd();
        evacuated.addUnit(unit);
    }

    /**
     * Returns the live list; callers that remove from it change the registry itself.
     */
    public static ArrayList<Battalion> getBatalions() {
        return batalions;
    }

    /**
     * Builds the analysis task. In each run the unit positions are analysed before scenario events
     * fire, so events see fresh overviews and board state. When every scenario condition holds,
     * the timer stops, but the rest of that run still completes. setBattleScenario must have been
     * called before the first run.
     */
    public void beginAnalisingBattleStage() {
        task = new Timer.Task() {

            @Override
            public void run() {

                DebugHelper.debugScenario("BattleStage", "beginAnalisingBattleStage PETLA POCZ " + task.getExecuteTimeMillis());
                loopRuning = true;

                analiseAllUnitsPosition();
                battleScenario.tryTriggerAllEvents();

                if (battleScenario.checkAllScenarioConditions()) {
                    DebugHelper.debugScenario("BattleStage", "beginAnalisingBattleStage KONIEC SCENARIUSZA " + timer.toString());
                    timer.stop();
                }

                SoundControler.desreasKilled();

                loopRuning = false;
                DebugHelper.debugScenario("BattleStage", "beginAnalisingBattleStage PETLA KONIEC");
            }
        };

        DebugHelper.debugScenario("BattleStage", "scheduleTask TIMER STARTUJE");
        // Clears tasks left from an earlier start so tasks do not pile up, because stopTimer only
        // stops the timer and keeps its tasks.
        timer.clear();
        timerContinue = true;
        timer.start();
        // First run after one second, then repeats every second until the timer is stopped or
        // cleared.
        task = timer.scheduleTask(task, 1, 1);
        DebugHelper.debugScenario("BattleStage", "scheduleTask OK");
    }


    /**
     * Runs once per unit per analysis pass. For each enemy battalion it updates the unit's
     * overview with the enemies it spots, reports those in weapon range to its AI, and works out
     * whether the unit is within spotting distance of that battalion. It also tracks the nearest
     * enemy, turns the unit toward that enemy, checks its target point and lets an independent
     * unit analyse its overview.
     */
    private static void relativePositionUpdate(Unit unit) {

        DebugHelper.reportBadPerformance();
        SoundControler.updateRussianCounter();

        // Units under a general and generals themselves are reset elsewhere; only independent
        // units start a fresh overview here.
        if (!unit.getAi().isGeneral() && !unit.getAi().hasGeneral()) {
            unit.getAi().resetBattleOverview();
        }

        float nearestDistance = Integer.MAX_VALUE;
        Unit nearestEnemy = null;

        for (Battalion battalion : batalions) {
            if (unit.getBattalion().isEnemy(battalion.getParty())) {
                boolean isEnemyBattalionVisible = false;
                for (Unit enemy : battalion.getUnits()) {
                    float modDistance = Mechanics.calculateDistance(unit, enemy);

                    boolean unitObservesEnemy = enemy.isSpotted(modDistance, GroundType.PLAIN);
                    if (unitObservesEnemy) {
                        unit.getAi().updateBattleOverview(unit, enemy, modDistance);

                        if (unit.isInRange(modDistance)) {
                            unit.ai.enemyInRange(enemy);
                        }
                    }

                    // The unit's own spotting test at the same distance decides whether this enemy
                    // battalion can see it.
                    if (unit.isSpotted(modDistance, GroundType.PLAIN)) {
                        isEnemyBattalionVisible = true;
                    }

                    if (modDistance < nearestDistance) {
                        nearestDistance = modDistance;
                        nearestEnemy = enemy;
                    }
                }

                // Insurgents are only ever revealed here and never hidden again. Muscovite units
                // are shown or hidden to follow the check for the enemy battalion just processed.
                switch (unit.getBattalion().getParty()) {
                    case INSURGENTS:
                        if (unit.isHidden() && isEnemyBattalionVisible) {
                            unit.setHidden(false);
                        }
                        break;
                    case MUSCOVITES:
                        if (unit.isVisible() != isEnemyBattalionVisible) {
                            unit.setVisible(isEnemyBattalionVisible);
                        }
                        break;
                }
            }


        }

        if (nearestEnemy != null) {
            // Only an enemy within 1920 turns the unit, and only for formations other than LOOSE
            // and while the unit stands or is hidden. A difference above 10 triggers the turn, so
            // a correction of 15 turns the unit and one of 8 does not.
            if (nearestDistance < 1920.0f) {
                if (unit.getFormation() != Formation.LOOSE) {
                    if (unit.getState() == AnimType.STANDS || unit.getState() == AnimType.HIDDEN) {

                        float angle = Mechanics.calculateAngleOfLineBetweenUnits(unit, nearestEnemy);
                        float correction = Mechanics.calculateAngleDifference(angle, unit.getVirtualRotation());

                        if (Math.abs(correction) > 10) {
                            unit.rotateUnit(correction);
                        }
                    }
                }
            }
        }


        unit.getAi().checkTargetPoint();

        if (!unit.getAi().hasGeneral() && !unit.getAi().isGeneral()) {  //general robi analiz po wydaniu rozkazow
            unit.getAi().analiseBattleOvierview();
        }

        DebugHelper.reportBadPerformance();
    }

    /**
     * Tests unit1 against every other unit within COLISTION_RANGE by counting how many of unit1's
     * soldiers, taken at their base centre point, lie inside the other unit. Friends overlapping
     * heavily get their moves sorted out; enemies overlapping even a little start close combat.
     * Ignored collisions last only as long as the overlap lasts.
     */
    public static void colisionDetectionForUnit(Unit unit1) {
        DebugHelper.debugPerformance("BattleStage", "colisionDetectionForUnit");
        DebugHelper.reportBadPerformance();

        // All ignored-collision flags are cleared first; a pair that still overlaps sets its flag
        // to true again below, and entries left false are purged at the end.
        for (Unit u : unit1.getIgnoredColisions().keySet()) {
            unit1.getIgnoredColisions().put(u, false);
        }

        for (Battalion b : batalions) {
            for (Unit unit2 : b.getUnits()) {
                if (unit2 != unit1) {
                    float modDistance = Mechanics.calculateDistance(unit1, unit2);


                    if (modDistance <= COLISTION_RANGE) {

                        unit2.resetMoveSum();
                        int colisions = 0;

                        // Every child is cast to AnimObj, so a unit's children must all be soldier
                        // sprites.
                        for (Actor actor : unit1.getChildren()) {
                            AnimObj korpus = (AnimObj) actor;
                            float unitX = korpus.worldX + korpus.getWidth() * 0.5f;
                            float unitY = korpus.worldY;

                            if (unit2.detectColision(unitX, unitY)) {
                                colisions++;
                            }
                        }

                        if (unit1.getBattalion().isFriend(unit2.getBattalion().getParty())) {
                            float plusFactor = 0.25f;
                            // Friends need more than a quarter of unit1's soldiers overlapping:
                            // with 40 soldiers, 11 colliding sprites count and 10 do not.
                            if (colisions > unit1.getCurrentSoldiersCount() * plusFactor) {
                                DebugHelper.debugColisions("KOLIZJA", unit1, "Koliduje " + unit1.getName() + " z " + unit2.getName() + "  " + colisions + " objektow.");

                                if (unit1.getIgnoredColisions().containsKey(unit2)) {
                                    unit1.getIgnoredColisions().put(unit2, true);
                                    DebugHelper.debugColisions("KOLIZJA", unit1, " Ignorujemy!");
                                } else {
                                    resolveFriedlyCollistion(unit1, unit2);
                                }
                            }

                        } else {
                            // Enemies fight when they are closer than 38.4, or when the overlap is
                            // above 9% of either unit's soldier count. With 50 and 20 soldiers, 2
                            // colliding sprites are enough because 9% of 20 is 1.8.
                            if (modDistance < 38.4f || colisions > unit1.getCurrentSoldiersCount() * 0.09f || colisions > unit2.getCurrentSoldiersCount() * 0.09f) {
                                DebugHelper.debugColisions("KOLIZJA", unit1, "Koliduje " + unit1.getName() + " z " + unit2.getName() + "  " + colisions + " objektow.");
                                unit1.closeCombatEngage(unit2);
                            }
                        }
                    }
                }
            }
        }

        // Drops pairs that no longer overlap so an ignored unit is checked normally once the units
        // separate.
        if (unit1.getIgnoredColisions().size() > 0) {
            Iterator<Map.Entry<Unit, Boolean>> it = unit1.getIgnoredColisions().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Unit, Boolean> pair = it.next();
                {
                    if (!pair.getValue()) {
                        it.remove();
                    }
                }
            }
        }
        DebugHelper.debugPerformance("BattleStage", "colisionDetectionForUnit");
        DebugHelper.reportBadPerformance();
    }

    /**
     * When both units march, each one's next map cell counts as free if it is not null, not the
     * other's cell and not the other's next cell. The unit with a free next cell moves on and the
     * other waits one step. When both or neither are free, goNearestFriend decides. A lone mover
     * re-marches to its target and ignores the standing unit while they overlap. Two stationary
     * units are only logged.
     */
    private static void resolveFriedlyCollistion(Unit unit1, Unit unit2) {
        DebugHelper.debugPerformance("BattleStage", "resolveFriedlyCollistion");
        if (unit1.isMoving()) {
            if (unit2.isMoving()) {
                unit1.updateMapPosition();
                unit2.updateMapPosition();
                Vector3 nextMapPoint1 = unit1.getNextMarchMapPoint();
                Vector3 nextMapPoint2 = unit2.getNextMarchMapPoint();

                if (nextMapPoint1 != null && !nextMapPoint1.equals(unit2.getMapPosition()) && !nextMapPoint1.equals(nextMapPoint2)) {
                    if (nextMapPoint2 != null && !nextMapPoint2.equals(unit1.getMapPosition()) && !nextMapPoint2.equals(nextMapPoint1))
                    {
                        goNearestFriend(unit1, unit2);
                    } else {
                        unit1.updateAndSetMapPostion();
                        unit2.delayActions(1);
                        DebugHelper.debugColisions("KOLIZJA", unit2.getName() + " napiera na " + unit1.getName() + " wiec poczeka.");
                    }
                } else {
                    if (nextMapPoint2 != null && !nextMapPoint2.equals(unit1.getMapPosition()) && !nextMapPoint2.equals(nextMapPoint1))
                    {
                        unit2.updateAndSetMapPostion();
                        unit1.delayActions(1);
                        DebugHelper.debugColisions("KOLIZJA", unit1, unit1.getName() + " napiera na " + unit2.getName() + " wiec poczeka.");
                    } else {
                        goNearestFriend(unit1, unit2);
                    }
                }
            } else {
                DebugHelper.debugColisions("KOLIZJA", unit1, unit1.getName() + ":" + unit1.getState() + " omija stajacy " + unit2.getName() + ":" + unit2.getState());
                if (unit1.getTargetPoint() == null) {
                    DebugHelper.debugColisions("KOLIZJA", " CO TO: " + unit2);
                } else {
                    unit1.marchToPoint(unit1.getTargetPoint());
                    unit1.getIgnoredColisions().put(unit2, true);
                }
            }
        } else {
            if (unit2.isMoving()) {
                DebugHelper.debugColisions("KOLIZJA", unit2, unit2.getName() + ":" + unit2.getState() + " omija stajacy " + unit1.getName() + ":" + unit1.getState());
                if (unit2.getTargetPoint() == null) {
                    DebugHelper.debugColisions("KOLIZJA", " CO TO: " + unit2);
                } else {
                    unit2.marchToPoint(unit2.getTargetPoint());
                    unit2.getIgnoredColisions().put(unit1, true);
                }
            } else {
                DebugHelper.debugColisions("KOLIZJA", unit1, "Error, Kolizja dw\u00f3ch nie poruszaj\u0105cych si\u0119 Jednostek ??? Unit1 x: " + unit1.getX() + " y: " + unit1.getY() + " Unit2 x: " + unit2.getX() + " y:" + unit2.getY());
                DebugHelper.debugColisions("KOLIZJA", unit2, "Error, Kolizja dw\u00f3ch nie poruszaj\u0105cych si\u0119 Jednostek ??? Unit1 x: " + unit1.getX() + " y: " + unit1.getY() + " Unit2 x: " + unit2.getX() + " y:" + unit2.getY());
            }
        }
        DebugHelper.debugPerformance("BattleStage", "resolveFriedlyCollistion");
    }

    /**
     * The unit nearer its target moves on and the farther one waits one step. If unit1 is 300 from
     * its target and unit2 is 120, unit1 waits. Equal distances let unit1 move.
     */
    private static void goNearestFriend(Unit unit1, Unit unit2) {
        if (Mechanics.calculateDistance(unit1, unit1.getTargetPoint()) > Mechanics.calculateDistance(unit2, unit2.getTargetPoint())) {
            unit2.updateAndSetMapPostion();
            unit1.delayActions(1);
            DebugHelper.debugColisions("KOLIZJA", unit1.getName() + " i " + unit2.getName() + " napieraja, poczeka " + unit1.getName());
        } else {
            unit1.updateAndSetMapPostion();
            unit2.delayActions(1);
            DebugHelper.debugColisions("KOLIZJA", unit1.getName() + " i " + unit2.getName() + " napieraja, poczeka " + unit2.getName());
        }
    }

    /**
     * Rebuilds the board from scratch: each unit re-registers its map cell after the board is
     * cleared. Every unit of a battalion not hostile to the player's battalion then reveals a
     * circle of its view range, and the screen map is redrawn last so it shows the new state.
     */
    private static void clearBoardOccupantsAndVisibility() {
        DebugHelper.debugPerformance("BattleStage", "clearBoardOccupants");
        board.clearBoardOccupantsAndVisibility();

        for (Battalion b : getBatalions()) {
            for (final Unit u : b.getUnits()) {
                u.updateAndSetMapPostion();

                if (u.isVisible()) {

                    int x = (int) u.getMapPosition().x;
                    int y = (int) u.getMapPosition().y;

                    board.get(x, y).isVisited();
                }
            }

        }

        for (final Battalion b : getBatalions()) {
            if (GamePrototype.PLAYER_BATTALION.isEnemy(b.getParty())) {
                continue;
            }
            for (final Unit u : b.getUnits()) {
                board.makeVisibleCircle((int) u.getMapPosition().x, (int) u.getMapPosition().y, u.getRangeOfView());
            }
        }

        PrototypeBattleFieldScreen.updateMap();
        DebugHelper.debugPerformance("BattleStage", "clearBoardOccupants");
    }

    /**
     * Returns the nearest unit of any battalion hostile to unit1's party, or null when there is
     * none.
     */
    public static Unit getNearestEnemy(Unit unit1, Float perceptionLevel) {
        Unit unit = null;
        float modDistance = 1000000000;
        for (Battalion b : batalions) {
            if (b.isEnemy(unit1.getBattalion().getParty())) {
                for (Unit unit2 : b.getUnits()) {
                    float distance = Mechanics.calculateDistance(unit1, unit2);

                    if (distance < modDistance) {
                        modDistance = distance;
                        unit = unit2;
                    }
                }
            }
        }
        perceptionLevel = modDistance;

        return unit;
    }

    /**
     * Returns true when the nearest enemy is close enough to engage or within unit1's range. Below
     * COLISTION_RANGE it also starts close combat. With no enemies the distance stays at 1e9 and
     * no combat starts, so only isInRange(1e9) decides.
     */
    public static boolean findNearestEnemy(Unit unit1) {
        boolean returnFlag = false;
        float modDistance = 1000000000;
        Unit unit = null;
        for (Battalion b : batalions) {
            if (b.isEnemy(unit1.getBattalion().getParty())) {
                for (Unit unit2 : b.getUnits()) {
                    float distance = Mechanics.calculateDistance(unit1, unit2);

                    if (distance < modDistance) {
                        modDistance = distance;
                        unit = unit2;
                    }
                }
            }
        }
        if (modDistance < COLISTION_RANGE) {
            unit1.closeCombatEngage(unit);
            returnFlag = true;
        }
        if (unit1.isInRange(modDistance)) {
            returnFlag = true;
        }
        return returnFlag;
    }


    /**
     * Picks units whose world position lies strictly inside a 128 by 128 square centred on the
     * point. For the point (500, 300), a unit at (560, 250) is picked and one at x = 564 is not.
     */
    public static Array<Unit> findUnitsInPoint(Vector3 point) {
        Array<Unit> units = new Array<Unit>();
        for (Battalion b : batalions) {
            for (Unit unit : b.getUnits()) {
                if (unit.worldX < point.x + 64.0f && unit.worldY < point.y + 64.0f) {
                    if (unit.worldX > point.x - 64.0f && unit.worldY > point.y - 64.0f) {
                        units.add(unit);
                    }
                }
            }
        }

        return units;
    }

    /**
     * The unit box spans viewRange on each side in x, but from twice viewRange below to viewRange
     * above in y. For viewRange 50 at (0, 0), a unit at (0, -90) is picked. Banners are tested
     * separately with a square around their centre, raised by the medal height when the unit has
     * an officer. A unit picked twice is added once.
     */
    public static Array<Unit> findUnitsInScreenArea(float pointX, float pointY, float viewRange) {
        Array<Unit> units = new Array<Unit>();
        for (Battalion b : batalions) {
            for (Unit unit : b.getUnits()) {
                if (unit.worldX > pointX - viewRange && unit.worldX < pointX + viewRange && unit.worldY > pointY - 2f * viewRange && unit.worldY < pointY + viewRange) {
                    units.add(unit);
                }
            }
        }
        for (Mark mark : UnitsRenderer.getMarks()) {
            if (mark instanceof BannerMark) {
                BannerMark banner = (BannerMark) mark;

                float bannerX = banner.getX() + BannerMark.HALF_BANNER_WIDTH;
                float bannerY = banner.getY() + BannerMark.HALF_BANNER_HEIGH;

                if (banner.getUnit().hasOfficer()) {
                    bannerY += BannerMark.MEDAL_HIGHT;
                }

                if (bannerX > pointX - viewRange && bannerX < pointX + viewRange && bannerY > pointY - viewRange && bannerY < pointY + viewRange) {
                    if (!units.contains(banner.getUnit(), true)) {
                        units.add(banner.getUnit());
                    }
                }
            }
        }

        return units;
    }

    /**
     * Bounds are inclusive and expected in order, with drawX not above drawX2 and drawY not above
     * drawY2, or nothing matches; banners are not checked here.
     */
    public static Array<Unit> findUnitsInScreenArea(float drawX, float drawY, float drawX2, float drawY2) {
        Array<Unit> units = new Array<Unit>();
        for (Battalion b : batalions) {
            for (Unit unit : b.getUnits()) {
                if (unit.worldX >= drawX && unit.worldX <= drawX2 && unit.worldY >= drawY && unit.worldY <= drawY2) {
                    units.add(unit);
                }
            }
        }
        return units;
    }

    /**
     * A unit whose attack target targets it back is observed at once. Otherwise every non-panicked
     * unit in every battalion, its own included, is asked through isEnemyVisible.
     */
    public static boolean isUnitObservedByEnemy(Unit unit) {
        if (unit.getAtackTarget() != null) {
            if (unit.getAtackTarget().getAtackTarget() == unit) {
                return true;
            }
        }

        for (Battalion b : batalions) {
            enemyLoop:
            for (Unit u : b.getUnits()) {
                if (u.isPaniced()) {
                    continue enemyLoop;
                }

                if (u.getAi().isEnemyVisible(unit)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clamps the point in place onto the board: on a width of 80, x = -3 becomes 0 and x = 80
     * becomes 79. A fraction such as 79.5 is kept.
     */
    public static void makePointValid(Vector3 point) {
        if (point.x < 0) {
            point.x = 0;
        }
        if (point.x >= board.width) {
            point.x = board.width - 1;
        }

        if (point.y < 0) {
            point.y = 0;
        }
        if (point.y >= board.height) {
            point.y = board.height - 1;
        }
    }

    /**
     * Uses exact comparisons, so only whole-number points on the outer rows or columns count as
     * edges, such as points just clamped by makePointValid.
     */
    public static boolean isBoardEdge(Vector3 point) {
        if (point.x == 0) {
            return true;
        }
        if (point.x == board.width - 1) {
            return true;
        }

        if (point.y == 0) {
            return true;
        }
        if (point.y == board.height - 1) {
            return true;
        }
        return false;
    }

    /**
     * Logs stage coordinates only in debug mode and always passes the event on, so normal input
     * handling is kept.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (DebugHelper.SHOW_DEBUG_SHAPES) {
            Vector2 position = screenToStageCoordinates(new Vector2(screenX, screenY));
            DebugHelper.debugUnitBehavior("BattleStage", "BattleStageX:" + position.x + " BattleStageY:" + position.y);
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Runs two full passes so every unit's delay is lowered before any delayed hits are made, and
     * the order of the lists does not decide which hits land this frame.
     */
    public void decreaseCombatDelay(float delta) {
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                u.decreaseCombatDelay(delta);
            }
        }

        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                u.madeDelayedHits();
            }
        }
    }

    /**
     * Runs in phases. The generals' overviews are reset first so the per-unit updates can fill
     * them. Each battalion with a general then analyses the general before its subordinates, so
     * the subordinates see the general's result. The board and visibility are rebuilt once at the
     * end.
     */
    public static void analiseAllUnitsPosition() {
        DebugHelper.debugPerformance("BattleStage", "analiseAllUnitsPosition");
        DebugHelper.reportBadPerformance();

        for (Battalion b : batalions) {
            if (b.hasGeneral()) {
                b.getGeneral().getAi().resetBattleOverview();
            }
        }

        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                relativePositionUpdate(u);
            }
        }

        for (Battalion b : batalions) {
            if (b.hasGeneral()) {
                b.getGeneral().getAi().analiseBattleOvierview();
                for (Unit u : b.getUnits()) {
                    if (!u.getAi().isGeneral()) {
                        u.getAi().analiseBattleOvierview();
                    }
                }
            }
        }

        clearBoardOccupantsAndVisibility();

        DebugHelper.debugPerformance("BattleStage", "analiseAllUnitsPosition");
        DebugHelper.reportBadPerformance();
    }

    /**
     * Adds to both max and current, so a fresh party reads 100%; the party must already have a
     * Ratio.
     */
    private static void addPartyCount(Party party, int soldiersCount) {
        partysStatistics.get(party).max += soldiersCount;
        partysStatistics.get(party).current += soldiersCount;
    }

    /**
     * Rounded percentage of soldiers left: 37 of 120 gives 30.83, rounded to 31. A party that
     * never had soldiers reports 100 rather than dividing by zero.
     */
    public static int getPartyCurrentRatio(Party party) {
        Ratio ratio = partysStatistics.get(party);
        if (ratio.max == 0) {
            return 100;
        }

        int percentage = Math.round((((float) ratio.current / ratio.max) * 100));
        return percentage;
    }

    /**
     * Lowers only current; max keeps the total ever added, so the ratio falls.
     */
    public static void addPartysStatisticsLoss(Party party, int soldiersCount) {
        partysStatistics.get(party).current -= soldiersCount;
    }

    /**
     * Every registered battalion of the party panics, not just one.
     */
    public static void setPanic(Party party) {
        for (Battalion b : batalions) {
            if (b.getParty() == party) {
                b.setPanic();
            }
        }
    }

    /**
     * Returns the first unit carrying the officer with that id, or null.
     */
    public static Unit findOfficer(OfficerId officer) {
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                if (u.hasOfficer() && u.getOfficer().getOfficerId() == officer) {
                    return u;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first battalion with the id, or null.
     */
    public static Battalion findBattalion(BattalionId battalion) {
        for (Battalion b : batalions) {
            if (b.getBattalionId() == battalion) {
                return b;
            }
        }

        return null;
    }

    /**
     * Searches every battalion's unit list; true when any list contains the unit.
     */
    public static boolean findUnit(Unit unit) {
        for (Battalion b : batalions) {
            if (b.getUnits().contains(unit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stopping keeps the scheduled task, and beginAnalisingBattleStage clears it before starting
     * again.
     */
    public void stopTimer() {
        timerContinue = false;
        timer.stop();
        DebugHelper.debugScenario("BattleStage", "stopTimer");
    }

    public static boolean isPaused() {
        return pause;
    }

    public static void pauseGame() {
        pause = true;
    }

    public static void resumeGame() {
        pause = false;
    }

    /**
     * Unpauses and calls battleBegin on every registered unit, then resets the HUD panel, messages
     * and timer label before the battle sounds start.
     */
    public static void beginBattle() {
        battleInProgress = true;
        pause = false;
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                u.battleBegin();
            }
        }
        HUD.createUnitPanel();
        HUD.clearMessages();
        HUD.setTimerLabel(0);

        SoundControler.battleBegin();
    }

    /**
     * Sounds, selection, HUD and the analysis timer stop before the flags change, and the battle
     * is left paused. Each evacuated unit ends its battle and is moved into the player's battalion
     * by iterator removal, so the evacuated list ends up empty.
     */
    public void endBattle() {

        SoundControler.stopAllSounds();

        TouchSelectionHelper.deactivateSelecionMode();
        HUD.clearMessages();
        HUD.setTimerLabel(0);
        stopTimer();
        ScenarioSaveDataConstructor.reset();
        battleInProgress = false;
        pause = true;
        for (Battalion b : batalions) {
            for (Unit u : b.getUnits()) {
                u.battleEnd();
            }
        }

        UnitsRenderer.invalidateRenderingList();

        for (Unit unit : evacuated.getUnits()) {
            unit.battleEnd();
        }

        Iterator<Unit> iterator = evacuated.getUnits().iterator();
        while (iterator.hasNext()) {
            Unit unit = iterator.next();
            GamePrototype.PLAYER_BATTALION.addUnit(unit);
            iterator.remove();
        }

        SoundControler.battleEnd();
    }

    /**
     * Tries eight points 1000 stage units away in each direction and its diagonals, and keeps the
     * one with the largest average distance to enemies. A tie keeps the earlier point. The winner
     * is turned into a map cell, clamped and moved to the nearest traversable cell. With no
     * enemies every average is NaN, nothing wins and the search starts from stage (0, 0).
     */
    public static Vector3 findPointSuitableForEscape(Unit unit) {
        Vector3 temp = new Vector3();
        float maxAvaragenDistance = 0;
        maxAvaragenDistance = getMaxAvaragenDistance(unit, 1000, 0, maxAvaragenDistance, temp);                  //prawo
        maxAvaragenDistance = getMaxAvaragenDistance(unit, 1000, 1000, maxAvaragenDistance, temp);  //prawo correction
        maxAvaragenDistance = getMaxAvaragenDistance(unit, 0, 1000, maxAvaragenDistance, temp);                    //gora
        maxAvaragenDistance = getMaxAvaragenDistance(unit, -1000, 1000, maxAvaragenDistance, temp);   //lewo correction
        maxAvaragenDistance = getMaxAvaragenDistance(unit, -1000, 0, maxAvaragenDistance, temp);                 //lewo
        maxAvaragenDistance = getMaxAvaragenDistance(unit, -1000, -1000, maxAvaragenDistance, temp);  //lewo correction
        maxAvaragenDistance = getMaxAvaragenDistance(unit, 0, -1000, maxAvaragenDistance, temp);                    //dol
        getMaxAvaragenDistance(unit, 1000, -1000, maxAvaragenDistance, temp);   //prawo correction

        Vector3 mapPoint = TilesUtils.virtualStagePositionToMapPosition(temp);

        makePointValid(mapPoint);

        return findNearestEmptyPoint((int) mapPoint.x, (int) mapPoint.y);
    }

    /**
     * Writes the sample into temp only when it strictly beats the best so far, and returns the new
     * best so the calls can be chained.
     */
    private static float getMaxAvaragenDistance(Unit unit, int offsetX, int offsetY, float maxAvaragenDistance, Vector3 temp) {

        float dist = getAveragneDistanceFromEnemies(unit, offsetX, offsetY);

        if (dist > maxAvaragenDistance) {
            temp.x = unit.getX() + offsetX;
            temp.y = unit.getY() + offsetY;
            maxAvaragenDistance = dist;
        }
        return maxAvaragenDistance;
    }

    /**
     * Averages approximateDistance from the offset point to every enemy unit. With no enemies the
     * float division 0 / 0 gives NaN.
     */
    private static float getAveragneDistanceFromEnemies(Unit unit, int offsetX, int offsetY) {
        int enemiesCount = 0;
        Vector3 point = new Vector3(unit.getX() + offsetX, unit.getY() + offsetY, 0);

        float dist = 0;
        for (Battalion b : batalions) {
            if (b.isEnemy(unit.getBattalion().getParty())) {
                for (Unit u : b.getUnits()) {
                    enemiesCount++;
                    dist += Mechanics.approximateDistance(point, new Vector3(u.getX(), u.getY(), 0));
                }
            }
        }
        dist /= enemiesCount;
        return dist;
    }

    /**
     * Returns the cell itself when it is on the board and traversable. Otherwise it scans growing
     * windows with offsets from -i to i - 1 and keeps the lowest Manhattan distance. Each cell
     * that is not strictly better counts as a repeat, and after 11 repeats the best so far is
     * returned. From a blocked (10, 10), the first window finds (9, 9) at 2 and then (9, 10) at 1,
     * and (10, 9) at 1 is a repeat. When no cell is found the result stays (0, 0, 0).
     */
    public static Vector3 findNearestEmptyPoint(int mapX, int mapY) {
        Vector3 bestPoint = new Vector3();
        if (board.has(mapX, mapY)) {
            if (board.get(mapX, mapY).isTraversable()) {
                return bestPoint.set(mapX, mapY, 0);
            }
        }

        int repeat = 0;
        float distMod = Float.MAX_VALUE;
        for (int i = 1; i < 100; i++) {
            for (int offsetX = mapX - i; offsetX < mapX + i; offsetX++) {
                for (int offsetY = mapY - i; offsetY < mapY + i; offsetY++) {
                    if (!board.has(offsetX, offsetY)) {
                        continue;
                    }

                    if (!board.get(offsetX, offsetY).isTraversable()) {
                        continue;
                    }

                    float dist = Math.abs(mapX - offsetX) + Math.abs(mapY - offsetY);
                    if (dist < distMod) {
                        distMod = dist;
                        bestPoint.set(offsetX, offsetY, 0);
                    } else {
                        repeat++;
                    }

                    if (repeat > 10) {
                        return bestPoint;
                    }

                }
            }
        }

        return bestPoint;
    }

    public static boolean isBattleInProgress() {
        return battleInProgress;
    }

    /**
     * Empties the party map completely, so no Ratio exists until a new BattleStage refills it.
     * Adding units before then would fail in addPartyCount. The timer and the actors are left
     * untouched.
     */
    public static void clearBattleStage() {
        batalions.clear();
        partysStatistics.clear();
        evacuated.clearBattalion();
        battleInProgress = false;
    }

    /**
     * Only delegates to Stage.act, which advances every actor, so the units animate each frame.
     */
    @Override
    public void act() {

        super.act();
    }

    /**
     * A pair of units with a collision count that starts at 1.
     */
    public static class Collision {
        public Unit unit1;
        public Unit unit2;
        public int colisions = 1;

        public Collision(Unit unit1, Unit unit2) {
            super();
            this.unit1 = unit1;
            this.unit2 = unit2;
        }
    }


}
