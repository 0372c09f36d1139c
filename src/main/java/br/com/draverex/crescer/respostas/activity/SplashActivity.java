/*
 * Shows a splash for at least SPLASH_SHOWTIME milliseconds, then opens SponsorActivity, or
 * MainActivity when there is no network. On the first launch, flagged by PREFS_FIRST_TIME, it
 * fills the database and waits only for the part of the 3000 ms that the fill did not use. Later
 * launches wait the full time. All delays go through one Handler, so onDestroy can cancel them.
 */
package br.com.draverex.crescer.respostas.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.helper.Internet;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import java.util.Date;

public class SplashActivity extends Activity implements Strings {

	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private final int SPLASH_SHOWTIME = 3000;
	private long starttime = 0;
	// Posts the delays; onDestroy drops what is still pending, so leaving with back opens nothing.
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_splash);
		settings = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		editor = settings.edit();
		// Posted with a 1 ms delay, so the work starts after onCreate has returned.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (settings.getBoolean(PREFS_FIRST_TIME, true)) {
					starttime = new Date().getTime();
					Database db = new Database(getApplicationContext());
					db.fillDatabase(new Database.DBCallback() {

						@Override
						public void onDone() {
							long endtime = new Date().getTime();
							// Example: a fill that takes 1200 ms leaves 3000 - 1200 = 1800 ms to
							// wait, while a 3500 ms fill opens the next screen at once.
							if (endtime - starttime >= SPLASH_SHOWTIME)
								startActivity();
							else {
								long newtime = SPLASH_SHOWTIME
										- (endtime - starttime);
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										startActivity();
									}
								}, newtime);
							}
						}
					});
					// The flag is cleared as soon as fillDatabase is started, not in onDone.
					editor.putBoolean(PREFS_FIRST_TIME, false);
					editor.commit();
				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity();
						}
					}, SPLASH_SHOWTIME);
				}
			}
		}, 1);

		super.onCreate(savedInstanceState);

		Crashlytics.start(this);

	}

	private void startActivity() {

		// SponsorActivity is chosen only when a network is available. finish removes the splash,
		// so back does not return to it.
		Class<?> clazz = SponsorActivity.class;

		if (!Internet.isNetworkAvaiable(this)) {
			clazz = MainActivity.class;
		}

		startActivity(new Intent(this, clazz));
		finish();

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
