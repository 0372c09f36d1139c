/*
 * A plain holder of a name, a stored child count and the answers under that name. childCount is
 * set on its own and is never derived from childs.
 */
package br.com.draverex.crescer.respostas.model;

import java.util.ArrayList;

/**
 * A group of the expandable lists: the answers of one subcategory (or category), under its name.
 */
public class Group {

	private String name;
	private int childCount;
	private ArrayList<Resposta> childs;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public ArrayList<Resposta> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<Resposta> childs) {
		this.childs = childs;
	}

	/**
	 * The categoria of the group's answers, read from its first one.
	 */
	public String getCategory() {
		// Needs a non-empty childs list: null throws NullPointerException and an empty list throws
		// IndexOutOfBoundsException.
		return childs.get(0).getCategoria();
	}
}
