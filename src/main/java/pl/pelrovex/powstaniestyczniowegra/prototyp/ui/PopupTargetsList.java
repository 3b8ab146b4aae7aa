/*
 * Shows a popup of unit banners near a battlefield point, and tapping a banner passes that unit to
 * the BattleClickEvent. The constructor converts the stage point to screen coordinates and builds
 * banner buttons ordered by world X. The table is sized to its preferred size, so the popup can be
 * placed to the left of the point and clamped inside the screen. A banner's listener reports the
 * unit and asks the HUD to remove the popup.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.BattleClickEvent;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;

public class PopupTargetsList extends Table {
	private Array<Unit> targets;
	private BattleClickEvent event;
	private Unit eventTarget;
	float x, y;

	public PopupTargetsList(BattleClickEvent event, float x, float y, Array<Unit> targets){
		this.event = event;
		this.targets = targets;

		this.setBackground(GamePrototype.DEFAULT_UISKIN.getNinePathDrawable("pole_tabeli_margines"));
		
		// Needs a non-empty targets array whose first unit is on a stage, because that unit's
		// stage performs the conversion.
		Vector2 stagePos = targets.first().getStage().stageToScreenCoordinates(new Vector2(x, y));

		// createUnitsList runs first because it sets the width used for placement below. It also
		// removes every element from the passed array, leaving the targets field empty.
		createUnitsList(targets);
		// The right edge sits 50 density-scaled pixels left of the point: with density 2, point x
		// 600 and width 300, x = 600 - 100 - 300 = 200. The screen y (which grows downward) is
		// flipped with height minus y, then raised by 25.
		this.setPosition(stagePos.x - Gdx.graphics.getDensity() * 50f - this.getWidth(), Gdx.graphics.getHeight() - stagePos.y + 25f);

		// Right overflow shifts the popup left by the overflow. A negative x is then reset to 0,
		// so the left edge wins when the popup is wider than the screen.
		if(getX() + getWidth() > Gdx.graphics.getWidth()){
			setX(getX() - (getX() + getWidth() - Gdx.graphics.getWidth()));
		} if(getX() < 0){
			setX(getX() + (-getX()));
		} if(getY() + getHeight() > Gdx.graphics.getHeight()){
			setY(getY() - (getY() + getHeight() - Gdx.graphics.getHeight()));
		}
	}

	private void createUnitsList(Array<Unit> units){
		// A selection sort by ascending worldX. The strict comparison keeps the first unit found
		// among ties, and removeValue with identity true removes that exact instance.
		Array<Unit> sortedUnits = new Array<Unit>(units.size);

		Unit closestUnit = null;

		while(units.size > 0){
			float minX = Integer.MAX_VALUE;
			for(Unit u : units){
				if(u.worldX < minX){
					minX = u.worldX;
					closestUnit = u;
				}
			}
			sortedUnits.add(closestUnit);
			units.removeValue(closestUnit, true);
		}

		int colCounter = 0;
		
		//dla kazdej jednostki dodaj przycisk z jej sztandarem
		for(Unit u : sortedUnits){
			SingleImageButton unitBanner = new SingleImageButton(new SpriteDrawable(new Sprite(u.getBanner())));
			unitBanner.addListener(new BannerButtonListener(event, u));

			// The counter rises before the test and resets to 0, so the first row holds 5 banners
			// and each later row holds 6.
			colCounter++;

			if(colCounter > 5){
				this.row();
				colCounter = 0;
			}
			
			// Scales each banner's minimum size by screen class, adding 0.5 on high density: HIGH
			// plus high density gives 2.3, so a 64-pixel banner gets at least 147.2.
			float pref;
			switch(UiStyle.RESOLUTION){
			case RETINA: pref = 2.5f; break;
			case XHIGH:  pref = 2.2f; break;
			case HIGH:   pref = 1.8f; break;
			default:     pref = 1.4f; break; 
			}
			
			if(UiStyle.isHighDensity()){
				pref += 0.5f;
			}
			
			this.add(unitBanner).minWidth(unitBanner.getPrefWidth() * pref).minHeight(unitBanner.getPrefHeight() * pref);
		}

		this.setSize(this.getPrefWidth(), this.getPrefHeight());
	}

	class BannerButtonListener extends CustomClickListener {
		Unit unit; 
		BattleClickEvent event;

		BannerButtonListener(BattleClickEvent event, Unit unit){
			this.unit = unit;	
			this.event = event;
		}

		/**
		 * Selection happens on release. The empty clicked override leaves touchUp as the only
		 * reaction.
		 */
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button){
			this.event.selectedUnit(unit); //ustawilem wybrana jednostke
			
			HUD.removePopupTargetsList();
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {

		}
	}

}
