/*
 * Bridge to platform-specific actions the game calls; GameActivity passes in an Android
 * implementation.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

/*Holds native platform actions*/
public interface NativeActionResolver{
	public void goToAppStore();
	public void startActivity(String dest) throws ClassNotFoundException;
	public void showToast(String message);
	
	public void openURL(String url);
	
}
