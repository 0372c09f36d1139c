/*
 * Started with share=true, this screen looks up the Facebook package first. A missing app lands in
 * the catch with a toast, instead of an ACTION_SEND that no activity could take. The sent intent
 * is pinned to that package with setPackage.
 */
package br.com.draverex.crescer.respostas.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shares the "tituloLink" extra through the Facebook app, when it is installed, and finishes.
 */
public class ActivityFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent().getBooleanExtra("share", false)) {
			try {
				// Lança NameNotFoundException se o Facebook não estiver instalado
				getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);

				Intent fbIntent = new Intent(Intent.ACTION_SEND);
				fbIntent.setType("text/plain");
				fbIntent.setPackage("com.facebook.katana");
				fbIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("tituloLink"));
				startActivity(fbIntent);

			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(getApplicationContext(), "Facebook não instalado", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs on every path, including share=false, so this screen never stays visible.
		finish();
	}
}
