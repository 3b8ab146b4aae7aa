/*
 * A button order that toggles a cannon between solid shot and grapeshot. The checked state marks
 * grapeshot, and each press switches ammo and plays the matching load sound.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Cannon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class ChangeCanonAmmoOrder extends Order {

	private Cannon cannon;

	public ChangeCanonAmmoOrder(Cannon cannon) {
		super(cannon, BattleAtlas.getCannonBallIcon(), BattleAtlas.getCannonBallPressIcon(), BattleAtlas.getGrapeShotIcon());
		this.cannon = cannon;

		// The button starts checked when the cannon already holds grapeshot, so the icon matches
		// the loaded ammo.
		if(this.cannon.isGrapeShot())
			orderButton.setChecked(true);
	}

	@Override
	public void issueOrder() {

		// A pure toggle that reads the current ammo and sets the other type. The button's own
		// checked flag is not changed here.
		if(cannon.isGrapeShot()){
			cannon.setAmmoType(Cannon.AmmoType.SOLID);
			SoundControler.playLoadCannonBallsSound(unit.getNameForHint());
		}
		else{
			cannon.setAmmoType(Cannon.AmmoType.GRAPE_SHOTS);
			SoundControler.playLoadGrapeshotesSound(unit.getNameForHint());
		}
	}

}
