/*
 * Keeps the battle view's drawing state in static fields and draws units, dead units, particles,
 * marks, health bars, orders and debug overlays with one shared ShapeRenderer and the game batch.
 * invalidateRenderingList has to run before any drawing method, because it creates the
 * ShapeRenderer, frame buffer, screen camera and glyph layout they use. It also disposes the
 * previous resources and empties every list. Other code registers animated objects, particles and
 * marks through the add/remove methods. sortUnits reorders them by worldY for painter's order, and
 * findAllCollisions turns overlapping unit objects into merged Collision records for the battle
 * stage.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.ai.Party;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.Animations;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.UnitAnimations;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.Board;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.logic.path.PathRenderer;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.particles.ParticleActor;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.CircleRegion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.SqereRegion;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.BannerMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.Mark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario.marks.ScenarioMark;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.Tile;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.tiles.TilesUtils;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

/**
 * Renderuje jednostki, oznaczenia oraz animacje czasteczek.
 */
public class UnitsRenderer {
    private static final String TAG="UnitsRenderer";
    /**
     * These four are null until invalidateRenderingList creates them, and dispose sets the
     * ShapeRenderer and frame buffer back to null, so drawing between dispose and the next
     * invalidate fails.
     */
    private static ShapeRenderer shapeRenderer;
    private static FrameBuffer frameBuffer;
    /**
     * Screen-sized y-down camera used only to draw the sight frame buffer's texture over the whole
     * screen in renderSelectedUnitSight.
     */
    private static OrthographicCamera camera;
    private static GlyphLayout fontLayout;

    private final static Color DEFAULT_UNIT_OFFICER_NAME_COLOR = Color.BLUE;
    private final static Color DEFAULT_UNIT_NAME_COLOR = Color.WHITE;
    /**
     * Line colour for a unit's march order in renderOrder; ATACK_COLOR is used for attack orders.
     */
    private static final Color MARCH_COLOR=Color.valueOf("009B27");
    private static final Color ATACK_COLOR =new Color(0.58f,0.08f,0.02f,1);
    private static final int HEALTH_BAR_WIDTH = 40;
    private static final int HEALTH_BAR_INNER_WIDTH=HEALTH_BAR_WIDTH;
    /**
     * Shifts are vertical offsets above the unit's worldY. Without an officer the normal bar sits
     * at worldY+88, or worldY+128 with one. The high-res bar sits at worldY+123, or worldY+178
     * with an officer.
     */
    private static final int HEALTH_BAR_XHIGHT_OFFICER_SHIFT=50+5;
    private static final int HEALTH_BAR_XHIGH_SHIFT=75+48;
    private static final int HEALTH_BAR_XHIGH_WIDTH = 50;
    private static final int HEALTH_BAR_XHIGH_INNER_WIDTH=HEALTH_BAR_XHIGH_WIDTH;
    private static final int HEALTH_BAR_OFFICER_SHIFT=40;
    private static final int HEALTH_BAR_SHIFT=48+40;
    private static final int NORMAL_LINE_WIDTH=1;
    /**
     * Not final: invalidateRenderingList raises it to 4 on high-res screens, and nothing shown
     * sets it back to 3.
     */
    private static int orderLineWidth=3;
    private static final int HEALTH_BAR_HEIGHT=5;
    private static final int HEALTH_BAR_INNER_HEIGHT =HEALTH_BAR_HEIGHT;
    private static final int HEALTH_BAR_HALF_WIDTH=HEALTH_BAR_WIDTH/2;
    private static final int HEALTH_BAR_INNER_HALF_WIDTH=HEALTH_BAR_INNER_WIDTH/2;
    private static final int HEALTH_BAR_XHIGH_HEIGHT=HEALTH_BAR_HEIGHT+1;
    private static final int HEALTH_BAR_XHIGH_INNER_HEIGHT=HEALTH_BAR_XHIGH_HEIGHT;
    private static final int HEALTH_BAR_XHIGH_HALF_WIDTH=HEALTH_BAR_XHIGH_WIDTH/2;
    private static final int HEALTH_BAR_XHIGH_INNER_HALF_WIDTH=HEALTH_BAR_XHIGH_INNER_WIDTH/2;
    private static final int HEALTH_BAR_SIZE=0;
    /**
     * Fill colours of the high-res health bar, chosen by the unit's party.
     */
    private static final Color MUSKOWITZ_HEALTH_COLOR = Color.valueOf("2C2CFF");
    private static final Color INSUREGENTS_HEALTH_COLOR = Color.valueOf("DE2424");
    /**
     * One Animations set per UnitType, filled by loadUnitAnimations, read by getAnimation and
     * emptied by invalidateRenderingList.
     */
    private static Map<UnitType,Animations> animationsMap=new HashMap<UnitType,Animations>(12);
    /**
     * Draw list in back-to-front order once sortUnits has converged; renderUnits walks it in index
     * order.
     */
    private static Array<AnimObj> animObjs =new Array<AnimObj>();
    private static Array<DeadUnit> deadUnits =new Array<DeadUnit>(100);
    private static Array<ParticleActor> particles=new Array<ParticleActor>(10);
    private static Array<Mark>marks=new Array<Mark>(20);
    /**
     * Must be set through setUnitsFont before renderUnitsLables runs, otherwise that method throws
     * on the null font.
     */
    private static BitmapFont unitsLabelsFonts=null;
    public static ShapeRenderer getShapeRenderer(){
        return shapeRenderer;
    }

