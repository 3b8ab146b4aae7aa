/*
 * Holds one AI's view of known enemies as a map from enemy Unit to its EnemyRate. Each cycle,
 * reset zeroes all observer counts. The isEnemyVisible calls mark enemies as still seen, and
 * addEnemy inserts newly seen ones. removeNotVisible then ages and drops enemies no one saw.
 * Target choice reads the resulting rates through getBestEnemy, getWorstEnemy or getSortedRates,
 * where a higher (less negative) rate is better.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public class BattleOverview{

    private final String LOG = BattleOverview.class.getSimpleName();

    /**
     * przyblizony bonus do evaluacji wroga jesli znajduje sie w blizkim boju
     */  
    public static final float ENEMY_IN_CLOSE_COMBAT = 3;
    
    /**
     * Bonus wrogow ktorzy w tej chwili strzelaja do mnie
     */
    public static final float ENEMY_PROCESING_FIRE = 2;
    
    private HashMap<Unit,EnemyRate> map;
    
    public BattleOverview() {
        map = new HashMap<Unit, EnemyRate>();        
    }
    
    public int getSize(){
        return map.size();
    }
    
    public Set<Unit> getUnitsSet(){
        // This is the live key view of the map, so removing from it removes the enemy from the
        // overview.
        return map.keySet();
    }

    /**
     * Pobierz dane Rate danego wroga
     * @param enemy jednostka wroga
     * @return EnemyRate
     */
    public EnemyRate getRate(final Unit enemy) {
        return map.get(enemy);
    }
    
    /**
     * Okresla czy dana jednostka jest widoczna dla obserwatora. 
     * @param observer
     * @param enemy
     * @param distance
     * @return 
     */
    public boolean isEnemyVisible(Unit observer, Unit enemy, int distance){
        EnemyRate r = map.get(enemy);
        if(r != null){
            // Refreshes evaluation (which also restores full memory) and distance, and counts one
            // more observer; enemies not yet in the map are left to addEnemy.
            r.setEvaluation(observer.getEnemyEvaluation(enemy));
            r.setDistance(distance);            
            r.obserwators++;
            return true;
        }
        return false;
    }
    
    /**
     * Sprawdza czy enemy jest obecny w tablicy.
     * @param enemy
     * @return 
     */
    public boolean isEnemyVisible(Unit enemy){
        EnemyRate r = map.get(enemy);
        if( r != null){
            r.obserwators++;
            return true;
        }
        return false;
    }

    /**
     * Dodaj wroga jako enemyRate
     * @param enemy
     * @param distance dystans, jesli nie ma innych blizszych obserwatorow
     * @return 
     */
    public EnemyRate addEnemy(Unit enemy,int distance,float evaluation) {
        EnemyRate evRa = new EnemyRate(enemy,distance,evaluation);
        // An enemy that is already present is replaced, losing its attackers set and memory.
        map.put(enemy,evRa);
        return evRa;
    }    
    
    /**
     * usun nie widoczne jednostki
     */
    public void removeNotVisible() {

        Iterator<EnemyRate> it = map.values().iterator();
        while( it.hasNext() ){
            EnemyRate e = it.next();
            
            // Memory only decays when no observer saw the unit since the last reset. For example
            // memory 5 at game speed 2 goes 3, 1, -1, so the unit is dropped on the third unseen
            // pass.
            if ( e.obserwators == 0 ){                 
                e.memory -= HUD.getGameSpeed(); // pamiec o jednostce przy zwiekszonej predkosci gry starzeje sie szybciej
                
                if( e.memory < 1 ) {                    
                    it.remove();
                    continue;
                } 
            }
            
            // Panicked units are dropped even while they are visible.
            if ( e.unit.isPaniced() ){
                it.remove();
            }
            
        }
    }

    public void removeEnemy(Unit enemy) {
        map.remove(enemy);
    }

    public void removeUnitFromAttacers(Unit unit) {
        for(EnemyRate e : map.values() )
            e.attackers.remove(unit);
    }
    
    public void updateEnemy(Unit enemy,int distance){
        // The enemy must already be in the map, otherwise map.get returns null and the call fails.
        map.get(enemy).setDistance(distance);        
    }

    public Unit getBestEnemy() {
        
        EnemyRate eR=null;
        for( EnemyRate e : map.values() ){
            
            // Zero rates are skipped. Because rates are evaluation times negative distance, the
            // best is the highest, that is least negative, rate; null if every rate is zero or the
            // map is empty.
            if ( eR == null && e.getRate() != 0 ) eR = e;
            
            if ( e.getRate() != 0 && e.getRate() > eR.getRate() ) eR=e;
        }
        
        if( eR != null )
            return eR.unit;
        else return null;
    }
    
    public Unit getWorstEnemy() {
        EnemyRate eR=null;
        for( EnemyRate e : map.values() ){
            
            // Unlike getBestEnemy, zero rates count here; the result is the lowest rate, or null
            // on an empty map.
            if ( eR == null )  eR = e;
            
            if ( e.getRate() < eR.getRate() ) eR=e;
        }
        
        if( eR != null )
            return eR.unit;
        else return null;        
    }
    
    public void reset() {
        for(EnemyRate v : map.values()) 
            v.obserwators=0;
    }    

    public List<EnemyRate> getSortedRates() {
        List<EnemyRate> l= new ArrayList<EnemyRate>(map.values());
        // Sorted descending by rate, so the best enemy comes first; the list is a copy, so sorting
        // does not touch the map.
        Collections.sort( l, new Comparator<EnemyRate>() {
            
            @Override
            public int compare(final EnemyRate enemyRate, final EnemyRate enemyRate2 ) {
               if ( enemyRate.getRate() < enemyRate2.getRate() ) return +1;
               if ( enemyRate.getRate() > enemyRate2.getRate() ) return -1;
               return 0;
            }
        });
        return l;
    }
}
