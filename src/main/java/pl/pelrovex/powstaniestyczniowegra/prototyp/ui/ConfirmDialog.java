/*
 * Builds a yes/no dialog on top of DialogWidget. show places the inherited scrollPane above a row
 * of two buttons and then registers the dialog with the HUD. Releasing either button calls the
 * matching hook, onYes or onNo, and then closeDialog. Subclasses override these empty hooks to act
 * on the answer.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;

public class ConfirmDialog extends DialogWidget
{
    @Override
    public void show()
    {
        // The content pane takes all the spare space, so the button row below keeps only its own
        // height.
        add(scrollPane).expand().fill();

        row();
        addButtons();
        HUD.addDialogToHud(this);
    }

    public void addButtons()
    {
        Table table = new Table();

        // The nested table expands horizontally only, so the two buttons share the dialog width
        // equally without growing vertically.
        add(table).expand(true, false).fill().pad(UiStyle.SmallMargin);

        TextButton yesButton = new TextButton(LangManager.getString("TAK"), GamePrototype.DEFAULT_UISKIN, "brown");
        table.add(yesButton).expand().fill().pad(UiStyle.SmallMargin).padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin);
        yesButton.addListener(new CustomClickListener()
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // The hook runs before closeDialog, so an override still acts while the dialog is
                // open.
                ConfirmDialog.this.onYes();
                ConfirmDialog.this.closeDialog();
            }
        });
        // Uses the tap square size from UiStyle, so a finger that drifts slightly during a touch
        // still counts as a click.
        yesButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());

        TextButton noButton = new TextButton(LangManager.getString("NIE"), GamePrototype.DEFAULT_UISKIN, "brown");
        table.add(noButton).expand().fill().pad(UiStyle.SmallMargin).padLeft(UiStyle.BigMargin).padRight(UiStyle.BigMargin);
        noButton.addListener(new CustomClickListener()
        {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                ConfirmDialog.this.onNo();
                ConfirmDialog.this.closeDialog();
            }
        });
        noButton.getClickListener().setTapSquareSize(UiStyle.getTapSquareSize());
    }


    public void onYes()
    {
    }

    public void onNo()
    {
    }

}
