/*
 * Shows one of two static screens, chosen by an intent extra: an about page with a button to buy
 * the premium unlock, or a credits page. Both are rendered as inline HTML in a WebView that uses
 * bundled Roboto Condensed fonts. onStart opens an analytics session and binds the Play billing
 * service, and the binder is kept in mService once connected. The buy button reads mService, so a
 * tap before the connection is made only shows an error toast. A successful purchase result sets
 * the "isUnlocked" preference, which the list adapters also read to decide which questions show a
 * lock.
 */
package br.com.draverex.crescer.respostas.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.RespostasApp;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.android.vending.billing.IInAppBillingService;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressLint("InflateParams")
public class StaticActivity extends Activity implements Strings{

	private LayoutInflater inflater;
	/**
	 * Private preferences file named after the package; its "isUnlocked" flag is the same one
	 * ListAdapter and GroupedExpandableAdapter read.
	 */
	private SharedPreferences settings;

	/**
	 * Null until onServiceConnected runs, and null again after a disconnect; the buy button checks
	 * it before every call.
	 */
	private IInAppBillingService mService;
	/**
	 * A new connection object is created on every onStart.
	 */
	private ServiceConnection mServiceConn;

	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		// Both builders below use inflater and settings, so these must be set before the screen is
		// chosen.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settings = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		// The extra picks the screen; a value matching neither constant runs no builder and sets
		// no content view.
		if(getIntent().getStringExtra(EXTRA_KEY_FROM_ACTION).equals(EXTRA_VALUE_FROM_ACTION_EXPEDIENTE))
			montaActivityExpediente();

		if(getIntent().getStringExtra(EXTRA_KEY_FROM_ACTION).equals(EXTRA_VALUE_FROM_ACTION_INFORMACOES))
			montaActivityInformacoes();	

