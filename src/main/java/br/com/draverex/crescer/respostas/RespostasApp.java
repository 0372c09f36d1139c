/*
 * Sets up the Flurry and comScore analytics SDKs when the application starts. It also gives
 * activities a Google Analytics tracker built from the global_tracker XML configuration.
 */
package br.com.draverex.crescer.respostas;

import android.app.Application;

import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class RespostasApp extends Application implements Strings {

    /**
     * Builds a new Tracker on every call, and ListaActivity uses each one at once to send a single
     * screen view.
     */
    public synchronized Tracker getTracker() {
        return GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
    }

    @Override
    public void onCreate() {
        FlurryAgent.init(this, FLURRY_SMART_KEY);
        comScore.setAppContext(this.getApplicationContext());
        comScore.setAppName(getString(R.string.app_name_comscore));
        comScore.setCustomerC2(getString(R.string.customerC2));
        comScore.setPublisherSecret(getString(R.string.publisherSecret));

        super.onCreate();
    }

}
