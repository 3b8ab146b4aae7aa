/*
 * Holds compile-time switches for build variants, cheats and logging, plus static helpers that
 * draw debug shapes and write log lines only when the matching switch is on. Most switches are
 * ternaries on BUILD_FOR_GOOGLE_PLAY, so with it true they take their first branch. The static
 * block copies the speed and combat switches into Mechanics and Unit fields once, at class load.
 * The draw helpers need shapeRenderer assigned first, and the two performance helpers share the
 * lastTime timestamp.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitBase;

public class DebugHelper {

	public static final boolean BUILD_FOR_PCHELKA = false;
	public static final boolean BUILD_FOR_GOOGLE_PLAY = true;
	public static final boolean USE_MIPMAPING_FILTERING = true;
	public static final boolean USE_TEXTURE_FILTERING = true;
	public static final boolean USE_OPTYMISED_RENDERING = true;
	public static final boolean FOG_OF_WAR = true;
	/**
	 * With BUILD_FOR_GOOGLE_PLAY true each of these ternaries yields its first operand; e.g.
	 * LOG_ANALITIC_EVENTS below is false in this build but would be true with the flag off.
	 */
	public static final boolean DEBUG = BUILD_FOR_GOOGLE_PLAY ? false : false;
	public static final boolean MUSIC_OFF = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SOUND_OFF = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean DISABLE_MAP_RENDERING = false;

	public static final boolean LOG_ANALITIC_EVENTS = BUILD_FOR_GOOGLE_PLAY ? false
			: true;

	public static final boolean AUTO_PLAY = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	// czy bedzie wyswietlana ilosc FPS
	public static final boolean SHOW_FRAMERATE = BUILD_FOR_GOOGLE_PLAY ? false
			: true;
	public static final boolean RUN_HIGH_RES = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean SHOW_RESOLUTION_NAME = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean INVINCIBE_INSUREGENTS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean INIFINITIVE_GOLD = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean DEBUG_KNOWN_BUGS = BUILD_FOR_GOOGLE_PLAY ? false
			: true;

	public static final boolean DEBUG_SCENARIO = BUILD_FOR_GOOGLE_PLAY ? false
			: true;
	public static final boolean ENGLISH_ONLY = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean UNLOCK_ALL = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean REVEAL_ENEMY = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean MUSCOVITES_VERY_STRONG = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean MUSCOVITES_LOW_MORALE = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean INSUREGENTS_LOW_MORALE = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean INSUREGENTS_IRON_MORALE = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean INSUREGENTS_VERY_STRONG = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean RUN_ALGORITM_TESTS = BUILD_FOR_GOOGLE_PLAY ? false
			: true;
	public static final boolean SHOW_DEBUG_MAP_INFO = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean DEBUG_SAVE_GAME = BUILD_FOR_GOOGLE_PLAY ? false
			: true;

	public static final boolean RUN_UI_REFRESH_TIMER = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	/**
	 * Both nested branches are false, so DEBUG_LIBGDX is false whatever the build flag is.
	 */
	public static final boolean DEBUG_LIBGDX = BUILD_FOR_GOOGLE_PLAY ? false
			: BUILD_FOR_GOOGLE_PLAY ? false : false;
	public static final boolean RUN_BATTLE_TEST = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	/**
	 * True only in a non-Play build with RUN_BATTLE_TEST on; in this build it is false.
	 */
	public static final boolean RENDER_BATTLE_TEST = BUILD_FOR_GOOGLE_PLAY ? false
			: BUILD_FOR_GOOGLE_PLAY ? false : RUN_BATTLE_TEST ? true : false;
	public static final boolean FAST_COMBAT = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean FAST_UNITS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SLOW_UNITS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SHOW_DEBUG_SHAPES = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SHOW_DEBUG_LABELS_AND_RANGES = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SHOW_ALL_ORDERS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean COMBAT_UNITS_SPECIAL_INFO = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean COMBAT_UNITS_STD_INFO = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean USE_USER_UNIT_AI_AS_INSUREGENTS_FOR_SIMULATON = false;
	public static final boolean ASK_FOR_REVIEW = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean ENABLE_ACT_II = BUILD_FOR_GOOGLE_PLAY ? true
			: true;

	public static final boolean HIDE_STORY = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean SHOW_ALL_UNITS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	public static final boolean MAKE_COMBAT_NON_RANDOM = BUILD_FOR_GOOGLE_PLAY ? false
			: false;// jezeli wlaczone walki zawsze sa deterministyczne

	public static final boolean COPY_SAVES_FROM_ASSETS = BUILD_FOR_GOOGLE_PLAY ? false
			: true;

	/**
	 * Not final and not set here, so it starts at 0 and can be reassigned at runtime.
	 */
	public static int FASTER_TIME;

	public static final boolean LOG_UI = BUILD_FOR_GOOGLE_PLAY ? false : true;

	public static final boolean ENABLE_UNIT_DEVATION = true;

	public static final boolean ADD_FINISH_MISSION_BUTTON = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean ADD_PUSH_TIME_BUTTON = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	public static final boolean LOG_TO_FILES = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	/**
	 * Shared by both render helpers; it must be assigned before either is called, as they use it
	 * without a null check.
	 */
	public static ShapeRenderer shapeRenderer;
	static {
		// Runs once when the class loads; SLOW_UNITS wins over FAST_UNITS if both are on, and with
		// all three off the Mechanics and Unit values stay as they are.
		if (SLOW_UNITS) {
			Mechanics.UNIT_SPEED_FACTOR = 0.25f;
			Unit.DURATION_OF_90_DEGREES_ROTATION = 10f;
		} else if (FAST_UNITS) {
			Mechanics.UNIT_SPEED_FACTOR = 1.5f;
			Unit.DURATION_OF_90_DEGREES_ROTATION = 3f;
		}
		if (FAST_COMBAT) {
			Unit.CLOSE_COMBAT_DELAY = 1f;
		}
	}

	public static final boolean DEBUG_MAP = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_UNITS_BEHAVIOR = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_BATTLE_MECHANICS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_ANIMATIONS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_STATS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_COLISTIONS = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_PERFORMENCE = BUILD_FOR_GOOGLE_PLAY ? false
			: false;
	private static final boolean DEBUG_AI = BUILD_FOR_GOOGLE_PLAY ? false
			: false;

	/**
	 * Non-final unlike the switches above, so it can be flipped while the game runs.
	 */
	public static boolean INSTANT_WIN = false;

	/**
	 * Nanosecond timestamp shared by debugPerformance and reportBadPerformance; it stays 0 until
	 * one of them first runs.
	 */
	private static long lastTime;

	/**
	 * Each call sets the projection from the camera and opens and closes its own batch, so it must
	 * be called while shapeRenderer is not already drawing.
	 */
	public static void renderDebugRect(Camera camera, float x, float y,
			float width, float height, Color color) {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
	}

	/**
	 * Draws a filled 5 by 5 square in world units with its lower-left corner at (x, y), not
	 * centred on the point.
	 */
	public static void renderDebugPoint(Camera camera, float x, float y,
			Color color) {
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(x, y, 5, 5);
		shapeRenderer.end();
	}

	/**
	 * The overloads taking a unit also copy the line into that unit's own logger when it has one;
	 * the plain overloads only write to the libGDX log.
	 */
	public static void debugUnitBehavior(String tag, UnitBase unit, String text) {
		if (DEBUG_UNITS_BEHAVIOR) {
			Gdx.app.log(tag, text);
			logToUnitLogger(unit, tag, text);
		}
	}

	public static void debugUnitBehavior(String tag, String text) {
		if (DEBUG_UNITS_BEHAVIOR) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugBattleMechanics(String tag, String text) {
		if (DEBUG_BATTLE_MECHANICS) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugBattleMechanics(String tag, UnitBase unit,
			String text) {
		if (DEBUG_BATTLE_MECHANICS) {
			Gdx.app.log(tag, text);
			logToUnitLogger(unit, tag, text);
		}
	}

	public static void debugAnimations(String tag, String text) {
		if (DEBUG_ANIMATIONS) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugLibGDX(String tag, String a, float b, float c) {
		if (DebugHelper.DEBUG_LIBGDX) {
			Gdx.app.log(tag, a + " " + b + " " + c);
		}
	}

	public static void debugAnaliticEvents(String tag, String text) {
		if (LOG_ANALITIC_EVENTS) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugStats(String tag, String text) {
		if (DEBUG_STATS) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugUI(String tag, String text) {
		if (LOG_UI) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugColisions(String tag, String text) {
		if (DEBUG_COLISTIONS) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugColisions(String tag, UnitBase unit, String text) {
		if (DEBUG_COLISTIONS) {
			Gdx.app.log(tag, text);
			logToUnitLogger(unit, tag, text);
		}
	}

	public static void debugAi(String tag, UnitBase unit, String text) {
		if (DEBUG_AI) {
			Gdx.app.log(tag, text);
			logToUnitLogger(unit, tag, text);
		}
	}

	public static void debugAi(String tag, String text) {
		if (DEBUG_AI) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugSaveGame(String tag, String text) {
		if (DEBUG_SAVE_GAME) {
			Gdx.app.log(tag, text);
		}
	}

	public static void debugScenario(String tag, String text) {
		if (DEBUG_SCENARIO) {
			Gdx.app.log(tag, text);
		}
	}

	/**
	 * The unit name is prefixed only in the libGDX line; the unit logger gets just the tag and
	 * text.
	 */
	public static void debugSaveGame(String tag, UnitBase unit, String text) {
		if (DEBUG_SAVE_GAME) {
			Gdx.app.log(tag, unit.getName() + " " + text);
			logToUnitLogger(unit, tag, text);
		}
	}

	/**
	 * This and the two debugVector helpers have no switch and log on every call; the Vector3
	 * overload prints only x and y.
	 */
	public static void debugPoint(String tag, String comment, float a, float b) {
		Gdx.app.log(tag, comment + " X: " + a + "Y: " + b);
	}

	public static void debugVector(String tag, String comment, Vector2 vector) {
		Gdx.app.log(tag, comment + " X: " + vector.x + "Y: " + vector.y);
	}

	public static void debugVector(String tag, String comment, Vector3 vector) {
		Gdx.app.log(tag, comment + " X: " + vector.x + "Y: " + vector.y);
	}

	/**
	 * Logs nanoseconds since the previous call of either performance helper, then restarts the
	 * clock; the first call reports the raw System.nanoTime value because lastTime is still 0.
	 */
	public static void debugPerformance(String tag, String comment) {
		if (DEBUG_PERFORMENCE == false) {
			return;
		}
		long time = System.nanoTime() - lastTime;
		lastTime = System.nanoTime();
		Gdx.app.log(tag, comment + ": " + time);
	}

	public static void reportBadPerformance() {
		if (DEBUG_PERFORMENCE == false) {
			return;
		}

		long time = System.nanoTime() - lastTime;
		// 2000000000 ns is 2 seconds; the lastTime != 0 test skips the first call, where time is
		// just System.nanoTime and would give a false report.
		if (lastTime != 0 && time > 2000000000) {
			Gdx.app.log("KURWA", "COS DLUGO SZLO");
		}
		lastTime = System.nanoTime();
	}

	/**
	 * Units without a logger are skipped, but the unit itself must be non-null since getLogger is
	 * called on it.
	 */
	private static void logToUnitLogger(UnitBase unit, String tag, String text) {

		if (unit.getLogger() != null) {
			unit.getLogger().log(tag + ": " + text);
		}
	}
}
