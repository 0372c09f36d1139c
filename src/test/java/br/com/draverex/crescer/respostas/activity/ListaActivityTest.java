/*
 * Opens ListaActivity from the home screen over a freshly filled table and inspects rows by asking
 * the list's adapter for views directly. Tab, star, row and drawer-menu actions are then driven by
 * hand, and each intent they start is popped with next().
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.app;
import static br.com.draverex.crescer.respostas.Screens.data;
import static br.com.draverex.crescer.respostas.Screens.follow;
import static br.com.draverex.crescer.respostas.Screens.fromHome;
import static br.com.draverex.crescer.respostas.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/** The category list, the stars on its rows, and the drawer of the three screens that have it. */
@RunWith(RobolectricTestRunner.class)
public class ListaActivityTest {

    private static View row(ListaActivity lista, int position) {
        ListView list = lista.findViewById(R.id.listPerguntas);
        // Passing null as convertView asks the adapter for a row that is not recycled from an
        // earlier call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String number(View row) {
        return ((TextView) row.findViewById(R.id.tvNumber)).getText().toString();
    }

    @Test
    public void tabsFilterTheListTakeTheColourAndSendScreenViews() {
        data();
        ListaActivity lista = fromHome(R.id.tvNoveMeses, ListaActivity.class);
        // Nine months opens on its Pré-natal tab: question 3 is free and shows no lock, while the
        // next row is locked.
        assertEquals("3", number(row(lista, 0)));
        assertEquals(View.GONE, row(lista, 0).findViewById(R.id.ivLock).getVisibility());
        assertEquals(View.VISIBLE, row(lista, 1).findViewById(R.id.ivLock).getVisibility());

        TextView saude = lista.findViewById(R.id.tvSaude);
        saude.performClick();
        // The Saúde tab starts at question 5. The chosen tab takes the category colour while
        // Pré-natal turns grey, and each shown tab logs a screenview under the Tracker tag,
        // Pré-natal first.
        assertEquals("5", number(row(lista, 0)));
        assertEquals(lista.getColor(R.color.nove_meses), saude.getCurrentTextColor());
        assertEquals(lista.getColor(R.color.menu_grey_2), ((TextView) lista.findViewById(R.id.tvPreNatal)).getCurrentTextColor());
        assertEquals("screenview: Pré-natal", ShadowLog.getLogsForTag("Tracker").get(0).msg);
        assertEquals("screenview: Saúde", ShadowLog.getLogsForTag("Tracker").get(1).msg);

        // Row 1 of Saúde is question 6, carried as the num_question long extra.
        shadowOf((ListView) lista.findViewById(R.id.listPerguntas)).performItemClick(1);
        assertEquals(6L, next().getLongExtra("num_question", 0));
    }

    @Test
    public void everyTabListsTheQuestionsOfItsSubcategory() {
        data();
        assertEquals(2, ((ListView) fromHome(R.id.tvPlanejando, ListaActivity.class).findViewById(R.id.listPerguntas)).getCount());
        for (int category : new int[] { R.id.tvNoveMeses, R.id.tvParto, R.id.tvDepoisNasc }) {
            ListaActivity lista = fromHome(category, ListaActivity.class);
            // The tabs are reached by layout position: the first child of the first child of the
            // list's parent.
            ViewGroup tabs = (ViewGroup) lista.findViewById(R.id.listPerguntas).getParent();
            tabs = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
            // Tapped from last to first; every subcategory lists exactly two questions.
            for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
                tabs.getChildAt(i).performClick();
                assertEquals(2, ((ListView) lista.findViewById(R.id.listPerguntas)).getCount());
            }
        }
    }

    @Test
    public void starOnARowSetsAndClearsTheFavourite() {
        Database db = data();
        ListaActivity lista = fromHome(R.id.tvPlanejando, ListaActivity.class);
        // Row 1 of Planejando is question 2. The first tap makes it the only favourite and the
        // second leaves no favourites at all.
        View star = row(lista, 1).findViewById(R.id.ivFavicon);
        star.performClick();
        assertEquals(2, db.selectFavoritos().get(0).getChilds().get(0).getNumPergunta());
        star.performClick();
        assertTrue(db.selectFavoritos().isEmpty());
    }

    @Test
    public void drawerTogglesAndItsItemsOpenTheirScreens() {
        data();
        ListaActivity lista = fromHome(R.id.tvParto, ListaActivity.class);
        // Opens row 0's answer so that RespostaActivity can be followed below.
        shadowOf((ListView) lista.findViewById(R.id.listPerguntas)).performItemClick(0);
        // The three screens that carry the drawer; fromHome launches a fresh home screen to reach
        // the favourites.
        Activity[] screens = { lista, follow(RespostaActivity.class), fromHome(R.id.favItem, FavoritosActivity.class) };
        for (Activity screen : screens) {
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            // isShown also checks every ancestor, so it is true only while the drawer is open.
            View info = screen.getWindow().getDecorView().findViewById(R.id.lnInfo);
            assertFalse(info.isShown());
            // Each selection of action_drawer toggles the drawer: open, then closed.
            screen.onOptionsItemSelected(menu.findItem(R.id.action_drawer));
            assertTrue(info.isShown());
            screen.onOptionsItemSelected(menu.findItem(R.id.action_drawer));
            assertFalse(info.isShown());

            screen.getWindow().getDecorView().findViewById(R.id.tvDepoisNasc).performClick();
            Intent intent = next();
            assertEquals(ListaActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("DEPOIS_NASC", intent.getStringExtra("from_action"));
            // Unlike the home screen, a drawer screen finishes itself after starting another.
            assertTrue(screen.isFinishing());
        }
        // Each screen started exactly one activity, and all of them have been popped.
        assertNull(next());
    }
}
