package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.HashMap;
import java.util.Iterator;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.datastoring.data.ScenarioSaveData;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.AtPointCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.Condition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.DeathCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.EvacuatedCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.conditions.MultiCondition;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.FailureEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.effects.VictoryEffect;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Battalion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleStage;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitLogger;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitsRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.officers.OfficerId;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.ObjectivesWidget;

/**
 * Holds one battle's victory, failure and ordinary events, the map regions and the watched points.
 * winEvents, pointConditions and uprisingPhase are static, so they are shared by every instance
 * and reachable from the static helpers below.
 */
public class BattleScenario {

    /** Nazwa własciwa dla klasy i plików z niej korzystających */
    public final static String SCENARION_NAME = "Scenariusz_Bitwy";

    /**
     * Starts at BEGINING. Only the getter is shown here, so it stays at that value unless set
     * elsewhere.
     */
    private static UprisingPhase uprisingPhase = UprisingPhase.BEGINING;
    
    private final String TAG = BattleScenario.class.getSimpleName();

    /** Wskazuje, że powinno używać zastępczych punktów, bo mapa nie zawiera regionów scenariusza */
    private boolean useDummyPlaces = false;
    
    /**
     * Obiekt BattleStage, na który dodawane są jednostki
     */
    public BattleStage battleStage = null;
    
    /** Lista zdarzeń zwycięstwa - jeśli któreś ze zdarzeń się wydarzy, gracz wygrywa bitwę */
    private static Array<WinEvent> winEvents = new Array<WinEvent>();
    /** Lista warunków porażki-każdy z warunków prowadzi do osobnego konca */
    private Array<ScenarioEvent> failureEvents;
    /** Tablica wszystkich zdarzeń -powstanie, przyrastanie jednostek itd...*/
    private Array<ScenarioEvent> events; 
    /** Tablica zdarzeń które mają zostać dodane do scenariusza przy najbliższej okazji*/
    private Array<ScenarioEvent> eventsToAdd;     
    /** Zbiory wszystkich regionów warunków zwycięstwa i lokacji na mapie wczytane z mapy */
    private HashMap<PlaceId, ScenarioRegionsSet> regions;
    /** Warunki spełniane przy dotarciu jednostek do danego miejsca */
    private static Array<AtPointCondition> pointConditions = new Array<AtPointCondition>(5);
    /** Warunki zwycięstwa oparte o smierc */
    private Array<DeathCondition> deadConditions;
    
    /** Nazwa pliku mapy, na której odbywa się scenariusz */
    public String mapFileName;
    
    /** XML scenariusza */
    private Element scenario;
    
    /** Nazwa pliku XML scenariusza */
    public String battleScenarioXmlName;
        
    public GamePrototype game;
    
    /** Widget wyświetlający cele bitwy*/
    private ObjectivesWidget objectivesWidget;
    
    public BattleScenario(BattleStage battleStage, String battleScenarioXmlName, GamePrototype game) {
        this.game = game;
        this.battleScenarioXmlName = battleScenarioXmlName;
        
        events = new Array<ScenarioEvent>(10);
        eventsToAdd = new Array<ScenarioEvent>(10);
        failureEvents = new Array<ScenarioEvent>(2);
        regions = new HashMap<PlaceId, ScenarioRegionsSet> (6);
        deadConditions = new Array<DeathCondition>(5);
        
        // loadScenarioXML runs before the static lists are cleared, so conditions left over from a
        // previous battle are gone before anything is parsed into them.
        this.battleStage = battleStage;
                
        loadScenarioXML(battleScenarioXmlName);
        
        // These static lists outlive the previous instance and are reset here so old objectives
        // and watch points do not carry into this battle.
        winEvents.clear();
        pointConditions.clear();
    } 
    
    public ScenarioRegionsSet getPlaceRegions(PlaceId placeId) {
        return regions.get(placeId);
    }
    
