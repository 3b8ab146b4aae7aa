/*
 * Defines a HUGE machine unit armed with a musket. Its own bounds are collapsed to zero, and its
 * machine sprite is placed back by a quarter of its size. It ignores formation changes and
 * aggression, has fixed close-combat defense, rotation speed and cover, and is not affected by
 * deviation.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.specific;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Weapon;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Machine;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.UnitSize;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public class Kosowoz extends Machine {

	private final String TAG = "Kosowoz";

	private final int SCYTHE_WAGON_HEALTH_MULTIPLYAR = 10;

	{
		// The instance initializer runs before the constructor body and sets no inner rotation,
		// the musket sound and four columns.
		innerRotationRatio = 0f;
		waponBang = GameSound.MUSKET;
		columns = 4;
	}


	@Override
	public void createVisibleObjects() {
		super.createVisibleObjects();
		setWidth(0);
		setHeight(0);
		setPositionAndMapPosition(getX(), getY());
	}

	@Override
	public void updateWorldCoordinates() {
		super.updateWorldCoordinates();
		if (machine != null) {

			// For a machine 40 wide and 20 high, the world position moves back by 10 and 5.
			machine.worldX -= machine.getWidth() * 0.25f;
			machine.worldY -= machine.getHeight() * 0.25f;
		}
	}

	@Override
	public void considerStatsModifications() {
		super.considerStatsModifications();
		// This runs after the base adjustments, so this cover value replaces whatever they set.
		covert = 0.9f;
	}

	@Override
	public Weapon getWeapon() {
		return Weapon.MUSKET;
	}

	@Override
	public int getMaxHealth() {
		return super.getMaxHealth();
	}

	@Override
	public UnitSize getSize() {
		return UnitSize.HUGE;
	}

	@Override
	public void makeAggresive() {
	}

	@Override
	public float getCombatDefenseRation(Unit unit) {
		return 0.5f;
	}

	@Override
	public void setFormation(Formation formation, boolean checkStance) {
	}

	@Override
	public float getRotationSpeed() {
		return 0.33f;
	}

	@Override
	public boolean isAffectedByDeviation() {
		return false;
	}
}
