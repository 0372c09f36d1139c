/*
 * Loads the question-and-answer rows of the bundled crescer.csv asset into a private SQLite
 * database named CRESCER, then returns them as Resposta objects: one at a time, as flat lists, or
 * bundled into Group objects by section. Every public method opens its own connection through
 * openConnection and closes it before returning, so the shared myDB field is only usable inside
 * one call. fillDatabase must run before any query, because it is the only place that creates the
 * table. Searches match against perguntaASCII, an accent-stripped copy of each question written at
 * load time.
 */
package br.com.draverex.crescer.respostas.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.draverex.crescer.respostas.manager.Util;
import br.com.draverex.crescer.respostas.model.Group;
import br.com.draverex.crescer.respostas.model.Resposta;

import com.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class Database {

	/**
	 * Reassigned by every openConnection call and closed, but not cleared, by closeConnection;
	 * each method uses it only between those two calls.
	 */
	private SQLiteDatabase myDB;

	// definicao dos atributos SQLite
	private String 	tableName 		= "crescerTable";
	/**
	 * Column names shared by the CREATE, INSERT, query and update statements. Renaming one here
	 * changes it in all of them, but CREATE TABLE IF NOT EXISTS leaves an existing table with its
	 * old columns.
	 */
	private String 	gratuitas 		= "gratuitas";
	private String 	numPergunta 	= "numeroPergunta";
	private String	categoria 		= "categoria";
	private String	subcategoria 	= "subcategoria";
	private String	pergunta 		= "pergunta";
	/**
	 * Written only by fillDatabase and read only by the LIKE filter in selectForQuestion; no query
	 * here copies it into a Resposta.
	 */
	private String	perguntaASCII 	= "perguntaASCII";
	private String	resposta 		= "resposta";
	/**
	 * Holds 0 or 1: fillDatabase writes 0, updateFavoritos writes the value it is given, and
	 * selectFavoritos lists the rows equal to 1.
	 */
	private String 	favorito		= "favoritado";

	private Context contexto;

	public Database(Context ctx){
		contexto = ctx;

	}

	private void openConnection(){

		myDB = contexto.openOrCreateDatabase("CRESCER", Context.MODE_PRIVATE, null);
	}

	private void closeConnection(){
		if (myDB != null) {
			myDB.close();
		}
	}

	private void createCrescerTable() {

		// Does nothing before openConnection has run, which is why fillDatabase calls it right
		// after opening.
		if (myDB != null) {
			myDB.execSQL("CREATE TABLE IF NOT EXISTS " +  tableName 	+" ("
					+ gratuitas 		+ " INT(1), "
					+ numPergunta 		+ " INT, "
					+ categoria			+ " VARCHAR, "
					+ subcategoria		+ " VARCHAR, "
					+ pergunta 			+ " VARCHAR, "
					+ perguntaASCII 	+ " VARCHAR, "
					+ resposta			+ " VARCHAR, "
					+ favorito			+ " INT(1))"
					);
		}
	}



	/**
	 * Reads every data row of the CSV into memory and closes the reader, then inserts each row
	 * with favorito forced to 0. CSV fields 0 to 5 go to gratuitas, numPergunta, categoria,
	 * subcategoria, pergunta and resposta, so each row needs at least six fields. An IOException
	 * is only printed, and the connection is still closed and dbCallback.onDone still runs, so the
	 * callback does not prove the rows were loaded.
	 */
	public void fillDatabase(DBCallback dbCallback) {

		openConnection();
		createCrescerTable();

		String 			csvFile 	= "crescer.csv";
		List<String[]> 	myList 		= new ArrayList<String[]>();
		AssetManager 	manager 	= contexto.getAssets();
		InputStream 	inStream 	= null;
		InputStreamReader myInputStreamReader = null;
		CSVReader 		reader 		= null;
		String 			perguntaNormal;

		try {

			inStream 			= manager.open(csvFile);
			myInputStreamReader = new InputStreamReader(inStream);
			reader 				= new CSVReader(myInputStreamReader);
			// Ignora a primeira linha do arquivo
			reader.readNext();

			String[] nextLine;
			while ((nextLine = reader.readNext()) != null) {

				myList.add(nextLine);
			}
			// Closing the CSVReader also closes the InputStreamReader and the asset stream it
			// wraps.
			reader.close();

			for (int i = 0 ; i < myList.size() ; i++) {

				String[] array = myList.get(i);

				// NFD splits each accented letter into a base letter plus combining marks, and the
				// regex then drops every non-ASCII char, so "Ação" becomes "Acao".
				// selectForQuestion applies the same steps to the search text so both sides are
				// compared in the same form.
				perguntaNormal = Normalizer.normalize(array[4], Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

				// Values are passed as bind arguments, so quotes or commas in the text need no
				// escaping. The seven ? marks follow the column order, and the eighth value,
				// favorito, is fixed at 0.
				myDB.execSQL("INSERT OR REPLACE INTO " + tableName + " ("
						+ gratuitas 	+ ", " + numPergunta 	+ ", " + categoria 		+ ", "
						+ subcategoria 	+ ", " + pergunta 		+ ", " + perguntaASCII 	+ ", "
						+ resposta 		+ ", "
						+ favorito
						+ ") VALUES(?,?,?,?,?,?,?,0)",
						new Object[] { array[0], array[1], array[2], array[3], array[4], perguntaNormal, array[5] }
						);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		closeConnection();
		dbCallback.onDone();
	}


	/**
	 * The data argument is replaced by a new list, so the caller's list is never filled and the
	 * return value must be used. subcategory must not be null, because isEmpty is called on it. An
	 * empty string selects by category "PLANEJANDO A GRAVIDEZ" instead; any other value must match
	 * subcategoria exactly. No ORDER BY is given, so rows come in SQLite's order.
	 */
	public List<Resposta> selectAllFromSubCategory(List<Resposta> data, String subcategory) {

		openConnection();
		data = new ArrayList<Resposta>();

		Log.d("", "subcategory.isEmpty() = " + subcategory.isEmpty());

		Cursor cursor;
		if(subcategory.isEmpty()) {
			cursor = myDB.query(tableName, new String[] { gratuitas, numPergunta, categoria, subcategoria, pergunta, resposta, favorito }, categoria + "=?",
					new String[] { "PLANEJANDO A GRAVIDEZ" }, null , null, null, null);
		} else {
			cursor = myDB.query(tableName, new String[] { gratuitas, numPergunta, categoria, subcategoria, pergunta, resposta, favorito }, subcategoria + "=?",
					new String[] { subcategory }, null , null, null, null);
		}

		// moveToFirst returns false on an empty result, which leaves the list empty.
		if (cursor.moveToFirst()) {
			do {
				Resposta resp = new Resposta();
				resp.setGratuitas(cursor.getInt(cursor.getColumnIndex(gratuitas)));
				resp.setNumPergunta(cursor.getInt(cursor.getColumnIndex(numPergunta)));
				resp.setCategoria(cursor.getString(cursor.getColumnIndex(categoria)));
				resp.setSubcategoria(cursor.getString(cursor.getColumnIndex(subcategoria)));
				resp.setPergunta(cursor.getString(cursor.getColumnIndex(pergunta)));
				resp.setResposta(cursor.getString(cursor.getColumnIndex(resposta)));
				resp.setFavorito(cursor.getInt(cursor.getColumnIndex(favorito)));
				data.add(resp);
			} while (cursor.moveToNext());
		}
		cursor.close();
		closeConnection();

		return data;
	}

	/**
	 * When several rows match, the values of the last one win. With no match it returns a new
	 * Resposta left at its defaults, never null.
	 */
	public Resposta selectByNumeroPergunta(String numeroPergunta) {

		openConnection();
		Resposta data = new Resposta();

		Cursor cursor = myDB.query(true, tableName, new String[] { gratuitas, numPergunta, categoria, subcategoria, pergunta, resposta, favorito }, numPergunta + " = ?", new String[] { numeroPergunta }, null, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				Resposta resp = new Resposta();
				resp.setGratuitas(cursor.getInt(cursor.getColumnIndex(gratuitas)));
				resp.setNumPergunta(cursor.getInt(cursor.getColumnIndex(numPergunta)));
				resp.setCategoria(cursor.getString(cursor.getColumnIndex(categoria)));
				resp.setSubcategoria(cursor.getString(cursor.getColumnIndex(subcategoria)));
				resp.setPergunta(cursor.getString(cursor.getColumnIndex(pergunta)));
				resp.setResposta(cursor.getString(cursor.getColumnIndex(resposta)));
				resp.setFavorito(cursor.getInt(cursor.getColumnIndex(favorito)));
				data = resp;
			} while (cursor.moveToNext());
		}
		cursor.close();
		closeConnection();

		return data;
	}

	/**
	 * Finds rows whose perguntaASCII contains the search text and groups them by section, which is
	 * subcategoria, or categoria when subcategoria is empty. LIKE ignores ASCII case in SQLite, so
	 * "acao" finds "Ação". Rows are sorted by numPergunta, so a section split into two separate
	 * runs yields two groups. For example, sections A, A, B give group A with 2 children and group
	 * B with 1.
	 */
	public ArrayList<Group> selectForQuestion(String questionToSearch) {

		openConnection();

		// Normaliza a string de pesquisa para procurar no banco já que as perguntas são normalizadas.
		questionToSearch = Normalizer.normalize(questionToSearch, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");

		ArrayList<Group> 	data 			= new ArrayList<Group>();

		ArrayList<Resposta> 		respostas;
		Resposta 			resp;
		Group 				group;

		// Starting empty makes the first row that has a non-empty section count as a change.
		String 				subAnterior 	= "";
		String 				subAtual 		= "";
		// Counts the rows already read. It is 0 only on the first row, when there is no group yet
		// to close.
		int 				childCount 		= 0;

		Cursor cursor = myDB.rawQuery("select distinct * from " + tableName + " where "
				+ perguntaASCII + " like ?"
				+ " order by " + numPergunta + " asc", new String[] { "%" + questionToSearch + "%" });

		if (cursor.moveToFirst()) {

			respostas = new ArrayList<Resposta>();
			group = new Group();

			// Runs getCount times and advances with moveToNext at the end of each pass, because
			// moveToFirst has already placed the cursor on row 0.
			for (int i = 0; i < cursor.getCount() ; i++) {

				resp = new Resposta();

				resp.setGratuitas(cursor.getInt(cursor.getColumnIndex(gratuitas)));
				resp.setNumPergunta(cursor.getInt(cursor.getColumnIndex(numPergunta)));
				resp.setCategoria(cursor.getString(cursor.getColumnIndex(categoria)));
				resp.setSubcategoria(cursor.getString(cursor.getColumnIndex(subcategoria)));
				resp.setPergunta(cursor.getString(cursor.getColumnIndex(pergunta)));
				resp.setResposta(cursor.getString(cursor.getColumnIndex(resposta)));
				resp.setFavorito(cursor.getInt(cursor.getColumnIndex(favorito)));

				if (Util.isEmpty(resp.getSubcategoria())) {

					subAtual = resp.getCategoria();

				} else {

					subAtual = resp.getSubcategoria();
				}

				// Quando a subcategoria muda.
				if (!subAnterior.equals(subAtual)) {

					// Skipped on the first row. On later changes the finished run is stored under
					// the previous name before a fresh Group and list start.
					if (childCount > 0) {

						group.setName(subAnterior);
						group.setChildCount(respostas.size());
						group.setChilds(respostas);

						data.add(group);

						group = new Group();
						respostas = new ArrayList<Resposta>();
					}
					respostas.add(resp);
					subAnterior = subAtual;
				} else {
					respostas.add(resp);
				}

				childCount++;

				cursor.moveToNext();
			}

			// Adiciona o último grupo
			if (!respostas.isEmpty()) {
				// After the loop only the final run is still open, so it is stored here; with a
				// single section, this is the only group added.
				group.setName(subAnterior);
				group.setChildCount(respostas.size());
				group.setChilds(respostas);

				data.add(group);
			}
		}
		
		cursor.close();
		closeConnection();
		return data;
	}
	
	
	// Favoritar
	public void updateFavoritos(int favoritar, int id) {

		// atualizando linha de acordo com o id
		String strFilter = numPergunta + "=" + id;
		ContentValues args = new ContentValues();
		args.put(favorito, favoritar);

		openConnection();
		// Changes every row whose numPergunta equals id and none if no row has it. Because id is
		// an int, the concatenated filter can only hold a number.
		myDB.update(tableName, args, strFilter, null);
		closeConnection();

	}
	
	// Detalhe Favoritos
	public ArrayList<Group> selectFavoritos() {

		// Builds the same section groups as selectForQuestion but from rows whose favorito is 1,
		// and it closes the last group inside the loop on the cursor's last row. Tracing sections
		// A, A: row 1 opens A, and row 2, the last row, is added and A is stored with 2 children.
		// With A, B, row 2 first stores A with 1 child, then B with 1 child.
		openConnection();

		ArrayList<Group> 		data 			= new ArrayList<Group>();

		ArrayList<Resposta> 	respostas;
		Resposta 				resp;
		Group 					group;

		String 					subAnterior 	= "";
		String 					subAtual 		= "";
		int 					childCount 		= 0;

		Cursor cursor = myDB.rawQuery("select distinct * from " + tableName + " where " + favorito
				+ "=? order by " + numPergunta + " asc", new String[] {"1"});

		if (cursor.moveToFirst()) {

			respostas = new ArrayList<Resposta>();
			group = new Group();

			for (int i = 0; i < cursor.getCount(); i++) {

				resp = new Resposta();

				resp.setGratuitas(cursor.getInt(cursor.getColumnIndex(gratuitas)));
				resp.setNumPergunta(cursor.getInt(cursor.getColumnIndex(numPergunta)));
				resp.setCategoria(cursor.getString(cursor.getColumnIndex(categoria)));
				resp.setSubcategoria(cursor.getString(cursor.getColumnIndex(subcategoria)));
				resp.setPergunta(cursor.getString(cursor.getColumnIndex(pergunta)));
				resp.setResposta(cursor.getString(cursor.getColumnIndex(resposta)));
				resp.setFavorito(cursor.getInt(cursor.getColumnIndex(favorito)));

				Log.d("FAVS", resp.toString());

				if (Util.isEmpty(resp.getSubcategoria())) {

					subAtual = resp.getCategoria();

				} else {

					subAtual = resp.getSubcategoria();
				}

				Log.d("FAVS", subAtual);

				// Quando a subcategoria muda.
				if (!subAnterior.equals(subAtual) || cursor.isLast()) {

					// The last row belongs to the open section, so it joins the list before that
					// list is stored just below.
					if (cursor.isLast() && subAnterior.equals(subAtual)) {
						respostas.add(resp);
					}

					if (childCount > 0) {

						group.setName(subAnterior);
						group.setChildCount(respostas.size());
						group.setChilds(respostas);

						data.add(group);

						group = new Group();
						respostas = new ArrayList<Resposta>();
					}
					respostas.add(resp);

					// Último registro em uma subcategoria nova: fecha o grupo dele.
					if (cursor.isLast() && !subAnterior.equals(subAtual))  {

						// The previous section was already stored above, so this last row's
						// one-item list becomes its own group, named after subAtual.
						group.setName(subAtual);
						group.setChildCount(respostas.size());
						group.setChilds(respostas);

						data.add(group);
					}
					subAnterior = subAtual;

				} else {
					respostas.add(resp);
				}
				childCount++;

				cursor.moveToNext();

			}
		}

		cursor.close();
		closeConnection();
		return data;
	}
	
	// Interface Callback
	public interface DBCallback {
		/**
		 * Called once at the end of fillDatabase, on the thread that ran it, whether or not
		 * loading succeeded.
		 */
		void onDone();
	}

}