    /**
     * Wczytaj xmla scenariusza
     * @param scenarioXmlName
     */
    public void loadScenarioXML(String scenarioXmlName) {
        scenario = XmlReadHelper.getXML(scenarioXmlName);
        mapFileName = scenario.getChildByName("Mapa").getText();

        // Tworze loggera jednostek
        if (DebugHelper.LOG_TO_FILES) {
            UnitLogger.initilise(mapFileName);
        }
    }
    
    /**
     * Parsuj xmla scenariusza
     * @param regionsLayer
     */
    public void parseScenarioXML(MapLayer regionsLayer) {
        // Regions are grouped first (or dummy mode is switched on), so getPlaceRegions and
        // getWorldPoint see this map's places for everything built below.
        loadScenarioRegionsPhaseOne(regionsLayer);
                
        // wczytaj waruknki graczy
        Element winConditions = scenario.getChildByName("WarunkiZwyciestwa");
        if(winConditions == null) {
            throw new Error("Brak Warunków Zwyciestwa w Scenariuszu:" + battleScenarioXmlName);
        }
        
        // wczytaj grupy warunków zwycięstwa
        for (int i = 0; i < winConditions.getChildCount(); i++) {            
            MultiCondition cond = new MultiCondition( winConditions.getChild(i), this);
            VictoryEffect effect = new VictoryEffect( winConditions.getChild(i).getChildByName("Zwyciestwo"), this);
            WinEvent event = new WinEvent(this, cond, effect);
            event.setEventXML(winConditions.getChild(i));
            winEvents.add(event);
            // marki zwyciestwa
            event.addMapMarks();
        }
        
        // wczytaj warunki porażki
        Element failConditions = scenario.getChildByName("WarunkiPorazki");
        if(failConditions == null) {
            throw new Error("Brak Warunków Porażki w Scenariuszu:" + battleScenarioXmlName);
        }
        // warunki porażki zapisane są parami: warunek i efekt
        for (int i = 0; i < failConditions.getChildCount(); i += 2) {
            Condition cond = Condition.getConditionInstance(failConditions.getChild(i), this);
            FailureEffect effect = new FailureEffect(failConditions.getChild(i+1), this);
            ScenarioEvent event = new ScenarioEvent(null, cond, effect);
            failureEvents.add(event);
            
            // The pair is wrapped in one "Porazka" element. This is the form parseSaveGameXML
            // expects, with child 0 the condition and child 1 the effect.
            Element xmlEvent = new Element("Porazka", null);
            xmlEvent.addChild(failConditions.getChild(i));
            xmlEvent.addChild(failConditions.getChild(i+1));
            event.setEventXML(xmlEvent);
        }
        
        // Wczytaj zdarzenia
        Element events = scenario.getChildByName("Zdarzenia");
        if(events == null) {
            throw new Error("Brak Zdarzeń w scenariuszu:" + battleScenarioXmlName);
        }
        for (int i = 0; i < events.getChildCount(); i++) {
            new ScenarioEvent(this, events.getChild(i), true);
        }
        
        objectivesWidget = new ObjectivesWidget(winEvents);
    }

