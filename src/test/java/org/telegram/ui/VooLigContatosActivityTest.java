/*
 * Checks the contacts screen against a fake phone contacts provider. Four number rows become three
 * contacts sorted by name, and the search box narrows the list. Picking a contact and then one of
 * its numbers opens the call screen with that number masked. With no provider, the list shows a
 * single placeholder row.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VooLigContatosActivityTest extends TesteBase {

	/** The phone's contacts, out of name order, ana with two numbers. */
	public static class AgendaDoAparelho extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] colunas, String selecao, String[] argumentos, String ordem) {
			// Rows follow the projection the screen asks for, contact id, name and number, in that
			// order; ana's two rows share id 1.
			MatrixCursor cursor = new MatrixCursor(colunas);
			cursor.addRow(new Object[] { 2, "Zeca", "11987654321" });
			cursor.addRow(new Object[] { 1, "ana", "21912345678" });
			cursor.addRow(new Object[] { 3, "Bruno", "31955554444" });
			cursor.addRow(new Object[] { 1, "ana", "21988887777" });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues valores) { return null; }
		@Override public int delete(Uri uri, String selecao, String[] argumentos) { return 0; }
		@Override public int update(Uri uri, ContentValues valores, String selecao, String[] argumentos) { return 0; }
	}

	private ListView abrirLista(VooLigContatosActivity tela) throws Exception {
		final ListView lista = (ListView) tela.findViewById(R.id.VooLig_Contatos_ListView);
		aguardar(() -> lista.getAdapter() != null);
		return lista;
	}

	private static String nome(ListView lista, int posicao) {
		return campo(lista.getAdapter().getView(posicao, null, lista), R.id.VooLig_Home_ListView_Contatos_TxtNomeContato);
	}

	@Test
	public void listaPorNomeFiltraEUmNumeroAbreALigacao() throws Exception {
		// Registering under the contacts authority routes the screen's phone-number query to this
		// provider.
		Robolectric.setupContentProvider(AgendaDoAparelho.class, ContactsContract.AUTHORITY);
		logar(1);
		VooLigContatosActivity tela = Robolectric.buildActivity(VooLigContatosActivity.class).setup().get();
		ListView lista = abrirLista(tela);
		// Four rows give three contacts because ana's id is kept once.
		assertEquals(3, lista.getAdapter().getCount());
		// Lowercase ana comes before Bruno, so the order does not follow case.
		assertEquals("ana", nome(lista, 0));
		assertEquals("Bruno", nome(lista, 1));
		assertEquals("Zeca", nome(lista, 2));

		EditText pesquisa = (EditText) tela.findViewById(R.id.VooLig_Contatos_TxtPesquisar);
		pesquisa.setText("z");
		// Filtering runs as the text changes, and z matches only Zeca.
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Zeca", nome(lista, 0));
		pesquisa.setText("a");
		// Only the first row is checked; with a, ana leads.
		assertEquals("ana", nome(lista, 0));

		lista.getAdapter().getView(0, null, lista).performClick();
		// The contact screen is built from the intent the click started.
		VooLigContatoActivity contato = Robolectric.buildActivity(VooLigContatoActivity.class, shadowOf(tela).getNextStartedActivity()).setup().get();
		ListView numeros = (ListView) contato.findViewById(R.id.VooLig_Contato_ListView_Numeros);
		assertEquals(2, numeros.getAdapter().getCount());
		// Both of ana's numbers are there, in the order they were read.
		assertEquals("21988887777", numeros.getAdapter().getItem(1));

		// Picking the second number opens the call screen with it as the destination, masked as
		// (##)#########.
		numeros.performItemClick(null, 1, 1);
		VooLigCallActivity chamada = Robolectric.buildActivity(VooLigCallActivity.class, shadowOf(contato).getNextStartedActivity()).setup().get();
		assertEquals("(21)988887777", ((EditText) chamada.findViewById(R.id.VooLig_Call_TxtNumeroDestino)).getText().toString());
	}

	@Test
	public void semAgendaMostraNenhumContato() throws Exception {
		// No provider is registered here, so the phone gives no contacts.
		ListView lista = abrirLista(Robolectric.buildActivity(VooLigContatosActivity.class).setup().get());
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Nenhum contato encontrado", nome(lista, 0));
	}
}
