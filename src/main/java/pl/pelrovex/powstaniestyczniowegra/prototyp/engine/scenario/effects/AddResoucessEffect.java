/*
 * Gives the player battalion the resources listed as child elements of an XML element, applied
 * instantly when triggered. The constructor reads each optional child once, and a missing child
 * leaves its level null or its amount 0, which trigger then skips. Resource levels are combined
 * with addLevel, while gold and volunteers are scaled by the difficulty ratio.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.ResourceLevel;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;

public class AddResoucessEffect extends Effect {
    private ResourceLevel foodLevel     = null;
    private ResourceLevel ammoLevel     = null;
    private ResourceLevel medicalLevel  = null;
    private ResourceLevel artileryLevel = null;
    private int gold                 = 0;
    private int volontiers              = 0;

    public AddResoucessEffect(XmlReader.Element element) {
        XmlReader.Element child = element.getChildByName("Zywnosc");
        if(child!= null) {
            foodLevel = ResourceLevel.getResourceLevel(child.getText());
        }
        child = element.getChildByName("Amunicja");
        if(child!= null) {
            ammoLevel = ResourceLevel.getResourceLevel(child.getText());
        }
        child = element.getChildByName("AmunicjaArtylerii");
        if(child!= null) {
            artileryLevel = ResourceLevel.getResourceLevel(child.getText());
        }
        child = element.getChildByName("Leki");
        if(child!= null) {
            medicalLevel = ResourceLevel.getResourceLevel(child.getText());
        }
        child = element.getChildByName("Zloto");
        if(child!=null){
            // Integer.valueOf throws NumberFormatException when the child text is not an integer,
            // so a malformed amount stops construction.
            gold = Integer.valueOf(child.getText());
        }
        child = element.getChildByName("Ochotnicy");
        if(child!=null){
            volontiers = Integer.valueOf(child.getText());
        }
    }

    @Override
    public void trigger() {
        Battalion battalion = GamePrototype.PLAYER_BATTALION;
        // The ratio is read when the effect fires, not when it is built, so the difficulty in
        // force at that moment applies.
        float ratio = GamePrototype.getDifficultyRatio();
        if(foodLevel != null){
            battalion.setFoodLevel(battalion.getFoodLevel().addLevel(foodLevel));
        }
        if(ammoLevel != null){
            battalion.setAmmoLevel(battalion.getAmmoLevel().addLevel(ammoLevel));
        }
        if(medicalLevel != null){
            battalion.setMedicalLevel(battalion.getMedicalLevel().addLevel(medicalLevel));
        }
        if(artileryLevel != null) {
            battalion.setArtileryLevel(battalion.getArtileryLevel().addLevel(artileryLevel));
        }
        if(gold != 0){
            // The scaled amount is truncated toward zero: gold 15 with ratio 0.5 gives 7.5, which
            // the cast makes 7. The four resource levels above are not scaled.
            battalion.setGold(battalion.getGold() + (int) (gold * ratio));
        }
        if(volontiers != 0){
            battalion.setVolunteers(battalion.getVolunteers() + (int) (volontiers * ratio));
        }
    }

    @Override
    public boolean isInstant() {
        return true;
    }
}