    /**
     * Parsuje xmla zapisu
     * @param map
     * @param saveData
     */
    public void parseSaveGameXML(MapLayer map, ScenarioSaveData saveData) {
        loadScenarioRegionsPhaseOne(map);
      
        // wczytaj waruknki graczy
        Element winConditions = saveData.getWinConditions();
        if(winConditions == null) {
            throw new Error("Brak Warunków Zwyciestwa w Scenariuszu:" + battleScenarioXmlName);
        }
        
        // wczytaj grupy warunków zwycięstwa
        for (int i = 0; i < winConditions.getChildCount(); i++) {            
            Element nextElem = winConditions.getChild(i);
            // A saved entry may be wrapped as "NowyWarunekZwyciestwa", with the real group inside
            // "GrupaWarunkow". The outer element is still kept as the event XML, so it is saved
            // again in the same form.
            if(nextElem.getName().equals("NowyWarunekZwyciestwa")) {
                nextElem = nextElem.getChildByName("GrupaWarunkow");
            }
            MultiCondition cond = new MultiCondition(nextElem, this);
            VictoryEffect effect = new VictoryEffect( nextElem.getChildByName("Zwyciestwo"), this);
            WinEvent event = new WinEvent(this, cond, effect);
            event.setEventXML(winConditions.getChild(i));
            winEvents.add(event);
            // marki zwyciestwa
            event.addMapMarks();
        }
        
        Element failConditions = saveData.getFailEvents();
        if(failConditions == null) {
            throw new Error("Brak Warunków Porażki w Scenariuszu:" + battleScenarioXmlName);
        }
        for (int i = 0; i < failConditions.getChildCount(); i++) {
                Condition cond = Condition.getConditionInstance(failConditions.getChild(i).getChild(0), this);
                FailureEffect effect = new FailureEffect(failConditions.getChild(i).getChild(1), this);
                ScenarioEvent event = new ScenarioEvent(null, cond, effect);
                failureEvents.add(event);
                event.setEventXML(failConditions.getChild(i));
        }
     
        Element events = saveData.getEvents();
        if(events == null) {
            throw new Error("Brak Zdarzeń w scenariuszu:" + battleScenarioXmlName);
        }
        for (int i = 0; i < events.getChildCount(); i++) {
            new ScenarioEvent(this, events.getChild(i), true);
        }
                
        objectivesWidget = new ObjectivesWidget(winEvents);
    }

    /**
     * @return dane scenariusza do zapisu
     */
    public ScenarioSaveData createScenarioSaveData() {
        ScenarioSaveData saveData = new ScenarioSaveData();
            
        // dodaj wciąz oczekujące zdarzenia
        addEventsWaitingToBeAdded();
        
        // dodaj wszystkie obecne, aktywne zdarzenia
        for(ScenarioEvent evet : events) {
            // save() comes before getEventXML so that the stored XML reflects the event's current
            // state.
            evet.save();
            saveData.addEvent(evet.getEventXML());
        }
        
        // dodaj obecne warunki zwycięstwa
        for(ScenarioEvent evet : winEvents) {
            evet.save();
            saveData.addWinCondition(evet.getEventXML());
        }
        
        // dodaj warunki porażki
        for(ScenarioEvent evet : failureEvents) {
            evet.save();
            saveData.addFailEvent(evet.getEventXML());
        }
        
        return saveData;
    }
       
    /**
     * Dodaje nowy cel do listy celów bitwy wraz z markami oznaczającymi go na mapie
     * @param group
     */
    public void addWinConditionGroup(WinEvent group) {
        winEvents.add(group);
        group.addMapMarks(); 
        
        HUD.refreshObjectives(false);
    }
    
    /**
     * dodaj nowy warunek zwyciestwa do grupy
     * @param cond
     * @param groupId
     */
    public void addWinCondition(Condition cond, String groupId) {
        // The condition is added to every group whose id matches. If no id matches, it is added to
        // none, but its mark is still shown.
        for(WinEvent event : winEvents) {
            if(event.getCondition().getConditionId().equals(groupId)) {
                event.addWinCondition(cond);
            }
        }
        
        if (cond.getMark() != null) {
            addMark(cond.getMark());
        }
                
        HUD.refreshObjectives(false);
    }
    
    /**
     * dodaje odpowiedniego marka na mape
     * @param mark
     */
    public void addMark(Mark mark) {
        // dodaje znak na mape
        UnitsRenderer.addMark(mark);
    }
    
