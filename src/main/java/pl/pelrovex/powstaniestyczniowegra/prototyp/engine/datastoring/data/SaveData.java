/*
 * Top-level record of a saved game. It holds the player's battalion, a map of the other
 * battalions, pairs of uprising phases and dates, ending and battle flags, scenario state and a
 * unit counter. It also holds settings for unit visibility, game speed and language. The nested
 * Builder sets fields on one SaveData and returns it from build(); the save manager only reads it
 * through the getters. saveVersion records the format version and defaults to VERSION_ONE.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data;

import java.util.GregorianCalendar;
import java.util.HashMap;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.HistoryContent;

public class SaveData {

    /**
     * Format version markers: a new record starts with VERSION_ONE, and NONE_ONE has value zero.
     */
    public static final int NONE_ONE = 0;
    public static final int VERSION_ONE = 1;

    private int saveVersion = VERSION_ONE; //ilekrotnie zmieniamy format do ktorego jest serializowany obiekt
    private BattalionSaveData playerBattalion;
    /**
     * Stays null until setOtherBattalions is called. The getter returns this map itself.
     */
    private HashMap<String, BattalionSaveData> battalions;
    private int currentUprisingPhase;
    private int previousUprisingPhase;
    private GregorianCalendar currentUprisingDate;
    private GregorianCalendar previousUprisingDate;
    private boolean goodEnding;
    private HistoryContent historyContent;
    /**
     * A new record counts as a first run unless the builder calls setFirstRun(false).
     */
    private boolean firstRun = true;
    private boolean afterBattle;
    private ScenarioSaveData scenarioSaveData;
    private int unitsCount = 0;

    /**
     * unitVisibility false, gameSpeed 1 and language pl_PL hold unless the builder overrides them.
     */
    private boolean unitVisibility = false;
    private int gameSpeed = 1;
    private String language = "pl_PL";

    /**
     * Public no-argument constructor, unlike the private one in BattalionSaveData. Builder uses it
     * too.
     */
    public SaveData() {
    }

    public int getSaveVersion() {
        return saveVersion;
    }

    public BattalionSaveData getPlayerBattalion() {
        return playerBattalion;
    }

    public HashMap<String, BattalionSaveData> getBattalions() {
        return battalions;
    }

    public int getCurrentUprisingPhase() {
        return currentUprisingPhase;
    }

    public int getPreviousUprisingPhase() {
        return previousUprisingPhase;
    }

    public GregorianCalendar getCurrentUprisingDate() {
        return currentUprisingDate;
    }

    public GregorianCalendar getPreviousUprisingDate() {
        return previousUprisingDate;
    }

    public boolean isGoodEnding() {
        return goodEnding;
    }

    public HistoryContent getHistoryContent() {
        return historyContent;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public boolean isAfterBattle() {
        return afterBattle;
    }

    public int getUnitsCount() {
        return unitsCount;
    }

    public boolean getUnitVisibility() {
        return this.unitVisibility;
    }

    public int getGameSpeed() {
        return gameSpeed;
    }

    /**
     * Falls back to en_EN only when the field is null, while a new record holds pl_PL, so the
     * fallback differs from the default. The save manager compares this value with the current
     * language to decide whether to show the language warning.
     */
    public String getLanguage() {
        if (language == null) {
            return "en_EN";
        }
        return language;
    }

    public static class Builder {
        /**
         * The one record this builder fills. build() returns it without copying.
         */
        private SaveData data;

        private Builder() {
            data = new SaveData();
        }

        public Builder setPlayerBattalion(BattalionSaveData battalion) {
            data.playerBattalion = battalion;
            return this;
        }

        public Builder setOtherBattalions(HashMap<String, BattalionSaveData> battalions) {
            data.battalions = battalions;
            return this;
        }

        public Builder setPreviousUprisingPhase(int phase) {
            data.previousUprisingPhase = phase;
            return this;
        }

        public Builder setCurrentUprisingPhase(int phase) {
            data.currentUprisingPhase = phase;
            return this;
        }

        /**
         * Stores the calendar reference as given, so later changes to that calendar show up in the
         * record.
         */
        public Builder setCurrentUprisingDate(GregorianCalendar date) {
            data.currentUprisingDate = date;
            return this;
        }

        public Builder setPreviousUprisingDate(GregorianCalendar date) {
            data.previousUprisingDate = date;
            return this;
        }

        public Builder setGoodEnding(boolean ending) {
            data.goodEnding = ending;
            return this;
        }

        public Builder setHistoryContent(HistoryContent historyContent) {
            data.historyContent = historyContent;
            return this;
        }

        public Builder setFirstRun(boolean firstRun) {
            data.firstRun = firstRun;
            return this;
        }

        public Builder setAfterBattle(boolean afterBattle) {
            data.afterBattle = afterBattle;
            return this;
        }

        public Builder setScenarioSaveData(ScenarioSaveData scenarioSaveData) {
            data.scenarioSaveData = scenarioSaveData;
            return this;
        }

        /**
         * Stores into unitsCount, which is read back through getUnitsCount.
         */
        public Builder setIdCount(int unitsCount) {
            data.unitsCount = unitsCount;
            return this;
        }

        public Builder setUnitsVisibility(boolean status) {
            data.unitVisibility = status;
            return this;
        }

        public Builder setGameSpeed(int speed) {
            data.gameSpeed = speed;
            return this;
        }

        public Builder setLanguage(String language) {
            data.language = language;
            return this;
        }

        /**
         * Overrides the VERSION_ONE default, for example to write NONE_ONE (0).
         */
        public Builder setSaveVersion(int version) {
            data.saveVersion = version;
            return this;
        }

        public SaveData build() {
            return data;
        }

        public static Builder create() {
            return new Builder();
        }
    }

    public ScenarioSaveData getScenarioSaveData() {
        return scenarioSaveData;
    }
}
