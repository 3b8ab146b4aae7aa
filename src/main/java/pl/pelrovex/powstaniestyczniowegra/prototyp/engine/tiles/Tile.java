/*
 * Holds one map cell's terrain flags and its state: whether it can be crossed, its single
 * occupying unit, and whether it has been seen. Passability combines the stored traversable flag
 * with occupancy, and the unit-aware check lets a unit enter a cell held by an enemy. Equality
 * compares only terrain attributes.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class Tile {
    public enum TerranType{ NORMAL, HARD, VERY_HARD }

    private boolean top;
    private boolean forest;
    private TerranType terrainType = TerranType.NORMAL;

    // Tylko jedna jednostka na kafelku
    private Unit occupant = null;

    /**
     * Visited stays set once marked, while resetVisibility clears only visible, so a tile can be
     * visited without being currently visible.
     */
    private boolean visited = false;
    private boolean visible = false;
    private boolean traversable;

    public Tile(boolean traversable) {
        super();
        this.traversable = traversable;
    }

    /**
     * Kafelek nie jest przejezdny
     */
    public Tile() {
        this(false);
    }

    public boolean isVisited () {
        return visited;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible() {
        visited = true;
        visible = true;
    }

    public void setVisited () {
        this.visited = true;
    }

    public void resetVisibility() {
        this.visible = false;
    }

    public void setTraversable(boolean traversable) {
        this.traversable = traversable;
    }

    public boolean isTraversable() {
        // An occupied tile counts as blocked here whatever side the occupant is on; the overload
        // that takes a unit treats enemies differently.
        return this.traversable && this.occupant == null;
    }

    public boolean isForest() {
        return forest;
    }

    public void setForest(boolean forest) {
        this.forest = forest;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public TerranType getTerrainType() {
        return terrainType;
    }

    public void setTerrainType(TerranType terrainType) {
        this.terrainType = terrainType;
    }

    public Unit getOccupant() {
        return occupant;
    }

    public void setOccupant(Unit occupant) {
        this.occupant = occupant;
    }

    /**
     * Occupant, visited and visible are left out, so two tiles with the same terrain compare equal
     * whatever stands on them.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        Tile tile = (Tile) o;
        return this.traversable == tile.traversable && this.forest == tile.forest && this.top == tile.top && this.terrainType == tile.terrainType;
    }

    public boolean isTraversable(Unit unit) {
        if (!traversable) return false;

        if (occupant == null) return true;

        // Only an enemy occupant lets the unit through; a friendly occupant blocks it.
        if (occupant.getBattalion().isEnemy(unit.getBattalion().getParty())) return true;

        return false;
    }
}
