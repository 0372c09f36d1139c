/*
 * Static helpers that share a question text, prefixed with a fixed promotional sentence, through
 * Facebook, Twitter, email, WhatsApp or Google+. Facebook goes through the app's own
 * ActivityFacebook, and the others build ACTION_SEND intents; Twitter, email and Google+ also
 * attach crescer.png through a content URI. Twitter, WhatsApp and Google+ aim the intent at their
 * own package, and each shows a toast when that app is absent, though each detects this in a
 * different way.
 */
package br.com.draverex.crescer.respostas.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.draverex.crescer.respostas.activity.ActivityFacebook;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Share {
	
	public static void facebookShare(Context context, String pergunta) {
		Intent fb = new Intent(context, ActivityFacebook.class);
		// NEW_TASK allows the activity to be started from a Context that is not an Activity.
		fb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fb.putExtra("share", true);
		fb.putExtra("tituloLink", "No aplicativo de 300 respostas sobre gravidez da Crescer tem solução para essa minha dúvida e muitas outras. " + pergunta);
		context.startActivity(fb);
	}
	
	public static void twitterShare(View v, String pergunta) {
		Intent tweetIntent = new Intent(Intent.ACTION_SEND);
		tweetIntent.putExtra(Intent.EXTRA_TEXT, "No aplicativo de 300 respostas sobre gravidez da Crescer tem solução para essa minha dúvida e muitas outras. " + pergunta);

		String imagem = "content://br.com.draverex.crescer.respostas.assets/crescer.png";
		Uri img = Uri.parse(imagem);

		tweetIntent.putExtra(Intent.EXTRA_STREAM, img);
		tweetIntent.setType("*/*");

		PackageManager packManager = v.getContext().getPackageManager();
		List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent,  PackageManager.MATCH_DEFAULT_ONLY);

		boolean resolved = false;
		for(ResolveInfo resolveInfo: resolvedInfoList){
			// The first resolved activity whose package starts with the Twitter prefix is chosen.
			// Setting its class makes the intent explicit, so no chooser appears.
			if(resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")){
				tweetIntent.setClassName(
						resolveInfo.activityInfo.packageName, 
						resolveInfo.activityInfo.name );
				resolved = true;
				break;
			}
		}
		if(resolved){
			v.getContext().startActivity(tweetIntent);
		}else{
			Toast.makeText(v.getContext(), "App do Twitter não instalado.", Toast.LENGTH_LONG).show();
		}
	}
	
	//email
	public static void shareEmail(View v, String pergunta) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("image/*");

		email.putExtra(Intent.EXTRA_SUBJECT, "No aplicativo de 300 respostas sobre gravidez da Crescer tem solução para essa minha dúvida e muitas outras.");

		email.putExtra(Intent.EXTRA_TEXT, pergunta);

		String imagem = "content://br.com.draverex.crescer.respostas.assets/crescer.png";
		Uri path = Uri.parse(imagem);
		email.putExtra(Intent.EXTRA_STREAM, path);
		Intent mailer = Intent.createChooser(email, null);
		v.getContext().startActivity(mailer); 
	}

	//whatsapp
	public static void shareWhatsapp(View v, String pergunta) {

		try {
			PackageManager pm = v.getContext().getPackageManager();
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Lança NameNotFoundException se o WhatsApp não estiver instalado
			pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

			// Reached only when the package lookup succeeded, and it limits the chooser to
			// WhatsApp's activities.
			waIntent.setPackage("com.whatsapp");

			waIntent.putExtra(Intent.EXTRA_TEXT, "No aplicativo de 300 respostas sobre gravidez da Crescer tem solução para essa minha dúvida e muitas outras. " + pergunta);
			v.getContext().startActivity(Intent.createChooser(waIntent, ""));

		} catch (PackageManager.NameNotFoundException e) {

			Toast.makeText(v.getContext(),
					"WhatsApp não instalado", Toast.LENGTH_SHORT)
					.show();  
		}
	}

	/**
	 * Opening the asset throws IOException when crescer.png is absent, and the method passes that
	 * to its caller before any intent is built.
	 */
	public static void shareGooglePlus(Activity ac, String pergunta) throws IOException {

		InputStream ims = ac.getAssets().open("crescer.png");
		Log.d("", "assets = " + ac.getAssets());
		// load image as Drawable
		Drawable d = Drawable.createFromStream(ims, null);

		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent = ShareCompat.IntentBuilder
				.from(ac)
				.setText("No aplicativo de 300 respostas sobre gravidez da Crescer tem solução para essa minha dúvida e muitas outras. " + pergunta)
				.setType("image/*")
				.setStream(Uri.parse("content://br.com.draverex.crescer.respostas.assets/crescer.png"))
				.getIntent()
				.setPackage("com.google.android.apps.plus");
		// With the package fixed, startActivity throws ActivityNotFoundException when that app is
		// absent: a toast says so, as for the other apps.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ac.startActivity(shareIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ac, "Google+ não instalado.", Toast.LENGTH_LONG).show();
		}
	}
}
