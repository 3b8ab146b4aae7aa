/*
 * An order button that steps an infantry unit through its formations. Each press checks the unit's
 * animation state and refuses skirmish lines. Otherwise it clears the unit's actions, picks the
 * next formation in the cycle, and starts the change as movement. The button's up icon is redrawn
 * to show the formation being entered.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.animations.AnimType;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.SoundControler;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.BattleAtlas;

public class ChangeFormationOrder extends Order {

	public ChangeFormationOrder(Unit unit) {
		// The up icon is a placeholder that checkFormationIcon replaces at once.
		super(unit, BattleAtlas.getEmptyIcon(), BattleAtlas.getFormationPressIcon(), BattleAtlas.getEmptyIcon());

		checkFormationIcon(unit.getFormation());
	}

	private static long lastTime = System.currentTimeMillis();

	@Override
	public void issueOrder() {
		// The button is used as a push button, so it is unchecked on every press.
		getOrderButton().setChecked(false);

		// Only these states allow a formation change. Any other state falls through to the refusal
		// sound.
		switch (unit.getState()) {
			case WALKS:
			case STANDS:
			case HIDDEN:
			case HIDDEN_WALKS:
			case RELOADING:
			case TARGETING:
				// A skirmish line, current or queued, cannot be changed by this button.
				if (unit.getFormation() == Formation.SKIRMISH_LINE || unit.getNextFormation() == Formation.SKIRMISH_LINE) {
					SoundControler.playCannotDoThatSound(unit.getNameForHint());
					break;
				}
				// Pending actions are dropped before the new formation is applied.
				unit.clearActions();
				SoundControler.playFormFormationSound(unit.getNameForHint());

				Formation currentFormation = unit.getFormation();
				// The cycle starts from the queued formation if there is one. Repeated clicks
				// during a change then go LOOSE, COLUMN, LINE, SQUARE, LOOSE instead of repeating
				// one step. SKIRMISH_LINE is not in the cycle; such a unit gets the cannot-do sound above.
				Formation shownFormation = (unit.getNextFormation() != null) ? unit.getNextFormation() : currentFormation;

				Formation nextFormation;
				switch (shownFormation) {
					case LOOSE:
						nextFormation = Formation.COLUMN;
						break;

					case COLUMN:
						nextFormation = Formation.LINE;
						break;

					case LINE:
						nextFormation = Formation.SQUARE;
						break;

					case SQUARE:
						nextFormation = Formation.LOOSE;
						break;

					// Reached only for a formation outside the cycle, which throws an Error.
					default:
						throw new Error("Nie znana formacja");
				}

				// Example: a unit in LOOSE pressed once moves to COLUMN. Before that, its current
				// rotation is saved and the soldiers' virtual positions are set to where they
				// stand in the world.
				if (unit.getFormation() == Formation.LOOSE && nextFormation != Formation.LOOSE) {
					unit.setRotationBeforeFormationChange(unit.getVirtualRotation());
					unit.matchSoldiersVirtualPositionToWordlPosition();
				}

				unit.setFormation(nextFormation, false);
				unit.setState(AnimType.WALKS);

				// The icon shows the target formation, which is also what the next press cycles
				// from.
				checkFormationIcon(nextFormation);

				break;

			default:
				SoundControler.playCannotDoThatSound(unit.getNameForHint());
				break;
		}
	}

	/**
	 * Replaces the button style's up drawable with the icon for the given formation. A formation
	 * without a case throws an Error.
	 */
	private void checkFormationIcon(Formation formation) {
		switch (formation) {
			case LOOSE:
				getOrderButton().getStyle().up = BattleAtlas.getLooseFormationIcon();
				break;

			case COLUMN:
				getOrderButton().getStyle().up = BattleAtlas.getColumnFormationIcon();
				break;

			case LINE:
				getOrderButton().getStyle().up = BattleAtlas.getLineFormationIcon();
				break;

			case SQUARE:
				getOrderButton().getStyle().up = BattleAtlas.getSquareFormation();
				break;

			case SKIRMISH_LINE:
				getOrderButton().getStyle().up = BattleAtlas.getSkirmishFormationIcon();
				break;

			default:
				throw new Error("Nie znana formacja");

		}


	}

}
