package br.com.draverex.crescer.respostas.helper.interfaces;

/**
 * Marks the classes that draw text in the bundled Roboto fonts.
 */
public interface Roboto {
}
