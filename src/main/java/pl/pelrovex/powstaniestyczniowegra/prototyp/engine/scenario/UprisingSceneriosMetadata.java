/*
 * Serves per-phase scenario data from data/scenarios.json, parsed once per instance into
 * scenariosData. Each entry is keyed by its "Faza" string. getScenariosData finds the entry for a
 * phase, and intFromJSon or stringFromJSon then read one tag from it. getPhaseFromDate maps a date
 * back to a phase: it first tries an exact "Data" string match, then falls back to
 * getNearestPhase, which compares day counts built by julianDay.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.GregorianCalendar;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.DateUtil;

public class UprisingSceneriosMetadata {

    /**
     * Parsed during construction, so Gdx.files must already be initialised by the running
     * application; the loops below walk the root's children.
     */
    private JsonValue scenariosData = new JsonReader().parse(Gdx.files.internal("data/scenarios.json"));

    public int getGold(int phase){
       return intFromJSon("Zloto", getScenariosData(phase));
    }

    public int getVolunteers(int phase){
        return intFromJSon("Ochotnicy", getScenariosData(phase));
    }

    public int getFood(int phase){
        return intFromJSon("Zywnosc", getScenariosData(phase));
    }

    public int getAmmo(int phase){
        return intFromJSon("Amunicja", getScenariosData(phase));
    }

    public int getArtileryAmmo(int phase){ return intFromJSon("Amuniacja Artyl.", getScenariosData(phase)); }

    public int getMedical(int phase){
        return intFromJSon("Medykamenty", getScenariosData(phase));
    }

    public Array<String> getHistoryContent(int phase){
        // Each add rescans the whole data set for the phase; Mat1 to Mat4 keep their order in the
        // returned array.
        Array<String> content = new Array<>(4);
        content.add(stringFromJSon("Mat1", getScenariosData(phase)));
        content.add(stringFromJSon("Mat2", getScenariosData(phase)));
        content.add(stringFromJSon("Mat3", getScenariosData(phase)));
        content.add(stringFromJSon("Mat4", getScenariosData(phase)));
        return content;
    }

    public GregorianCalendar getDateFromPhase(int phase){
        return DateUtil.getCalendarFromString(stringFromJSon("Data", getScenariosData(phase)));
    }

    public int getPhaseFromDate(String date) {

        for (JsonValue scenarioData : scenariosData) {
            if (!scenarioData.get("Data").asString().isEmpty()) {
                if (scenarioData.get("Data").asString().equals(date)) {
                    // "Faza" is read as a string and parsed here, so non-numeric text throws
                    // NumberFormatException.
                    return Integer.valueOf(stringFromJSon("Faza", scenarioData));
                }
            }
        }
        // The fallback result is clamped: anything at or below 50, and anything above 2600,
        // becomes 50.
        int phase = getNearestPhase(date);
        if (phase <= 50) { phase = 50; }; //first phase
        if (phase > 2600) { phase = 50; };

        return phase;
    }

    private JsonValue getScenariosData(int phase){
        // Phases are compared as strings, so a stored "050" would not match phase 50. Entries with
        // an empty "Faza" are skipped, and an unmatched phase ends in an Error rather than null.
        String findedPhase = String.valueOf(phase);
        for (JsonValue jsonValue : scenariosData) {
            if (!jsonValue.get("Faza").asString().isEmpty()) {
                if (jsonValue.get("Faza").asString().equals(findedPhase)) {
                    return jsonValue;
                }
            }
        }
        throw new Error("Nie znaleziono scenariusza z dnia:" + findedPhase);
    }

    private int intFromJSon(String tag, JsonValue data){
        DebugHelper.debugStats("intFromJSon", tag);
        // An empty value counts as undefined and aborts with an Error naming the tag and the
        // entry; otherwise asInt converts it.
        if(data.get(tag).asString().isEmpty()){
            throw new Error("Nie zdefiniowano pola:" + tag + " dla " + data.toString());
        }
        return data.get(tag).asInt();
    }

    private static String stringFromJSon(String tag, JsonValue data){
        DebugHelper.debugStats("stringFromJSon", tag);
        return data.get(tag).asString();
    }

    public int getNearestPhase(String date) {
        int phase = 50;
        // Expects year-month-day as three dash-separated numbers; any other shape skips the search
        // and returns the default 50.
        String[] splitDate = date.split("-");
        if(splitDate.length == 3) {
            int year = Integer.valueOf(splitDate[0]);
            int month = Integer.valueOf(splitDate[1]);
            int day = Integer.valueOf(splitDate[2]);
            int minDiff = Integer.MAX_VALUE;
            for (JsonValue scenarioData : scenariosData) {
                if (!scenarioData.get("Data").asString().isEmpty()) {
                    String[] splitScenarioDate = scenarioData.get("Data").asString().split("-");
                    if (splitScenarioDate.length == 3) {
                        int yearRegistered = Integer.valueOf(splitScenarioDate[0]);
                        int monthRegistered = Integer.valueOf(splitScenarioDate[1]);
                        int dayRegistered = Integer.valueOf(splitScenarioDate[2]);
                        if (year == yearRegistered
                                && month == monthRegistered
                                && day == dayRegistered) {
                            // An exact day match returns at once, without scanning the rest.
                            return Integer.valueOf(stringFromJSon("Faza", scenarioData));
                        } else {
                            int diff = Math.abs(daysDiff(year, month, day, yearRegistered, monthRegistered, dayRegistered));
                            // Strict less-than keeps the earliest entry on ties. Entries with an
                            // empty "Faza" never win, although their date is still compared.
                            if (diff < minDiff
                                    && !scenarioData.get("Faza").asString().isEmpty()) {
                                minDiff = diff;
                                phase = Integer.valueOf(stringFromJSon("Faza", scenarioData));
                            }
                        }

                    }
                }
            }
        }
        return phase;
    }

    private int daysDiff(int year_1, int month_1, int day_1, int year_2, int month_2, int day_2){
        // The result is positive when the first date is later, and the caller takes the absolute
        // value; dates one day apart give 1 or -1.
        return julianDay(year_1, month_1, day_1) - julianDay(year_2, month_2, day_2);
    }

    private int julianDay(int year, int month, int day) {
        // Converts a Gregorian date to a Julian Day Number. a is 1 for January and February, which
        // become months 10 and 11 of the previous year, so the leap day falls at the end of the
        // shifted year. March gives a=0 and m=0.
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + (12 * a) - 3;
        return day + ((153 * m) + 2) / 5 + (365 * y) + (y / 4) - (y / 100) + (y / 400) - 32045;
    }
}
