/*
 * One click listener serves all seven drawer entries and turns each tap into an intent. The four
 * category entries all open ListaActivity and differ only in their EXTRA_KEY_FROM_ACTION value.
 * Info, search and favourites each open their own screen. onClick never finishes the home screen.
 */
package br.com.draverex.crescer.respostas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;

/**
 * Home screen: the drawer's entries as its content. It stays under the screens it opens.
 */
public class MainActivity extends Activity implements Strings, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.drawer_menu);
        // These ids must match the cases in onClick: an id left out here never reaches onClick.
        for (int id : new int[] { R.id.lnInfo, R.id.rlSearch, R.id.favItem, R.id.tvPlanejando, R.id.tvNoveMeses, R.id.tvParto, R.id.tvDepoisNasc }) {
            findViewById(id).setOnClickListener(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Built first as the ListaActivity intent that the four category cases add their extra to;
        // the other cases replace it.
        Intent intent = new Intent(this, ListaActivity.class);
        switch (v.getId()) {
        case R.id.lnInfo:
            intent = new Intent(this, StaticActivity.class).putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_INFORMACOES);
            break;
        case R.id.rlSearch:
            intent = new Intent(this, FilterActivity.class);
            break;
        case R.id.favItem:
            intent = new Intent(this, FavoritosActivity.class);
            break;
        case R.id.tvPlanejando:
            intent.putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PLANEJANDO);
            break;
        case R.id.tvNoveMeses:
            intent.putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_NOVE_MESES);
            break;
        case R.id.tvParto:
            intent.putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_PARTO);
            break;
        // Also catches any other view registered above, which would open the DEPOIS_NASC list.
        default: // tvDepoisNasc
            intent.putExtra(EXTRA_KEY_FROM_ACTION, EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC);
            break;
        }
        startActivity(intent);
    }
}