    public static void setUnitsFont(BitmapFont unitsLabelsFonts) {
        UnitsRenderer.unitsLabelsFonts = unitsLabelsFonts;
    }

    /**
     * Dodanie jednostki
     * @param animObj obiekt z animacja
     */
    public static void addUnit(AnimObj animObj){
        // There is no duplicate check: an object added twice is drawn twice, and removeUnit
        // removes only the first occurrence found by identity.
        animObjs.add(   animObj);
    }
    public static void removeUnit(AnimObj animObj){
        animObjs.removeValue(animObj,true);
    }
    public static void addDeadUnit(DeadUnit deadUnit){
        deadUnits.add(deadUnit);
    }
    public static Array<DeadUnit> getDeadUnits(){
        return deadUnits;
    }
    /**
     * Each call makes one backward bubble pass, so it carries the largest worldY to index 0 but
     * may leave the rest only partly ordered. Repeated calls, such as once per frame, converge to
     * descending worldY. Example: worldY [10,30,20] becomes [30,10,20], and the next call gives
     * [30,20,10]. The unit pass runs only with three or more objects.
     */
    public static void sortUnits(){
        if(animObjs.size>2) {
            for (int i = 0; i <1; i++) {
                for (int j = animObjs.size-1; j>0 ; j--) {
                    AnimObj jObj=animObjs.get(j);
                    AnimObj prev=animObjs.get(j-1);
                    if(jObj.worldY>prev.worldY){
                        animObjs.set(j,prev);
                        animObjs.set(j-1,jObj);
                    }
                }
            }
        }
        // Marks get the same single backward pass keyed on their origin Y, so banners and scenario
        // marks drift into the same back-to-front order.
        if(marks.size>1) {
            for (int i = marks.size-1; i>0; i--) {
                Mark jmark=marks.get(i);
                Mark prevmark=marks.get(i-1);
                if(jmark.getOrginY()>prevmark.getOrginY()){
                    marks.set(i,prevmark);
                    marks.set(i-1,jmark);
                }
            }
        }
    }
    /**
     * Tests each unordered pair of objects once (j starts after i). Objects belonging to the same
     * unit are skipped, because a unit can own several animated objects.
     */
    public static Array<BattleStage.Collision> findAllCollisions(){
        Array<BattleStage.Collision> collisions=new Array<BattleStage.Collision>(10);
                for (int i=0;i<animObjs.size;i++) {
                    AnimObj animObj = animObjs.get(i);
                    for(int j=i+1;j<animObjs.size;j++) {
                        AnimObj unitToCheckWith = animObjs.get(j);
                        if(animObj.getUnit() ==unitToCheckWith.getUnit()) continue;
                        // A later object lying wholly above or below this object is skipped, and
                        // the scan goes on with the next one.
                        if(unitToCheckWith.worldY>animObj.worldY+ animObj.getHeight() ||
                           animObj.worldY>unitToCheckWith.worldY+ unitToCheckWith.getHeight()) continue;

                        // Tests each object's bottom centre point, worldX plus half its width at
                        // its worldY, against the other object.
                        if(animObj.detectColision(unitToCheckWith.worldX+unitToCheckWith.getWidth()*0.5F,unitToCheckWith.worldY) ||
                           unitToCheckWith.detectColision(animObj.worldX+animObj.getWidth()*0.5F,animObj.worldY)){
                            // Records are merged by unit. If either unit of this pair already
                            // appears in a collision, that record's counter is raised and no new
                            // pair is added. Example: A touches B, then A touches C, which yields
                            // one Collision(A,B) whose count was incremented once.
                            boolean isNew=true;
                            for (BattleStage.Collision col:collisions){
                                if(col.unit1==animObj.getUnit() ||
                                   col.unit1==unitToCheckWith.getUnit() ||
                                   col.unit2==animObj.getUnit() ||
                                   col.unit2==unitToCheckWith.getUnit())
                                {                                                        col.colisions++;
                                    isNew=false;
                                    break;
                                }

                            }

                            if(isNew) {

                                collisions.add(new BattleStage.Collision(animObj.getUnit(), unitToCheckWith.getUnit()));
                            }
                        }
                      }
                }



        return collisions;
    }
    /**
     * Culls by each object's anchor point against the zoomed view widened by 50 units per side.
     * Example: viewport 800x480, zoom 2, camera at (1000,600) gives x from 150 to 1850 and y from
     * 70 to 1130.
     */
    public static void renderUnits(OrthographicCamera cam){
        float w=cam.viewportWidth*cam.zoom;
        float h=cam.viewportHeight*cam.zoom;
        float margin=50.0f;
        float lx=cam.position.x-w/2-margin;
        float rx=lx+w+margin+margin;
        float ly=cam.position.y-h/2-margin;
        float ry=ly+h+margin+margin;
        // While the battle is paused each visible object draws through renderPaused instead of
        // render.
        if(BattleStage.isPaused()){
            for (AnimObj animObj: animObjs){

                if(animObj.worldX>=lx&&animObj.worldX<=rx)
                    if(animObj.worldY>=ly&&animObj.worldY<=ry) {
                        animObj.renderPaused();
                    }
            }
        }else {
            for (AnimObj animObj: animObjs){
                if(animObj.worldX>=lx&&animObj.worldX<=rx)
                    if(animObj.worldY>=ly&&animObj.worldY<=ry) {
                        animObj.render();
                    }
            }
        }

        // Particles skip the view test and are drawn with full parent alpha.
        for (ParticleActor particle:particles)
            particle.draw(GamePrototype.GAME_BATCH,1);
    }
    public static void addParticle(ParticleActor particle){
        particles.add(particle);
    }
    public static void removeParticle(ParticleActor particle){
        particles.removeValue(particle,true);
    }
    public static void renderAnimObjectsDebugRect(){
        for (AnimObj animObj: animObjs){
            // Objects not yet attached to a stage are skipped when drawing debug rectangles.
            if(animObj.getStage()==null) continue;
            animObj.renderDebugResct();
        }
    }
    /**
     * Animations are built once per UnitType. The first unit of a type supplies the texture path,
     * size and unit passed to UnitAnimations, and later units of that type reuse the result even
     * if their size differs.
     */
    public static void loadUnitAnimations(Unit unit) {
        UnitStats stats=unit.getStats();
        if(animationsMap.containsKey(stats.getType())){
            DebugHelper.debugAnimations(TAG,"ANIMACJA "+unit.getName()+ " ZALADOWANA WCZESNIEJ!");
            return;
        }
        Texture animTextures =new Texture(stats.getTextureFullName());
        // Linear filtering on both minification and magnification smooths sprites when the camera
        // zooms.
        animTextures.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        animationsMap.put(stats.getType(),UnitAnimations.loadAnimation(animTextures, stats,unit.getSize(),unit));
    }
    /**
     * The type must already be loaded through loadUnitAnimations, because the map lookup is
     * dereferenced directly. A loaded type without the requested direction and animation throws an
     * Error naming both.
     */
    public static Animation getAnimation(UnitType type,Direction direction,AnimType animType){
        Animation animation=animationsMap.get(type).getAnimation(direction,animType);
        if(animation==null) throw new Error("Brak animacji: "+ animType.toString()+" dla " +type.toString());
        return animation;
    }
    public static boolean hasLoadedAnimation(UnitType type){
        return animationsMap.containsKey(type);
    }
    /**
     * dispose runs before the lists are cleared because it walks the particles and cached
     * animations to release them; clearing first would leave those resources undisposed.
     */
    public static void invalidateRenderingList() {
        dispose();
        camera=new OrthographicCamera();
        camera.setToOrtho(true,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        camera.position.set(0,0,0);
        for (DeadUnit deadUnit:deadUnits){
            // Dead units' timers are stopped before the list is dropped.
            deadUnit.stopTimer();
        }
        deadUnits.clear();
        animObjs.clear();
        particles.clear();
        animationsMap.clear();
        marks.clear();
        shapeRenderer=new ShapeRenderer(1000);
        // The new renderer is handed to DebugHelper and PathRenderer so they draw with the same
        // live instance and not the one just disposed.
        DebugHelper.shapeRenderer=shapeRenderer;
        PathRenderer.shapeRenderer=shapeRenderer;
        // The sight overlay buffer is sized to the current screen in RGBA so it can hold
        // translucent colours.
        frameBuffer=new FrameBuffer(Pixmap.Format.RGBA8888,Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),false);
        fontLayout=new GlyphLayout();
        if(UiStyle.isHighRes()){
            orderLineWidth=4;
        }
    }

