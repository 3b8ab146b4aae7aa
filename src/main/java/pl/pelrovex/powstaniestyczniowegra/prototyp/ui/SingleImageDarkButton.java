/*
 * A button tinted gray by default. The skin constructor shows the checked state brighter than the
 * unchecked one. The drawable constructor gives press feedback by tinting white while touched and
 * back to gray on release.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;

public class SingleImageDarkButton extends Button {

	public SingleImageDarkButton(Skin skin) {
		super(skin);
		this.setColor(Color.GRAY);
	}

	/**
	 * A checked button is tinted GRAY and an unchecked one DARK_GRAY, so the checked state shows
	 * brighter.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (checked) {
			this.setColor(Color.GRAY);
		}
		else{
			this.setColor(Color.DARK_GRAY);
		}
	}
	
	public SingleImageDarkButton(Drawable d) {
		// The same drawable serves the up, down and checked states, so the image never changes and
		// the tint set by the listener below is the only press feedback.
		super(d, d, d);
		this.setColor(Color.GRAY);
		
		this.addListener(new CustomClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				SingleImageDarkButton.this.setColor(Color.WHITE);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				SingleImageDarkButton.this.setColor(Color.GRAY);
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
}
