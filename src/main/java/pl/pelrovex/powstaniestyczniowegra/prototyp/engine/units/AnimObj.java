/*
 * Animated map object built on a scene2d Actor that holds a clip and its play time, turns its
 * stage position into isometric screen coordinates, and draws the clip there through the shared
 * game batch. setAnimation looks up a clip in UnitsRenderer by unit type, direction and kind, then
 * picks the clip's start time and whether it loops. render advances that time each frame, while
 * renderPaused redraws the same frame. Both overridden setPosition methods recompute
 * worldX/worldY, which drawing, the click test and the collision test all read.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;

/**
 * Obiekt AnimObj to wszystko co jest animowanym obiektem
 * w tym Jednostka, drzewo, precz strony itd.
 */
public class AnimObj extends Actor {
	/**
	 * Null until one of the setAnimation methods runs, so a clip must be set before the first
	 * render call.
	 */
	protected Animation<TextureRegion> currentAnimation;
	protected float animationTime;
	/**
	 * Kept at a quarter of the width by setWidth and setSize and used as the horizontal inset in
	 * detectColision; zero until a size is set.
	 */
	private float colistionRadius;
	private boolean looping;
	
	protected UnitType unitType;

	protected Unit unit;
	/** Rzeczywista pozycja jednostki na ekranie */
	public float worldX=0,worldY=0;
	/** Pozycja logiczna jednostki na mapie */
	public int row=0,column=0;
	
	/**Konstruktor tzylko dla klas dziedziczonych*/
	public AnimObj() {
	}

	/**Konstruktor dla jednostek*/
	public AnimObj(Unit unit) {
		super();
		this.unit = unit;
		unitType = unit.getUnitType();
	}

	/**
	 * Leaves unit null, so such objects must use the setAnimation overload that takes a Direction,
	 * since the other one reads the unit's direction.
	 */
	public AnimObj(UnitType unitType) {
		super();
		this.unitType = unitType;
	}

	public Unit getUnit() {
		return unit;
	}

	public UnitType getUnitType() {
		return unitType;
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		colistionRadius = width/4f;
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		colistionRadius = width/4f;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		updateWorldCoordinates();
	}

	@Override
	public void setPosition(float x, float y, int alignment) {
		super.setPosition(x, y);
		updateWorldCoordinates();
	}
	
	@SuppressWarnings("rawtypes")
	public Animation getAnimation() {
		return currentAnimation;
	}

	public void updateWorldCoordinates() {
		//Obliczenie pozycji ekranowej
		Vector2 worldXY = new Vector2();
		localToStageCoordinates(worldXY);
		worldXY.y -= 32;
		// Isometric mapping of the shifted stage point; e.g. stage (64, 32) becomes (64, 0),
		// giving worldX 32 and worldY 16 + 16 = 32.
		worldX = worldXY.x*0.5f+worldXY.y*0.5f;
		worldY = worldXY.x*0.25f-worldXY.y*0.25f;
		worldY += 16f;
	}

	public void render() {
		if ( isVisible() || DebugHelper.SHOW_ALL_UNITS ) {
			animationTime+=Gdx.graphics.getDeltaTime();
			GamePrototype.GAME_BATCH.draw(currentAnimation.getKeyFrame(animationTime, looping), worldX, worldY);
		}
	}
	
	public void renderPaused() {
		if ( isVisible() || DebugHelper.SHOW_ALL_UNITS ) {
			GamePrototype.GAME_BATCH.draw(currentAnimation.getKeyFrame(animationTime, looping), worldX, worldY);
		}
	}

	public void renderDebugResct() {
		Vector2 temp=new Vector2(getX(), getY());
		localToStageCoordinates(temp);
		DebugHelper.renderDebugRect(getStage().getCamera(), temp.x,temp.y,getWidth(),getHeight(), Color.BLACK);
		DebugHelper.renderDebugRect(getStage().getCamera(), worldX,worldY,getWidth(),getHeight(), Color.BLACK);
	}

	public void setAnimation(AnimType anim) {
		currentAnimation = UnitsRenderer.getAnimation( this.unitType, this.unit.getDirection(), anim );
		// The start time is chosen after the clip is assigned because it reads the new clip's
		// duration.
		setAnimationInitialTime(anim);
		setAnimationLooping(anim);
	}
	
	public void setAnimation(Direction direction, AnimType anim) {
		currentAnimation = UnitsRenderer.getAnimation( this.unitType, direction, anim );
		setAnimationInitialTime(anim);
		setAnimationLooping(anim);
	}	
	
	public void setAnimationInitialTime(AnimType animation) {
		switch(animation) {
			case RELOADING:
			case WALKS:
			case COMBAT:
			case HIDDEN_WALKS:
			case PANIC:
			case SPEC1:
			case SPEC2:
			case SPEC3:
				// Looping kinds start at a random point in the first half of the clip, so objects
				// sharing a clip are out of step; e.g. a 1 s clip starts anywhere from 0 to 0.5 s.
				animationTime = RandomizeHelper.getRandomNumberFromRange(0f, currentAnimation.getAnimationDuration()*0.5f);
				if (animationTime<0) animationTime =0; 
				break;
			default:
				animationTime = 0f;
		}
	}
	
	public void setAnimationLooping(AnimType animation) {
		switch( animation ) {
			case FIRE:
			case HIT:
			case DEAD:
				looping = false;
				break;
			default:
				looping = true;
		}
	}
	
	/**
	 * Najszybszy/prostszy sposób do testowania oddziałow
	 */
	public Actor simpleClickTest(float x, float y, boolean touchable) {
		// With touchable set, only actors whose touchable state is enabled can be hit.
		if (touchable && getTouchable() != Touchable.enabled) return null;
		
		return (x >= worldX && x < worldX + getWidth() && y >= worldY && y < worldY + getHeight()) ? this : null;
	}	

	public boolean detectColision(float x, float y) {
		// Narrower than simpleClickTest: e.g. width 64 gives radius 16, so x must lie in
		// [worldX+16, worldX+48) and y in the lower half of the height.
		return x>=worldX+colistionRadius && x<worldX+getWidth()-colistionRadius && y>=worldY && y<worldY+(getHeight()*0.5f);
	}
}
