/*
 * Shows one question and its answer, looked up by the question number in the launching intent,
 * styled by its category and locked unless the question is free or a purchase has unlocked it.
 * onCreate loads the Resposta from Database, builds a right-hand SlidingMenu whose items each open
 * another screen, stores the category's colours and drawables in fields, then calls mountView,
 * which reads those fields. onStart binds the in-app billing service into mService, which the buy
 * button in mountView uses. onActivityResult saves the unlock under isUnlocked and reveals the
 * answer. Flurry sessions open in onStart and close in onStop.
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
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.helper.Internet;
import br.com.draverex.crescer.respostas.helper.RobotoTextView;
import br.com.draverex.crescer.respostas.helper.Share;
import br.com.draverex.crescer.respostas.helper.TypefaceSpan;
import br.com.draverex.crescer.respostas.helper.interfaces.Roboto;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;
import br.com.draverex.crescer.respostas.model.Resposta;

import com.android.vending.billing.IInAppBillingService;
import com.flurry.android.FlurryAgent;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class RespostaActivity extends Activity implements Strings, Roboto {

	private Database db;
	private SlidingMenu menu;
	/**
	 * Set by the category branch in onCreate and read by mountView, so they must be assigned
	 * before mountView runs; they stay 0 when the category matches none of the four names.
	 */
	private int colorId = 0;
	private int colorStringId = 0;
	/**
	 * Circle drawable that applyCategory paints behind each share icon.
	 */
	private int bgShare = 0;
	/**
	 * Holds isUnlocked, which onActivityResult writes and mountView reads.
	 */
	private SharedPreferences settings;
	/**
	 * Null until onServiceConnected runs, and null again after a disconnection; onDestroy unbinds
	 * only while it is set.
	 */
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_resposta);

		settings = getSharedPreferences(getPackageName(), 0);
		db = new Database(this);
		// The number arrives as a long extra, defaults to 1 when absent, and is passed as its
		// decimal string, e.g. 42L becomes "42".
		final Resposta resposta = db.selectByNumeroPergunta(String
				.valueOf(getIntent().getLongExtra(EXTRA_KEY_NUM_QUESTION, 1L)));

		// The menu slides in from the right, can be dragged from anywhere on the screen, and has
		// no fade and a transparent shadow.
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(android.R.color.transparent);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the SlidingMenu takes this view as its menu below.
		View v = inflater.inflate(R.layout.drawer_menu, null);

		// Each drawer item starts its target screen and finishes this one, so pressing back there
		// does not return to this question.
		v.findViewById(R.id.lnInfo).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								StaticActivity.class).putExtra(EXTRA_KEY_FROM_ACTION,
								EXTRA_VALUE_FROM_ACTION_INFORMACOES));
						finish();
					}
				});

		v.findViewById(R.id.rlSearch).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								FilterActivity.class));
						finish();
					}
				});

		v.findViewById(R.id.favItem).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								FavoritosActivity.class));
						finish();
					}
				});

		v.findViewById(R.id.tvPlanejando).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION,
								EXTRA_VALUE_FROM_ACTION_PLANEJANDO));
						finish();
					}
				});

		v.findViewById(R.id.tvNoveMeses).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION,
								EXTRA_VALUE_FROM_ACTION_NOVE_MESES));
						finish();
					}
				});

		v.findViewById(R.id.tvParto).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION,
								EXTRA_VALUE_FROM_ACTION_PARTO));
						finish();
					}
				});

		v.findViewById(R.id.tvDepoisNasc).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(RespostaActivity.this,
								ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION,
								EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC));
						finish();
					}
				});

		menu.setMenu(v);

		int img = 0;
		int titulo = 0;

		// Category names are compared ignoring case; each branch sets the colour, the action-bar
		// image, the title, the share background and the triangle drawable together; with no
		// match, img and titulo stay 0.
		if (resposta.getCategoria().equalsIgnoreCase("Planejando a gravidez")) {
			colorId = R.color.planejando;
			colorStringId = R.string.color_planejando;
			img = R.drawable.planejando;
			titulo = R.string.planejando_singleline;
			bgShare = R.drawable.circle_planejando;
			findViewById(R.id.vTriangle).setBackgroundResource(
					R.drawable.triangle_planejando);
		} else if (resposta.getCategoria().equalsIgnoreCase("Os nove meses")) {
			colorId = R.color.nove_meses;
			colorStringId = R.string.color_nove_meses;
			img = R.drawable.nove_meses;
			titulo = R.string.nove_meses;
			bgShare = R.drawable.circle_nove_meses;
			findViewById(R.id.vTriangle).setBackgroundResource(
					R.drawable.triangle_nove_meses);
		} else if (resposta.getCategoria().equalsIgnoreCase("O parto")) {
			colorId = R.color.parto;
			colorStringId = R.string.color_parto;
			img = R.drawable.parto;
			titulo = R.string.parto;
			bgShare = R.drawable.circle_parto;
			findViewById(R.id.vTriangle).setBackgroundResource(
					R.drawable.triangle_parto);
		} else if (resposta.getCategoria().equalsIgnoreCase(
				"Depois do nascimento")) {
			colorId = R.color.depois_nasc;
			colorStringId = R.string.color_depois_nasc;
			img = R.drawable.depois_nasc;
			titulo = R.string.depois_nasc_singleline;
			bgShare = R.drawable.circle_depois_nasc;
			findViewById(R.id.vTriangle).setBackgroundResource(
					R.drawable.triangle_depois_nasc);
		}

		getActionBar().setBackgroundDrawable(getResources().getDrawable(img));
		// The title gets a Roboto Condensed Bold span over its whole length before it is set on
		// the action bar.
		SpannableString s = new SpannableString(getString(titulo));
		s.setSpan(new TypefaceSpan(this, "fonts/RobotoCondensed-Bold.ttf"), 0, s.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);

		// Must come after the category branch, because mountView reads colorId, colorStringId and
		// bgShare.
		mountView(resposta);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);
		// A new connection object is made on every onStart; onServiceConnected turns the binder
		// into the billing interface.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
				Log.d("", "null");
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				Log.d("", "in app vida loka");
				mService = IInAppBillingService.Stub.asInterface(service);
			}
		};
		// The intent is bound explicitly to the Play Store package, and BIND_AUTO_CREATE starts
		// the service if it is not running.
		Intent serviceIntent = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Fills the question screen from resposta and wires the share, favourite and buy buttons. The
	 * lock rule is applied twice: a free question (getGratuitas() == 1) or a stored isUnlocked
	 * shows the answer, and getGratuitas() == 0 shows the lock. Any other value leaves those views
	 * as the layout defines them.
	 */
	private void mountView(final Resposta resposta) {

		RobotoTextView tvSubCategory = (RobotoTextView) findViewById(R.id.tvSubCategory);
		RobotoTextView tvNumber = (RobotoTextView) findViewById(R.id.tvNumber);
		RobotoTextView tvPergunta = (RobotoTextView) findViewById(R.id.tvPergunta);
		ImageView ivLock = (ImageView) findViewById(R.id.ivLock);
		ImageView ivFavicon = (ImageView) findViewById(R.id.ivFavicon);

		ImageView shareFacebook = (ImageView) findViewById(R.id.shareFacebook);
		ImageView shareTwitter = (ImageView) findViewById(R.id.shareTwitter);
		ImageView sharePlus = (ImageView) findViewById(R.id.sharePlus);
		ImageView shareMail = (ImageView) findViewById(R.id.shareMail);
		ImageView shareWhatsapp = (ImageView) findViewById(R.id.shareWhatsapp);

		// Uses bgShare, so it depends on onCreate having already matched the category.
		applyCategory(findViewById(R.id.vBgFacebook),
				findViewById(R.id.vBgTwitter), findViewById(R.id.vBgPlus),
				findViewById(R.id.vBgMail), findViewById(R.id.vBgWhatsapp));

		// Without a network the whole share row is hidden and no share listeners are attached.
		if (!Internet.isNetworkAvaiable(getApplicationContext()))
			hideShare(findViewById(R.id.lnShare));
		else {

			shareFacebook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Share.facebookShare(v.getContext(), resposta.getPergunta());

				}
			});

			shareTwitter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Share.twitterShare(v, resposta.getPergunta());

				}
			});

			sharePlus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An IOException from this share is only printed, and the click then does
					// nothing more.
					try {
						Share.shareGooglePlus(RespostaActivity.this,
								resposta.getPergunta());
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});

			shareMail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Share.shareEmail(v, resposta.getPergunta());

				}
			});

			shareWhatsapp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Share.shareWhatsapp(v, resposta.getPergunta());

				}
			});

		}
		// An empty subcategory hides its whole row instead of showing blank text.
		if (resposta.getSubcategoria().isEmpty()) {
			findViewById(R.id.lnSub).setVisibility(View.GONE);
		} else {
			tvSubCategory.setText(resposta.getSubcategoria());
		}
		// colorId serves both as the number's text colour and as the lock icon's background.
		tvNumber.setTextColor(getResources().getColor(colorId));
		tvNumber.setText(String.valueOf(resposta.getNumPergunta()));
		tvPergunta.setText(resposta.getPergunta());
		ivLock.setBackgroundResource(colorId);

		if (resposta.getGratuitas() == 1
				|| settings.getBoolean("isUnlocked", false)) {
			ivLock.setVisibility(View.GONE);
			tvNumber.setVisibility(View.VISIBLE);
			tvPergunta.setTextColor(getResources().getColor(
					android.R.color.black));

		} else if (resposta.getGratuitas() == 0) {
			ivLock.setVisibility(View.VISIBLE);
			tvNumber.setVisibility(View.VISIBLE);
			tvPergunta.setTextColor(getResources().getColor(R.color.menu_grey_2));
		}

		// A favourite flag of 0 or 1 picks the star; any other value keeps the layout's image.
		if (resposta.getFavorito() == 0)
			ivFavicon.setImageResource(R.drawable.ic_star);
		else if (resposta.getFavorito() == 1)
			ivFavicon.setImageResource(R.drawable.ic_star_checked);

		ivFavicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView view = (ImageView) v;

				// Writes the flipped flag to the database and mirrors it on the in-memory
				// resposta, so the next click toggles from the new state.
				if (resposta.getFavorito() == 0) {
					db.updateFavoritos(1, resposta.getNumPergunta());
					resposta.setFavorito(1);
					view.setImageResource(R.drawable.ic_star_checked);
				} else if (resposta.getFavorito() == 1) {
					db.updateFavoritos(0, resposta.getNumPergunta());
					resposta.setFavorito(0);
					view.setImageResource(R.drawable.ic_star);
				}
			}
		});

		RobotoTextView tvResposta = (RobotoTextView) findViewById(R.id.tvResposta);
		// The "R:" prefix is coloured with the category's colour string inside an HTML font tag;
		// the answer text is joined into the same HTML, so any markup in it is rendered too.
		tvResposta.setText(Html.fromHtml("<font color="
				+ getString(colorStringId) + "><b>R:</b></font> "
				+ resposta.getResposta()));

		// Same rule as the lock icon above: free or unlocked shows the answer panel and hides the
		// locked panel and its triangle.
		if ((resposta.getGratuitas() == 1)
				|| settings.getBoolean("isUnlocked", false)) {

			findViewById(R.id.lnResposta).setVisibility(View.VISIBLE);
			findViewById(R.id.lnLocked).setVisibility(View.GONE);
			findViewById(R.id.vTriLock).setVisibility(View.GONE);

		} else if (resposta.getGratuitas() == 0) {
			findViewById(R.id.lnResposta).setVisibility(View.GONE);
			findViewById(R.id.lnLocked).setVisibility(View.VISIBLE);
			findViewById(R.id.vTriLock).setVisibility(View.VISIBLE);
		}

		// Asks billing API version 3 for a buy intent for the premium in-app item and launches it
		// with request code 1001, which onActivityResult checks. mService must already be
		// connected when this runs. A RemoteException and a SendIntentException both show the same
		// toast and print the stack trace.
		findViewById(R.id.tvComprar).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Bundle buyIntentBundle = null;
						try {

							Log.d("", "mService = " + String.valueOf(mService));

							buyIntentBundle = mService.getBuyIntent(
									3,
									RespostaActivity.this.getPackageName(),
									"br.com.draverex.300respostas.premium",
									"inapp", "");
							PendingIntent pendingIntent = buyIntentBundle
									.getParcelable("BUY_INTENT");
							RespostaActivity.this.startIntentSenderForResult(
									pendingIntent.getIntentSender(), 1001,
									new Intent(), Integer.valueOf(0), Integer
											.valueOf(0), Integer.valueOf(0));

							Bundle ownedItems = mService.getPurchases(3,
									RespostaActivity.this.getPackageName(),
									"inapp", null);

						} catch (RemoteException e) {
							Toast.makeText(getApplicationContext(),
									"Não foi possível realizar sua compra no momento.",
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						} catch (IntentSender.SendIntentException e) {
							Toast.makeText(getApplicationContext(),
									"Não foi possível realizar sua compra no momento.",
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request 1001 from the buy flow is handled. On RESULT_OK the unlock is saved with
		// commit, then the locked panel is swapped for the answer at once, which matches what
		// mountView shows on later opens.
		if (requestCode == 1001) {
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data
					.getStringExtra("INAPP_DATA_SIGNATURE");
			if (resultCode == RESULT_OK) {

				Log.d("", "comprado");
				settings.edit().putBoolean("isUnlocked", true).commit();
				findViewById(R.id.lnLocked).setVisibility(View.GONE);
				findViewById(R.id.vTriLock).setVisibility(View.GONE);
				findViewById(R.id.lnResposta).setVisibility(View.VISIBLE);

			}
		}
	}

	/**
	 * Gives every view passed in the category's circle background.
	 */
	private void applyCategory(View... v) {
		for (View view : v)
			view.setBackgroundResource(bgShare);
	}

	/**
	 * Hides every view passed in.
	 */
	private void hideShare(View... v) {
		for (View view : v)
			view.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.resposta, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// action_drawer opens or closes the sliding menu, and the home button closes the screen;
		// both still fall through to the superclass.
		case R.id.action_drawer:
			menu.toggle();
			break;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mService is null when the service never connected, so unbinding is skipped in that case.
		if (mService != null) {
			unbindService(mServiceConn);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session opened in onStart.
		FlurryAgent.onEndSession(this);
	}

}
