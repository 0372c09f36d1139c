/*
 * Reaches each answer the way a user does, through home, category and row, so RespostaActivity
 * receives the intent that ListaActivity actually sends. The tests cover the free answer's fields
 * and colours, the star against the table, every share button with and without its target app, and
 * the share bar when offline. They also cover the locked answer's purchase: its result is
 * delivered through callOnActivityResult and then checked on other screens through the saved
 * isUnlocked flag.
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.app;
import static br.com.draverex.crescer.respostas.Screens.bindBilling;
import static br.com.draverex.crescer.respostas.Screens.data;
import static br.com.draverex.crescer.respostas.Screens.follow;
import static br.com.draverex.crescer.respostas.Screens.fromHome;
import static br.com.draverex.crescer.respostas.Screens.idle;
import static br.com.draverex.crescer.respostas.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The answer screen: its answer, its star, sharing and the purchase. */
@RunWith(RobolectricTestRunner.class)
public class RespostaActivityTest {

    /** Opens the answer in the given row of a category's list, as a tap on it does. */
    private static RespostaActivity answer(int category, int row) {
        // Each call launches a new home screen and list screen, so one test can call this several
        // times.
        ListaActivity lista = fromHome(category, ListaActivity.class);
        shadowOf((ListView) lista.findViewById(R.id.listPerguntas)).performItemClick(row);
        return follow(RespostaActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void freeAnswerShowsItsCategoryQuestionAndAnswer() {
        data();
        RespostaActivity resposta = answer(R.id.tvNoveMeses, 0);
        // The category name is the action-bar title, number 3 is drawn in the category's colour,
        // and the subcategory, question and answer come from the table row.
        assertEquals("Os nove meses", resposta.getActionBar().getTitle().toString());
        assertEquals("3", text(resposta, R.id.tvNumber));
        assertEquals(resposta.getColor(R.color.nove_meses), ((TextView) resposta.findViewById(R.id.tvNumber)).getCurrentTextColor());
        assertEquals("Pré-natal", text(resposta, R.id.tvSubCategory));
        assertEquals("Quantas consultas de pré-natal são recomendadas?", text(resposta, R.id.tvPergunta));
        assertTrue(text(resposta, R.id.tvResposta).startsWith("R: Pelo menos seis consultas"));
        assertEquals(View.VISIBLE, visibility(resposta, R.id.lnResposta));
        assertEquals(View.GONE, visibility(resposta, R.id.lnLocked));
        assertEquals(View.GONE, visibility(resposta, R.id.ivLock));

        // Planejando's answers hide the subcategory strip, lnSub.
        assertEquals(View.GONE, visibility(answer(R.id.tvPlanejando, 0), R.id.lnSub));
    }

    @Test
    public void starSetsAndClearsTheFavourite() {
        Database db = data();
        RespostaActivity resposta = answer(R.id.tvDepoisNasc, 0);
        resposta.findViewById(R.id.ivFavicon).performClick();
        // Row 0 of the after-birth list is question 23; its favorito reads 1 and then 0 again,
        // fetched from the table by number.
        assertEquals(1, db.selectByNumeroPergunta("23").getFavorito());
        resposta.findViewById(R.id.ivFavicon).performClick();
        assertEquals(0, db.selectByNumeroPergunta("23").getFavorito());
    }

    @Test
    public void shareButtonsHandOnTheQuestionOrSayTheAppIsMissing() throws Exception {
        data();
        RespostaActivity resposta = answer(R.id.tvParto, 0);
        String pergunta = text(resposta, R.id.tvPergunta);

        resposta.findViewById(R.id.shareFacebook).performClick();
        // The first tap only hands off to ActivityFacebook, with a tituloLink extra that ends in
        // the question text.
        assertTrue(next().getStringExtra("tituloLink").endsWith(pergunta));
        resposta.findViewById(R.id.shareFacebook).performClick();
        // Following it runs that screen: with no Facebook package installed, it shows its toast
        // and finishes.
        assertTrue(follow(ActivityFacebook.class).isFinishing());
        assertEquals("Facebook não instalado", ShadowToast.getTextOfLatestToast());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a PackageInfo under that package name lets the lookup succeed, so the next
        // ActivityFacebook starts the send intent pinned to that package.
        shadowOf(app().getPackageManager()).installPackage(facebook);
        resposta.findViewById(R.id.shareFacebook).performClick();
        follow(ActivityFacebook.class);
        Intent sent = next();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(pergunta));

        resposta.findViewById(R.id.shareTwitter).performClick();
        // Neither app is installed here, so each tap ends in its own toast.
        assertEquals("App do Twitter não instalado.", ShadowToast.getTextOfLatestToast());
        resposta.findViewById(R.id.shareWhatsapp).performClick();
        assertEquals("WhatsApp não instalado", ShadowToast.getTextOfLatestToast());
        resposta.findViewById(R.id.shareMail).performClick();
        // Mail is sent through a wrapping intent whose EXTRA_INTENT carries the question as text
        // and an image URI as the stream.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pergunta, mail.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading one byte through the content resolver shows that the stream URI resolves to a
        // readable asset through AssetProvider.
        assertTrue(app().getContentResolver().openInputStream(image).read() >= 0);
        resposta.findViewById(R.id.sharePlus).performClick();
        assertEquals("com.google.android.apps.plus", next().getPackage());
        // With checkActivities on, Robolectric throws on startActivity when nothing resolves the
        // intent, so the Google+ tap takes its not-installed branch.
        shadowOf(app()).checkActivities(true);
        resposta.findViewById(R.id.sharePlus).performClick();
        assertEquals("Google+ não instalado.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineHidesTheShareBar() {
        data();
        // A null active network makes Internet.isNetworkAvaiable return false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, visibility(answer(R.id.tvParto, 0), R.id.lnShare));
    }

    @Test
    public void lockedAnswerOpensOnlyAfterAPurchaseThenEveryRowIsUnlocked() {
        data();
        // Registered before the answer opens, so that a bind made while the screen starts finds
        // this service.
        bindBilling();
        // Row 1 of nine months is locked while nothing has been bought.
        RespostaActivity resposta = answer(R.id.tvNoveMeses, 1);
        assertEquals(View.GONE, visibility(resposta, R.id.lnResposta));
        assertEquals(View.VISIBLE, visibility(resposta, R.id.lnLocked));
        assertEquals(View.VISIBLE, visibility(resposta, R.id.ivLock));

        resposta.findViewById(R.id.tvComprar).performClick();
        // The purchase is launched as an intent sender with request code 1001.
        assertEquals(1001, shadowOf(resposta).getLastIntentSenderRequest().requestCode);
        // Runs everything posted on the main looper within the next 60 s before the result is
        // delivered.
        idle(60000);
        shadowOf(resposta).callOnActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        assertEquals(View.GONE, visibility(resposta, R.id.lnResposta));

        // RESULT_OK with an empty intent is enough to show the answer and to save isUnlocked in
        // the package-named preferences.
        shadowOf(resposta).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, visibility(resposta, R.id.lnResposta));
        assertEquals(View.GONE, visibility(resposta, R.id.lnLocked));
        assertTrue(app().getSharedPreferences(app().getPackageName(), 0).getBoolean("isUnlocked", false));

        // The flag carries over: a new answer screen, a list row and a search row all show no
        // lock.
        assertEquals(View.GONE, visibility(answer(R.id.tvNoveMeses, 1), R.id.lnLocked));
        ListView list = fromHome(R.id.tvPlanejando, ListaActivity.class).findViewById(R.id.listPerguntas);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.ivLock).getVisibility());
        ExpandableListView search = fromHome(R.id.rlSearch, FilterActivity.class).findViewById(R.id.listaFiltro);
        // Child 1 of group 0, with the group marked as expanded.
        View searchRow = search.getExpandableListAdapter().getChildView(0, 1, true, null, search);
        assertEquals(View.GONE, searchRow.findViewById(R.id.ivLock).getVisibility());
    }
}
