package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

/**
 * Grid of Tile objects indexed as tiles[x][y], with x in 0..width-1 and y in 0..height-1. Cells
 * stay null until set() or fill() assigns them, and get() returns that null.
 */
public class Board {

    private static final String TAG = "Board";

    public final int width;
    public final int height;
    private Tile[][] tiles;


    Board(int width, int height) {
        this.width = width;
        this.height = height;
        // A new array holds only nulls; createFilled() gives every cell a Tile.
        tiles = new Tile[width][height];
    }


    /**
     * ustawia wartość w punkcie
     *
     * @param x
     * @param y
     * @param traversable określa czy punkt <b>(x, y)</b> jest przechodni
     */
    public void set(int x, int y, boolean traversable) {
        tiles[x][y] = new Tile(traversable);
    }

    /**
     * ustawia obiekt {@link Tile} w punkcie planszy
     *
     * @param x
     * @param y
     * @param tile
     */
    public void set(int x, int y, Tile tile) {
        tiles[x][y] = tile;
    }

    /**
     * zwraca {@link Tile} w punkcie (x, y) planszy
     *
     * @param x
     * @param y
     * @return
     */
    public Tile get(int x, int y) {
        return tiles[x][y];
    }


    /**
     * zwraca czy <b>punkt (x,y)</b> znajduje się na planszy
     *
     * @param xy
     * @return prawda jeśli istnieje w planszy w przeciwnym razie zwraca fałsz
     */
    public boolean has(Vector3 xy) {
        // Casting to int truncates toward zero, so x = -0.5 becomes 0 and counts as on the board.
        // z is ignored.
        int x = (int) xy.x;
        int y = (int) xy.y;
        return (x >= 0 && x < width && y >= 0 && y < height);
    }

    /**
     * zwraca czy <b>punkt (x,y)</b> znajduje się na planszy
     *
     * @param x
     * @param y
     * @return prawda jeśli istnieje w planszy w przeciwnym razie zwraca fałsz
     */
    public boolean has(int x, int y) {
        return (x >= 0 && x < width && y >= 0 && y < height);
    }

    /**
     * ustawia zajętość kafla na jednostkę
     * {@link Tile#isOccupied() }
     *
     * @param x
     * @param y
     */
    public void setUnitPosition(Unit u, int x, int y) {
        // ustawiamy pozycje jednostki
        this.tiles[x][y].setOccupant(u);
    }


    /**
     * Zwalnia zajętość kafla na jednostkę
     * {@link Tile#isOccupied() }
     *
     * @param x
     * @param y
     */
    public void unsetUnitPosition(int x, int y) {
        // Clears whatever occupies the tile. unsetUnitPositionSafly() clears it only when the
        // given unit is the occupant.
        this.tiles[x][y].setOccupant(null);
    }

    /**
     * Zwalnia bezpiecznie zajętość kafla na jednostkę jeśli w istocie dana jednostka odpowiedzialna
     * {@link Tile#isOccupied() }
     *
     * @param x
     * @param y
     */
    public void unsetUnitPositionSafly(Unit u, int x, int y) {
        DebugHelper.debugPoint("Board","Odstawia Bezpiecznie",x,y);
        // Reference comparison: a tile already taken over by another unit keeps that unit.
        if (this.tiles[x][y].getOccupant() == u)
            this.tiles[x][y].setOccupant(null);
    }



    /**
     * wypełnia całą planszę daną wartością domyślną
     *
     * @param board
     * @param traversable wartość wypełniająca
     * @return obiekt {@link Board}
     * @see #set(int, int, boolean)
     */
    public static Board fill(Board board, boolean traversable) {
        for (int i = 0; i < board.width; i++) {
            for (int j = 0; j < board.height; j++) {
                // Each cell gets its own Tile, so changing one cell never affects another.
                board.set(i, j, new Tile(traversable));
            }
        }
        return board;
    }

    /**
     * tworzy pustą planszy o szerokości <b>width</b> i wysokości <b>height</b>
     *
     * @param width
     * @param height
     * @return obiekt {@link Board}
     * @see #fill(Board, boolean)
     * @see #set(int, int, boolean)
     */
    public static Board createEmpty(int width, int height) {
        return new Board(width, height);
    }

    /**
     * tworzy wypełnioną planszę o szerokości <b>width</b> i wysokości <b>height</b>
     *
     * @param width
     * @param height
     * @param traversable
     * @return obiekt {@link Board}
     * @see #fill(Board, boolean)
     * @see #set(int, int, boolean)
     */
    public static Board createFilled(int width, int height, boolean traversable) {
        return fill(createEmpty(width, height), traversable);
    }

    /**
     * debuguje planszę w konsoli
     *
     * @param board
     */
    public static void debug(Board board) {
        for (int i = 0; i < board.width; i++) {
            for (int j = 0; j < board.height; j++) {
                DebugHelper.debugUnitBehavior(TAG, board.get(i, j).isTraversable() ? "1" : "0");
            }
        }
    }

