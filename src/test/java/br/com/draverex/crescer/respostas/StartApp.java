/*
 * Walks the start-up chain and asserts nothing. Each screen is built from the intent that opened
 * it, beginning with the launcher intent. The main looper is then advanced five seconds so delayed
 * starts fire. The next started activity becomes the next screen, and each screen's name is
 * printed. The loop stops when a screen starts nothing.
 */
package br.com.draverex.crescer.respostas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: launches the manifest's launcher activity in the app's own
 * RespostasApp, binds the billing stand-in where the app asks for Play's billing service, lets each screen
 * run and prints the screens that open, up to the home screen. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new UnpaidBillingService(app));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The unchecked cast assumes the component names an Activity subclass; Class.forName
            // throws if the class cannot be found.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen: " + screen.getSimpleName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Read from this activity's shadow; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
