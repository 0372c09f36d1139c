/*
 * Flat list adapter for the questions of one subcategory. It loads the rows from Database when
 * constructed and shows each with its category colour, a lock state from the free flag and the
 * "isUnlocked" preference, and a favourite star that toggles the stored flag. Rows are fetched
 * once, while the preference is read on every getView, so an unlock shows on rows drawn after it.
 */
package br.com.draverex.crescer.respostas.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.helper.RobotoTextView;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;
import br.com.draverex.crescer.respostas.model.Resposta;

import java.util.List;

public class ListAdapter extends BaseAdapter implements Strings{

	private Context context;
	private LayoutInflater inflater;
	private List<Resposta> data;
	private Database db;
	private SharedPreferences settings;

	public ListAdapter(Context context, String subCategoria) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// fillList also creates the Database kept in db, which the star listener later needs.
		data = fillList(subCategoria);
		settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);	
	}

	/**
	 * Returns the query result without storing it; only the constructor assigns it to data.
	 */
	public List<Resposta> fillList(String subCategoria){
		db = new Database(context);
		return db.selectAllFromSubCategory(data, subCategoria);
	}

	@Override
	public int getCount() {
		// The null checks let an empty or failed query show as an empty list instead of throwing.
		return data!=null ? data.size() : 0;
	}
	@Override
	public Resposta getItem(int position) {
		return data!=null ? data.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		// The item id is the question number, or 0 when there is no data.
		return data!=null ? data.get(position).getNumPergunta() : 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" }) 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated on every call, so no listener or colour carries over from
		// another row.
		View view = inflater.inflate(R.layout.row_pergunta, null);
		RobotoTextView tvNumber = (RobotoTextView) view.findViewById(R.id.tvNumber);
		RobotoTextView tvPergunta = (RobotoTextView) view.findViewById(R.id.tvPergunta);
		ImageView ivLock = (ImageView) view.findViewById(R.id.ivLock);
		final ImageView ivFavicon = (ImageView) view.findViewById(R.id.ivFavicon);
		final Resposta resposta = getItem(position);

		// The number colour and lock background follow the category, matched ignoring case;
		// unknown categories keep the layout's colours.
		if(resposta.getCategoria().equalsIgnoreCase("planejando a gravidez")){
			tvNumber.setTextColor(context.getResources().getColor(R.color.planejando));
			ivLock.setBackgroundColor(context.getResources().getColor(R.color.planejando));
		}else if(resposta.getCategoria().equalsIgnoreCase("os nove meses")){
			tvNumber.setTextColor(context.getResources().getColor(R.color.nove_meses));
			ivLock.setBackgroundColor(context.getResources().getColor(R.color.nove_meses));
		}else if(resposta.getCategoria().equalsIgnoreCase("o parto")){
			tvNumber.setTextColor(context.getResources().getColor(R.color.parto));
			ivLock.setBackgroundColor(context.getResources().getColor(R.color.parto));
		}else if(resposta.getCategoria().equalsIgnoreCase("depois do nascimento")){
			tvNumber.setTextColor(context.getResources().getColor(R.color.depois_nasc));
			ivLock.setBackgroundColor(context.getResources().getColor(R.color.depois_nasc));
		}

		tvPergunta.setText(resposta.getPergunta());
		tvNumber.setText(String.valueOf(resposta.getNumPergunta()));

		//Locked or unlocked?
		if(resposta.getGratuitas()==1 || settings.getBoolean("isUnlocked", false)){
			ivLock.setVisibility(View.GONE);
			tvNumber.setVisibility(View.VISIBLE);
			tvPergunta.setTextColor(context.getResources().getColor(android.R.color.black));
		}else{
			//Is it locked?
			if(resposta.getGratuitas()==0){
				ivLock.setVisibility(View.VISIBLE);
				tvNumber.setVisibility(View.VISIBLE);
				tvPergunta.setTextColor(context.getResources().getColor(R.color.pergunta_fechada));
			}
		}

		//Is it a favorite?
		if(resposta.getFavorito() == 0)
			ivFavicon.setImageResource(R.drawable.ic_star);
		else if (resposta.getFavorito() == 1)
			ivFavicon.setImageResource(R.drawable.ic_star_checked);		
		// Toggles the favourite in the database and then in the cached Resposta, so scrolling back
		// shows the same star.
		ivFavicon.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(resposta.getFavorito() == 0){				
					db.updateFavoritos(1, resposta.getNumPergunta());
					resposta.setFavorito(1);
					ivFavicon.setImageResource(R.drawable.ic_star_checked);
				}else if (resposta.getFavorito() == 1){
					db.updateFavoritos(0, resposta.getNumPergunta());
					resposta.setFavorito(0);
					ivFavicon.setImageResource(R.drawable.ic_star);
				}
			}
		});

		return view;
	}
}
