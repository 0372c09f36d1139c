/*
 * Runs the start-up screens on the paused main looper, advancing time in set steps so that each
 * delayed start is caught just before and just after it fires. First-run state is kept in the
 * first_time flag of the package-named preferences and in the CRESCER database file.
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.app;
import static br.com.draverex.crescer.respostas.Screens.follow;
import static br.com.draverex.crescer.respostas.Screens.idle;
import static br.com.draverex.crescer.respostas.Screens.launch;
import static br.com.draverex.crescer.respostas.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, the sponsor screen and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    @Test
    public void firstRunFillsTheDataAndOpensTheSponsorWhenOnline() {
        SplashActivity splash = launch(SplashActivity.class, launcher());
        // At 10 ms the table is filled and first_time is cleared, but no screen has started yet.
        idle(10);
        assertNull(next());
        // The groups' stored child counts add up to 28, the number of questions loaded.
        assertEquals(28, new Database(app()).selectForQuestion("").stream().mapToInt(g -> g.getChildCount()).sum());
        assertFalse(app().getSharedPreferences(app().getPackageName(), 0).getBoolean("first_time", true));

        // Online by default, the first run goes on to SponsorActivity within the next 3 s, and the
        // splash finishes.
        idle(3000);
        follow(SponsorActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunSkipsTheFillAndOpensHomeAfterThreeSecondsWhenOffline() {
        // Marks the first run as done and removes the network before the splash starts.
        app().getSharedPreferences(app().getPackageName(), 0).edit().putBoolean("first_time", false).commit();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        launch(SplashActivity.class, launcher());
        // Nothing has started at 2.9 s; by 3.1 s home has started, so the offline wait is about
        // three seconds and leads straight to home.
        idle(2900);
        assertNull(next());
        idle(200);
        follow(MainActivity.class);
        // No CRESCER database file exists, so the fill was skipped.
        assertFalse(app().getDatabasePath("CRESCER").exists());
    }

    @Test
    public void sponsorOpensHomeAndCloses() {
        SponsorActivity sponsor = launch(SponsorActivity.class, new Intent(app(), SponsorActivity.class));
        // Exactly SPONSOR_SHOWTIME: the runnable posted for 2000 ms falls due at that instant.
        idle(2000);
        follow(MainActivity.class);
        assertTrue(sponsor.isFinishing());
    }

    @Test
    public void homeOpensEachScreen() {
        MainActivity home = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        // Each home entry with the screen it opens and its from_action value; search and
        // favourites carry none, so null is expected.
        Object[][] entries = {
                { R.id.tvPlanejando, ListaActivity.class, "PLANEJANDO" },
                { R.id.tvNoveMeses, ListaActivity.class, "NOVE_MESES" },
                { R.id.tvParto, ListaActivity.class, "PARTO" },
                { R.id.tvDepoisNasc, ListaActivity.class, "DEPOIS_NASC" },
                { R.id.rlSearch, FilterActivity.class, null },
                { R.id.favItem, FavoritosActivity.class, null },
                { R.id.lnInfo, StaticActivity.class, "INFORMACOES" } };
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent intent = next();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2], intent.getStringExtra("from_action"));
        }
        // The home screen stays alive under the screens it opens.
        assertFalse(home.isFinishing());
    }
}
