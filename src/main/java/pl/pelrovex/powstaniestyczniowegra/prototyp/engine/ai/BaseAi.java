/*
 * Common base for unit AI: it holds the controlled unit and its BattleOverview of known enemies,
 * and passes visibility checks and overview resets to that overview. It gives null or false
 * defaults for general, target and target-point queries. findTargetEnemyLocalistaion either just
 * returns an enemy's map position or also sends the unit marching near it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public abstract class BaseAi implements AiInterface {
    
    private boolean awareOfEnemyPresents=false;    
    private boolean aggresive=false;

    protected Unit unit;
    protected BattleOverview overview;

    /**
     * SI
     * @param unit
     * @param overview
     */
    public BaseAi(Unit unit, BattleOverview overview) {
        this.unit = unit;        
        this.overview = overview;
    }
    
    public void makeAgressive(){
        aggresive=true;
    }

    public void makeDefensive(){
        aggresive=false;
    }

    public boolean isAgressive(){
        return aggresive;
    }

    @Override
    public Unit getUnit() {
        return unit;
    }
    
    @Override
    public void resetBattleOverview(){
        overview.reset();
    }
    

    @Override
    public boolean isEnemyVisible(Unit enemy) {
        return overview.isEnemyVisible(enemy);
    }
    
    
    
    @Override
    public void checkTargetPoint(){
        // While the unit is in close combat its target point is not rechecked.
        if(unit.inCloseClombat()) return;
        unit.checkTargetPoint();        
    }
    
    /**
     * znajduje lokacje wroga na mapie; jesli nie tylko lokalizuje, z niewielkim przesunieciem nastawia punkt celu.
     * @param enemy
     * @return 
     */
    public Vector3 findTargetEnemyLocalistaion(Unit enemy,boolean onlyLocate){
        Vector3 targetPoint;
        
        if(onlyLocate){
            // Stage coordinates are turned into map coordinates with z set to 0, the same way in
            // both branches.
            targetPoint =  TilesUtils.virtualStagePositionToMapPosition(new Vector3(enemy.getX() ,enemy.getY(),0));
        }else{
            targetPoint =  TilesUtils.virtualStagePositionToMapPosition(new Vector3(enemy.getX() ,enemy.getY(),0));

            // Each axis is moved away from the enemy by at least 2. For example i = 5 gives +7,
            // and i = 0 or i = -3 gives -2 or -5, so the point never falls exactly on the enemy.
            int i = RandomizeHelper.getRandomNumberFromRange(-10,10);

            if( i > 0 ) targetPoint.x += i+2;
            else  targetPoint.x += i-2;

            i = RandomizeHelper.getRandomNumberFromRange(-10,10);

            if(i>0) targetPoint.y += i+2;
            else targetPoint.y += i-2;        

            // The point is adjusted by makePointValid before marching, because the random shift
            // can push it off the board.
            BattleStage.makePointValid(targetPoint);
            unit.marchToPoint(targetPoint);
        }
        
        return targetPoint;
    }
    
    @Override
    public AiGeneralControler getGeneral() {
        // Defaults for non-general AIs; subclasses that have a general, target enemy or target
        // point override these.
        return null;
    }

    @Override
    public Unit getTargetEnemy() {
        return null;
    }

    @Override
    public Vector3 getTargetPoint() {
        return null;
    }

    @Override
    public boolean isGeneral() {
        return false;
    }
    
}
