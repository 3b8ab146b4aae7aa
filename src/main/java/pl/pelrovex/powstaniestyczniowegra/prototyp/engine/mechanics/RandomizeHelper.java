/*
 * Static random helpers shared through one java.util.Random instance, with get100 and the float
 * range using Math.random instead.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

import java.util.Random;

public class RandomizeHelper {
    private static Random random = new Random();

    /**
     * nextInt(100) yields 0..99 and the roll succeeds when it is at most x, so x = 50 succeeds 51
     * times in 100.
     */
    public static boolean test100(float x) {
        long res = random.nextInt(100);
        suma += res;
        licznik++;
        if (res == 0) {
            return true;
        } else if (res >= 100) {
            return false;
        }
        return res <= x;
    }

    public static float getRandom() {
        return 0;
    }

    /**
     * Rounding Math.random()*100 yields 0..100 inclusive, with 0 and 100 each half as likely as
     * the other values.
     */
    public static long get100() {
        long r = Math.round(Math.random()*100);
        return r;
    }

    public static int getRandomNumber(int max) {
        return random.nextInt(max);

    }

    /**
     * Both bounds are inclusive: min 2, max 5 gives nextInt(4) + 2, so 2..5.
     */
    public static int getRandomNumberFromRange(int min, int max) {
        if (max < 0) {
            throw new Error("Max musi być dodatni dla losowania. Podano:" + max);
        }
        if (min > max) {
            throw new Error("Błąd losowania, min większy niż max");
        }
        return random.nextInt(max + 1 - min) + min;
    }

    /**
     * Returns a value in [min, max); when min is not below max it returns max.
     */
    public static float getRandomNumberFromRange(float min, float max) {
        if(min >= max) {
            return max;
        }

        float range = Math.abs(min - max);
        return (float) (min + range * Math.random());
    }

    private static int suma = 0;
    private static int licznik = 0;
}
