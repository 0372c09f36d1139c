/*
 * Posts a runnable on a main-thread Handler. After SPONSOR_SHOWTIME milliseconds it starts
 * MainActivity and finishes this screen, so Back does not return here.
 */
package br.com.draverex.crescer.respostas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

/**
 * Shows the sponsor for a moment, then opens the home screen, as SplashActivity does.
 */
public class SponsorActivity extends Activity implements Strings {

	/**
	 * In milliseconds; StartTest idles exactly 2000 before expecting MainActivity.
	 */
	private final int SPONSOR_SHOWTIME = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sponsor);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(SponsorActivity.this, MainActivity.class));
				finish();
			}
		}, SPONSOR_SHOWTIME);
		super.onCreate(savedInstanceState);
	}
}
