/*
 * Draws a soldier actor by cutting one shared texture sheet into a 32-by-16 grid and playing all
 * of its cells as one looping animation. Each construction raises a static counter that is used to
 * tint the sprite. getVisibleCoordinates turns the actor's stage position into isometric screen
 * coordinates and moves the sprite there. render then advances the animation time, copies the
 * current frame's region into the sprite and draws it to the shared game batch. The sprite is
 * drawn wherever getVisibleCoordinates last placed it, so that call must come before render for
 * the position to update.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;

public class OldSoldier extends Actor {

	private static int licznik = 0;
	/**
	 * The texture is loaded once, when the class is first used, which needs a live libGDX graphics
	 * context; every instance shares it.
	 */
	private static Texture textura  = new Texture("data/powstaniec_textura.png");
	private static final String TexturePath = "powstaniec_textura";
	Animation currentAnimation;
	private Sprite sprite;
	private static final int FRAME_COLS = 32;
	private static final int FRAME_ROWS = 16;

	private Animation<TextureRegion> walkAnimation; // Must declare frame type (TextureRegion)
	private TextureRegion[] walkFrames;
	private TextureRegion currentFrame;

	private float stateTime;


	public OldSoldier(){
		// The counter is shared by all instances: the third soldier created sees 30.
		licznik += 10;
		sprite = new Sprite(textura,16,32);
		Color kolor = new Color(Color.GREEN);
		kolor.g += licznik;
		// clamp limits every colour channel to 0..1 after the addition.
		kolor.clamp();
		sprite.setColor(kolor);



		// Each cell is a fraction of the sheet; a 512x512 sheet gives 16x32-pixel frames.
		TextureRegion[][] tmp = TextureRegion.split(textura, textura.getWidth() / FRAME_COLS, textura.getHeight() / FRAME_ROWS);
		walkFrames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				// The grid is flattened row by row, so frame index = row * 32 + column, giving 512
				// frames.
				walkFrames[index++] = tmp[i][j];
			}
		}
		// At 0.1 s per frame, a full loop of 512 frames lasts 51.2 s.
		walkAnimation = new Animation<TextureRegion>(0.1f, walkFrames);

		// reset the elapsed animation time to 0
		stateTime = 0f;
	}

	private float screenX = 0;     //wspolrzedne wielkiego ekranu
	private float screenY = 0;

	public Texture getTexture() {
		return textura;
	}
	public Vector2 getVisibleCoordinates(){
		Vector2 v2 = new Vector2();
		localToStageCoordinates(v2);

		// Isometric projection: stage point (40, 20) gives screenX = 20 - 10 = 10 and screenY = 10
		// + 5 = 15.
		screenX = (v2.x/2) - (v2.y/2);
		screenY = (v2.x/4) + (v2.y/4);
		sprite.setPosition(screenX,screenY); //wirtualne wspolrzedne, co do px


		return v2;
	}

	public void startAnimation() {
	}

	public void render () {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		// Only the region bounds are copied, so the sprite keeps drawing from the shared texture,
		// with its tint and position.
		sprite.setRegion(currentFrame.getRegionX(),currentFrame.getRegionY(),currentFrame.getRegionWidth(),currentFrame.getRegionHeight());
		sprite.draw(GamePrototype.GAME_BATCH);
	}
}
