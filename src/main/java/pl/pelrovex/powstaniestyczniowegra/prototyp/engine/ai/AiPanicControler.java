/*
 * Runs a unit's panic state on a once-a-second libGDX timer that starts when the controller is
 * built. Each unpaused tick gives back a little morale, and every tenth tick calls
 * tryToOvercomePanic. That method either ends the panic (morale bonus, aiControler.panicOver(),
 * timer stopped) or, if the unit is stuck or at the board edge, may remove it from the battle.
 * Meanwhile the AI controller is expected to call targetPointReached whenever the unit arrives, so
 * it keeps fleeing to fresh escape points.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Mechanics;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;

public class AiPanicControler {

    private final String LOG = AiPanicControler.class.getSimpleName();

    /**
     * Each controller has its own timer, and it is stopped and cleared once the panic ends or the
     * unit is no longer on the stage, so no task outlives its unit.
     */
    private Timer panicTimer = new Timer();
    
    /**
     * When true, Unit.RETREAT_MORALE_BONUS is added to the morale score used in the recovery roll.
     */
    private boolean retreat=false;
    
    /**
     * When true, the recovery roll is skipped entirely, so tryToOvercomePanic can never succeed.
     */
    private boolean constantPanic = false;

    public boolean isPanicConstant() {
        return constantPanic;
    }
    
    private AiControlerBase aiControler;    
    /**
     * Map position seen at the previous recovery test; inPoint counts how many consecutive tests
     * found the unit at that same position.
     */
    private Vector3 lastTestPoint;
    private int inPoint=0;
    
    public AiPanicControler(boolean retreat,boolean constantPanic,final AiControlerBase aiControler){
        this.retreat = retreat;
        this.constantPanic = constantPanic;
                
        this.aiControler = aiControler;        
        // The first escape point is chosen here; targetPointReached replaces it each time the unit
        // arrives.
        safePoint = BattleStage.findPointSuitableForEscape(aiControler.getUnit());
        
        // The first run comes after 1 second, then it repeats every second.
        panicTimer.scheduleTask(new PanicTask(), 1f, 1f);
    }
    
    private Vector3 safePoint;
    
    public Vector3 getSafePoint(){
        return safePoint;
    }
    
    class PanicTask extends Timer.Task {
        
        private final int SECONDS_TO_PANIC_TEST = 10;
        
        /**
         * Counts only unpaused ticks, because run returns on pause before incrementing, so a test
         * comes after ten seconds of actual play.
         */
        int counter =0;
        
        @Override
        public void run() {
            DebugHelper.debugUnitBehavior(LOG,aiControler.getUnit(),aiControler.getUnit().getName() +" PanicTask: RUN");
            
            if( BattleStage.isPaused() ) return;
            
            // Morale below 35 recovers by 1 per tick, so a unit at 30 reaches 35 after five
            // unpaused seconds and then stops gaining.
            if ( aiControler.getUnit().getMorale() < 35 ){
                aiControler.getUnit().setMorale( aiControler.getUnit().getMorale() + 1 );
            }            
            
            counter++;
            
            if ( counter == SECONDS_TO_PANIC_TEST ){
                counter=0;
                // The result of the test picks the sound: the hold sound on success, otherwise the
                // Muscovite or the general panic sound by party.
                if ( tryToOvercomePanic() ){
                    SoundControler.playHoldSound( aiControler.getUnit().getNameForHint() );
                }else if( aiControler.getUnit().getBattalion().getParty() == Party.MUSCOVITES ) {
                    SoundControler.playMuscovitsPanicSound( aiControler.getUnit().getNameForHint() );
                } else{
                    SoundControler.playPanicSound(aiControler.getUnit().getNameForHint());
                }
            }
            
            
        }
        
    }
         
    public boolean tryToOvercomePanic(){
        // Stays false for constant panic and for Muscovite units, so those can only stop panicking
        // by leaving the battle.
        boolean test=false;
        
        // WYTRZYMALOSC
        if ( !constantPanic && aiControler.getUnit().getBattalion().getParty() != Party.MUSCOVITES){
            int score = aiControler.getUnit().getMorale();
            
            if (retreat ) score += Unit.RETREAT_MORALE_BONUS;
            
            // Random test against the score; for example morale 20 with retreat set gives 20 +
            // RETREAT_MORALE_BONUS.
            test = RandomizeHelper.test100(score);
            if(  aiControler.getUnit().getUnitType() == UnitType.zuawi_smierci ){
                test = true;
            }     

            // Any of the listed officers overrides a failed roll.
            if ( aiControler.getUnit().hasOfficer() ){                      
                switch( aiControler.getUnit().getOfficer().getOfficerId() ){
                    case berg:
                    case general_carski:
                    case langiewicz:
                    case czachowski:
                    case padlewski:
                    case rebajlo:
                    case tragutt:
                        test =true;
                    break;
                }
            }
        }
        
        // The first call records the position. With tests ten unpaused seconds apart, inPoint > 1
        // means three tests in a row at the same spot.
        if ( aiControler.getUnit().getMapPosition().equals(lastTestPoint)){
            inPoint++;
        }else{
            inPoint=0;
            lastTestPoint = aiControler.getUnit().getMapPosition();
        }
        
        if ( test ){
            DebugHelper.debugUnitBehavior(LOG, aiControler.getUnit(), aiControler.getUnit().getName() +" tryToOvercomePanic Koniec Paniki, Morale: " + aiControler.getUnit().getMorale() );
            aiControler.getUnit().setMorale( aiControler.getUnit().getMorale() + Mechanics.PANIC_OVERCOME_BONUS );
            aiControler.panicOver();
            panicTimer.stop();
            panicTimer.clear();
            
            HUD.addMessage(aiControler.getUnit(), LangManager.getString("opanowali panikę!"));            
        }else{
            DebugHelper.debugUnitBehavior(LOG,aiControler.getUnit(),aiControler.getUnit().getName() +" tryToOvercomePanic Panika Trwa, Morale: "+ aiControler.getUnit().getMorale() );
            // PANIKA  TRWA
            
            if ((inPoint > 1 || BattleStage.isBoardEdge( aiControler.getUnit().getMapPosition() ) ) ){
                // Removal applies only when the unit is stuck or at the board edge, and is skipped
                // for units that have an officer and are not Muscovites. Removal is silent
                // (false), with a HUD message, and the unit is unselected if it was the only one
                // selected.
                if (  ! ( aiControler.getUnit().hasOfficer() &&  (aiControler.getUnit().getBattalion().getParty() != Party.MUSCOVITES) )             )    {
                    AiControlerBase.battleStage.removeUnitFromBattalinDurringBattle( aiControler.getUnit(), false);
                    HUD.addMessage(aiControler.getUnit(), LangManager.getString("zrajterowali z pola bitwy!"));
                    if (HUD.isUnitSelectedOnly(aiControler.getUnit())) HUD.unselect();
                }
            }                
        }
        
        // Covers the unit having been removed above, or elsewhere, so the timer does not keep
        // firing for a unit that is gone.
        if ( !BattleStage.findUnit(aiControler.getUnit()) ) {
            panicTimer.stop();
            panicTimer.clear();
        }
        
        return test;
    }

    /**
     * Picks a new escape point from the current position and marches there, so the fleeing
     * continues after each arrival.
     */
    public void targetPointReached() {
        safePoint = BattleStage.findPointSuitableForEscape(aiControler.getUnit());
        aiControler.getUnit().marchToPoint(safePoint);        
        DebugHelper.debugUnitBehavior(LOG,aiControler.getUnit(),aiControler.getUnit().getName() +" targetPointReached new SafePoint: "+ safePoint.toString() );
    }

    
}
