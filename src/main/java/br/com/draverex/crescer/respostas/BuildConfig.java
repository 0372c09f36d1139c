package br.com.draverex.crescer.respostas;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
