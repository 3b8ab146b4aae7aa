/*
 * Forwards the game's analytics calls to FlurryAgent. Single or paired key/value arguments go into
 * one reused map, which each such method clears before filling. Timed events start through
 * logEvent with the timed flag and finish through endTimedEvent under the same event name, so
 * scenarioExit and endTimeEvent close what scenarioEntry and logTimeEvent opened.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryAnaliticsTool implements AnaliticTool {

	/**
	 * Reused by each method that builds parameters instead of allocating a new map, so it only
	 * ever holds the pairs of the latest such call.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	@Override
	public void scenarioEntry(String scenarioName) {
		FlurryAgent.logEvent(scenarioName, true);
	}

	@Override
	public void scenarioExit(String scenarioName, String result) {
		params.clear();
		params.put("Rezultat", result);
		FlurryAgent.endTimedEvent(scenarioName, params);
	}

	@Override
	public void unitRecruted(String unitName) {
		params.clear();
		params.put("Unit", unitName);
		// Closes a timed event under the fixed name "Rekrutacja", with the unit name attached,
		// rather than logging a new event.
		FlurryAgent.endTimedEvent("Rekrutacja", params );
	}

	@Override
	public void event(String eventName) {
		FlurryAgent.logEvent(eventName);
	}

	@Override
	public void event(String eventName, String key, String value) {
		params.clear();
		params.put(key, value);
		FlurryAgent.logEvent(eventName, params);
	}

	@Override
	public void logTimeEvent(String eventName, String key, String value) {
		params.clear();
		params.put(key, value);
		FlurryAgent.logEvent(eventName, params, true);
	}

	@Override
	public void endTimeEvent(String eventName, String key, String value) {
		params.clear();
		params.put(key, value);
		FlurryAgent.endTimedEvent(eventName, params);
	}

	@Override
	public void event(String eventName, String key1, String value1,	String key2, String value2) {
		params.clear();
		params.put(key1, value1);
		params.put(key2, value2);
		FlurryAgent.logEvent(eventName, params);
	}

	@Override
	public void event(String eventName, Map<String, String> parameters) {
		// Passes the caller's map straight through, leaving the shared map untouched.
		FlurryAgent.logEvent(eventName, parameters);
	}

}
