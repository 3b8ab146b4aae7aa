/*
 * Gives musket-armed units one child AnimObj actor per living soldier. createVisibleObjects builds
 * those children from the current soldier count and lays them out with the current formation, so
 * the stats must be set first. Casualties remove child actors and leave a DeadUnit for each one.
 * The formation sets the spacing between soldiers and the spot modifier. Unless the unit is in
 * close combat or panicked, its order list gains a formation change and a hide order.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.Formation;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.mechanics.RandomizeHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.ChangeFormationOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.HideOrder;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders.Order;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.util.GameSound;

public abstract class Platoon extends Unit {

    public Platoon() {
        waponBang = GameSound.MUSKET;
    }

    @Override
    public void setStats(UnitStats stats) {
        super.setStats(stats);

        if(isInfrantry())
            formation = Formation.LOOSE;
        else
            formation = Formation.LOOSE;
    }

    @Override
    protected int getSpace() {
        // A square packs soldiers at 15 units apart; every other formation uses 20.
        if(formation == Formation.SQUARE)
            return 15;
        else
            return 20;
    }

    @Override
    public void makeAggresive() {
        setTendToCloseCombat(true);
    }

    @Override
    public void createVisibleObjects() {
        UnitsRenderer.loadUnitAnimations(this);
        for(int i=0; i<getCurrentSoldiersCount(); i++){
            AnimObj o = new AnimObj(this);
            o.setX(0);
            o.setY(0);
            o.setWidth(getSize().getWidth());
            o.setHeight(getSize().getHeight());
            addActor(o);
            o.setAnimation(getState());
            UnitsRenderer.addUnit(o);
        }
        setFormation(getFormation(), true);
        setPositionAndMapPosition(getX(), getY());
    }

    @Override
    public Formation getFormation() {
        return formation;
    }

    @Override
    public Formation getNextFormation() {
        return nextFormation;
    }

    @Override
    public int getSpotModifier() {
        // Looser or wider formations are easier to spot: a skirmish line gives 84 and a square 32.
        switch(formation) {
            case SKIRMISH_LINE : return 84;
            case LINE : return 64;
            case COLUMN : return 64;
            case LOOSE : return 40;
            case SQUARE : return 32;
        }
        // Any formation not listed above gives 0.
        return 0;
    }
    /**
     * Each pass picks a random child, so duplicates are impossible. Once no children remain, later
     * passes do nothing, so asking for more deaths than soldiers removes only the soldiers there
     * are. The cast expects every child to be an AnimObj.
     */
    void killRandomSoldiers(int amountOfSoldiers) {
        for(int i=0; i<amountOfSoldiers; i++) {
            if(getChildren().size > 0) {
                int a = RandomizeHelper.getRandomNumber(getChildren().size);

                AnimObj animObj = (AnimObj) getChildren().get(a);
                new DeadUnit(animObj);
                removeActor(animObj);
            }
        }
    }

    @Override
    public int casualties(int amountOfSoldiers) {
        // The base class decides how many soldiers actually die; only that count is taken off the
        // screen.
        int killedSoldiers = super.casualties(amountOfSoldiers);
        killRandomSoldiers(killedSoldiers);

        return killedSoldiers;
    }

    @Override
    public void casualties(Array<AnimObj> killedSoldiers, Unit incomingUnit) {
        // The counts are reduced by the number of given actors, and exactly those actors are then
        // replaced by corpses.
        basicCasualties(killedSoldiers.size);

        for(AnimObj animObj : killedSoldiers) {
            new DeadUnit(animObj);
            removeActor(animObj);
        }
    }

    @Override
    public Array<Order> getOrders() {
        Array<Order> orders = super.getOrders();
        if(inCloseClombat() || ai.isPaniced())
            return orders;

        orders.add(new ChangeFormationOrder(this));
        orders.add(new HideOrder(this));

        return orders;
    }

    public void deformFormation() {
        SnapshotArray<Actor> animations = getChildren();
        // The first child's pending actions stand in for the whole group, so a new jitter starts
        // only once the previous one is finished.
        if(animations.size >= 1 && animations.get(0).getActions().size <= 0) {
            for(Actor animation : animations)
            {
                // Each soldier drifts by a random offset in the range -2..2 on each axis.
                float oneRand = animation.getX() + RandomizeHelper.getRandomNumberFromRange(-2,2);
                float twoRand = animation.getY() + RandomizeHelper.getRandomNumberFromRange(-2,2);
                MoveToAction action = new MoveToAction();
                action.setActor(animation);
                action.setPosition(oneRand, twoRand);
                // Integer division: 25 soldiers gives 25/10 + 2 = 4 seconds, and 9 soldiers gives
                // 2.
                action.setDuration(animations.size / 10 + 2);
                animation.addAction(action);
            }
        }
    }

    /**
     * Platoon soldiers get no random animation delay.
     */
    @Override
    protected void addRandomAnimationDelay(float delay) {

    }
}
