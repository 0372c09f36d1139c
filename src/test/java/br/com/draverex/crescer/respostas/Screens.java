/*
 * Static helpers that chain in a fixed order: tap, pop the next started intent, check its class,
 * then build that screen from that very intent. Every step runs on Robolectric's paused main
 * looper, so each launch is followed by idling the looper. Each started screen is read back from
 * the application's queue of started activities.
 */
package br.com.draverex.crescer.respostas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import br.com.draverex.crescer.respostas.activity.MainActivity;
import br.com.draverex.crescer.respostas.helper.Database;

import com.android.vending.billing.UnpaidBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What the tests share: the app's data as the first run loads it, and its screens opened from the intents
 * that the app itself sends.
 */
public final class Screens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fills the table from crescer.csv, as SplashActivity does on the first run. */
    public static Database data() {
        Database db = new Database(app());
        // An empty completion callback; nothing here waits on it.
        db.fillDatabase(() -> { });
        return db;
    }

    /** Binds the billing stand-in where the app asks for Play's billing service. */
    public static void bindBilling() {
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new UnpaidBillingService(app()));
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent next() {
        // Pops the intent, so each start can be read once; returns null when none is pending.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible; idle(0) then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Opens the screen that the app asked for last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next();
        // If nothing was started, intent is null and this throws NullPointerException rather than
        // failing the assert.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Taps an entry of the home screen and opens what it starts. */
    public static <T extends Activity> T fromHome(int entry, Class<T> screen) {
        launch(MainActivity.class, new Intent(app(), MainActivity.class)).findViewById(entry).performClick();
        return follow(screen);
    }
}
