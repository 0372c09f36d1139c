/*
 * Lists the questions for one stage, chosen by the EXTRA_KEY_FROM_ACTION extra. mountView finds
 * the extra's position in EXTRA_CATEGORY_LIST, then sets that stage's layout, its starting
 * subcategory text and its highlight colour, and wires its subcategory tabs. A ListAdapter built
 * from the current subcategory fills the list, and tapping a row opens RespostaActivity with the
 * row's id. Tapping a tab greys every tab of that stage, colours the tapped one, rebuilds the
 * adapter from its text and sends a Google Analytics screen view named after it. onCreate also
 * builds the same right-side navigation drawer as FavoritosActivity.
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
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.RespostasApp;
import br.com.draverex.crescer.respostas.adapter.ListAdapter;
import br.com.draverex.crescer.respostas.helper.RobotoTextView;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

@SuppressLint("InflateParams")
public class ListaActivity extends Activity implements Strings {

    /**
     * Right-side drawer, toggled by the action_drawer item in onOptionsItemSelected.
     */
    private SlidingMenu menu;
    private ListView listPerguntas;
    /**
     * Current subcategory text, which is passed to ListAdapter and used as the analytics screen
     * name. It is empty for the first stage, which has no tabs.
     */
    private String sub;
    /**
     * Only the tabs of the stage whose layout was set are looked up; the rest stay null, and each
     * stage's click listener touches only its own tabs.
     */
    private RobotoTextView tvPreNatal, tvSaude, tvComplicacoes, tvBemEstar, tvSexo, tvDireitos, tvEnxoval, tvBebe;
    private RobotoTextView tvChegou, tvTiposParto;
    private RobotoTextView tvRecemNascido, tvAmamentacao, tvPais;
    /**
     * Colour resource of the current stage, which changeList applies to the tapped tab.
     */
    private int colorId;
    private ListAdapter adapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because it calls setContentView and assigns listPerguntas and adapter, which
        // changeList and onResume use.
        mountView(getIntent().getStringExtra(EXTRA_KEY_FROM_ACTION));

        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.RIGHT);

        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(android.R.color.transparent);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);

        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same drawer entries as FavoritosActivity, each starting its target and finishing this
        // screen. Picking a stage from here relaunches ListaActivity with a different extra.
        View v = inflate.inflate(R.layout.drawer_menu, null);

        v.findViewById(R.id.lnInfo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, StaticActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_INFORMACOES));
                finish();
            }
        });

        v.findViewById(R.id.rlSearch).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, FilterActivity.class));
                finish();
            }
        });

        v.findViewById(R.id.favItem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, FavoritosActivity.class));
                finish();
            }
        });

        v.findViewById(R.id.tvPlanejando).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PLANEJANDO));
                finish();
            }
        });

        v.findViewById(R.id.tvNoveMeses).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_NOVE_MESES));
                finish();
            }
        });

        v.findViewById(R.id.tvParto).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PARTO));
                finish();
            }
        });

        v.findViewById(R.id.tvDepoisNasc).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ListaActivity.this.startActivity(new Intent(ListaActivity.this, ListaActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC));
                finish();
            }
        });
        menu.setMenu(v);

        super.onCreate(savedInstanceState);
    }

    private void mountView(String categoria) {
        // The extra's position in EXTRA_CATEGORY_LIST selects the stage. Any other position
        // reaches default, which sets no layout and leaves sub and colorId unset.
        switch (EXTRA_CATEGORY_LIST.indexOf(categoria)) {
        // This stage has no tabs, so sub is the empty string and stays that way.
        case 0:                              // planejando                
            setContentView(R.layout.activity_lista_planejando);
            sub = "";
            colorId = R.color.planejando;
            break;
        case 1:
            setContentView(R.layout.activity_lista_nove_meses);
            // Starts on the pre-natal subcategory until a tab is tapped.
            sub = getString(R.string.sub_pre_natal);
            colorId = R.color.nove_meses;

            tvPreNatal = (RobotoTextView) findViewById(R.id.tvPreNatal);
            tvSaude = (RobotoTextView) findViewById(R.id.tvSaude);
            tvComplicacoes = (RobotoTextView) findViewById(R.id.tvComplicacoes);
            tvBemEstar = (RobotoTextView) findViewById(R.id.tvBemEstar);
            tvSexo = (RobotoTextView) findViewById(R.id.tvSexo);
            tvDireitos = (RobotoTextView) findViewById(R.id.tvDireitos);
            tvEnxoval = (RobotoTextView) findViewById(R.id.tvEnxoval);
            tvBebe = (RobotoTextView) findViewById(R.id.tvBebe);

            // One listener serves all eight tabs and tells them apart only by the view passed to
            // onClick.
            applyOnClick(subNoveMesesOnClick, tvPreNatal, tvSaude, tvComplicacoes, tvBemEstar, tvSexo, tvDireitos, tvEnxoval, tvBebe);
            break;
        case 2:
            setContentView(R.layout.activity_lista_parto);
            sub = getString(R.string.sub_chegou);
            colorId = R.color.parto;

            tvChegou = (RobotoTextView) findViewById(R.id.tvChegou);
            tvTiposParto = (RobotoTextView) findViewById(R.id.tvTiposParto);

            // Same pattern as the stage above, with two tabs.
            applyOnClick(subPartoOnClick, tvChegou, tvTiposParto);
            break;
        case 3:
            setContentView(R.layout.activity_lista_depois_nasc);
            sub = getString(R.string.sub_recem_nascido);
            colorId = R.color.depois_nasc;
            tvRecemNascido = (RobotoTextView) findViewById(R.id.tvRecemNascido);
            tvAmamentacao = (RobotoTextView) findViewById(R.id.tvAmamentacao);
            tvPais = (RobotoTextView) findViewById(R.id.tvPais);

            // Same pattern again, with three tabs.
            applyOnClick(subDepoisNascOnClick, tvRecemNascido, tvAmamentacao, tvPais);
            break;
        default:
            break;
        }

        // Shared by every stage, so each stage layout must include listPerguntas.
        listPerguntas = (ListView) findViewById(R.id.listPerguntas);
        adapter = new ListAdapter(this, sub);
        // Called before the adapter is attached, when nothing observes it yet; setAdapter itself
        // draws the first rows.
        adapter.notifyDataSetChanged();
        listPerguntas.setAdapter(adapter);
        listPerguntas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id from ListAdapter is sent as the question number.
                startActivity(new Intent(ListaActivity.this, RespostaActivity.class).putExtra(EXTRA_KEY_NUM_QUESTION, id));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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

    View.OnClickListener subNoveMesesOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Greys all eight tabs of this stage, then changeList colours the tapped one, so
            // exactly one tab is highlighted afterwards.
            tvPreNatal.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvSaude.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvComplicacoes.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvBemEstar.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvSexo.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvDireitos.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvEnxoval.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvBebe.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));

            // The cast holds because applyOnClick attaches this listener only to RobotoTextView
            // tabs.
            RobotoTextView view = (RobotoTextView) v;
            changeList(view);
        }
    };

    View.OnClickListener subPartoOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Greys both tabs before changeList highlights the tapped one.
            tvChegou.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvTiposParto.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));

            RobotoTextView view = (RobotoTextView) v;
            changeList(view);
        }
    };

    View.OnClickListener subDepoisNascOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Greys all three tabs before changeList highlights the tapped one.
            tvRecemNascido.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvAmamentacao.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));
            tvPais.setTextColor(ListaActivity.this.getResources().getColor(R.color.menu_grey_2));

            RobotoTextView view = (RobotoTextView) v;
            changeList(view);
        }
    };

    private void changeList(RobotoTextView view) {
        view.setTextColor(getResources().getColor(colorId));
        // The tab's displayed text, not its id, becomes the subcategory passed to ListAdapter and
        // to analytics.
        sub = view.getText().toString();

        // A new adapter replaces the old one, so the list reloads from the new subcategory.
        adapter = new ListAdapter(this, sub);
        adapter.notifyDataSetChanged();
        listPerguntas.setAdapter(adapter);

        // Google Analytics
        Tracker t = ((RespostasApp) getApplication()).getTracker();
        // Each tab tap is logged as its own screen view, named by the tab's text.
        t.setScreenName(sub);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Varargs helper that gives every view passed in the same listener.
     */
    private void applyOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void onResume() {
        // Rebuilds from sub, so a tab chosen before leaving is still selected on return and its
        // questions are read again.
        adapter = new ListAdapter(this, sub);
        adapter.notifyDataSetChanged();
        listPerguntas.setAdapter(adapter);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry session opens after super.onStart and closes in onStop after super.onStop.
        FlurryAgent.onStartSession(this, FLURRY_SMART_KEY);
        // Google Analytics
        Tracker t = ((RespostasApp) getApplication()).getTracker();
        // Logs a screen view named by sub on every start: the empty string for the first stage,
        // the stage's starting subcategory for the others, or the last tapped tab's text.
        t.setScreenName(sub);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
