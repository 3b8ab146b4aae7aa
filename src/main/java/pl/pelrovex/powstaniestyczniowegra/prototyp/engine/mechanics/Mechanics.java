/*
 * Static battle math for the game: distance and angle helpers (exact, integer-approximated and
 * squared), a rotate-and-translate coordinate transform, and hit-rate and casualty formulas for
 * rifle fire, close combat and artillery. Each hit-rate method follows the same pattern. It takes
 * a base value (weapon damage for the range band plus accuracy, or combat skill) and multiplies it
 * by the sum of a direction-and-formation effectiveness factor and the attacker's attack ratio,
 * minus the defender's defense ratio. Cover is subtracted afterwards and the result is floored at
 * 1. Attack direction comes only from the difference between the two units' virtual rotations. The
 * non-final public static fields can be reassigned by any code and are shared by every caller.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class Mechanics {

    private static final String TAG = "Mechanics";
    public static final float SOLID_BALL_HIT_RANGE = 7;
    /**
     * Scales both the range thresholds and the accuracy term in getWeaponDamageForRange; at 1.0 it
     * leaves both unchanged.
     */
    public static final float UNIT_RANGE_FACTOR = 1.0f;
    public static final float UNIT_REALOD_FACTOR = 1.0f;

    /**
     * Non-final, so unlike the constants around it, this value can be changed at runtime by any
     * code.
     */
    public static float UNIT_ENDURANCE_FACTOR = 10.0f;
    public static float UNIT_SPEED_FACTOR = 0.28f;
    
    public static final int AUTO_ROTATION_DISTANCE = 1920;
    public static final int ENEMY_RATE_MEMORY_INITIAL_VALUE = 30;
    public static final float CANNON_FIRE_RANGE = 64;
    public static final float COLISION_RATIO = 0.09f;
    public static final float ACCURACY_HIT_RATIO = 1f;
    public static final float COLUMN_SPEED_BONUS = 1.5f;
    public static final float HARD_TERRAN_SPEED_RATIO = 0.7f;
    public static final float VERY_HARD_TERRAN_SPEED_RATIO = 0.4f;
    public static final float FOREST_SPEED_RATIO = 0.85f;
    public static final float MISSFIRE_ACCURACY_BONUS = 0.25f;

    public static final float PANIC_SPEED_BONUS = 1.33f;
    public static final int PANIC_OVERCOME_BONUS = 35;
    public static final int SHRAPNERS_HITS_BONUS = 10;

    public static int NO_SPEED_POSITION_FACTOR = 0;

    public static float UNIT_VISIBILITY_FACTOR = 1f;
    public static final float HIDE_VISIBILITY_RATIO = 0.33f;
    public static final float FOREST_VISIBILITU_RATIO = 0.4f;
    
    public static final float FOREST_COVERT = 0.5f;

    public static final int MAX_EXPIRIENCE = -1;

    public static final int LEVEL_ONE_EXPERIENCE = 50;
    public static final int LEVEL_TWO_EXPERIENCE = 150;
    public static final int LEVEL_THREE_EXPERIENCE = 300;
    public static final int LEVEL_FOUR_EXPERIENCE = 500;

    public static final int MORALE_LIMIT = 20;
    public static final int RETREAT_MORALE_PENALTY = 20;
    public static final int HIGHT_MORALE = 75;
    public static final int LOW_MORALE = 35;

    public static final boolean RANDOM_MECHANIC = false;
    public static final boolean RANDOM_ATACK_POWER = false;
    public static float RANDOM_TRESCHOLD = 100;

    /**
     * Rotates the local point (x, y) by the negated angle, shifts it by the local origin and
     * rounds both results to whole numbers; z stays 0. Example: angle 90, point (10, 0), origin
     * (0, 0) gives radians -π/2, cos 0, sin -1, so global.x = 0 and global.y = 10.
     */
    public static Vector3 localToGlobalCoordinates(float localOriginX, float localOriginY, float x, float y, float angleInDegrees) {
        double angleInRadians = -angleInDegrees * 0.017453292f; // obrót w drugą stronę, tam o zgodnie i o przeciwnie ruchowi wskazówek zegara
        float cosAngle = (float) Math.cos(angleInRadians);
        float sinAngle = (float) Math.sin(angleInRadians);

        Vector3 global = new Vector3();
        global.x = (float) Math.round(x * cosAngle + y * sinAngle + localOriginX);
        global.y = (float) Math.round(x * -sinAngle + y * cosAngle + localOriginY);

        return global;
    }

    /**
     * Centre-to-centre Euclidean distance minus both units' spot modifiers, so the result can drop
     * below zero when units are close or their modifiers are large.
     */
    public static float calculateDistance(Unit from, Unit to) {
        return (float) Math.sqrt(Math.pow(to.getX() - from.getX(), 2) + Math.pow(to.getY() - from.getY(), 2)) -
                (to.getSpotModifier() + from.getSpotModifier());
    }

    /**
     * Plain Euclidean distance between two points, with no spot modifiers and no rounding.
     */
    public static float calcuateDIstance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
    }

    /**
     * Returns 0 for a null target. Only the source unit's spot modifier is subtracted, because a
     * point has none.
     */
    public static float calculateDistance(Unit from, Vector3 to) {
        if (to == null) {
            return 0;
        }

        return (float) Math.sqrt(Math.pow(to.x - from.getX(), 2) + Math.pow(to.y - from.getY(), 2)) - from.getSpotModifier();
    }

    /**
     * Perpendicular distance from the point to the infinite line through lineFrom and lineTo, not
     * to the segment, so points beyond either end are not measured to the nearer endpoint.
     * Example: point (3, 4), line (0, 0) to (10, 0) gives C = 10, D = 0, numerator 40, length 10,
     * result 4.
     */
    public static float calculateMinimumDistance(Vector2 unit, Vector2 lineFrom, Vector2 lineTo) {
        float x = unit.x;
        float y = unit.y;
        float x1 = lineFrom.x;
        float y1 = lineFrom.y;
        float x2 = lineTo.x;
        float y2 = lineTo.y;

        float C = x2 - x1;
        float D = y2 - y1;

        // odległość punktu od prostej przechodzącej przez oba punkty
        float numerator = Math.abs(x * D - y * C - x1 * y2 + x2 * y1);
        float length = (float) Math.sqrt(C * C + D * D);

        // Coinciding endpoints define no line, and dividing by zero length would give infinity or
        // NaN, so the distance to that single point is returned instead.
        if (length == 0) {
            return unit.dst(lineFrom);
        }

        return numerator / length;
    }

    /**
     * Manhattan distance without spot modifiers; it is never smaller than the true distance, e.g.
     * (0, 0) to (3, 4) gives 7 instead of 5.
     */
    public static float fastCalculateDistance(Unit from, Unit to) {
        return Math.abs(to.getX() - from.getX()) + Math.abs(to.getY() - from.getY());
    }

    /**
     * Despite the name, it returns the squared distance after truncating coordinates to int, e.g.
     * (0, 0) to (3, 4) gives 25, so callers must compare it with squared thresholds.
     */
    public static float fastAproximateDistance(Vector3 from, Vector3 to) {
        return fastAproximateDistance((int) from.x, (int) from.y, (int) to.x, (int) to.y);
    }

    /**
     * Truncates coordinates to int and subtracts only the target's spot modifier, unlike
     * calculateDistance(Unit, Unit), which subtracts both.
     */
    public static float approximateDistance(Unit from, Unit to) {
        return approximateDistance((int) from.getX(), (int) from.getY(), (int) to.getX(), (int) to.getY(), to.getSpotModifier());
    }

    public static float approximateDistance(Vector3 from, Vector3 to) {
        return approximateDistance((int) from.x, (int) from.y, (int) to.x, (int) to.y, 0);
    }

    public static float approximateDistance(float x1, float y1, float x2, float y2, float rangeModifier) {
        return approximateDistance((int) x1, (int) y1, (int) x2, (int) y2, rangeModifier);
    }

    public static float calculateAngleOfLineBetweenUnits(Unit from, Unit to) {
        return calculateAngleOfLineBetweenPoints(from.getX(), from.getY(), to.getX(), to.getY());
    }

    public static float calculateAngleOfLineBetweenPoints(Vector3 from, Vector3 to) {
        return calculateAngleOfLineBetweenPoints(from.x, from.y, to.x, to.y);
    }

    /**
     * atan2 yields degrees in the range -180 to 180, with 0 along +x and 90 along +y.
     */
    public static float calculateAngleOfLineBetweenPoints(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Example: weaponRate 20, effectiveness 1, attack ratio 0.2 and defense ratio 0.1 give 20 + 4
     * - 2 = 22. Cover 0.5 halves that to 11. A target at half strength scales it by 0.75 to 8.25.
     */
    public static float calculateFiringHitRate(Unit shooter, Unit target, float distance, boolean crew) {
        float weaponRate = getWeaponDamageForRange(distance, shooter, target);

        if (crew) { // bonus za celowanie
            weaponRate += 10;
        }

        float rate = 0;
        rate += calculateEffectivensOfFiring(getAtackDirection(shooter, target), shooter.getFormation(), target.getFormation()) * weaponRate;
        rate += shooter.getFiringAtackRatio(target) * weaponRate;
        rate -= target.getFiringDefenseRafio(shooter) * weaponRate;

        // Cover is applied to the accumulated rate, not the base, so it removes that fraction of
        // everything the ratios produced.
        rate -= target.getCovert() * rate;

        // spadek ilości ludzi wpływa na zdolnosci bojowe jednostki
        rate *= defenderNumberFiringDamageMod(target);

        DebugHelper.debugBattleMechanics(TAG, shooter, shooter.getName() + " Firing Hit Rate base: " + weaponRate + " final: " +  rate);

        // A floor of 1, which also replaces a negative sum caused by a defense ratio larger than
        // effectiveness plus attack ratio.
        return rate < 1 ? 1 : rate;
    }

    /**
     * Range falloff is 0.9 raised to 25 times the fraction of range already used: a factor of 1 at
     * distance 0 and 0.9^25, about 0.07, at full range. The ratios then compound on the running
     * value, and no floor is applied.
     */
    public static float oldCalculateFiringHitRate(Unit shooter, Unit target, float distance) {
        float rate = shooter.getAccuracy(target) * 16 * (float) Math.pow(0.9, 25f - (shooter.getRange() - distance) / shooter.getRange() * 25);
        rate *= calculateEffectivensOfFiring(getAtackDirection(shooter, target), shooter.getFormation(), target.getFormation());

        rate += shooter.getFiringAtackRatio(target) * rate;
        rate -= target.getCovert() * rate;
        rate -= target.getFiringDefenseRafio(shooter) * rate;

        DebugHelper.debugBattleMechanics(TAG, shooter, shooter.getName() + " Firing Hit Rate base: " + shooter.getAccuracy(target) + " final: " +  rate);

        return rate;
    }

    /**
     * Same pattern as firing, but on combat skill, with no cover and no strength scaling.
     */
    public static float calculateCloseCombatHitRate(Unit atacker, Unit defender) {
        float combatRate = atacker.getCombat(defender);

        float atackRate = 0;
        atackRate += calculateEffectivensOfCloseCombat(getAtackDirection(atacker, defender), atacker.getFormation(), defender.getFormation()) * combatRate;
        atackRate += atacker.getCombatAtackRation(defender) * combatRate;
        atackRate -= defender.getCombatDefenseRation(atacker) * combatRate;

        DebugHelper.debugBattleMechanics(TAG, atacker, "Combat Hit Rate base: " + combatRate + " final: " +  atackRate);

        return atackRate < 1 ? 1 : atackRate;
    }

    public static float calculateArtyleryHitRate(Unit atacker, Unit defender, float distance) {
        // Each current soldier adds 2 to the base, so larger targets are easier to hit, e.g. 40
        // soldiers add 80.
        int defenderNumberBonus = 2 * defender.getCurrentSoldiersCount();

        float weaponRate = getWeaponDamageForRange(distance, atacker, defender) + defenderNumberBonus;

        float atackRate = 0;
        atackRate += calculateEffectivenesOfArtilery(getAtackDirection(atacker, defender), atacker.getFormation(), defender.getFormation()) * weaponRate;
        atackRate += atacker.getGanneryAtackRatio(defender) * weaponRate;
        atackRate -= defender.getGanneryDefenseRatio(atacker) * weaponRate;

        atackRate -= defender.getCovert() * atackRate;

        atackRate = atackRate <  1f ? 1 : atackRate;

        DebugHelper.debugBattleMechanics(TAG, atacker, "Artylery Hit Rate base: " + weaponRate + " final: " +  atackRate);

        return atackRate;
    }

    /**
     * Power is firepower times the firing effectiveness table, raised by the gunnery attack ratio
     * and reduced by cover. A random value between 0 and the power left after the defense
     * reduction is truncated to int and raised to at least 1.
     */
    public static int calculateVictimsOfAltylery(float hitRate, Unit atacker, Unit defender) {
        float power = atacker.getFirepower(defender) * calculateEffectivenesOfArtilery(getAtackDirection(atacker, defender), atacker.getFormation(), defender.getFormation());

        power += atacker.getGanneryAtackRatio(defender) * power;

        power -= defender.getCovert() * power;

        // The defense reduction is taken from the power after cover, held in a separate variable
        // from the value being reduced.
        float powerLoss = power;

        powerLoss -= defender.getGanneryDefenseRatio(atacker) * power;


        int victims = (int) RandomizeHelper.getRandomNumberFromRange(0, powerLoss);

        if (victims < 1) {
            victims = 1;
        }

        DebugHelper.debugBattleMechanics(TAG, atacker, "Victims of Artilery: " + victims + "(" + defender + ")");

        return victims ;
    }

    /**
     * Uses the first stats entry, in array order, whose range times 128, times UNIT_RANGE_FACTOR,
     * times rangeImpact reaches the distance, so entries need increasing ranges. If none does, the
     * last entry is used, and an empty array throws on the initial read. Example: ranges 1 and 2
     * with rangeImpact 1 give thresholds of 128 and 256, so distance 200 picks the second entry.
     */
    private static float getWeaponDamageForRange(float distance, Unit shooter, Unit target) {
        Weapon weapon = shooter.getWeapon();
        // Ratio of current range to base stats range, so a unit whose range is modified stretches
        // or shrinks every band.
        float rangeImpact =  shooter.getRange() / shooter.getStats().getRange();

        int position;
        float weaponRate = weapon.stats[weapon.stats.length - 1].damage + shooter.getAccuracy(target)
                * UNIT_RANGE_FACTOR;

        for (position = 0; position < weapon.stats.length; position++) {
            if (weapon.stats[position].range * 128f * UNIT_RANGE_FACTOR * rangeImpact >= distance) {
                weaponRate = weapon.stats[position].damage + shooter.getAccuracy(target)
                        * UNIT_RANGE_FACTOR;
                break;
            }
        }
        return weaponRate;
    }

    /**
     * Takes the absolute rotation difference modulo 360. Near 180 the units face each other,
     * giving FRONT; near 0 or 360 they face the same way, giving BACK. Example: rotations 90 and
     * 270 give 180, FRONT; 10 and 80 give 70, RIGHT_WING. Exact boundaries fall to the lower band,
     * so 45 is BACK.
     */
    private static Direction getAtackDirection(Unit from, Unit to) {
        float differenceFromAngles = (Math.abs(to.getVirtualRotation() - from.getVirtualRotation())) % 360;


        if (differenceFromAngles > 315) {
            return Direction.BACK;
        }
        if (differenceFromAngles > 225) {
            return Direction.LEFT_WING;
        }
        if (differenceFromAngles > 135) {
            return Direction.FRONT;
        }
        if (differenceFromAngles > 45) {
            return Direction.RIGHT_WING;
        }

        return Direction.BACK;
    }

    /**
     * Maps the strength ratio from 0..1 to 0.5..1, e.g. 30 of 60 soldiers gives 0.5 / 2 + 0.5 =
     * 0.75.
     */
    private static float defenderNumberFiringDamageMod(Unit unit) {
        float mod = (float) unit.getCurrentSoldiersCount() / (float) unit.getMaxSoldiersCount();
        mod = mod / 2 + 0.5f; // min 1/2 skillsow podstawowych
        DebugHelper.debugBattleMechanics(TAG, unit, "Defender Number Firing Damage Mod: " + mod + " " + unit.getCurrentSoldiersCount() + "/" + unit.getMaxSoldiersCount());
        return mod;
    }

    private static float calculateEffectivensOfFiring(Direction atackDirection, Formation atakerFormation, Formation targetFormation) {
        float result = 1;
        // A square target gets 1.5 in every direction, and no direction branch touches SQUARE
        // afterwards; LOOSE gets no factor anywhere and stays at 1.
        switch(targetFormation) {
            case SQUARE:
                result *= 1.5f; // czworobok ma teoretycznie najlepszy odcinek obrony
                break;
        }

        // kolejne przypadki celowo przechodzą do następnych
        switch(atackDirection) {
            // Because of the fall-through, FRONT multiplies its own factor, then BACK's, then the
            // wing factor. Net results: FRONT against LINE is 0.5 × 0.5 × 2 = 0.5, against COLUMN
            // 2, against SKIRMISH_LINE 0.09375. BACK against LINE is 1 and against COLUMN 1.
            case FRONT:
                switch(targetFormation) {
                    case  LINE:
                        result *= 0.5f;//szansa na zestrzelenie jednostki w linii jest niewielka
                        break;
                    case COLUMN:
                        result *= 2f; // bokami łatwiej trafić
                        break;
                    case SKIRMISH_LINE:
                        result *= 0.25f; // w tyraliierze jest mało gościów
                        break;
                }
            case BACK:
                switch(targetFormation) {
                    case LINE:
                        result *= 0.5f;
                        break;
                    case COLUMN:
                        result *= 2f; // bokami łatwiej trafić
                        break;
                    case SKIRMISH_LINE:
                        result *= 0.25f; // w tyraliierze jest mało gościów
                        break;
                }
            case LEFT_WING:
            case RIGHT_WING:
                switch (targetFormation) {
                    case SKIRMISH_LINE:
                        result *= 1.5f; // rażenie w plecy, tyralier nie ma kiedy przeładować
                        break;
                    case LINE:
                        result *= 2f; // odsonięcie drugiego pokoju daje dużo celów
                        break;
                    case COLUMN:
                        result *= 0.5f; // przerzedzony tył
                        break;
                }
                break;
        }

        DebugHelper.debugBattleMechanics(TAG, "Effectivens Of Firing: " + result + " atackDirection: " +
                atackDirection + " targetFormation: " + targetFormation);

        return result;
    }

    /**
     * Unlike firing, the base is set from the attacker's formation and each direction case ends
     * with break. Example: a COLUMN attacking a LINE from BACK gives 0.8 × 1.5 = 1.2. A SQUARE or
     * LOOSE target gets no direction multiplier.
     */
    private static float calculateEffectivensOfCloseCombat(Direction atackDirection, Formation atakerFormation, Formation targetFormation) {
        float result = 1;

        // baza
        switch(atakerFormation) {
            case COLUMN:
                result = 0.8f;  // 4 pierwsze w akcji, zawsze dwu lub trzy szeregowa, wiec atakuje 1/3 jednostki
                break;
            case LINE:
                result = 0.66f; // atakuje całą jednostke w 2 szeregi, ale zawsze do drugiego może atakować tylko przezd miejsca ergu 2 szeregu
                break;
            case SKIRMISH_LINE:
                result = 0.33f; // max 2 jednostek działa, ale nie do konca skupione. W zasadzie to max 2/3 jednostki
                break;
            case LOOSE:
                result = 1.0f;
                break;
            case SQUARE:
                result = 1.5f; // czworobok ma teoretycznie najlepszy odcinek obrony, ale też nadrabia bokami
                break;
            // Any Formation value not listed here makes every close-combat calculation with it
            // throw, so a new formation must be added to this switch.
            default:
                throw new Error("Nie znana formacja.");
        }

        switch(atackDirection) {
            case FRONT:
                switch (targetFormation) {
                    case COLUMN:
                    case LINE:
                        result *= 1.25f; // Przewaga ataku frontem
                        break;
                    case SKIRMISH_LINE:
                        result *= 1.5f;
                        break;
                }
                break;
            case BACK:
                switch(targetFormation) {
                    case COLUMN:
                    case LINE:
                        result *=  1.5f; // Jeszcze wieksza przewaga ataku od tyłu, bo w plecy
                        break;
                    case SKIRMISH_LINE:
                        result *= 2f; // po bitwie w tyralierze nie ma za wiele ludzi
                }
                break;
            case RIGHT_WING:
            case LEFT_WING:
                switch(targetFormation) {
                    case LINE:
                        result *= 1.75f; // Skrzydło wiele atakuje
                        break;
                    case SKIRMISH_LINE:
                        result *= 2.5f; // w tyralierze nie pokrywaja się, także z drgiego lub trzeciego rzędu można walnąć
                        break;
                }
                break;
        }

        DebugHelper.debugBattleMechanics(TAG, "Effectivens Of Close Combat: " + result + " atackDirection: " +
                atackDirection + " targetFormation: " + targetFormation);

        return result;
    }

    /**
     * Artillery shares the firing table, so changing firing multipliers changes artillery hit
     * rates and casualties as well.
     */
    private static float calculateEffectivenesOfArtilery(Direction atackDirection, Formation atakerFormation, Formation targetFormation) {
        return calculateEffectivensOfFiring(atackDirection, atakerFormation, targetFormation);
    }

    /**
     * Integer octagonal approximation of Euclidean distance. The larger axis is weighted 1007 and
     * the smaller 441, 40 × larger is subtracted when larger is under 16 × smaller, then +512 >>
     * 10 rounds a division by 1024. Example: (0, 0) to (3, 4) gives 5351 - 160 = 5191, then 5703
     * >> 10 = 5. Axis differences above roughly 2.1 million overflow int.
     */
    static public float approximateDistance(int dx, int dy, int dx1, int dy1, float rangeModifier) {
        dx1 = dx1 - dx;
        dy1 = dy1 - dy;
        if (dx1 < 0) dx1 = -dx1;
        if (dy1 < 0) dy1 = -dy1;
        if (dx1 < dy1) {
            int t = dx1;
            dx1 = dy1;
            dy1 = t;
        }
        int distance = (dx1 * 1007) + (dy1 * 441);
        if (dx1 < (dy1 << 4)) distance -= (dx1 * 40);
        return ((distance + 512) >> 10) - rangeModifier;
    }

    /**
     * Same approximation as the overload above, returning an int without a range modifier.
     */
    static public int approximateDistance(int dx, int dy, int dx1, int dy1) {
        dx1 = dx1 - dx;
        dy1 = dy1 - dy;
        if (dx1 < 0) dx1 = -dx1;
        if (dy1 < 0) dy1 = -dy1;
        if (dx1 < dy1) {
            int t = dx1;
            dx1 = dy1;
            dy1 = t;
        }
        int distance = (dx1 * 1007) + (dy1 * 441);
        if (dx1 < (dy1 << 4)) distance -= (dx1 * 40);
        return (distance + 512) >> 10;
    }

    /**
     * Normalizes from - to into the range -180 to 180; the loops handle differences of any size.
     * Example: from 10, to 350 gives -340, plus 360 = 20.
     */
    public static float calculateAngleDifference(float from, float to) {
        float angleDifference = from - to;

        while (angleDifference < -180) {
            angleDifference += 360;
        }
        while (angleDifference > 180) {
            angleDifference -= 360;
        }

        return angleDifference;
    }

    /**
     * Squared Euclidean distance in int arithmetic; differences above about 46,340 on an axis
     * overflow before conversion to float.
     */
    static public float fastAproximateDistance(int dx, int dy, int dx1, int dy1) {
        dx1 = dx1 - dx;
        dy1 = dy1 - dy;
        return (dx1 * dx1) + (dy1 * dy1);
    }

}
