package pl.pelrovex.powstaniestyczniowegra.prototyp;

import java.util.Map;

/**
 * Analytics sink for game events; the overloads differ only in how much context accompanies an
 * event.
 */
public interface AnaliticTool {

	void event(String eventCategory, String event, String label, String ulong,
			String threadName);

	void event(String eventCategory, String event, String label);

	void event(String event, Map<String, String> params);

	void event(String string);

	/**
	 * logTimeEvent and endTimeEvent take the same three arguments, so a timed event is keyed by
	 * category, name and label together.
	 */
	void logTimeEvent(String category, String eventName, String label);

	void endTimeEvent(String category, String eventName, String label);

	void scenarioEntry(String scenarioName);

	void scenarioExit(String scenarioName, String status);

	void unitRecruted(String unitName);

}
