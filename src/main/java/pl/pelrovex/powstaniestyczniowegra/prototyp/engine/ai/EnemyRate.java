/*
 * Scores one known enemy for a BattleOverview: rate is evaluation times negative distance, so
 * nearer and higher-evaluated enemies rank higher. The score is recomputed whenever distance or
 * evaluation is set. The object also carries the observer count, a memory countdown and the set of
 * attacking units.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import java.util.HashSet;
import java.util.Set;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class EnemyRate implements Comparable<EnemyRate> {
    public Unit unit;
    private float rate=0;
    private int distance=0;
    private float evaluation = 0;
    /**
     * Reset to 0 each cycle by BattleOverview.reset and incremented by each observer that sees
     * this unit.
     */
    public int obserwators;
    public int memory;
    public Set<Unit> attackers = new HashSet<Unit>(2);

    EnemyRate(Unit u_,int distance_,float evaluation_){
        unit = u_;
        // Stored as distance + 1 only here, so distance 0 still yields a nonzero rate. For
        // example, evaluation 2.5 and distance 4 store 5 and give rate -12.5.
        distance = distance_+1;
        evaluation = evaluation_;
        
        memory = Mechanics.ENEMY_RATE_MEMORY_INITIAL_VALUE;
        
        rate = evaluation * (- distance);
        obserwators = 1;
    }

    /**
     * Liczony dynamicznie
     * @return 
     */
    public float getRate() {
        return rate;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        // Unlike the constructor, it adds nothing and truncates the rate to int, so evaluation 2.5
        // with distance 4 gives -10.
        rate = (int) (evaluation * ( -distance ) );
        this.distance = distance;
    }

    public float getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(float evaluation_) {
        // Uses the old distance with the new evaluation, and restores full memory, because being
        // evaluated means the unit was just seen.
        rate = (int) (( -distance ) * evaluation_ );
        evaluation = evaluation_;
        memory = Mechanics.ENEMY_RATE_MEMORY_INITIAL_VALUE;
    }

    @Override
    public boolean equals(final Object obj) {
        return hashCode() == obj.hashCode();
    }

    @Override
    public int compareTo(final EnemyRate other) {
        // Orders ascending by rate, with ties broken by hash code, so that different objects with
        // equal rates do not compare as 0.
        if( hashCode() == other.hashCode() ) return 0;
        
        if( rate > other.rate ) return +1;
        
        if( rate < other.rate ) return -1;        
        
        if( hashCode() > other.hashCode() ) return +1;
            return -1;
    }

    
}