		super.onCreate(savedInstanceState);
	}

	private void montaActivityInformacoes() {
		// Each builder records its own screen view with the application's shared tracker.
		Tracker tracker = ((RespostasApp) getApplication()).getTracker();
		tracker.setScreenName("Informações");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		View view = inflater.inflate(R.layout.activity_informaces, null);
		WebView webView = (WebView) view.findViewById(R.id.webView);

		StringBuffer sb= new StringBuffer("<html><head>");
		sb.append("<style>"
				+ "@font-face {font-family: 'RobotoCondRegular';"
				+ "src: url('file:///android_asset/fonts/RobotoCondensed-Regular.ttf');}"
				+ "@font-face {font-family: 'RobotoCondLight';"
				+ "src: url('file:///android_asset/fonts/RobotoCondensed-Light.ttf');}"
				+ "body {" + "font-family: 'RobotoCondLight';" + "text-align: center;}"
				+ "b {" + "font-family: 'RobotoCondRegular';}"
				+ "</style>");
		sb.append("</head><body>");
		// Accented letters are written as HTML entities, so the markup itself stays plain ASCII.
		sb.append("Descobrir que a fam&iacute;lia vai aumentar &eacute; um momento inesquec&iacute;vel para os futuros pais - mas um per&iacute;odo de muitas d&uacute;vidas tamb&eacute;m. No app 300 respostas sobre gravidez, voc&ecirc; pode explorar as categorias, fazer busca por palavras-chave e salvar suas perguntas preferidas nos Favoritos.<br /><br />As 30 d&uacute;vidas gratuitas s&atilde;o apenas uma amostra desse guia que vai acompanhar voc&ecirc; desde a descoberta da gesta&ccedil;&atilde;o at&eacute; a hora do parto e logo ap&oacute;s o nascimento do beb&ecirc;. Aproveite!");
		sb.append("</body></html>");
		webView.loadData(sb.toString(), "text/html", "utf-8");

		// Opens the credits screen as a new instance of this activity and finishes this one, so
		// Back skips the about page.
		view.findViewById(R.id.tvExpediente).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(StaticActivity.this, StaticActivity.class)
				.putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_EXPEDIENTE));
				finish();
			}
		});

		//Is it unlocked?
		if(settings.getBoolean("isUnlocked", false)){
			// Premium users get no lock banner and no purchase listener.
			view.findViewById(R.id.lnLocked).setVisibility(View.GONE);
			view.findViewById(R.id.vTriLock).setVisibility(View.GONE);
		}else{
			//Non premium user
			view.findViewById(R.id.tvComprar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						Log.d("", "mService = " + mService);

						//Billing service not bound yet
						if (mService == null) {
							Toast.makeText(getApplicationContext(), "Não foi possível realizar sua compra no momento.", Toast.LENGTH_LONG).show();
							return;
						}

						// Asks the billing service, at API version 3, for a buy intent for the
						// premium in-app product, with an empty developer payload.
						Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), 
								"br.com.draverex.300respostas.premium", "inapp", "");

						// The returned PendingIntent is launched with request code 1001, which
						// onActivityResult matches to recognise the purchase result.
						PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
						startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,  new Intent(),
								Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
						mService.getPurchases(3, getPackageName(), "inapp", null);

					} catch (RemoteException e) {
						Toast.makeText(getApplicationContext(), "Não foi possível realizar sua compra no momento.", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					} catch (IntentSender.SendIntentException e) {
						Toast.makeText(getApplicationContext(), "Não foi possível realizar sua compra no momento.", Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			});
		}

		// Listeners and visibilities are set on the detached view before it becomes the content
		// view.
		setContentView(view);
	}

	private void montaActivityExpediente() {
		Tracker tracker = ((RespostasApp) getApplication()).getTracker();
		tracker.setScreenName("Expediente");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// The credits page uses the same stylesheet; its body is a fixed list of bold names, each
		// followed by a role.
		View view = inflater.inflate(R.layout.activity_expediente, null);
		WebView webView = (WebView) view.findViewById(R.id.webView);

		StringBuffer sb= new StringBuffer("<html><head>");
		sb.append("<style>"
				+ "@font-face {font-family: 'RobotoCondRegular';"
				+ "src: url('file:///android_asset/fonts/RobotoCondensed-Regular.ttf');}"
				+ "@font-face {font-family: 'RobotoCondLight';"
				+ "src: url('file:///android_asset/fonts/RobotoCondensed-Light.ttf');}"
				+ "body {" + "font-family: 'RobotoCondLight';" + "text-align: center;}"
				+ "b {" + "font-family: 'RobotoCondRegular';}"
				+ "</style>");
		sb.append("</head><body>");
		sb.append("<b>Helena Prado</b><br /> Diretora de reda&ccedil;&atilde;o <br />"
				+ "<br /><b>Renata Vilela</b><br /> Redatora-chefe <br />"
				+ "<br /><b>Simone Arruda</b><br /> Editora de sa&uacute;de e gravidez <br />"
				+ "<br /><b>Luciana Moura</b><br /> Editora online <br />"
				+ "<br /><b>Rodrigo Neves</b><br /> Editor de arte <br />"
				+ "<br /><b>Beatriz Sampaio</b><br /> Edi&ccedil;&atilde;o e reportagem <br />"
				+ "<br /><b>Fernando Rocha</b><br /> Gerente de interfaces digitais <br />"
				+ "<br /><b>Patricia Lopes</b><br /> <b>Camila Freitas</b><br /> Designers <br />"
				+ "<br /><b>Vanessa Reis</b><br /> <b>Tatiana Duarte</b><br /> Estagi&aacute;rias <br />"
				+ "<br /><b>Paulo Henrique Barros</b><br /> Gerente de Tecnologia Digital <br />"
				+ "<br /><b>Gustavo Pinheiro</b><br /> <b>Diego Martins</b><br />"
				+ "<b>Rafael Augusto Teixeira</b><br />"
				+ "<b>Thiago Nogueira</b><br /> <b>Felipe Cardoso</b><br />"
				+ "<b>Rogerio Campos</b><br /> <b>Sergio Batista</b><br />"
				+ "<b>Bim-Bom</b><br /> <b>Andre Luiz Mendes Farias</b><br />"
				+ " Desenvolvedores <br />"
				+ "<br />Fonte: <br />"
				+ "<br /><b>Carla Fontes Mattar</b><br /> consultora em amamenta&ccedil;&atilde;o, do Posso Amamentar Consultoria em Amamenta&ccedil;&atilde;o (RJ) <br />"
				+ "<br /><b>Priscila Vasconcelos</b><br /> obstetra e sex&oacute;loga, coordenadora do Projeto Afrodite, da Unifesp <br />"
				+ "<br /><b>Denise Araujo</b><br /> ginecologista e obstetra, especialista em reprodu&ccedil;&atilde;o assistida do Grupo Huntington <br />"
				+ "<br /><b>Monica Siqueira</b><br /> psic&oacute;loga especializada em gestantes, da cl&iacute;nica Gestarte (RJ) <br />"
				+ "<br /><b>Raquel Antunes</b><br /> advogada, especialista em direito trabalhista <br />"
				+ "<br /><b>Sandra Lucia Bastos</b><br /> pediatra neonatologista, do Instituto da Crian&ccedil;a do Hospital das Cl&iacute;nicas (SP) <br />"
				+ "<br /><b>Ricardo Peixoto</b><br /> ginecologista e obstetra, coordenador de Medicina Fetal do Fleury Medicina e Sa&uacute;de <br />"
				+ "<br /> Minist&eacute;rio da Sa&uacute;de");
		sb.append("</body></html>");
		webView.loadData(sb.toString(), "text/html", "utf-8");

		setContentView(view);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// The action bar home button closes the screen; the super call still runs for other items.
		if(item.getItemId()==android.R.id.home)
			finish();

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opened here is closed in onStop.
		FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);

		// mService is assigned when the bind completes asynchronously and cleared on disconnect;
		// until then a purchase tap hits the null check.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
				Log.d("", "null");
			}

			@Override
			public void onServiceConnected(ComponentName name, 
					IBinder service) {
				Log.d("", "in app vida loka");
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};

		// setPackage makes the intent explicit, targeting the Play Store's billing service;
		// BIND_AUTO_CREATE starts that service if needed.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code passed to startIntentSenderForResult by the buy button.
		if (requestCode == 1001) {           
			data.getIntExtra("RESPONSE_CODE", 0);
			data.getStringExtra("INAPP_PURCHASE_DATA");
			data.getStringExtra("INAPP_DATA_SIGNATURE");

			// Only RESULT_OK unlocks; commit writes the flag synchronously, so adapters created
			// afterwards see it.
			if (resultCode == RESULT_OK) {
				Log.d("", "comprado");
				settings.edit().putBoolean("isUnlocked", true).commit();

				// These views belong to the about layout set in montaActivityInformacoes, the only
				// screen that can start a purchase.
				findViewById(R.id.lnLocked).setVisibility(View.GONE);
				findViewById(R.id.vTriLock).setVisibility(View.GONE);
			}
		}
	}
}
