/*
 * Robolectric shadow that replaces AndroidGraphics.checkGL20, so GameActivity's libGDX setup goes
 * ahead without a device GL driver.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the device's EGL driver, which Robolectric lacks: GLES 2 is there. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
