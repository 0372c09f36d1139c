/*
 * Feeds an ExpandableListView with question groups. Each Group is a subcategory header coloured by
 * its category, and its children are Resposta rows that show a number, the question text, a lock
 * and a favourite star. The lock depends on each row's free flag and the shared "isUnlocked"
 * preference. A star tap writes the favourite flag through Database and also changes the Resposta
 * in memory, so a redrawn row shows the same state. With isFavs set, a tap only removes the
 * favourite and then asks FavoritosActivity to refresh its list.
 */
package br.com.draverex.crescer.respostas.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.draverex.crescer.respostas.R;
import br.com.draverex.crescer.respostas.activity.FavoritosActivity;
import br.com.draverex.crescer.respostas.helper.Database;
import br.com.draverex.crescer.respostas.helper.RobotoTextView;
import br.com.draverex.crescer.respostas.manager.interfaces.Strings;
import br.com.draverex.crescer.respostas.model.Group;
import br.com.draverex.crescer.respostas.model.Resposta;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GroupedExpandableAdapter extends BaseExpandableListAdapter implements Strings{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored as is; group and child lookups index straight into it.
	 */
	private ArrayList<Group> groups;
	/**
	 * True when the adapter backs the favourites screen, where a star tap only removes the
	 * favourite.
	 */
	private boolean isFavs;

	private Database db;
	private SharedPreferences settings;

	public GroupedExpandableAdapter(Context context, ArrayList<Group> groups, boolean isFavs) {
		this.groups = groups;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Used by the star listeners to persist favourite changes.
		db = new Database(context);
		this.isFavs = isFavs;
		settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);	
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getChildCount();
	}
	@Override
	public Group getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}
	@Override
	public Resposta getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChilds().get(childPosition);
	}
	@Override
	public long getGroupId(int groupPosition) {
		// Groups are identified by position, while children use question numbers.
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are question numbers, so stable ids hold only while each number identifies one
		// question.
		return getChild(groupPosition, childPosition).getNumPergunta();
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A fresh view is inflated on every call, so each header starts from the layout defaults.
		View view = inflater.inflate(R.layout.group_resposta, null);
		Group group = getGroup(groupPosition);
		LinearLayout lnBack = (LinearLayout) view.findViewById(R.id.lnBack);
		View vTriangle = view.findViewById(R.id.vTriangle);
		RobotoTextView tvSubcategory = (RobotoTextView) view.findViewById(R.id.tvSubcategory);

		// The category is matched ignoring case; for an unknown category both ids stay 0, and
		// setBackgroundResource(0) leaves the header with no background.
		int retId = 0;
		int triId = 0;
		if(group.getCategory().equalsIgnoreCase("planejando a gravidez")){
			retId = R.drawable.rectangle_planejando;
			triId = R.drawable.triangle_planejando;
		}else if(group.getCategory().equalsIgnoreCase("os nove meses")){
			retId = R.drawable.rectangle_nove_meses;
			triId = R.drawable.triangle_nove_meses;
		}else if(group.getCategory().equalsIgnoreCase("o parto")){
			retId = R.drawable.rectangle_parto;
			triId = R.drawable.triangle_parto;
		}else if(group.getCategory().equalsIgnoreCase("depois do nascimento")){
			retId = R.drawable.rectangle_depois_nasc;
			triId = R.drawable.triangle_depois_nasc;
		}
		lnBack.setBackgroundResource(retId);
		vTriangle.setBackgroundResource(triId);
		tvSubcategory.setText(group.getName());

		return view;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = inflater.inflate(R.layout.row_pergunta_padding, null);
		RobotoTextView tvNumber = (RobotoTextView) view.findViewById(R.id.tvNumber);
		RobotoTextView tvPergunta = (RobotoTextView) view.findViewById(R.id.tvPergunta);
		ImageView ivLock = (ImageView) view.findViewById(R.id.ivLock);
		final ImageView ivFavicon = (ImageView) view.findViewById(R.id.ivFavicon);
		final Resposta resposta = getChild(groupPosition, childPosition);

		// The number colour and lock background follow the category; an unknown category keeps the
		// layout's colours.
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
		}else{
			//Is it locked?
			if(resposta.getGratuitas()==0){
				ivLock.setVisibility(View.VISIBLE);
				tvNumber.setVisibility(View.VISIBLE);
			}
		}

		//Is it a favorite?
		if(resposta.getFavorito() == 0)
			ivFavicon.setImageResource(R.drawable.ic_star);
		else if (resposta.getFavorito() == 1)
			ivFavicon.setImageResource(R.drawable.ic_star_checked);		
		// The listener captures this row's Resposta and icon, so each tap acts on the question it
		// was drawn for.
		ivFavicon.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//Favorites View - Unfavoriting
				if(isFavs){
					// On the favourites screen the database and model are cleared first, then
					// FavoritosActivity rebuilds its list from the stored flags.
					db.updateFavoritos(0, resposta.getNumPergunta());
					resposta.setFavorito(0);
					ivFavicon.setImageResource(R.drawable.ic_star);
					FavoritosActivity.atualizaLista();
				}else{
					//Other lists - toggle favorite
					if(resposta.getFavorito() == 0){
						// Elsewhere the star toggles, for example 0 becomes 1, in the database
						// first and then in memory.
						db.updateFavoritos(1, resposta.getNumPergunta());
						resposta.setFavorito(1);
						ivFavicon.setImageResource(R.drawable.ic_star_checked);
					}else if (resposta.getFavorito() == 1){
						db.updateFavoritos(0, resposta.getNumPergunta());
						resposta.setFavorito(0);
						ivFavicon.setImageResource(R.drawable.ic_star);
					}			
				}
			}
		});

		// The last child of a group hides its divider.
		if(isLastChild)
			view.findViewById(R.id.vDivider).setVisibility(View.GONE);

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children must be selectable for row clicks to reach the list's child click listener.
		return true;
	}
}
