/*
 * Robolectric tests of StaticActivity as opened from the home screen's lnInfo entry through the
 * Screens helpers. The first test checks the info page loaded into the WebView, the visible
 * lnLocked buy panel, and the hand-over to the Expediente page. The second test calls bindBilling,
 * completes a purchase under request code 1001, and checks that the panel stays hidden, including
 * on a fresh launch.
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.app;
import static br.com.draverex.crescer.respostas.Screens.bindBilling;
import static br.com.draverex.crescer.respostas.Screens.follow;
import static br.com.draverex.crescer.respostas.Screens.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import br.com.draverex.crescer.respostas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The information screen, Expediente, and the purchase from the information screen. */
@RunWith(RobolectricTestRunner.class)
public class StaticActivityTest {

    /**
     * Reads the data last passed to the WebView's loadData through Robolectric's shadow, so the
     * checks see the page markup without rendering it.
     */
    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadData().data;
    }

    @Test
    public void informationShowsItsTextAndTheBuyPanelAndOpensExpediente() {
        StaticActivity info = fromHome(R.id.lnInfo, StaticActivity.class);
        // The text is matched with its HTML entity, as it stands in the loaded markup rather than
        // as it would render.
        assertTrue(page(info).contains("Descobrir que a fam&iacute;lia vai aumentar"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.lnLocked).getVisibility());

        info.findViewById(R.id.tvExpediente).performClick();
        // Opening Expediente finishes the info screen, so the next screen replaces it instead of
        // stacking on it.
        assertTrue(info.isFinishing());
        StaticActivity expediente = follow(StaticActivity.class);
        // The same class shows a different page, chosen by the from_action extra that the click
        // put on the intent.
        assertEquals("EXPEDIENTE", expediente.getIntent().getStringExtra("from_action"));
        assertTrue(page(expediente).contains("Desenvolvedores"));
    }

    @Test
    public void purchaseFromInformationHidesTheBuyPanelFromThenOn() {
        // Billing is set up before the screen opens, since the purchase below depends on it.
        bindBilling();
        StaticActivity info = fromHome(R.id.lnInfo, StaticActivity.class);
        info.findViewById(R.id.tvComprar).performClick();
        // Robolectric only records the intent sender request, so nothing answers the purchase by
        // itself.
        assertEquals(1001, shadowOf(info).getLastIntentSenderRequest().requestCode);
        // The test delivers RESULT_OK for 1001 with an empty Intent, and that is enough for the
        // activity to unlock.
        shadowOf(info).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, info.findViewById(R.id.lnLocked).getVisibility());
        // The unlock is kept as isUnlocked in the private preferences file named after the
        // package.
        assertTrue(app().getSharedPreferences(app().getPackageName(), 0).getBoolean("isUnlocked", false));

        // A freshly opened info screen reads that flag, so the panel is hidden without buying
        // again.
        assertEquals(View.GONE, fromHome(R.id.lnInfo, StaticActivity.class).findViewById(R.id.lnLocked).getVisibility());
    }
}
