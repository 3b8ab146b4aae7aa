package pl.pelrovex.powstaniestyczniowegra.prototyp;

import java.util.Map;

/**
 * Analytics sink for game events; the overloads differ only in how much context accompanies an
 * event.
 */
public interface AnaliticTool {

	void event(String eventName, String key1, String value1, String key2,
			String value2);

	void event(String eventName, String key, String value);

	void event(String eventName, Map<String, String> params);

	void event(String eventName);

	/**
	 * logTimeEvent and endTimeEvent take the same three arguments: the event's name and one
	 * parameter, its key and value.
	 */
	void logTimeEvent(String eventName, String key, String value);

	void endTimeEvent(String eventName, String key, String value);

	void scenarioEntry(String scenarioName);

	void scenarioExit(String scenarioName, String status);

	void unitRecruted(String unitName);

}
