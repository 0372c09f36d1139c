/*
 * Robolectric tests of the Database returned by Screens.data(): one row of the CSV fill read back
 * by question number, the grouping of search results and favourites, and matching under accents.
 * groups() turns a list into "name:count" pairs in list order, so each assertion checks group
 * names, order and sizes at once.
 */
package br.com.draverex.crescer.respostas.helper;

import static br.com.draverex.crescer.respostas.Screens.data;
import static org.junit.Assert.assertEquals;

import br.com.draverex.crescer.respostas.model.Group;
import br.com.draverex.crescer.respostas.model.Resposta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The rules of the data under every screen: the fill, the grouping of search and favourites, accents. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static String groups(List<Group> groups) {
        return groups.stream().map(g -> g.getName() + ":" + g.getChildCount()).collect(Collectors.joining(", "));
    }

    @Test
    public void fillLoadsEveryRowOfTheCsvWithItsFields() {
        Resposta resposta = data().selectByNumeroPergunta("22");
        assertEquals(0, resposta.getGratuitas());
        assertEquals("O parto", resposta.getCategoria());
        assertEquals("Tipos de parto", resposta.getSubcategoria());
        assertEquals("O que é parto humanizado?", resposta.getPergunta());
        assertEquals("É o parto que respeita as escolhas da mulher e evita intervenções desnecessárias.", resposta.getResposta());
        // Favorito is 0 right after the fill, which the favourites test below relies on.
        assertEquals(0, resposta.getFavorito());
    }

    @Test
    public void searchGroupsBySubcategoryOrElseCategoryAndIgnoresAccents() {
        Database db = data();
        // An empty query matches every row: 14 groups of 2, or 28 questions. Each group is named
        // by subcategory where there is one, else by category, which is why PLANEJANDO A GRAVIDEZ
        // stands beside subcategory names.
        assertEquals("PLANEJANDO A GRAVIDEZ:2, Pré-natal:2, Saúde:2, Complicações:2, Bem-estar:2, Sexo:2, Direitos:2, "
                + "Enxoval:2, O bebê:2, Chegou a hora:2, Tipos de parto:2, Recém-nascido:2, Amamentação:2, Os pais:2",
                groups(db.selectForQuestion("")));
        List<Group> found = db.selectForQuestion("pré-natal");
        // Only one of the two Pré-natal questions matches, so a group counts the matching rows,
        // not all the rows of its subcategory.
        assertEquals("Pré-natal:1", groups(found));
        assertEquals(3, found.get(0).getChilds().get(0).getNumPergunta());
    }

    @Test
    public void favouritesGroupLikeSearchKeepingTheLastGroup() {
        Database db = data();
        // The first argument is the favourite flag and the second is the question number; question
        // 1 falls in PLANEJANDO A GRAVIDEZ.
        db.updateFavoritos(1, 1);
        assertEquals("PLANEJANDO A GRAVIDEZ:1", groups(db.selectFavoritos()));
        db.updateFavoritos(1, 3);
        db.updateFavoritos(1, 4);
        // Questions 3 and 4 share Pré-natal, so they form one group of 2 after the earlier group.
        assertEquals("PLANEJANDO A GRAVIDEZ:1, Pré-natal:2", groups(db.selectFavoritos()));
        db.updateFavoritos(1, 5);
        db.updateFavoritos(0, 1);
        // Clearing question 1 removes its group entirely, while Saúde, last in the list, still
        // appears, so the group still open when the rows run out is not dropped.
        assertEquals("Pré-natal:2, Saúde:1", groups(db.selectFavoritos()));
    }
}
