/*
 * Android entry point: starts the libGDX game with an Android native-action bridge and the Flurry
 * analytics sink, then builds the Flurry session for this activity.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;

public class GameActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        
        initialize(new GamePrototype(new AndroidActionResolver(this), new FlurryAnaliticsTool()), cfg);
        
		FlurryAgent.Builder builder = new FlurryAgent.Builder();
		// The later withLogEnabled(false) call sets the same option again, so the builder ends
		// with Flurry logging disabled.
		builder.withLogEnabled(true);
		builder.withCaptureUncaughtExceptions(true);
		// A session resumed within 10 milliseconds of the app being paused counts as the same
		// session.
		builder.withContinueSessionMillis(10);
		builder.withLogEnabled(false);
		builder.build(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    protected void onStop() {
        super.onStop();
    }
	
}
