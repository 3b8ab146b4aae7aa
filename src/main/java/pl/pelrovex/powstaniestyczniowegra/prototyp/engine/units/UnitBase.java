/*
 * Holds the state and rules shared by battle units: naming, stats with terrain, formation and
 * panic modifiers, experience levels, officer bonuses, prices and the layout of the unit's soldier
 * actors. Stats arrive through setStats, which also names the unit and creates its logger;
 * considerTerrain must then fetch the tile under mapPosition before considerStatsModifications can
 * derive speed, visibility and covert from them. formFormation places the child actors in a grid
 * sized by calculateFormationColumns from nextFormation and records each actor's row and column,
 * which turnLeft and turnRight later read. Banner, medal and experience icons come from one static
 * atlas that initBanners loads and dispose frees.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.HashMap;
import java.util.Iterator;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.AiControlerBase;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.Officer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

public abstract class UnitBase extends InteractiveObj {

    /**
     * Shared by all units and null until initBanners runs, so every region getter below needs that
     * call first.
     */
    private static TextureAtlas bannersAtlas;
    /**
     * Next id to hand out; static, so it spans every unit until setUnitsCount resets it.
     */
    private static int unitCount = 0;

    /**
     * Public and mutable; getMaxHealth returns it, so changing it affects every unit that does not
     * override getMaxHealth.
     */
    public static int HEALTH_MAX = 1;

    protected float virtualRotation;
    protected Vector3 mapPosition;
    protected int columns;
    protected int rows;
    protected Formation formation;
    private UnitStats stats;
    private UnitLogger logger;

    /**
     * Each call returns the counter and advances it, so setStats and setOfficer each take a fresh
     * number, e.g. with the counter at 5 setStats names the unit "Name 5" and a later setOfficer
     * gives "Officer6".
     */
    public int getUnitId(){
        return unitCount++;
    }

    /**
     * Prefers the attached officer's name, otherwise the unit type's name from stats.
     */
    public String getNameForHint(){
        if(this.hasOfficer()){
            return getOfficer().getStats().getName();
        }
        return getStats().getName();
    }

    public static int getUnitsCount(){
        return unitCount;
    }

    public static void setUnitsCount(int counter){
        unitCount = counter;
    }

    protected Battalion battalion;


    private int upgrades;

    public void initialiseLogger(){
        logger = new UnitLogger(this);
    }

    public UnitLogger getLogger(){
        return logger;
    }

    protected final static float MINIMAL_SPEED = 0.05f;
    protected final static float ANIMATION_FRAME_DURATION = 0.04f;


    protected Direction direction = Direction.FRONT_RIGHT;
    protected float baseCovert = 0;
    protected float covert = 0;
    protected int morale = 100;

    protected int experience = 0;

    protected Officer officer = null;
    protected int minorOfficersCount = 0;
    protected static final int MINOR_OFFICER_MORALE_BONUS = 20;
    protected Vector2 tacticalPosition = new Vector2(0,0);

    private int currentCount = 0;

    private final String TAG = "UnitBase";

    protected HashMap<Unit,Boolean> ignoredColisions = new HashMap<>(3);
    /**
     * Tile under the unit, set by considerTerrain; considerStatsModifications dereferences it, so
     * it must be set first.
     */
    protected Tile ownTyle = null;

    public HashMap<Unit,Boolean> getIgnoredColisions() {
        return ignoredColisions;
    }

    public Vector3 getMapPosition() {
        return mapPosition;
    }

    /**
     * Loads the large atlas on extra-high-resolution screens and the normal one otherwise, then
     * switches every page to linear filtering so scaled banners stay smooth.
     */
    public static void initBanners(){
        if(UiStyle.isXHightRes()){
            bannersAtlas = new TextureAtlas("units/bannery_textura_big.atlas");
        }else{
            bannersAtlas = new TextureAtlas("units/bannery_textura.atlas");
        }

        for (Texture texture : bannersAtlas.getTextures()) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public static AtlasRegion getBannerHighligh(){
        return bannersAtlas.findRegion("podswietlenie_banneru");
    }

    public AtlasRegion getBanner(){
        return bannersAtlas.findRegion(stats.getBannerFullName());
    }

    /**
     * Only valid when hasOfficer is true, since officer is dereferenced directly.
     */
    public AtlasRegion getMedal(){
        return bannersAtlas.findRegion(officer.getOfficerMedalName());
    }

    public AtlasRegion getHealthBar(){
        return bannersAtlas.findRegion("pasek_zdrowie");
    }

    public void resetColisionDelay(){
        this.colisionDelay = false;
    }

    /**
     * Maps levels 1 to 4 onto their order regions; level 0 falls back to the "mark" region.
     */
    public AtlasRegion getExpSymbol() {
        final int experienceLevel = getLevel();
        String symbol = "";

        switch(experienceLevel){
            case 1:
                symbol = "polski_order1";
                break;
            case 2:
                symbol = "polski_order2";
                break;
            case 3:
                symbol = "polski_order3";
                break;
            case 4:
                symbol = "polski_order4";
                break;
            default:
                symbol = "mark";
        }
        return bannersAtlas.findRegion(symbol);
    }

    public UnitStats getStats() {
        return stats;
    }

    /**
     * Besides storing stats, names the unit after its type plus a fresh id, creates a logger whose
     * file is not yet opened, and caches the stats range in the field read by getRange and
     * isFirearm.
     */
    public void setStats(UnitStats stats_) {
        stats = stats_;
        setName(stats.getName()+ " " + this.getUnitId());

        initialiseLogger();

        range = stats.getRange();
    }

    public Battalion getBattalion() {
        return battalion;
    }

    public void setBattalion(Battalion battalion) {
        this.battalion = battalion;
    }

    public int getMaxHealth() {
        return HEALTH_MAX;
    }

    public UnitSize getSize() {
        return UnitSize.MICRO;
    }

    /**
     * Always LOOSE here, whatever the formation field holds; considerStatsModifications calls
     * this, so its COLUMN speed bonus only takes effect where a subclass overrides it.
     */
    public Formation getFormation() {
        return Formation.LOOSE;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * Decided by firepower alone: any positive firepower counts as artillery.
     */
    public boolean isArtilery() {
        return stats.getFirepower() > 0f;
    }

    public Officer getOfficer() {
        return officer;
    }

    /**
     * Renames the unit to the officer's name plus a fresh id with no separating space; passing
     * null detaches the officer and keeps the current name.
     */
    public void setOfficer(Officer officer) {
        this.officer = officer;
        if(officer != null) {
            this.setName(officer.getStats().getName() + getUnitId());
        }
    }
    public boolean hasOfficer() {
        return this.officer != null ? true : false;
    }

    public int getMinorOfficersCount() {
        return minorOfficersCount;
    }

    public void setMinorOfficersCount(int minorOfficersCount) {
        this.minorOfficersCount = minorOfficersCount;
    }

    public Vector2 getTacticalPosition() {
        return tacticalPosition;
    }

    public void setTacticalPosition(int x, int y) {
        this.tacticalPosition = new Vector2(x,y);
    }

    /**
     * Only raises the count; the morale bonus is added separately by addMinorOfficerBonus, while
     * minorOfficerDead takes away both the officer and the bonus together.
     */
    public void addMinorOfficer(){
        minorOfficersCount += 1;
    }

    protected void addMinorOfficerBonus() {
        morale += MINOR_OFFICER_MORALE_BONUS;
    }

    protected void minorOfficerDead() {
        minorOfficersCount -=1;
        morale -= MINOR_OFFICER_MORALE_BONUS;
    }

    public int getMaxSoldiersCount(){
        return stats.getUnitsCount();
    }

    public int getCurrentSoldiersCount() {
        return currentCount;
    }

    /**
     * Refreshes the HUD only when this unit is the sole selection, so the panel showing it stays
     * current.
     */
    public void setCurrentSoldiersCount(int currentCount) {
        this.currentCount = currentCount;
        if(HUD.isUnitSelectedOnly(this)){
            HUD.reloadUnitsData();
        }
    }

    /**
     * Rebuilds the derived stats from base stats on every call rather than adjusting them, so
     * repeated calls do not compound. Example: stats speed 1.0 on a HARD forest tile gives 1.0 ×
     * 0.7 × 0.85 = 0.595.
     */
    public void considerStatsModifications() {

        // Kept to detect a speed change at the end, which decides whether the march path is
        // rebuilt.
        final float previousUnitSpeed = speed;

        covert = baseCovert;
        speed = stats.getSpeed();
        visibility = stats.getVisibility();
        endurance = stats.getEndurance();
        rangeOfView = stats.getRangeOfView();

        if(getFormation() == Formation.COLUMN){
            speed *= 1.5f;
        }
        switch(ownTyle.getTerrainType()){
            case HARD:
                speed *= 0.7f;
                break;
            case VERY_HARD:
                speed *= 0.4f;
                break;
        }
        if(hidden){
            visibility *= 0.33f;
        }
        if(ownTyle.isForest()){
            speed *= 0.85f;
            visibility *= 0.4f;
            // Forest covert is derived from the base value, e.g. base covert 0.2 becomes (1 − 0.2)
            // × 0.5 = 0.4.
            covert = (1.0f - covert) * 0.5f;
        }
        // Panic takes precedence: a panicked unit moves 1.33 times faster and ignores
        // formationSpeedFactor.
        if(isPaniced()){
            speed *= 1.33f;
        }else
        if(formationSpeedFactor < 0){
            speed += formationSpeedFactor * FORMATION_SPEED_FACTOR * speed;
        }

        // Floor that keeps later divisions by speed, such as formation move durations, finite;
        // factor −3 would otherwise leave about 1% of the speed.
        if(speed < MINIMAL_SPEED){
            speed = MINIMAL_SPEED;
        }

        // recalculate march path
        if(speed != previousUnitSpeed){
            // Exact float comparison: any change triggers a rebuild, an unchanged speed skips it.
            refreshMarchPath();
        }

    }

    public int getExperience() {
        return experience;
    }

    /**
     * Same HUD rule as setCurrentSoldiersCount, but only the experience display is reloaded.
     */
    public void setExperience(int experience) {
        this.experience = experience;
        if(HUD.isUnitSelectedOnly(this)){
            HUD.reloadExp();
        }
    }

    /**
     * Thresholds are strict: experience exactly at LEVEL_ONE_EXPERIENCE is still level 0, and one
     * point more makes level 1.
     */
    public int getLevel(){
        if(experience > Mechanics.LEVEL_THREE_EXPERIENCE) {
            if (experience > Mechanics.LEVEL_FOUR_EXPERIENCE) {
                return 4;
            }
            return 3;
        }else if(experience > Mechanics.LEVEL_TWO_EXPERIENCE) {
            return 2;
        }else if(experience > Mechanics.LEVEL_ONE_EXPERIENCE) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the threshold to pass for the next level, using the same strict comparisons as
     * getLevel; past level four it returns MAX_EXPIRIENCE.
     */
    public int getNextLevelExpirience(){
        if(experience > Mechanics.LEVEL_THREE_EXPERIENCE) {
            if (experience > Mechanics.LEVEL_FOUR_EXPERIENCE) {
                return Mechanics.MAX_EXPIRIENCE;
            }
            return Mechanics.LEVEL_FOUR_EXPERIENCE;
        }else if(experience > Mechanics.LEVEL_TWO_EXPERIENCE) {
            return Mechanics.LEVEL_THREE_EXPERIENCE;
        }else if(experience > Mechanics.LEVEL_ONE_EXPERIENCE) {
            return Mechanics.LEVEL_TWO_EXPERIENCE;
        }
        return Mechanics.LEVEL_ONE_EXPERIENCE;
    }

    public float getCombat(Unit attacker) {
        return stats.getCombat();
    }

    public float getFirepower(Unit attacker) {
        return stats.getFirepower();
    }

    public float getRange(){
        return range;
    }

    public int getRangeOfView(){
        return rangeOfView;
    }

    public void setRange(float range) {
        this.range = range;
    }

    /**
     * True for any positive range; the field comes from stats in setStats or from setRange.
     */
    public boolean isFirearm() {
        return range > 0f;
    }

    public float getAccuracy(Unit attacker) {
        return stats.getAccuracy();
    }

    public float getReloadTime(){
        return stats.getRateOfFire();
    }

    public float getSpeed() {
        return speed;
    }

    public int getFormationSpeedFactor() {
        return formationSpeedFactor;
    }

    public void setFormationSpeedFactor(int formationSpeedFactor) {
        this.formationSpeedFactor = formationSpeedFactor;
    }

    /**
     * Scales speed by the formation field, not getFormation: column and loose turn at full speed,
     * square at 0.75, line at 0.5, skirmish line at 0.33, anything else at 0.5.
     */
    public float getRotationSpeed(){
        switch(formation){
            case COLUMN:
                return getSpeed() * 1;
            case LINE:
                return getSpeed() * 0.5f;
            case LOOSE:
                return getSpeed() * 1;
            case SKIRMISH_LINE:
                return getSpeed() * 0.33f;
            case SQUARE:
                return getSpeed() * 0.75f;
            default:
                return getSpeed() * 0.5f;
        }
    }

    public float getVisibility() {
        return visibility;
    }

    public float getCovert() {
        return covert;
    }

    public float getBaseCovert() {
        return baseCovert;
    }

    public void setBaseCovert(float baseCovert) {
        this.baseCovert = baseCovert;
    }

    /**
     * Truncates the map position to tile indices, e.g. (3.8, 7.2) reads tile (3, 7), then
     * recomputes the derived stats for that tile.
     */
    public void considerTerrain() {
        ownTyle = BattleStage.board.get((int)mapPosition.x, (int)mapPosition.y);
        considerStatsModifications();
    }

    /**
     * Cumulative: a level applies its own bonus and all lower ones, so level 4 gives +10
     * endurance, +1 accuracy, +1 combat and +10 morale. The stat changes live in stats, which
     * resetStats replaces.
     */
    public void setLevelUpgrades(int level){
        if(level >= 4){
            stats.setEndurance(stats.getEndurance() + 10f);
        }
        if(level >= 3){
            stats.setAccuracy(stats.getAccuracy() + 1f);
        }
        if(level >= 2){
            stats.setCombat(stats.getCombat() + 1f);
        }
        if(level >= 1){
            morale += 10;
        }
    }

    /**
     * Multiplies each listed stat by the officer's matching value, so officer values act as
     * factors, e.g. officer accuracy 1.2 on unit accuracy 5 gives 6; each call multiplies again.
     */
    public void addOfficerBonus(Officer officer){
        stats.setAccuracy(officer.getStats().getAccuracy() * stats.getAccuracy());
        stats.setCombat(officer.getStats().getCombat() * stats.getCombat());
        stats.setEndurance(officer.getStats().getEndurance() * stats.getEndurance());
        stats.setVisibility(officer.getStats().getVisibility() * stats.getVisibility());
        stats.setFirepower(officer.getStats().getFirepower() * stats.getFirepower());
        stats.setRange(officer.getStats().getRange() * stats.getRange());
        stats.setRateOfFire(officer.getStats().getRateOfFire() * stats.getRateOfFire());
        stats.setSpeed(officer.getStats().getSpeed() * stats.getSpeed());
    }
    /**
     * Replaces stats with the factory's stats for the same type, dropping level upgrades and
     * officer bonuses; derived values are only recomputed when asked, and that path needs ownTyle
     * set.
     */
    public void resetStats(boolean withConsideretModificator){
        stats = UnitsFactory.getUnitStats(stats.getType());

        if(withConsideretModificator) {
            considerStatsModifications();
        }
    }

    /**
     * Shifts the angle by 45 degrees and maps quarter-turns onto directions; Java's % keeps the
     * sign, so negative results take the mirrored branch. Examples: 90 gives 45 and FRONT_RIGHT,
     * 180 gives 135 and FRONT_LEFT, 0 gives −45 and BACK_RIGHT.
     */
    protected Direction considerDirection(float angle) {
        angle = (angle - 45) % 360;

        if(angle > 0){
            if(angle < 180) {
                if (angle < 90) {
                    return Direction.FRONT_RIGHT;
                }else{
                    return Direction.FRONT_LEFT;
                }
            }else{
                if (angle < 270){
                    return Direction.BACK_LEFT;
                }else{
                    return Direction.BACK_RIGHT;
                }
            }
        }else{
            if(angle > -180 ) {
                if (angle > -90) {
                    return Direction.BACK_RIGHT;
                }else{
                    return Direction.BACK_LEFT;
                }
            }else{
                if (angle > -270){
                    return Direction.FRONT_LEFT;
                }else{
                    return Direction.FRONT_RIGHT;
                }
            }
        }
    }

    public void healUnit() {
        setCurrentSoldiersCount(getMaxSoldiersCount());
    }

    /**
     * Price per missing soldier, e.g. price 10 with 30 of 50 soldiers left costs 10 × 20 = 200.
     */
    public int getHealPrice() {
        return stats.getPrice() *(getMaxSoldiersCount() - getCurrentSoldiersCount());
    }

    public int getRecruitPrice() {
        return stats.getPrice() * stats.getUnitsCount();
    }

    public UnitType getUnitType(){
        return stats.getType();
    }

    public int getUpgrades() {
        return upgrades;
    }

    public boolean isMachine(){
        return false;
    }

    public boolean isCavalry(){
        return false;
    }

    public boolean isInfrantry(){
        return true;
    }

    public boolean isRegular(){
        return true;
    }

    public abstract boolean isPaniced();

    int rangeOfView;
    float speed;
    int formationSpeedFactor;
    float visibility;
    float endurance;
    float range;   // firing ability
    /**
     * Set while the object is being constructed, so an overriding getMaxHealth runs before the
     * subclass's own fields are initialised.
     */
    protected int health = getMaxHealth();
    public boolean formationSet = true;
    protected boolean hidden;
    protected Formation nextFormation = null;

    /**
     * Base units report no pending formation, whatever the nextFormation field holds.
     */
    public Formation getNextFormation(){
        return null;
    }

    /**
     * Spacing between neighbouring soldiers used by formFormation.
     */
    protected  int getSpace(){
        return 15;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
         this.health = health;
    }

    /**
     * Counts every soldier but one at full health plus the current soldier's remaining health,
     * e.g. 30 soldiers, max health 1 and health 1 give 29 + 1 = 30.
     */
    public int getUnitHealth(){
        return (getCurrentSoldiersCount() - 1) * getMaxHealth() + health;
    }

    public float getEndurance() {
        return endurance;
    }

    protected AiControlerBase ai = null;
    public static float FORMATION_SPEED_FACTOR = 0.33f;

    public boolean isAffectedByDeviation(){
        return true;
    }

    static final int ANIMATION_TIME_STEP = 25;

    /**
     * Reports a collision as soon as any child of the other unit lands on this unit; every child
     * is cast to AnimObj, so all must be one.
     */
    public boolean checkColision(UnitBase unit1){
        Actor actor;
        for(Iterator<Actor> it = unit1.getChildren().iterator(); it.hasNext();){
            actor = it.next();
            // hit takes a point local to this unit and tests it in world coordinates, so the other
            // unit's child is passed at its world position, made local to this unit.
            Vector2 position = stageToLocalCoordinates(new Vector2(((AnimObj) actor).worldX, ((AnimObj) actor).worldY));
            if(super.hit(position.x, position.y, true) != null){
                return true;
            }
        }
        return false;
    }

    public float getCombatAtackRation(Unit enemy){
        return 0;
    }

    public float getCombatDefenseRation(Unit enemy) {
        return 0;
    }

    public float getFiringAtackRatio(Unit enemy) {
        return 0;
    }

    public float getFiringDefenseRafio(Unit enemy) {
        return 0;
    }

    public float getGanneryAtackRatio(Unit enemy) {
        return 0;
    }

    public float getGanneryDefenseRatio(Unit enemy) {
        return 0;
    }

    public float getFrameRate(AnimType bottoClose) {
        return ANIMATION_FRAME_DURATION;
    }

    public int getSpotModifier() {
        return 0;
    }

    public Weapon getWeapon() {
        return null;
    }

    protected boolean colisionDelay = false;


    public abstract void refreshMarchPath();

    /**
     * Places every child for nextFormation and returns the longest move duration, which is how
     * long the whole change takes; instant placement returns 0. Soldiers fill groups of size
     * columns, with row counting within a group and column counting groups.
     */
    protected float formFormation(boolean instantly, boolean reverse) {
        int n = getChildren().size;
        calculateFormationColumns();
        // Size of the last, incomplete group; zero when the children divide evenly.
        int temp_complementPosition = n % columns;
        int column = 0;
        int row = -1;
        int space = getSpace();
        int horizontalSpace = getSpace();
        // Cavalry packs tighter within a group: spacing 15 becomes 7 under integer division.
        if(isCavalry()) horizontalSpace = horizontalSpace / 2;

        AnimObj actor;
        SnapshotArray<Actor> kiddos = getChildren();
        // Reverses the group's own child array, so the new order stays after this call and changes
        // which soldier takes which slot.
        if(reverse){
            kiddos.reverse();
        }

        float bottom_time = 0;
        float time;
        for(int i = 0; i < kiddos.size; i++){
            row++;
            if(row == columns){
                column++;
                row = 0;
            }
            actor = (AnimObj) kiddos.get(i);
            actor.column = column;
            actor.row = row;

            // A soldier still moving has its actions cancelled and the formation is marked
            // unsettled, which stops turnLeft and turnRight until formationSet is true again.
            if(actor.getActions().size > 0){
                actor.clearActions();
                formationSet = false;
            }

            // now calculate new item position
            float posX = -(column * space) + ((rows-1)*space)/2 ;
            float posY = (row*horizontalSpace - horizontalSpace*(columns-1)/2);

            // Centres the short last group: in the 7-soldier case the single leftover soldier
            // shifts by (2 − 1) × 15 / 2 = 7 to posY 0.
            if(column == rows-1 && temp_complementPosition >0 && temp_complementPosition != columns ){
                posY += (columns - temp_complementPosition)*horizontalSpace/2;
            }

            // Loose order scatters each soldier randomly by up to one horizontal spacing on each
            // axis.
            if(nextFormation == Formation.LOOSE){
                posX += RandomizeHelper.getRandomNumberFromRange(-horizontalSpace, horizontalSpace);
                posY += RandomizeHelper.getRandomNumberFromRange(-horizontalSpace, horizontalSpace);
            }

            if(instantly){
                actor.setX(posX);
                actor.setY(posY);
            }else {
                // When the move ends, the soldier switches to the hidden or standing animation
                // according to the unit's hidden state at that moment.
                MoveToAction action = new MoveToAction(){
                    @Override
                    protected void end(){
                        super.end();
                        if(hidden){
                            ((AnimObj)getActor()).setAnimation(AnimType.HIDDEN);
                        }else {
                            ((AnimObj)getActor()).setAnimation(AnimType.STANDS);
                        }
                    }
                };

                action.setActor(actor);
                action.setPosition(posX, posY);
                // Duration grows with the Manhattan distance from the current position and shrinks
                // with speed, e.g. a 50-unit move takes 2 × UNIT_SPEED_FACTOR / speed; this relies
                // on speed being positive.
                time = (Math.abs(actor.getX()-posX) + Math.abs(actor.getY()-posY)) / (float)ANIMATION_TIME_STEP * (Mechanics.UNIT_SPEED_FACTOR/ getSpeed());
                action.setDuration(time);

                if(bottom_time < time){
                    bottom_time = time;
                }
                actor.addAction(action);
            }
        }
        return bottom_time;
    }

    /**
     * Chooses soldiers per group from the child count and nextFormation, then rows as the
     * rounded-up number of groups. Examples: LINE with 10 gives 5 columns and 2 rows, LINE with 30
     * gives 10 and 3, SQUARE with 10 gives 3 and 4.
     */
    private void calculateFormationColumns(){
        int n = getChildren().size;
        switch(nextFormation){
            case COLUMN:
                if(getChildren().size < 5) columns = 1;
                else if(getChildren().size < 10) columns = 2;
                else if(getChildren().size < 35) columns = 3;
                else columns = 4;
                break;
            case LINE:
                if(getChildren().size < 24) columns = (int)(getChildren().size/ 2f);
                else columns = getChildren().size/ 3;
                break;
            case SQUARE:
                columns = (int) Math.sqrt(getChildren().size);
                break;
            case SKIRMISH_LINE:
                columns = n;
                break;
            case LOOSE:
                columns = (int) Math.sqrt(getChildren().size);
                break;
        }
        // Covers a zero result, e.g. LINE with one soldier (1 / 2 = 0) or an empty unit, so the
        // modulo below and in formFormation never divides by zero.
        if (columns == 0) {
            columns =1;
            rows = 1;
        }else rows = getChildren().size / columns;

        if(getChildren().size % columns > 0) rows++;
    }

    /**
     * Frees the atlas for every unit at once; the region getters cannot be used again until
     * initBanners reloads it.
     */
    public static void dispose(){
        bannersAtlas.dispose();
    }

    /**
     * Only acts once the formation has settled; otherwise the request is ignored.
     */
    public void turnRight(final float time) {
        DebugHelper.debugUnitBehavior(TAG, this, "Unit Skret z Dewiacja w Prawo!");
        if(formationSet) turnRightOfLeft(true, time);
    }

    public void turnLeft(final float time) {
        DebugHelper.debugUnitBehavior(TAG, this, "Unit Skret z Dewiacja w Lewo!");
        if(formationSet) turnRightOfLeft(false, time);
    }

    /**
     * Sways soldiers out and back over the given time: soldiers on the turning side of a group's
     * middle swing sideways by 10 per position from the middle, and the vertical offset depends on
     * the soldier's group index. Example with 4 columns, right turn: rows 0 and 1 swing by 20 and
     * 10, rows 2 and 3 not at all.
     */
    private void turnRightOfLeft(final boolean right, final float time) {
        float halfway_horizonatal = columns * 0.5f;
        float halfway_vertical = rows * 0.5f;
        final float param = (right ? 1f : -1f);
        // how much you will deviate
        final float horizontal_distance = 10f;

        SnapshotArray<Actor> kiddos = getChildren();
        for (int i = 0; i < kiddos.size; i++) {
            AnimObj actor = (AnimObj) kiddos.get(i);

            float horizontal_deviation = 0;

            if (right) {
                if (actor.row < halfway_horizonatal) {
                    horizontal_deviation = (halfway_horizonatal - actor.row) * horizontal_distance;
                }
            } else if (actor.row > halfway_horizonatal) {
                horizontal_deviation = (actor.row - halfway_horizonatal) * horizontal_distance;
            }

            // With 4 rows (half 2) and a right turn, column 0 gets 0, column 1 gets (2 − 1) × 2 ×
            // 1 × 1 = 2 and column 3 gets (2 − 3) × 1 × 3 × 0.5 = −1.5.
            float vertical_deviation = (actor.column < halfway_vertical ?
                    (halfway_vertical - actor.column) *2f * param * actor.column :
                    (halfway_vertical - actor.column) * param * actor.column * 0.5f);

            final float xDevation = horizontal_deviation;
            final float yDeviation = vertical_deviation;

            // moves away first, then restarts once towards the deviated position
            final MoveToAction moveToAction1 = new MoveToAction() {
                boolean first = true;

                @Override
                protected void end() {
                    // On the first end the new target is the current position plus the deviation,
                    // which is where the soldier started, and restart replays the move; the second
                    // end does nothing. E.g. from (100, 50) with deviations 20 and 2 it goes to
                    // (80, 48) and back, each leg taking half the time.
                    if (first) {
                        first = false;
                        super.end();
                        setPosition(actor.getX() + xDevation, actor.getY() + yDeviation);
                        this.restart();
                    }
                }

            };

            moveToAction1.setActor(actor);
            moveToAction1.setPosition(actor.getX() - horizontal_deviation, actor.getY() - vertical_deviation);
            moveToAction1.setDuration(time * 0.5f);
            // Added alongside any actions the soldier already has; nothing here clears them.
            actor.addAction(moveToAction1);
        }
    }
}
