/*
 * The base for every order button. It builds a scene2d Button from three drawables and registers
 * itself as that button's listener. A release on the button calls clicked, which routes to
 * issuMassOrder when the HUD has several units selected and to issueOrder otherwise. Subclasses
 * read and write the package-private unit and orderButton fields directly.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.orders;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.units.Unit;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;

public abstract class Order extends CustomClickListener {

    private static final String TAG = "Order";

	/**
	 * May be null, as EmptyOrder passes.
	 */
	Unit unit;

	Button orderButton;
	
	
	public Order(Unit unit, Drawable srcFile, Drawable pressIcon, Drawable iconPressed){

		this.unit = unit;
		// Button's arguments are the up, down and checked drawables, in that order.
		orderButton = new Button(srcFile,pressIcon,iconPressed);
		this.orderButton.addListener(this);
        orderButton.setTouchable(Touchable.enabled);

        // Sets the tap square to the button's width, so a press that drifts up to that distance is
        // still treated as a tap.
        orderButton.getClickListener().setTapSquareSize(orderButton.getWidth());

	}

    public Button getOrderButton() {
        return orderButton;
    }

    public abstract void issueOrder();

    /**
     * A no-op hook that subclasses may override.
     */
    public void setOrderTarget(Unit unit){

    }

    public void clicked() {
        if (HUD.areMulipleSelected())
            issuMassOrder();
        else
           this.issueOrder();

    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        clicked();
        event.stop();
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }


    //przy przycisku pojedynczego rozkazu nie ma efektu
    public void issuMassOrder(){

    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, which scene2d requires before it delivers the matching
        // touchUp.
        return true;
    }
}
