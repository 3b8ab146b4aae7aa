/*
 * Implements the same analytics interface as the Flurry sink, but only writes each call as one
 * text line through DebugHelper.debugAnaliticEvents under the tag "ANALITIC EVENT". Nothing is
 * sent anywhere and no state is kept, so timed starts and ends are not paired.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import java.util.Map;

public class LogsAnaliticTool implements AnaliticTool {
	
	
	@Override
	public void scenarioEntry(String scenarioName) {
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "scenarioEntry: " + scenarioName);
	}

	@Override
	public void scenarioExit(String scenarioName, String result) {
		// For example, scenarioExit("A", "win") writes "scenarioExit: A Rezultat: win".
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "scenarioExit: " + scenarioName +" Rezultat: " + result);
	}

	@Override
	public void unitRecruted(String unitName) {
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "unitRecruted: " + unitName);
	}

	@Override
	public void event(String eventName) {
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "event: " + eventName);
	}

	@Override
	public void event(String eventName, String key, String value) {
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "event: " + eventName + " " + key + ": " + value);
	}

	@Override
	public void logTimeEvent(String eventName, String key, String value) {
		// Writes the same text layout as the one-pair event, prefixed "logTimeEvent".
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "logTimeEvent: " + eventName + " " + key + ": " + value);
	}

	@Override
	public void endTimeEvent(String eventName, String key, String value) {
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "endTimeEvent: " + eventName + " " + key + ": " + value);
	}

	@Override
	public void event(String eventName, String key1, String value1,
			String key2, String value2) {
		// For example, event("E", "a", "1", "b", "2") writes "event: E a: 1, b: 2".
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "event: " + eventName + " " + key1 + ": " + value1 + ", " + key2 + ": " + value2);
	}

	@Override
	public void event(String eventName, Map<String, String> parameters) {
		// Calls parameters.toString(), so a null map throws a NullPointerException here.
		DebugHelper.debugAnaliticEvents("ANALITIC EVENT", "event: " + eventName + " " + parameters.toString());
	}

}
