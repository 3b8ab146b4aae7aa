/*
 * Holds the asset paths for the main map textures, which both the load and the unload queue
 * elements use, so the two name the same files. Apart from the map, the paths come in triples for
 * each icon: normal, pressed and checked.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.uprising;

public class UprisingTextures {
	/**
	 * This is the only JPEG here; every other path is a PNG under main_map.
	 */
	public static final String KINGDOM_MAP = "main_map/kingdom_map_small.jpg";

	public static final String WIN = "main_map/win.png";
	public static final String WIN_PRESS = "main_map/win_press.png";
	/**
	 * The checked image for this group and for BIG_WIN, LOSE, BIG_LOSE, LETTER and EXECUTION is
	 * its own _old file.
	 */
	public static final String WIN_CHECKED = "main_map/win_old.png";

	public static final String BIG_WIN = "main_map/big_win.png";
	public static final String BIG_WIN_PRESS = "main_map/big_win_press.png";
	public static final String BIG_WIN_CHECKED = "main_map/big_win_old.png";

	public static final String LOSE = "main_map/lose.png";
	public static final String LOSE_PRESS = "main_map/lose_press.png";
	public static final String LOSE_CHECKED = "main_map/lose_old.png";

	public static final String BIG_LOSE = "main_map/big_lose.png";
	public static final String BIG_LOSE_PRESS = "main_map/big_lose_press.png";
	public static final String BIG_LOSE_CHECKED = "main_map/big_lose_old.png";

	public static final String LETTER = "main_map/letter.png";
	public static final String LETTER_PRESS = "main_map/letter_press.png";
	public static final String LETTER_CHECKED = "main_map/letter_old.png";

	public static final String CAMP = "main_map/camp.png";
	public static final String CAMP_PRESS = "main_map/camp_press.png";
	/**
	 * This is the same file as CAMP, so the checked state has no separate image. CITY, BATTLE,
	 * POLISH and RUSSIAN repeat this pattern.
	 */
	public static final String CAMP_CHECKED = "main_map/camp.png";

	public static final String EXECUTION = "main_map/execution.png";
	public static final String EXECUTION_PRESS = "main_map/execution_press.png";
	public static final String EXECUTION_CHECKED = "main_map/execution_old.png";

	public static final String CITY = "main_map/city.png";
	public static final String CITY_PRESS = "main_map/city_press.png";
	public static final String CITY_CHECKED = "main_map/city.png";

	public static final String BATTLE = "main_map/battle.png";
	public static final String BATTLE_PRESS = "main_map/battle_press.png";
	public static final String BATTLE_CHECKED = "main_map/battle.png";

	public static final String POLISH = "main_map/polish.png";
	public static final String POLISH_PRESS = "main_map/polish_press.png";
	public static final String POLISH_CHECKED = "main_map/polish.png";

	public static final String RUSSIAN = "main_map/russian.png";
	public static final String RUSSIAN_PRESS = "main_map/russian_press.png";
	public static final String RUSSIAN_CHECKED = "main_map/russian.png";
}