    /**
     * Przechodzi przez wszystkie grupy warunków zwycięstwa i usuwa wskazany warunek ze wskazanej grupy;
     * grupa bez warunków jest usuwana
     * @param groupId
     * @param conditionId
     */
    public void removeWinCondtion(String groupId, String conditionId) {
        for(WinEvent group : winEvents) {
            if(group.getMultiCondition().getConditionId().equals(groupId)) {
                int size = group.removeWinCondition(conditionId); 
                if(size == 0) {
                    winEvents.removeValue(group, true);
                }
            }
        }
        
        HUD.refreshObjectives(true);
    }

    /** Usuwa marka z mapy */
    public void removeMark(Mark mark) {
    	UnitsRenderer.removeMark(mark);
    }

    public void endBattle() {
        winEvents.clear();
        failureEvents.clear();
        events.clear();
        pointConditions.clear();
        regions.clear();
        deadConditions.clear();
    }
    
    public void addScenarioUnitsToStage(ScenarioSaveData saveData) {
        
        Battalion playerBatallion = GamePrototype.PLAYER_BATTALION;
        
        // pobierz pozycje gracza i dodaj do tego miejsca go
        Vector2 playerPlace = getWorldPoint(PlaceId.START);
        // The player's battalion is placed around the START place, and the camera starts there too
        // so the view does not jump at the start of the battle.
        addUnitsToStage(playerBatallion, (int)playerPlace.x, (int) playerPlace.y);
        // ustaw kamera na swoim miejscu by nie latac po ekranie
        battleStage.getCamera().position.x = playerPlace.x;
        battleStage.getCamera().position.y = playerPlace.y;
        
        // Enemy battalions are added here only when loading a save.
        if(saveData != null) {
            // skoro wczytałeś zapisana gre
            // to dodaj saved wrogie jednostki
            for(Battalion batallion : saveData.getEnemyBatalions()) {
                battleStage.addBatallion(batallion);
            }
        }
        
        // odpal analize rozmieszczenia jednostek
        BattleStage.analiseAllUnitsPosition();
        // rozpocznij analize pola bitwy
        battleStage.beginAnalisingBattleStage();
    }
    
    public void addUnitsToStage(Battalion battalion, int x, int y) {
        
        for(Unit unit : battalion.getUnits()) {
            // jednostki bez ustawionej pozycji rozmieszczane są wokół wskazanego punktu
            if((unit.getX() == 0) || (unit.getY() == 0)) {
                // The world point is converted to map coordinates, offset by the unit's tactical
                // position, snapped to the nearest empty map point, then converted back to stage
                // pixels. For example, map (10, 5) with offset (2, -1) is searched from (12, 4).
                Vector3 mapPlayerPosition = TilesUtils.worldPositionToMapPosition(new Vector3(x, y, 0));
                // dodaj do miejsca bieżącego vector
                mapPlayerPosition.x += unit.getTacticalPosition().x;
                mapPlayerPosition.y += unit.getTacticalPosition().y;

                Vector3 pixlePosition =  TilesUtils.mapPositionToVirtualStagePostion(BattleStage.findNearestEmptyPoint((int)mapPlayerPosition.x, (int)mapPlayerPosition.y));
                unit.setPositionAndMapPosition(pixlePosition.x, pixlePosition.y);
            }
        }
        // dodaj cały batalion
        battleStage.addBatallion(battalion);
    }   
    
    public static UprisingPhase getUprisingPhase() {
        return uprisingPhase;
    }
    
