/*
 * Base for the game's screens. show() builds a camera controller sized to the current window and a
 * scene2d stage that draws through that controller's camera, then clears the HUD. render() and
 * resize() use that stage, so show() must run before either of them. Back and escape key presses
 * go to the subclass's onBackKey(), which decides where to go next.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.BaseCameraController;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public abstract class BaseGameScreen implements Screen {
	protected BaseCameraController controller;
	protected GamePrototype game;
	protected Stage stage;
	private Timer.Task task;

	protected BaseGameScreen(GamePrototype game) {
		this.game = game;
	}

	@Override
	public void show() {
		float viewportWidth = Gdx.graphics.getWidth();
		float viewportHeight = Gdx.graphics.getHeight();

		this.controller = new BaseCameraController(viewportWidth,
				viewportHeight);
		this.stage = new Stage(new ScreenViewport(this.controller.camera)) {
			@Override
			public boolean keyDown(int keyCode) {
				if (keyCode == Keys.BACK
						|| keyCode == Keys.ESCAPE) {
					return onBackKey();
				} else {
					return false;
				}
			}
		};

		HUD.clearHud();
	}

	public abstract boolean onBackKey();

	@Override
	public void render(float delta) {
		// Equal red, green and blue components give a uniform grey background, cleared before the
		// camera update and stage drawing.
		Gdx.gl20.glClearColor(0.43529412f, 0.43529412f, 0.43529412f, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		controller.update();

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(final int width, final int height) {
		DebugHelper.debugUI("BaseGameScreen",
				"resume screen size: width=" + width + " height=" + height);
		stage.getViewport().setScreenWidth(width);
		stage.getViewport().setScreenHeight(height);
		HUD.onResize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		DebugHelper.debugUI("BaseGameScreen", "resume screen size: width="
				+ Gdx.graphics.getWidth() + " height=" + Gdx.graphics.getHeight());
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// The stage is null if show() never ran, because it is only created there.
		if (this.stage != null) {
			this.stage.dispose();
		}
	}
}
