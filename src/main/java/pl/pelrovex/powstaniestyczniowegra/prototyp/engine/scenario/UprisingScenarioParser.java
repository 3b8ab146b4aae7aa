package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.utils.XmlReader;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.SlideshowScreen;

public class UprisingScenarioParser {
    /**
     * Phase ids compared with the Phase attribute of main events in the uprising scenario.
     */
    public final static int POCZATEK_GRY = 50;
    public final static int PIERWSZA_BITWA = 100;
    public final static int AKT_I = 1000;
    public final static int TRAGUTT_EXECUTION_BAD_END = 2350;
    public final static int BITWA_OPATOWSKA = 2300;
    public final static int ANNOPOL_BAD = 2400;
    public final static int ANNOPOL_GOOD = 2410;
    public final static int AKT_II = 1410;
    public final static int OSTATNIA_BITWA_GOOD_END = 2600;


    private XmlReader.Element scenario = null;
    private GamePrototype game;

    public UprisingScenarioParser(GamePrototype game) {
        this.game = game;
        scenario = XmlReadHelper.getXML("scenariusz_powstania.xml");
    }


    /**
     * Metoda znajduje kolejny etap powstania w scenariuszu i ustawia:
     * - globalna zmienna CURRENT_UPRISING_PHASE
     * - globalna zmienna PREVIOUS_UPRISING_PHASE
     * na odpowiednie wartosci.
     * Uwaga! Metoda nie sprawdza konca gry ! Konieczne jest manualne
     * podawanie w scenariuszu punktow, po ktorych dopiero ma zostac wykonana metoda endGame() !
     */
    public void nextStageOfUprising(){
        boolean nextStageAllow = false;
        // Children are walked in document order. Until the current phase is found, every main
        // event is considered; afterwards, only those whose Zwyciestwo attribute (default false)
        // equals GOOD_ENDING.
        for (int i = 0; i < scenario.getChildCount(); i++) {
            XmlReader.Element tmp_scenario = scenario.getChild(i);

            //po znalezieniu obecnej fazy brane sa tylko etapy zgodne z rodzajem zakonczenia
            //+ sprawdzam czy to odpowiednie MainEvent
            if((nextStageAllow==false || tmp_scenario.getBooleanAttribute("Zwyciestwo", false)  == GamePrototype.GOOD_ENDING) && isMainEvent(tmp_scenario) ){

                String tmp_phase = tmp_scenario.getAttribute("Phase", "noPhase");
                // Every main event needs a numeric Phase; non-numeric text makes Integer.valueOf
                // throw.
                if ( tmp_phase.equals("noPhase")) throw new Error("MainEvent który nie ma daty!" + tmp_scenario.getName() + " = " + tmp_scenario.getText());

                //Annopol ma dwa warianty zalezne od tego, czy oficer kruk jest zywy
                int phaseID = Integer.valueOf(tmp_phase);

                // After the current phase, ANNOPOL_BAD is taken only if kruk is dead and
                // ANNOPOL_GOOD only if kruk is alive.
                if(nextStageAllow == false || phaseID != ANNOPOL_BAD || isOfficerAlive(OfficerId.kruk) == false) {
                    if (nextStageAllow == false || phaseID != ANNOPOL_GOOD || isOfficerAlive(OfficerId.kruk) == true) {

                        //To znalazlem dobra faze i ustawiamy obecna.
                        if (phaseID == GamePrototype.CURRENT_UPRISING_PHASE) {
                            nextStageAllow = true;
                        } else {
                            if (nextStageAllow == true) {
                                //Napotkana pierwsza faza gry ktora czeka, bierze ja na warsztat
                                GamePrototype.PREVIOUS_UPRISING_PHASE = GamePrototype.CURRENT_UPRISING_PHASE;
                                GamePrototype.CURRENT_UPRISING_PHASE = phaseID;

                                // The first matching later phase wins; if the current phase is
                                // missing or nothing follows it, both globals stay unchanged.
                                return;//przerywam petle for'a
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Metoda wyszukuje nowego BattleScenariusza w oparciu o argument.
     * @param currentPhaseNumber
     * @return nazwa pliku scenariusza dla podanej fazy
     */
    public String findActualBattle(int currentPhaseNumber) {
        // Phase is compared as text, so 100 matches only "100", not "0100".
        String currentPhaseNumberString = String.valueOf(currentPhaseNumber);
        for (int i = 0; i < scenario.getChildCount(); i++) {
            XmlReader.Element tmp_scenario = scenario.getChild(i);

            if(isMainEvent(tmp_scenario)){
                if (tmp_scenario.get("Phase").equals(currentPhaseNumberString)){
                	return tmp_scenario.get("NazwaPliku"); 
                }
            }
        }
        throw new Error("Nie poprawna faza powstania załadowana ze stanu gry: " + currentPhaseNumber);
    }
    
    /**
     * Shows the ending slideshow chosen by GOOD_ENDING and reports the ending to analytics.
     */
    public void endGame(){
        //wyswietl pokaz zakonczenia
        if(GamePrototype.GOOD_ENDING)
        {
            game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_good_ending));
            game.analiticTool.event("KONIEC GRY","Ending","DOBRY");
        }
        else
        {
            game.setScreen(new SlideshowScreen(game, SlideshowScreen.SlideshowID.pokaz_bad_ending));
            game.analiticTool.event("KONIEC GRY","Ending","ZLY");
        }
        //TODO wyswietli moze jakies selfy+tekst jeszcze?
    }

    private boolean isMainEvent(XmlReader.Element i){
        return ( i.getName().equals("Oboz") || i.getName().equals("Bitwa") || i.getName().equals("Miasto") || i.getName().equals("List"));
    }

    /**
     * An officer counts as alive while present in the player's battalion or in any battalion in
     * BATTALIONS.
     */
    private boolean isOfficerAlive(OfficerId officerId) {
        if(GamePrototype.PLAYER_BATTALION.isOfficerInBattalion(officerId) == true)
            return true;
        else {
            for(Battalion tmp_battalion : GamePrototype.BATTALIONS.values()) {
                if(tmp_battalion.isOfficerInBattalion(officerId)  == true) {
                    return true;
                }
            }
        }
        return false;
    }
}
