/*
 * Robolectric tests that drive AndroidActionResolver against a simulated activity and read back
 * what it asked Android to do, mostly through the intents that the shadow activity records.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The native actions the game asks of Android, made from an activity as GameActivity does. */
@RunWith(RobolectricTestRunner.class)
public class AndroidActionResolverTest {

    /**
     * The application id that the store links must name.
     */
    private static final String PACKAGE = "pl.pelrovex.powstaniestyczniowegra.prototyp";

    private Activity activity;
    private ShadowActivity shadow;
    private AndroidActionResolver resolver;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
        resolver = new AndroidActionResolver(activity);
    }

    /**
     * Pops the next recorded intent, so each check uses up one started activity.
     */
    private void assertView(String url) {
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(url), started.getData());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        resolver.openURL("https://example.org/partner");
        assertView("https://example.org/partner");
    }

    @Test
    public void goToAppStoreFallsBackToTheWebStore() {
        resolver.goToAppStore();
        // Without activity checking, the first intent with the market: scheme is recorded as
        // started.
        assertView("market://details?id=" + PACKAGE);

        // No store app: only a browser takes the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities above makes Robolectric start only intents that resolve; nothing handles
        // the market: address, so the resolver has to retry with this web address.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        resolver.goToAppStore();
        assertView("http://play.google.com/store/apps/details?id=" + PACKAGE);
        // Only the web intent was started, and the failed market attempt left nothing in the
        // queue.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void showToastShowsTheTextOnTheResolversThread() throws Exception {
        Thread gameThread = new Thread(() -> resolver.showToast("Zapisano grę"));
        gameThread.start();
        gameThread.join();
        // The toast is posted to the main looper instead of being shown on the calling thread.
        assertNull(ShadowToast.getLatestToast());

        // Running the paused main looper delivers the posted toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zapisano grę", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startActivityStartsTheNamedActivity() throws Exception {
        resolver.startActivity("GameActivity");
        assertEquals(GameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // An unknown name comes back as ClassNotFoundException.
        assertThrows(ClassNotFoundException.class, () -> resolver.startActivity("NoSuchActivity"));
    }
}
