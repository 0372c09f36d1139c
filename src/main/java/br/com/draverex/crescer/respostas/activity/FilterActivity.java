/*
 * Searches questions as the user types. Each text change restarts a 500 ms timer, and when the
 * timer fires, Database.selectForQuestion runs with the typed text if the box holds at least three
 * characters, otherwise with an empty string. Results appear in an expandable list with all groups
 * expanded and group taps swallowed, and tapping a child opens RespostaActivity with its id. When
 * nothing matches, the list is hidden and a not-found panel echoes the query. The timer fires on
 * its own thread, so setupFilterResult posts all its work to the UI thread.
 */
package br.com.draverex.crescer.respostas.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.adapter.GroupedExpandableAdapter;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.helper.RobotoTextView;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.flurry.android.FlurryAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FilterActivity extends Activity implements Strings {

    ExpandableListView listFilter;
    EditText etFilter;
    LinearLayout linearResultadoNaoEncontrado;
    RobotoTextView tvNaoEncontrado;
    // The search's debounce timer; onDestroy cancels it with any query still pending.
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter);
        // Asks for the soft keyboard to be shown whenever this window takes focus, since the
        // screen starts with a text box to type into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        RobotoTextView tvClose = (RobotoTextView) findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listFilter = (ExpandableListView) findViewById(R.id.listaFiltro);
        etFilter = (EditText) findViewById(R.id.filterTextBox);
        tvNaoEncontrado = (RobotoTextView) findViewById(R.id.textResultadoNaoEncontrado);
        linearResultadoNaoEncontrado = (LinearLayout) findViewById(R.id.linearRNE);

        etFilter.addTextChangedListener(new TextWatcher() {
            // Debounce delay in milliseconds. Typing five letters quickly schedules five tasks,
            // but each keystroke cancels the previous timer, so only the last task runs, 500 ms
            // after typing stops.
            private final long DELAY = 500;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A cancelled Timer throws if asked to schedule again, so every keystroke gets a
                // new one.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void run() {
                        // Checks the box's current length on the timer thread: with "ab" the empty
                        // query runs, and with "abc" the typed text is searched.
                        if (etFilter.length() >= 3) {
                            setupFilterResult(s);
                        } else {
                            setupFilterResult(null);
                        }
                    }
                }, DELAY);
            }
        });
        // First load, with the empty query, before any typing.
        setupFilterResult(null);
        super.onCreate(savedInstanceState);
    }

    private void setupFilterResult(final Editable s) {
        // Views may be changed only on the UI thread, and the timer task calls this from its own
        // thread, so the query and all view updates are posted to the UI thread.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A null Editable becomes the empty string, so short input and the first load send
                // the same query. Here the third argument is false, while FavoritosActivity passes
                // true.
                GroupedExpandableAdapter adapter = new GroupedExpandableAdapter(FilterActivity.this, new Database(FilterActivity.this).selectForQuestion(s != null ? s.toString() : ""), false);
                listFilter.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listFilter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Consumes group taps so the expanded groups cannot be collapsed.
                        return true;
                    }
                });

                listFilter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView expandableListView, View childView, int groupPosition, int childPosition, long id) {
                        FilterActivity.this.startActivity(new Intent(FilterActivity.this, RespostaActivity.class).putExtra(EXTRA_KEY_NUM_QUESTION, id));

                        return false;
                    }
                });

                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listFilter.expandGroup(i);
                }
                // ExpandableListView.getAdapter returns the flattened wrapper, so a count of zero
                // means there are no groups at all.
                if (listFilter.getAdapter().getCount() == 0) {
                    listFilter.setVisibility(View.GONE);
                    // With a null query the message shows empty quotes.
                    tvNaoEncontrado.setText("resultado para \"" + (s != null ? s.toString() : "") + "\"");
                    linearResultadoNaoEncontrado.setVisibility(View.VISIBLE);
                } else {
                    listFilter.setVisibility(View.VISIBLE);
                    linearResultadoNaoEncontrado.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the Flurry session after super.onStart; onStop ends it after super.onStop.
        FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
