/*
 * Robolectric test that the package screen lists two packages and shows the first one's name,
 * description and formatted price, and that the intent from a row click opens the call screen with
 * no destination number.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VooLigPacotesActivityTest extends TesteBase {

	@Test
	public void listaOsPacotesEUmCliqueAbreALigacao() throws Exception {
		VooLigPacotesActivity tela = Robolectric.buildActivity(VooLigPacotesActivity.class).setup().get();
		final ListView lista = (ListView) tela.findViewById(R.id.VooLig_Pacotes_ListView);
		aguardar(() -> lista.getAdapter() != null);
		assertEquals(2, lista.getAdapter().getCount());

		View linha = lista.getAdapter().getView(0, null, lista);
		assertEquals("Pacote Nacional", campo(linha, R.id.VooLig_ListView_Pacotes_TxtNomePacote));
		assertEquals("Ligações para todo o Brasil", campo(linha, R.id.VooLig_ListView_Pacotes_TxtDescricaoPacote));
		// Expected with two decimals, a comma as decimal mark and a space grouping the thousands.
		assertEquals("1 234,50", campo(linha, R.id.VooLig_ListView_Pacotes_TxtValorPacote));

		linha.performClick();
		Intent chamada = shadowOf(tela).getNextStartedActivity();
		logar(1);
		// The row's intent carries no number, so the destination field stays empty.
		VooLigCallActivity ligar = Robolectric.buildActivity(VooLigCallActivity.class, chamada).setup().get();
		assertEquals("", ((EditText) ligar.findViewById(R.id.VooLig_Call_TxtNumeroDestino)).getText().toString());
	}
}
