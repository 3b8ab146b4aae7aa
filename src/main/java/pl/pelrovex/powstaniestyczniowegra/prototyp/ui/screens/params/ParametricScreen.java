package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens.params;

/**
 * Screens that take data from the previous screen implement this; ScreenParams is only a marker
 * type.
 */
public interface ParametricScreen {

	/**
	 * @param params
	 *            , parametr do przekazania danych z poprzedniego ekranu do
	 *            obecnego. np. Który gracz ma ruch, który się tylko co kończy.
	 */
	public void setScreenParams(ScreenParams params);
}