    /**
     * czyści całą planszę usuwając całkowicie jednostki
     * oraz ustawia widoczność powrotem jako pierwotny
     */
    public void clearBoardOccupantsAndVisibility() {
        // Needs every cell to be non-null, e.g. a board made by createFilled(). A null cell throws
        // NullPointerException here.
        for (Tile[] row : tiles) {
            for (Tile tile : row) {
                tile.setOccupant(null);
                tile.resetVisibility();
            }
        }
    }


    /**
     * makeVisibleCircle dla każdego niewidocznego punktu w zasięgu <i>radius + radius/2</i>
     * wykonuje <i>tile.setVisible()</i> lub <i>tile.setVisited()</i> zależnie od odległości i lasu
     */
    public void makeVisibleCircle(int Xcenter, int Ycenter, int radius) {
        // r2 is half the radius, rounded down. Radius 4 gives r2 = 2 and an outer reach of radius
        // + r2 = 6.
        int r2 = radius >> 1;
        int Xwe = Xcenter + radius + r2;
        int Ywe = Ycenter + radius + r2;
        int Xwy = Xcenter - radius - r2;
        int Ywy = Ycenter - radius - r2;
        for (int X = Xwy; X < Xwe; X++) {
            for (int Y = Ywy; Y < Ywe; Y++) {
                int distance = Mechanics.approximateDistance(X, Y, Xcenter, Ycenter);
                // has() must pass before get(), since the scanned square can extend past the board
                // edges.
                if (has(X, Y) && distance <= radius + r2) {
                    Tile tile = get(X, Y);
                    // A tile that is already visible is never downgraded to visited.
                    if (tile.isVisible()) continue;
                    // Forest shortens sight. With radius 4, a forest tile is visible only at
                    // distance 0..1 and becomes visited at 2..6. An open tile is visible at 0..3
                    // and visited at 4..6.
                    if (tile.isForest()) {
                        if (distance >= r2) {
                            tile.setVisited();
                        } else {
                            tile.setVisible();
                        }
                    } else {
                        if (distance >= radius) {
                            tile.setVisited();
                        } else {
                            tile.setVisible();
                        }
                    }
                }
            }
        }
    }


    /**
     * Works per row of fixed x, going over y. Each visible tile flips the flag, and hidden tiles
     * between an odd and the next visible tile become visible. Example: V . . V . turns the two
     * middle tiles visible. Tiles made visible here do not flip the flag, because they are handled
     * in the else branch.
     */
    public void fillVisibilityCircles() {
        for (Tile[] row : tiles) {
            boolean aktiv = false;
            for (Tile tile : row) {
                if (tile.isVisible()) {
                    aktiv = (aktiv) ? false : true;
                } else {
                    if (aktiv) {
                        tile.setVisible();
                    }
                }
            }
        }
    }

    /** Algorytm Midpoint */
    void circlePoints(int cx, int cy, int x, int y) {
        // x == 0 gives the four axis points and x == y the four diagonal points. With x < y the
        // eight mirrored points are drawn, and with x > y nothing is drawn.
        if (x == 0) {
            setPixel(cx, cy + y);
            setPixel(cx, cy - y);
            setPixel(cx + y, cy);
            setPixel(cx - y, cy);
        } else if (x == y) {
            setPixel(cx + x, cy + y);
            setPixel(cx - x, cy + y);
            setPixel(cx + x, cy - y);
            setPixel(cx - x, cy - y);
        } else if (x < y) {
            setPixel(cx + x, cy + y);
            setPixel(cx - x, cy + y);
            setPixel(cx + x, cy - y);
            setPixel(cx - x, cy - y);
            setPixel(cx + y, cy + x);
            setPixel(cx - y, cy + x);
            setPixel(cx + y, cy - x);
            setPixel(cx - y, cy - x);
        }
    }

    /**
     * Points outside the board are skipped.
     */
    private void setPixel(int x, int y) {
        if (has(x,y))
            get(x, y).setVisible();
    }

    public void circleMidpoint(int xCenter, int yCenter, int radius) {
        int x = 0;
        int y = radius;
        // Integer form of the decision value 5/4 - r. For radius 5: (5 - 20) / 4 = -15 / 4 = -3,
        // since Java truncates toward zero.
        int p = (5 - radius * 4) / 4;


        circlePoints(xCenter, yCenter, x, y);
        // Walks one octant from (0, radius) until x reaches y; circlePoints() mirrors each step
        // into the other octants.
        while (x < y) {
            x++;
            if (p < 0) {
                // While p < 0 the point stays on the same y; otherwise y steps inward.
                p += 2 * x + 1;
            } else {
                y--;
                p += x * 2 - y * 2 + 1;
            }
            circlePoints(xCenter, yCenter, x, y);
        }
    }


}
