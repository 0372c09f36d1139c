/*
 * Drives the search screen through its text box. type() sets the text, checks that the rows have
 * not changed yet, waits on the wall clock and then runs the main looper. rows() counts the
 * flattened rows.
 */
package br.com.draverex.crescer.respostas.activity;

import static br.com.draverex.crescer.respostas.Screens.data;
import static br.com.draverex.crescer.respostas.Screens.fromHome;
import static br.com.draverex.crescer.respostas.Screens.idle;
import static br.com.draverex.crescer.respostas.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.model.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private FilterActivity filter;
    private ExpandableListView list;

    /** Types the text and waits past the 0.5 s the search waits after the last key. */
    private void type(String text) throws InterruptedException {
        int before = rows();
        ((EditText) filter.findViewById(R.id.filterTextBox)).setText(text);
        idle(0);
        // An unchanged row count right after typing shows that the filter has not been applied
        // yet.
        assertEquals(before, rows());
        // A real sleep rather than a looper idle, so the wait passes on the wall clock; idle(0)
        // then runs whatever has become due.
        Thread.sleep(800);
        idle(0);
    }

    /** The rows shown: groups and their questions, every group expanded. */
    private int rows() {
        // A hidden list counts as zero rows, which is how the no-result state appears here.
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getCount() : 0;
    }

    @Test
    public void searchFiltersIgnoringAccentsFromThreeCharacters() throws InterruptedException {
        data();
        filter = fromHome(R.id.rlSearch, FilterActivity.class);
        list = filter.findViewById(R.id.listaFiltro);
        // With an empty box everything shows: 14 group rows plus 28 question rows.
        assertEquals(14 + 28, rows());

        type("cafe");
        // "cafe" matches across accents: one group plus one question.
        assertEquals(2, rows());
        assertEquals("Saúde", ((Group) list.getExpandableListAdapter().getGroup(0)).getName());
        list.performItemClick(null, 1, 0);
        // Flat position 1 is that group's first question, number 5.
        assertEquals(5L, next().getLongExtra("num_question", 0));

        type("ca");
        // Two characters are below the minimum, so the full list comes back.
        assertEquals(14 + 28, rows());

        type("xyzw");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.linearRNE).getVisibility());
        assertEquals("resultado para \"xyzw\"", ((TextView) filter.findViewById(R.id.textResultadoNaoEncontrado)).getText().toString());

        filter.findViewById(R.id.tvClose).performClick();
        assertTrue(filter.isFinishing());
    }
}
