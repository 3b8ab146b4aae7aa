/*
 * Base for upgrades: each subclass supplies only the effect in applyUpgrade, while type, name,
 * cost and description are fixed at construction for display and pricing.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

/**
 * One purchasable upgrade: its type (whose ordinal is its bit in UnitStats.upgrades), name, price
 * in gold and description. Each entry in Upgrades says what it changes in a unit.
 */
public abstract class Upgrade {

    public final UpgradeType type;
    public final String name;
    public final int cost;
    public final String description;

    public Upgrade(UpgradeType type, String name, int cost, String description) {
        this.type = type;
        this.name = name;
        this.cost = cost;
        this.description = description;
    }

    public abstract void applyUpgrade(Unit unit);
}
