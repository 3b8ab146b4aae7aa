/*
 * Weapon kinds, each owning a table of (range, damage) pairs. Within every table the ranges
 * ascend, so entries can be read in order by range.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics;

public enum Weapon {
    /**
     * For the small arms, damage falls as range grows: here 50 at range 1 down to 2 at range 5.
     */
    PILSTOL(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(3, 20f),
            new WeaponStats(4, 10f),
            new WeaponStats(5, 2f)
    }),
    SHOTGUN(new WeaponStats[]{
            new WeaponStats(1, 70f),
            new WeaponStats(4, 35f),
            new WeaponStats(6, 7.5f),
            new WeaponStats(8, 1.25f)
    }),
    SHORT_RIFLE(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(3, 20f),
            new WeaponStats(5, 6f),
            new WeaponStats(7, 1.66f)
    }),
    MUSKET(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(4, 20f),
            new WeaponStats(8, 7.5f),
            new WeaponStats(11, 1.25f)
    }),
    RIFLE(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(4, 20f),
            new WeaponStats(10, 7.5f),
            new WeaponStats(16, 1.25f)
    }),
    RUS_MUSKET(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(4, 20f),
            new WeaponStats(10, 9.5f),
            new WeaponStats(16, 2.5f)
    }),
    RUS_SHORT_RIFLE(new WeaponStats[]{
            new WeaponStats(1, 50f),
            new WeaponStats(5, 20f),
            new WeaponStats(8, 7.5f),
            new WeaponStats(11, 2.5f)
    }),
    /**
     * The cannon tables start and end with damage 0, with the highest damage in between, here 50
     * at range 4.
     */
    WOOD_CANNON(new WeaponStats[]{
            new WeaponStats(2, 0f),
            new WeaponStats(4, 50f),
            new WeaponStats(7, 38f),
            new WeaponStats(11, 16f),
            new WeaponStats(25, 0f)
    }),
    LIGHT_CANON(new WeaponStats[]{
            new WeaponStats(2, 0f),
            new WeaponStats(5, 55f),
            new WeaponStats(11, 40f),
            new WeaponStats(17, 20f),
            new WeaponStats(30, 0f)
    }),
    HEAVY_CANON(new WeaponStats[]{
            new WeaponStats(2, 0f),
            new WeaponStats(5, 55f),
            new WeaponStats(13, 40f),
            new WeaponStats(22, 20f),
            new WeaponStats(35, 0f)
    }),
    SMIGOWNICA(new WeaponStats[]{
            new WeaponStats(2, 0f),
            new WeaponStats(5, 55f),
            new WeaponStats(10, 28f),
            new WeaponStats(20, 0f)
    }),
    /**
     * Has no entries, so any code reading stats must handle an empty array.
     */
    ROCKET(new WeaponStats[]{});

    Weapon(WeaponStats[] stats) {
        this.stats = stats;
    }

    /**
     * Immutable pair of an integer range and a float damage; the constructor is package-private,
     * so tables are built only within this package.
     */
    public static class WeaponStats {
        WeaponStats(int range, float damage) {
            this.range = range;
            this.damage = damage;
        }

        public final int range;
        public final float damage;
    }

    /**
     * Public and not final, so the table can be reassigned from outside the enum.
     */
    public WeaponStats[] stats;

}
