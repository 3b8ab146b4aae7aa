/*
 * Fixed square frame sizes from 64 to 256 pixels for units to pick from; the constructor stores
 * both sides separately, although every entry is square.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

/**
 * Pixel size of one frame in a unit's sprite sheet (units/&lt;type&gt;_textura.png), which is also
 * the size of the unit's drawn and clickable box.
 */
public enum UnitSize {
	MICRO(64, 64),
	SMALL(96, 96),
	MEDIUM(128, 128),
	MEDIUM_A(128, 128),
	MEDIUM_B(128, 128),
	BIG(192, 192),
	HUGE(256, 256);

	private final int width;
	private final int height;

	UnitSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
