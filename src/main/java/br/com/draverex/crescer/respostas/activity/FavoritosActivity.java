/*
 * Shows the user's favourite questions as an expandable list, loaded by Database.selectFavoritos,
 * with every group expanded and group taps swallowed. Tapping a child opens RespostaActivity with
 * that child's id. onCreate builds a right-side SlidingMenu whose entries each start another
 * screen and then finish this one. It then stores the list and its context in static fields and
 * fills the list through atualizaLista. onResume reloads the list from the database each time the
 * activity comes back to the foreground. onDestroy clears the static fields only while they still
 * belong to this instance.
 */
package br.com.draverex.crescer.respostas.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.adapter.GroupedExpandableAdapter;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.flurry.android.FlurryAgent;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

@SuppressLint("InflateParams")
public class FavoritosActivity extends Activity implements Strings {

    /**
     * Right-side drawer, opened and closed by the action_drawer item in onOptionsItemSelected.
     */
    private SlidingMenu menu;
    /**
     * Static so atualizaLista can be called without an instance. Both fields hold the most
     * recently created activity's list and context, stay null until onCreate runs and go back to
     * null when that activity is destroyed.
     */
    public static ExpandableListView listFavoritos;
    public static Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_favoritos);

        // configure the SlidingMenu
        menu = new SlidingMenu(this);
        // RIGHT mode with full-screen touch lets a drag anywhere on the content open the drawer
        // from the right edge, and a fade degree of zero leaves the content undimmed while it
        // slides.
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(android.R.color.transparent);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0f);
        // SLIDING_WINDOW slides the whole window, action bar included, not only the content view.
        menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);

        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params on the drawer_menu root are not applied; the
        // class-level SuppressLint covers the lint warning this raises.
        View v = inflate.inflate(R.layout.drawer_menu, null);

        // add listeners
        v.findViewById(R.id.lnInfo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, StaticActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_INFORMACOES));
                finish();
            }
        });

        v.findViewById(R.id.rlSearch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, FilterActivity.class));
                finish();
            }
        });

        v.findViewById(R.id.favItem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Choosing Favourites again still launches a fresh instance and finishes this one.
                // The new instance's onCreate overwrites the static fields before this instance's
                // onDestroy runs.
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, FavoritosActivity.class));
                finish();
            }
        });

        v.findViewById(R.id.tvPlanejando).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PLANEJANDO));
                finish();
            }
        });

        v.findViewById(R.id.tvNoveMeses).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_NOVE_MESES));
                finish();
            }
        });

        v.findViewById(R.id.tvParto).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PARTO));
                finish();
            }
        });

        v.findViewById(R.id.tvDepoisNasc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FavoritosActivity.this.startActivity(new Intent(FavoritosActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC));
                finish();
            }
        });

        menu.setMenu(v);

        // Must be assigned before atualizaLista, which does nothing while listFavoritos is null.
        listFavoritos = (ExpandableListView) findViewById(R.id.listFavoritos);
        // The list view's context is kept so the static atualizaLista can open the database and
        // start RespostaActivity without an activity instance.
        ctx = listFavoritos.getContext();
        atualizaLista();
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the adapter from the database on every call. Does nothing if the list hasn't been
     * created yet or its activity is destroyed.
     */
    public static void atualizaLista() {
        if (listFavoritos != null) {
            // A new Database and adapter are made on each call; the third argument is true here,
            // while FilterActivity passes false.
            GroupedExpandableAdapter adapter = new GroupedExpandableAdapter(ctx, new Database(ctx).selectFavoritos(), true);
            listFavoritos.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Returning true consumes group clicks, so a tap cannot collapse the groups that the
            // loop below expands.
            listFavoritos.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            listFavoritos.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View childView, int groupPosition, int childPosition, long id) {
                    // The row id reported by the adapter is passed as the question number for
                    // RespostaActivity.
                    ctx.startActivity(new Intent(ctx, RespostaActivity.class).putExtra(EXTRA_KEY_NUM_QUESTION, id));

                    return false;
                }
            });

            // A new adapter starts with every group collapsed, so each one is expanded again after
            // every rebuild.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listFavoritos.expandGroup(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Home closes the screen and the drawer item toggles the sliding menu; either way, the
        // call falls through to the superclass.
        case android.R.id.home:
            finish();
            break;
        case R.id.action_drawer:
            menu.toggle();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Also runs on first start, right after the load in onCreate, so the list is built twice
        // when the activity opens.
        atualizaLista();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A replacement instance, such as one launched from the drawer, may already hold the
        // static fields when this one is destroyed. This check leaves its references in place.
        if (ctx == this) {
            listFavoritos = null;
            ctx = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the Flurry session after super.onStart; onStop ends it after super.onStop, giving
        // one session per visible period.
        FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