    /**
     * Sprawdz wszystkie miejsca w poszukiwaniu zmienic pozycji i odpal wszystkie zdarzenia
     */
    public void tryTriggerAllEvents() {
        // Watch places are checked first, so AtPointConditions already reflect unit positions when
        // events evaluate.
        checkWatchPlaces();
        // iterator po wszystkich dostepnych Eventach
        Iterator<ScenarioEvent> iterator= events.iterator();
        while (iterator.hasNext()) 
        {
            ScenarioEvent next = iterator.next();
            if (next.checkAndTrigger()) { 
                // A temporal event is dropped once it fires. Other events stay and can fire again.
                if(next.isTemporal()) {
                    iterator.remove();
                }
            }               
        }
        // dodaj oczekujące zdarzenia
        addEventsWaitingToBeAdded();
    }
    
    
    /** Przenosi zdarzenia oczekujące na dodanie do listy zdarzeń scenariusza wraz z ich markami */
    public void addEventsWaitingToBeAdded() {
        Iterator<ScenarioEvent> iterator = eventsToAdd.iterator();
        while (iterator.hasNext()) 
        {
            ScenarioEvent next = iterator.next();
            events.add(next);
            // An event's effect mark appears on the map only when the event becomes active.
            if (next.getEffect().getMark() != null) {
                addMark(next.getEffect().getMark());
             } 
            iterator.remove();
        } 
    }
    
    /**
     * Sprawdza warunki porażki i zwycięstwa
     * @return true, jeśli któryś z warunków został spełniony
     */
    public boolean checkAllScenarioConditions() {
        // najpierw warunki porażki
        for(ScenarioEvent event : failureEvents) {
            // sprawdz warunki i odpal efekt
            if (event.checkAndTrigger()) {
                return true; 
            }
        }
        
        // potem warunki zwycięstwa
        for(ScenarioEvent event : winEvents) {
            // sprawdz warunki i odpal efekt
            if (event.checkAndTrigger()) {  
                return true; 
            }
        }
        
        return false;
    }
    
    /**
     * Dodaje nowy event do listy eventów oczekujacych na dodanie
     * @param event
     */
    public void addEvent(ScenarioEvent event) {
        eventsToAdd.add(event);
    }
    
    /**
     *  Zwraca pozycje wskazanego miejsca na wirtualnej scenie
     * @param id
     * @return
     */
    public Vector2 getVirtualPoint(PlaceId id) {
         ScenarioRegionsSet reg = regions.get(id);
         
         // GRACZ always means the current center of the player's battalion, whether or not regions
         // exist.
         if(id == PlaceId.GRACZ) {
             return GamePrototype.PLAYER_BATTALION.getBatalionCenter();
         }
         
         if(reg != null) {
             return reg.getCenter();
         }
         
         // An unknown place with no region gives (0, 0).
         return new Vector2(0,0);
    }
   
    /**
     * Zwraca punkt we współrzędnych świata
     * @param id
     * @return
     */
      public Vector2 getWorldPoint(PlaceId id) {
          
          // Used when the map has no scenario regions. Only START and P1 to P5 have fixed
          // coordinates. GRACZ and every other place throw.
          if(useDummyPlaces) {
              return switch (id) {
              
              case START :
                  yield new Vector2(1200, 0);
                  
              case P1 :
                  yield new Vector2(500, 200);
                  
              case P2 :
                  yield new Vector2(2000, 500);
                  
              case P3 :
                  yield new Vector2(1000, 300 );
                  
              case P4 :
                  yield new Vector2(3000, 0);
                  
              case P5 :
                  yield new Vector2(2000, -500);
                  
              case GRACZ :
                  throw new Error("Llokalizacja GRACZA nie określona");
                  
              default :
                  throw new Error("NIe określony punkt:" + id.toString());
              };
              
          }
          
          return TilesUtils.virtualStagePositionToWorldCoordinates(getVirtualPoint(id));
    }

     /**
      *  dodaj wskaznik przez który jednostki mają przejść
      * @param atPoint
      */
    public void addWatchPlace(AtPointCondition atPoint) {
        pointConditions.add(atPoint);
    }
    
    /**
     * Usuń kontrole punktu
     * @param atPoint
     */
    public void removeWatchPlace(AtPointCondition atPoint) {
        pointConditions.removeValue(atPoint, true);
    }
    
    /**
     * Dodaj warunek śmierci oficera
     * @param deadCond
     */
    public void addDeathCondition(DeathCondition deadCond) {
        deadConditions.add(deadCond);
    }
    
