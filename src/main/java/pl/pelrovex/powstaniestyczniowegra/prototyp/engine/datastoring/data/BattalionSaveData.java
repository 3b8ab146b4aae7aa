/*
 * Storable snapshot of one battalion: its id, party, gold, volunteers, four supply levels and a
 * list of per-unit records. Instances are built through the nested Builder. The Builder writes
 * straight into a single instance and returns that same instance from build(), so later setter
 * calls on the builder still change it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data;

import java.util.ArrayList;
import java.util.List;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.ResourceLevel;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattalionId;

public class BattalionSaveData {

    private BattalionId battalionId;
    private Party party;
    /**
     * Gold and volunteers default to zero and every resource level to MEDIUM. A builder that never
     * calls the matching setter leaves these values in place.
     */
    private int gold = 0;
    private int volunteers = 0;
    private ResourceLevel foodLevel = ResourceLevel.MEDIUM;
    private ResourceLevel ammoLevel = ResourceLevel.MEDIUM;
    private ResourceLevel medicalLevel = ResourceLevel.MEDIUM;
    private ResourceLevel artileryLevel = ResourceLevel.MEDIUM;

    /**
     * Filled by Builder.addUnit in call order. getUnits returns this list itself, so callers can
     * change its contents.
     */
    private ArrayList<UnitSaveData> units;

    /**
     * Starts with an empty unit list, so addUnit never meets a null list.
     */
    private BattalionSaveData() {
        units = new ArrayList<UnitSaveData>();
    }

    public List<UnitSaveData> getUnits() {
        return units;
    }

    public BattalionId getBattalionId() {
        return battalionId;
    }

    public Party getParty() {
        return party;
    }

    public int getGold() {
        return gold;
    }

    public int getVolunteers() {
        return volunteers;
    }

    public ResourceLevel getFoodLevel() {
        return foodLevel;
    }

    public ResourceLevel getAmmoLevel() {
        return ammoLevel;
    }

    public ResourceLevel getMedicalLevel() {
        return medicalLevel;
    }

    public ResourceLevel getArtileryLevel() {
        return artileryLevel;
    }

    public static class Builder {
        private final BattalionSaveData data;

        private Builder() {
            this.data = new BattalionSaveData();
        }

        public Builder setBattalionId(BattalionId id) {
            data.battalionId = id;
            return this;
        }

        public Builder setParty(Party party) {
            data.party = party;
            return this;
        }

        public Builder setGold(int gold) {
            data.gold = gold;
            return this;
        }

        public Builder setVolunteers(int volunteers) {
            data.volunteers = volunteers;
            return this;
        }

        public Builder setFoodLevel(ResourceLevel level) {
            data.foodLevel = level;
            return this;
        }

        public Builder setAmmoLevel(ResourceLevel level) {
            data.ammoLevel = level;
            return this;
        }

        public Builder setMedicalLevel(ResourceLevel level) {
            data.medicalLevel = level;
            return this;
        }

        /**
         * Writes the artileryLevel field that getArtileryLevel reads.
         */
        public Builder setArtilleryLevel(ResourceLevel level) {
            data.artileryLevel = level;
            return this;
        }

        public Builder addUnit(UnitSaveData unit) {
            data.units.add(unit);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so one builder yields one battalion.
         */
        public BattalionSaveData build() {
            return data;
        }

        public static Builder create() {
            return new Builder();
        }
    }
}