    /**
     * Draws each unit's weapon range as a 2:1 ellipse centred on the unit. Example: range 100
     * gives a 140x70 ellipse spanning worldX-70 to worldX+70 and worldY-35 to worldY+35.
     */
    public static void renderUnitsRange(Camera camera){
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        for (Battalion battalion:BattleStage.getBatalions()){
            for (Unit unit:battalion.getUnits()){
                shapeRenderer.ellipse(unit.worldX-unit.getRange()*0.7f,unit.worldY-unit.getRange()*0.35f,unit.getRange()*1.4f,unit.getRange()*0.7f);
            }
        }
        shapeRenderer.end();
    }
    /**
     * Draws the overlay into the off-screen buffer, which is first cleared to fully transparent.
     * It then draws the buffer's texture over the screen with the screen camera, and finally gives
     * the batch the world camera again so that later batch drawing is not left in screen space.
     */
    public static void renderSelectedUnitSight(Camera camera){
        if(!HUD.isVisibilityShown()){
            return;
        }
        shapeRenderer.setProjectionMatrix(camera.combined);
        //
        // Renderuj do FrameBuffera
        //
        frameBuffer.begin();{
            Gdx.gl.glClearColor(0f, 0f, 0f,0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            Unit selectedUnit=HUD.getSelectedUnit();
            //
            // Renderuj zasieg mouskietow/karabinow
            //
            if(selectedUnit!=null) {
                // A filled red ellipse of 0.3 alpha, then a slightly smaller ellipse in fully
                // transparent colour. Example: range 100 gives 140x70 outer and 138x68 inner.
                if(selectedUnit.getRange()>0) {
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    shapeRenderer.setColor(new Color(1, 0, 0, 0.3f));
                    shapeRenderer.ellipse(selectedUnit.worldX - selectedUnit.getRange() * 0.7f, selectedUnit.worldY - selectedUnit.getRange() * 0.35f, selectedUnit.getRange() * 1.4f, selectedUnit.getRange() * 0.7f);
                    shapeRenderer.setColor(new Color(0, 0, 0, 0));
                    shapeRenderer.ellipse(selectedUnit.worldX - selectedUnit.getRange() * 0.69f, selectedUnit.worldY - selectedUnit.getRange() * 0.34f, selectedUnit.getRange() * 1.38f, selectedUnit.getRange() * 0.68f);
                    shapeRenderer.end();
                }
            }
            //
            // Renderuj teren ktorego nie widac
            //
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            // Each selected unit that is hidden gets a half-transparent grey ellipse sized by its
            // visibility rather than its range.
            if(HUD.isAnyUnitSelected()){
                for (Unit unit : HUD.getAllSelectedUnits()) {
                    if (unit.isHidden()) {
                        shapeRenderer.setColor(new Color(0.5f, 0.5f, 0.5f, .5f));
                        shapeRenderer.ellipse(unit.worldX - unit.getVisibility() * 0.7f, unit.worldY - unit.getVisibility() * 0.35f, unit.getVisibility() * 1.4f, unit.getVisibility() * 0.7f);
                    }
                }
            }
            shapeRenderer.end();
        }
        frameBuffer.end();
        //
        // Renderuje FrameBuffer
        //
        GamePrototype.GAME_BATCH.setProjectionMatrix(UnitsRenderer.camera.combined);
        GamePrototype.GAME_BATCH.begin();
        GamePrototype.GAME_BATCH.draw(frameBuffer.getColorBufferTexture(),0,0);
        GamePrototype.GAME_BATCH.end();
        GamePrototype.GAME_BATCH.setProjectionMatrix(camera.combined);

    }
    /**
     * Same ellipse proportions as renderUnitsRange, but sized by visibility and outlined in green.
     */
    public static void renderUnitsSight(Camera camera){
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GREEN);
        for (Battalion battalion:BattleStage.getBatalions()){
            for (Unit unit:battalion.getUnits()){
                shapeRenderer.ellipse(unit.worldX-unit.getVisibility()*0.7f,unit.worldY-unit.getVisibility()*0.35f,unit.getVisibility()*1.4f,unit.getVisibility()*0.7f);
            }
        }
        shapeRenderer.end();
    }
    public static void addMark(Mark mark){
        marks.add(mark);
    }

