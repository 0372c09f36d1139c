/*
 * Seeds favourites straight through Database.updateFavoritos before opening FavoritosActivity. It
 * then checks the grouping, the expanded groups, the answer a child row opens, the refresh on
 * resume, and that the row star removes a favourite.
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.app;
import static br.com.draverex.crescer.respostas.Screens.data;
import static br.com.draverex.crescer.respostas.Screens.fromHome;
import static br.com.draverex.crescer.respostas.Screens.launch;
import static br.com.draverex.crescer.respostas.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The favourites and the stars on their rows. */
@RunWith(RobolectricTestRunner.class)
public class FavoritosActivityTest {

    @Test
    public void favouritesAreGroupedExpandedOpenTheirAnswerAndReloadOnResume() {
        Database db = data();
        // Questions 1 and 19 fall in two different groups, as the group count of 2 below asserts.
        db.updateFavoritos(1, 1);
        db.updateFavoritos(1, 19);
        launch(MainActivity.class, new Intent(app(), MainActivity.class)).findViewById(R.id.favItem).performClick();
        // Built with its controller kept, rather than through fromHome, so that the same instance
        // can later be paused and resumed.
        ActivityController<FavoritosActivity> controller = Robolectric.buildActivity(FavoritosActivity.class, next()).setup();
        FavoritosActivity favoritos = controller.get();
        ExpandableListView list = favoritos.findViewById(R.id.listFavoritos);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // Flat position 3 with both groups expanded: 0 is group one, 1 is question 1, 2 is group
        // two and 3 is question 19.
        list.performItemClick(null, 3, 0);
        assertEquals(19L, next().getLongExtra("num_question", 0));

        db.updateFavoritos(1, 24);
        // Adding favourite 24 and resuming shows a third group, so the list is rebuilt on resume;
        // the view is looked up again afterwards.
        controller.pause().resume();
        list = favoritos.findViewById(R.id.listFavoritos);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void starRemovesTheFavouriteAndItsRow() {
        Database db = data();
        db.updateFavoritos(1, 3);
        db.updateFavoritos(1, 4);
        ExpandableListView list = fromHome(R.id.favItem, FavoritosActivity.class).findViewById(R.id.listFavoritos);
        // Builds the child view straight from the adapter; a click on its star triggers the
        // removal.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.ivFavicon).performClick();
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        // Question 3 is gone, leaving 4 as the only child of the first group.
        assertEquals(4, db.selectFavoritos().get(0).getChilds().get(0).getNumPergunta());
    }
}
