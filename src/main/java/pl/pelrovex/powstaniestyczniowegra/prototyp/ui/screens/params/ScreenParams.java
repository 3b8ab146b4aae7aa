package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params;

/**
 * Thanks to parameters passed to screen, next screen knows what to do.
 */
public interface ScreenParams {

}
