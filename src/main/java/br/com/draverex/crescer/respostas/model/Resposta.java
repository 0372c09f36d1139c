/*
 * A mutable bean with no validation, filled one field at a time through its setters.
 */
package br.com.draverex.crescer.respostas.model;

/**
 * One question of crescer.csv with its answer, as Database reads it from the table.
 */
public class Resposta {

	private int gratuitas;
	/**
	 * The question number that tests look answers up by; selectByNumeroPergunta takes it as a
	 * String.
	 */
	private int numPergunta;
	/**
	 * Tests read 1 here after a star sets the favourite and 0 after it is cleared.
	 */
	private int favorito;
	private String categoria;
	private String subcategoria;
	private String pergunta;
	private String resposta;

	public int getGratuitas() {
		return gratuitas;
	}

	public void setGratuitas(int gratuitas) {
		this.gratuitas = gratuitas;
	}

	public int getNumPergunta() {
		return numPergunta;
	}

	public void setNumPergunta(int numPergunta) {
		this.numPergunta = numPergunta;
	}

	public int getFavorito() {
		return favorito;
	}

	public void setFavorito(int favorito) {
		this.favorito = favorito;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getSubcategoria() {
		return subcategoria;
	}

	public void setSubcategoria(String subcategoria) {
		this.subcategoria = subcategoria;
	}

	public String getPergunta() {
		return pergunta;
	}

	public void setPergunta(String pergunta) {
		this.pergunta = pergunta;
	}

	public String getResposta() {
		return resposta;
	}

	public void setResposta(String resposta) {
		this.resposta = resposta;
	}

	@Override
	public String toString() {
		// Leaves out the resposta text.
		return "Resposta [numPergunta=" + numPergunta + ", categoria=" + categoria
				+ ", subcategoria=" + subcategoria + ", gratuitas=" + gratuitas
				+ ", favorito=" + favorito + ", pergunta=" + pergunta + "]";
	}
}
