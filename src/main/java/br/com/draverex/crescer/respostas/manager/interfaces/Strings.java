/*
 * Groups the app's shared string constants in one interface: intent extra keys and the section
 * values sent with them, preference keys, a purchase product identifier, and HTML and CSS text for
 * static screens. Interface fields are implicitly public static final, so other classes read them
 * as Strings.NAME or by implementing the interface.
 */
package br.com.draverex.crescer.respostas.manager.interfaces;

import java.util.Arrays;
import java.util.List;

public interface Strings {

    /**
     * Key whose paired values are the EXTRA_VALUE_FROM_ACTION_* strings below. Any match on those
     * values is by exact text, so editing one of them changes what a reader must compare against.
     */
    String EXTRA_KEY_FROM_ACTION = "from_action";
    String EXTRA_VALUE_FROM_ACTION_PLANEJANDO = "PLANEJANDO";
    String EXTRA_VALUE_FROM_ACTION_NOVE_MESES = "NOVE_MESES";
    String EXTRA_VALUE_FROM_ACTION_PARTO = "PARTO";
    String EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC = "DEPOIS_NASC";
    String EXTRA_VALUE_FROM_ACTION_INFORMACOES = "INFORMACOES";
    String EXTRA_VALUE_FROM_ACTION_EXPEDIENTE = "EXPEDIENTE";

    /**
     * Preference keys are stored as plain strings, so renaming one leaves values saved under the
     * old key unread.
     */
    String PREFS_FIRST_TIME = "first_time";
    String PREFS_IS_UNLOCKED = "isUnlocked";

    String EXTRA_KEY_NUM_QUESTION = "num_question";

    String FLURRY_SMART_KEY = "YOUR_FLURRY_API_KEY";

    /**
     * Holds four of the six section values, in this order, and leaves out INFORMACOES and
     * EXPEDIENTE. Arrays.asList returns a fixed-size list backed by the array, so add or remove
     * throws UnsupportedOperationException even though set still works.
     */
    List<String> EXTRA_CATEGORY_LIST = Arrays.asList(new String[] {
            EXTRA_VALUE_FROM_ACTION_PLANEJANDO,
            EXTRA_VALUE_FROM_ACTION_NOVE_MESES,
            EXTRA_VALUE_FROM_ACTION_PARTO,
            EXTRA_VALUE_FROM_ACTION_DEPOIS_NASC
    });

    String SKU = "br.com.draverex.300respostas.premium";

    String CSS_EXPEDIENTE = "<style>@font-face {font-family: 'RobotoCondRegular';src: url('file:///android_asset/fonts/RobotoCondensed-Regular.ttf');}@font-face {font-family: 'RobotoCondLight';src: url('file:///android_asset/fonts/RobotoCondensed-Light.ttf');}body {font-family: 'RobotoCondLight';text-align: center;}b {font-family: 'RobotoCondRegular';}</style>";
    /**
     * Uses entity-encoded accents (for example &ccedil; for ç) and has no <style> block of its
     * own; the fonts for body and <b> text come from CSS_EXPEDIENTE.
     */
    String HTML_EXPEDIENTE = "<b>Sofia Vasques</b><br /> Diretora de reda&ccedil;&atilde;o <br /><br /><b>Beatriz Moura</b><br /> Redatora-chefe <br /><br /><b>Camila Prado</b><br /> Editora de sa&uacute;de e gravidez <br /><br /><b>Fernanda Lopes Reis</b><br /> Editora online <br /><br /><b>Rodrigo Meireles</b><br /> Editor de arte <br /><br /><b>Tereza Valente</b><br /> Edi&ccedil;&atilde;o e reportagem <br /><br /><b>Otavio Brandt</b><br /> Gerente de interfaces digitais <br /><br /><b>Luciana Farias</b><br /> <b>Patricia Neves</b><br /> Designers <br /><br /><b>Isabela Rocha</b><br /> <b>Vanessa Teles</b><br /> Estagi&aacute;rias <br /><br /><b>Henrique Augusto Mota Pires</b><br /> Gerente de Tecnologia Digital <br /><br /><b>Felipe Arantes</b><br /> <b>Gustavo Nogueira</b><br /><b>Rafael Antunes de Queiroz</b><br /><b>Thiago Sampaio</b><br /> <b>Diego Barreto</b><br /><b>Sergio Fontes</b><br /> <b>Renato Carvalho</b><br /><b>Nino-Nono</b><br /> <b>Mateus Andre Bastos Lima</b><br /> Desenvolvedores <br /><br />Fonte: <br /><br /><b>Cecilia Moraes Vidal</b><br /> consultora em amamenta&ccedil;&atilde;o, do Posso Amamentar Consultoria em Amamenta&ccedil;&atilde;o (RJ) <br /><br /><b>Aline Peixoto</b><br /> obstetra e sex&oacute;loga, coordenadora do Projeto Afrodite, da Unifesp <br /><br /><b>Simone Teixeira</b><br /> ginecologista e obstetra, especialista em reprodu&ccedil;&atilde;o assistida do Grupo Huntington <br /><br /><b>Regina Tavares</b><br /> psic&oacute;loga especializada em gestantes, da cl&iacute;nica Gestarte (RJ) <br /><br /><b>Monica Serrano</b><br /> advogada, especialista em direito trabalhista <br /><br /><b>Lucia Helena Vieira</b><br /> pediatra neonatologista, do Instituto da Crian&ccedil;a do Hospital das Cl&iacute;nicas (SP) <br /><br /><b>Roberto Siqueira</b><br /> ginecologista e obstetra, coordenador de Medicina Fetal do Fleury Medicina e Sa&uacute;de <br /><br /> Minist&eacute;rio da Sa&uacute;de";
    /**
     * Uses HTML entities and <br /> breaks, so it shows correctly only when rendered as HTML
     * rather than as plain text.
     */
    String TEXTO_INFORMACOES = "Descobrir que a fam&iacute;lia vai aumentar &eacute; um momento inesquec&iacute;vel para os futuros pais - mas um per&iacute;odo de muitas d&uacute;vidas tamb&eacute;m. No app 300 respostas sobre gravidez, voc&ecirc; pode explorar as categorias, fazer busca por palavras-chave e salvar suas perguntas preferidas nos Favoritos.<br /><br />As 30 d&uacute;vidas gratuitas s&atilde;o apenas uma amostra desse guia que vai acompanhar voc&ecirc; desde a descoberta da gesta&ccedil;&atilde;o at&eacute; a hora do parto e logo ap&oacute;s o nascimento do beb&ecirc;. Aproveite!";

}