    public void removeDeadCondition(DeathCondition deadCond) {
        deadConditions.removeValue(deadCond, true);
    }
    
    /**
     * Sprawdza wszystkie warunki {@link AtPointCondition} dla jednostek wszystkich batalionów
     */
    public void checkWatchPlaces() {
        for( AtPointCondition atPoint : pointConditions) {
            for (Battalion batallion : BattleStage.getBatalions()) {
                for (Unit unit : batallion.getUnits()) {
                    if(atPoint.isInside(unit.getX(), unit.getY())) {
                        atPoint.isUnitMatch(unit);
                    }
                }
            }
        }
    }
    
    
    /**
     * Wyłuskaj ze wskazanej warstwy regiony scenariusza i pogrupuj je według miejsc
     * @param regionsLayer
     */
    public void loadScenarioRegionsPhaseOne(MapLayer regionsLayer) {
        // A missing or empty region layer switches the whole scenario to the fixed dummy points.
        if(regionsLayer == null || regionsLayer.getObjects() == null || regionsLayer.getObjects().getCount() == 0) {
            useDummyPlaces = true;
            DebugHelper.debugScenario(TAG, "UZYWAMY FALSZYWYCH REGIONOW SCENARIUSZA!!!!!");
            return;
        }
        
        Array<ScenarioRegion> regVector = ScenarioRegion.getAllScenarioRegions(regionsLayer);
        
        // pogrupuj regiony wspolnego miejsca
        for(ScenarioRegion reg : regVector) {
            if(regions.containsKey(reg.getPlaceId())) {
                regions.get(reg.getPlaceId()).add(reg);
            } else {
                ScenarioRegionsSet newRegionSet = new ScenarioRegionsSet();
                newRegionSet.add(reg);
                regions.put(reg.getPlaceId(), newRegionSet);
            }
        }
    }
    
    public void checkDeadConditions(OfficerId officerId) {        
        for(int i = deadConditions.size - 1; i >= 0; i--) {
            DeathCondition deathCond = deadConditions.get(i);
            // Officer ids are compared by identity. A matched condition is marked and removed, so
            // it is set only once.
            if(deathCond.getOfficerId() == officerId) {
                // zaznacz ze zginal
                deathCond.setKilled();
                deadConditions.removeValue(deathCond, true);
            }
        }
    }
    
    /**
     * Renderuje wszystkie regiony scenariusza
     * @param camera
     */
    public void renderScenarioRegions(Camera camera) {
        for(ScenarioRegionsSet regions : regions.values()) {
            for(ScenarioRegion reg : regions) {
                // Every region that is not a SqereRegion is cast to CircleRegion.
                if(reg instanceof SqereRegion) {
                    UnitsRenderer.renderSquereRegion((SqereRegion) reg, camera);
                } else {
                    UnitsRenderer.renderCircleRegion((CircleRegion) reg, camera);
                }
            }
        }
    }

   /**
     * Sprawdza, czy wśród warunków zwycięstwa jest aktywny warunek ewakuacji
     * @return
     */
    public static boolean isEvacuationOrder() {
        for(WinEvent ev  : winEvents) {
            // Each objective's top condition is its group, so the group's conditions are checked.
            // It returns true as soon as one evacuation condition is found.
            for(Condition cond : ev.getMultiCondition().conditions) {
                if(cond instanceof EvacuatedCondition) {
                    return true;
                }
            }
            
        }
        
        return false;
    }
    
    /**
     * Zwraca środek pierwszego obserwowanego punktu, jeśli taki istnieje
     * @return
     */
    public static Vector2 getFirstWatchedPoint() {
        // Returns the center of the first watched point only, or null when no point is watched.
        if( pointConditions.size > 0) {
            return pointConditions.get(0).getCenter();
        } else {
            return null;
        }
    }
    
}
