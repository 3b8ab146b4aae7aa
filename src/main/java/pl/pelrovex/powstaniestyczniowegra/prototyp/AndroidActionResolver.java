/*
 * Carries out NativeActionResolver requests on Android through the stored Context: toasts are
 * posted to a Handler, and the other calls launch Intents.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

public class AndroidActionResolver implements NativeActionResolver {

	private Context context;
	private Handler uiThread;
	
	/**
	 * new Handler() binds to the constructing thread's Looper, so build this on the UI thread for
	 * toasts to show there.
	 */
	public AndroidActionResolver(Context context) {
		this.context = context;
		uiThread = new Handler();
	}
	
	@Override
	public void showToast(final String text) {
		
		uiThread.post(new Runnable() {
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
	
	}

	@Override
	public void startActivity(String activityName) throws ClassNotFoundException {
		// A name like "MainActivity" resolves inside this class's package; an unknown name throws
		// ClassNotFoundException before any Intent exists.
		Class<?> activityClass = Class.forName(AndroidActionResolver.class.getPackage().getName()+"."+activityName);
		Intent intent = new Intent(context, activityClass);
		context.startActivity(intent);
	}

	@Override
	public void openURL(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		context.startActivity(browserIntent);
	}

	@Override
	public void goToAppStore() {
		String appPackageName = context.getPackageName();
		// If no app handles the market: link, the same package id opens the store's web page
		// instead.
		try {
		    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
		    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

}