    public static Array<Mark> getMarks() {
        return marks;
    }

    public static void removeMark(Mark mark){
        marks.removeValue(mark,true);
    }
    /**
     * Matches banner marks by identity of their unit and removes them through removeMark.
     */
    public static void removeUnitBanner(Unit unit){
        for (Mark mark:marks){
            if(mark instanceof BannerMark) {
                if(((BannerMark) mark).getUnit()==unit){
                    removeMark(mark);
                }
            }
        }
    }

    /**
     * Renderuje slupki zycia
     * @param unit
     */
    public static void renderHealthBars(Unit unit){

        if(!unit.isVisible()){
            return;
        }
        int shift=HEALTH_BAR_SHIFT;
        if(unit.hasOfficer()){
            shift+=HEALTH_BAR_OFFICER_SHIFT;
        }
        int filledSize = (unit.getCurrentSoldiersCount()* HEALTH_BAR_INNER_WIDTH)/unit.getMaxSoldiersCount();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.RED);
        shapeRenderer.rect(unit.worldX-HEALTH_BAR_HALF_WIDTH,unit.worldY+0+shift,filledSize, HEALTH_BAR_HEIGHT);
        shapeRenderer.end();
        if(filledSize!= HEALTH_BAR_INNER_WIDTH) {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(unit.worldX - HEALTH_BAR_INNER_HALF_WIDTH + filledSize, unit.worldY + 0 + shift, HEALTH_BAR_INNER_WIDTH - filledSize, HEALTH_BAR_INNER_HEIGHT);
            shapeRenderer.end();
        }
        //FIXME: czy walczy -> czarny okreg wokol paska
        Color borderColor=Color.BLACK;
        // The border turns red only for a Muscovite unit that has an attack target.
        if(unit.getBattalion().getParty()==Party.MUSCOVITES&&unit.getAtackTarget()!=null){
            borderColor=Color.RED;
        }
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(borderColor);
        shapeRenderer.rect(unit.worldX- HEALTH_BAR_HALF_WIDTH,unit.worldY+shift, HEALTH_BAR_WIDTH, HEALTH_BAR_HEIGHT);
        shapeRenderer.end();
    }
    /**
     * Wider and taller variant for high-res screens, filled in party colour. Example: 37 of 50
     * soldiers gives 37*50/50 = 37 filled units out of 50, starting at worldX-25.
     */
    public static void renderXHightHealthBars(Unit unit){
        if(!unit.isVisible()){
            return;
        }
        int shift=HEALTH_BAR_XHIGH_SHIFT;
        if(unit.hasOfficer()){
            shift+=HEALTH_BAR_XHIGHT_OFFICER_SHIFT;
        }
        Color fillColor=INSUREGENTS_HEALTH_COLOR;
        if(unit.getBattalion().getParty()==Party.MUSCOVITES){
            fillColor=MUSKOWITZ_HEALTH_COLOR;
        }
        int filledSize = (unit.getCurrentSoldiersCount()* HEALTH_BAR_XHIGH_WIDTH)/unit.getMaxSoldiersCount();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(fillColor);
        shapeRenderer.rect(unit.worldX-HEALTH_BAR_XHIGH_HALF_WIDTH,unit.worldY+0+shift,filledSize, HEALTH_BAR_XHIGH_HEIGHT);
        shapeRenderer.end();
        if(filledSize!= HEALTH_BAR_INNER_WIDTH) {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(unit.worldX - HEALTH_BAR_XHIGH_INNER_HALF_WIDTH + filledSize, unit.worldY + 0 + shift, HEALTH_BAR_XHIGH_WIDTH - filledSize, HEALTH_BAR_XHIGH_INNER_HEIGHT);
            shapeRenderer.end();
        }
        //FIXME: czy walczy -> czarny okreg wokol paska
        Color borderColor=Color.BLACK;

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(borderColor);
        shapeRenderer.rect(unit.worldX- HEALTH_BAR_XHIGH_HALF_WIDTH,unit.worldY+shift, HEALTH_BAR_XHIGH_WIDTH, HEALTH_BAR_XHIGH_HEIGHT);
        shapeRenderer.end();
    }

    /**
     * Renderuje oznaczenia
     * @param gameCamera
     */
    public static void renderMarks(Camera gameCamera){

        shapeRenderer.setProjectionMatrix(gameCamera.combined);
        GamePrototype.GAME_BATCH.begin();
        if(DebugHelper.SHOW_DEBUG_LABELS_AND_RANGES){
            for (Mark mark:marks) {
                if(mark instanceof ScenarioMark)
                mark.draw();
            }
        }else {
            for (Mark mark : marks) {
                mark.draw();
            }
        }
        GamePrototype.GAME_BATCH.end();

        for (Mark mark:marks){
            if(mark instanceof BannerMark){
                // High-res screens get the larger bar, and other screens the standard one.
                if(UiStyle.isHighRes()){
                    renderXHightHealthBars(((BannerMark) mark).getUnit());
                }else
                    renderHealthBars(((BannerMark) mark).getUnit());
            }
        }

    }
    /**
     * Debug labels above each unit: name/formation speed factor=speed at worldY+70, with a
     * trailing * for a general's unit. The attack target's name prefixed with a colon goes at
     * worldY+50. The officer's name in blue goes at worldY+40.
     */
    public static void renderUnitsLables(){

        GamePrototype.GAME_BATCH.begin();

        for (Battalion battalion:BattleStage.getBatalions())
            for (Unit unit:battalion.getUnits()) {
                //
                // Nazwa jednostki
                //
                    unitsLabelsFonts.setColor(DEFAULT_UNIT_NAME_COLOR);
                    // The font colour is reset to white for each unit because an officer label
                    // earlier in the loop leaves it blue.
                    String name=unit.getName()+"/"+unit.getFormationSpeedFactor()+"="+unit.getSpeed();
                if(unit.getAi().isGeneral()){
                    name+="*";
                }

                    fontLayout.setText(unitsLabelsFonts,name);
                    unitsLabelsFonts.draw(GamePrototype.GAME_BATCH,name, unit.worldX -fontLayout.width/2, unit.worldY + 70);
                //
                // Nazwa celu atakowego
                //
                String atackTargetName="";
                // With no target the string stays empty but is still laid out and drawn.
                if(unit.getAtackTarget()!=null) {
                    atackTargetName = ":" + unit.getAtackTarget().getStats().getName();
                }
                fontLayout.setText(unitsLabelsFonts,atackTargetName);
                unitsLabelsFonts.draw(GamePrototype.GAME_BATCH,atackTargetName, unit.worldX -fontLayout.width/2, unit.worldY + 50);
                // FIXME: powinny pozdradzac oficera
                // FIXME: Opcja pozdradzania oficera zalezna od charyzmy
                if(unit.hasOfficer()){
                    unitsLabelsFonts.setColor(DEFAULT_UNIT_OFFICER_NAME_COLOR);
                    unitsLabelsFonts.draw(GamePrototype.GAME_BATCH,unit.getOfficer().getStats().getName(), unit.worldX -fontLayout.width/2, unit.worldY + 40);

                }
            }

        GamePrototype.GAME_BATCH.end();

    }
    /**
     * Debug outlines per unit: its own bounds, a fixed 102.4x64 box centred horizontally on
     * worldX, and a point at its anchor.
     */
    public static void renderUnitRect(Camera gameCamera){
        for (Battalion battalion:BattleStage.getBatalions())
            for (Unit unit:battalion.getUnits()) {
                DebugHelper.renderDebugRect(gameCamera,unit.worldX,unit.worldY,unit.getWidth(),unit.getHeight(), Color.CYAN);
                DebugHelper.renderDebugRect(gameCamera,unit.worldX-51.2f,unit.worldY,102.4f,64f, Color.CYAN);
                DebugHelper.renderDebugPoint(gameCamera,unit.worldX,unit.worldY, Color.CYAN);
            }
    }

    public static void renderSquereRegion(SqereRegion squereRegion, Camera gameCamera) {
        shapeRenderer.setProjectionMatrix(gameCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.rect(squereRegion.rectangle.getX(),squereRegion.rectangle.getY(),squereRegion.rectangle.getWidth(),squereRegion.rectangle.getHeight());
        shapeRenderer.end();
    }
    public static void renderCircleRegion(CircleRegion circleRegion,Camera gameCamera) {
        shapeRenderer.setProjectionMatrix(gameCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.ellipse(circleRegion.getCenter().x,circleRegion.getCenter().y,circleRegion.getWidth(),circleRegion.getHeight());
        shapeRenderer.end();

    }
    /**
     * One debug point per tile, converted from map to world position. Grey means passable and red
     * means impassable. An occupant overrides this with green for insurgents or red for
     * Muscovites.
     */
    public static void renderMapData(Board board,Camera gameCamera){

        for (int i = 0; i <board.width; i++) {
            for (int j = 0; j < board.height; j++) {
                Vector3 pos=TilesUtils.mapPositionToWorldPosition(new Vector3(i,j,0));
                Tile tile=board.get(i,j);
                Color color=Color.GRAY;
                if(!tile.isTraversable()){
                    color=Color.RED;
                }
                if(tile.getOccupant()!=null){

                    if(tile.getOccupant().getBattalion().getParty()==Party.INSURGENTS) {
                        color = Color.GREEN;
                    }else if (tile.getOccupant().getBattalion().getParty()==Party.MUSCOVITES) {
                        color = Color.RED;
                    }
                }
                DebugHelper.renderDebugPoint(gameCamera,pos.x,pos.y,color);
            }
        }
    }

    /**
     * Renderuje punkty na granicy widocznosci zaznaczonej jednostki.
     * @param camera
     */
    public static void renderRealUnitRangePoints(OrthographicCamera camera){
        if(HUD.getSelectedUnit()==null) return;
        Vector2 unitPos=new Vector2(HUD.getSelectedUnit().getX(),HUD.getSelectedUnit().getY());
        float range=HUD.getSelectedUnit().getVisibility();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.BLACK);
        renderVritualPoint(unitPos.x,unitPos.y);
        renderVritualPoint(unitPos.x+range,unitPos.y);
        renderVritualPoint(unitPos.x-range,unitPos.y);
        renderVritualPoint(unitPos.x,unitPos.y+range);
        renderVritualPoint(unitPos.x,unitPos.y-range);
        // These offsets pass 30, 120, 210 and 300 straight to Math.cos and Math.sin, which take
        // radians.
        renderVritualPoint((float)(unitPos.x+range*Math.cos(30)),(float)(unitPos.y+range*Math.sin(30)));
        renderVritualPoint((float)(unitPos.x+range*Math.cos(120)),(float)(unitPos.y+range*Math.sin(120)));
        renderVritualPoint((float)(unitPos.x+range*Math.cos(210)),(float)(unitPos.y+range*Math.sin(210)));
        renderVritualPoint((float)(unitPos.x+range*Math.cos(300)),(float)(unitPos.y+range*Math.sin(300)));


        shapeRenderer.end();
    }
    private static void renderVritualPoint(float x,float y){
        Vector2 coords= TilesUtils.virtualStagePositionToWorldCoordinates(x,y);
        shapeRenderer.rect(coords.x,coords.y,10,10);
    }
    /**
     * Only the ShapeRenderer and frame buffer are set to null after disposal. The particle and
     * animation collections stay filled until invalidateRenderingList clears them.
     */
    public static void dispose(){
        for (ParticleActor particle:particles){
            particle.dispose();
        }
        for (Animations animations:animationsMap.values()){
            animations.dispose();
        }
        if(shapeRenderer!=null) {
            shapeRenderer.dispose();
            shapeRenderer=null;
        }
        if(frameBuffer!=null){
            frameBuffer.dispose();
            frameBuffer=null;
        }
    }

    public static void renderOrder() {
        if(!HUD.isVisibilityShown()){
            return;
        }
        // glLineWidth is global GL state, so it is widened for order lines and put back to
        // NORMAL_LINE_WIDTH at the end.
        Gdx.gl.glLineWidth(orderLineWidth);
        for (Battalion battalion : BattleStage.getBatalions()) {
            for (Unit unit : battalion.getUnits()) {
                // The break leaves the rest of the current battalion at its first AI-controlled
                // unit, unless the show-all-orders debug flag is on.
                if(unit.getAi().isArtificialAi()&&!DebugHelper.SHOW_ALL_ORDERS){
                    break;
                }
                Unit targetUnit = unit.getAtackTarget();
                if (targetUnit!=null) {
                    // Firing states mark the target with a radius-12 circle, other states with a
                    // radius-3 one, and standing or hidden units draw no attack order.
                    switch (unit.getState()){
                        case TARGETING:
                        case FIRE:
                        case RELOADING:
                            shapeRenderer.setColor(ATACK_COLOR);
                            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                            shapeRenderer.line(unit.worldX, unit.worldY, targetUnit.worldX, targetUnit.worldY);
                            shapeRenderer.circle(targetUnit.worldX, targetUnit.worldY, 12);
                            shapeRenderer.end();
                            break;
                        case STANDS:
                        case HIDDEN:
                            break;
                        default:
                            shapeRenderer.setColor(ATACK_COLOR);
                            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                            shapeRenderer.line(unit.worldX, unit.worldY, targetUnit.worldX, targetUnit.worldY);
                            shapeRenderer.circle(targetUnit.worldX, targetUnit.worldY, 3);
                            shapeRenderer.end();
                            break;
                    }
                } else  {
                    // Without an attack target, a unit that is not panicking and has a target
                    // point gets a green march line to that point's world position.
                    if (unit.getTargetPoint() != null&&!unit.isPaniced()) {
                        Vector3 targetWorldPoint = TilesUtils.mapPositionToWorldPosition(unit.getTargetPoint());
                        shapeRenderer.setColor(MARCH_COLOR);
                        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                        shapeRenderer.line(unit.worldX, unit.worldY, targetWorldPoint.x, targetWorldPoint.y);
                        shapeRenderer.circle(targetWorldPoint.x, targetWorldPoint.y, 3);
                        shapeRenderer.end();
                    }
                }
            }
        }
        Gdx.gl.glLineWidth(NORMAL_LINE_WIDTH);
    }

}
