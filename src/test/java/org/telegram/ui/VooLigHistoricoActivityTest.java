/*
 * Checks the call history screen and the screens that load on opening. Stored calls are listed
 * newest first with their date and time formatted, and the search box filters by name. Each
 * loading screen closes its loading dialog when left early, while its load still finishes.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.domain.Ligacao;

public class VooLigHistoricoActivityTest extends TesteBase {

	@Test
	public void mostraAsLigacoesMaisNovasPrimeiroEFiltra() throws Exception {
		// The older call is stored first, so a newest-first list must reorder them.
		new Ligacao().addLigacao(contexto(), new Ligacao("Bruno", "(11)911112222", "(31)955554444", "2026/12/17 09:30:00", "0:00"));
		new Ligacao().addLigacao(contexto(), new Ligacao("Ana", "(11)911112222", "(21)933334444", "2026/12/18 14:05:00", "0:00"));
		VooLigHistoricoActivity tela = Robolectric.buildActivity(VooLigHistoricoActivity.class).setup().get();
		final ListView lista = (ListView) tela.findViewById(R.id.VooLig_Historico_ListView);
		aguardar(() -> lista.getAdapter() != null);

		View linha = lista.getAdapter().getView(0, null, lista);
		assertEquals("Ana", campo(linha, R.id.VooLig_ListView_Historico_Ligacoes_TxtNomeContato));
		assertEquals("(21)933334444", campo(linha, R.id.VooLig_ListView_Historico_Ligacoes_TxtNumero));
		// The stored timestamp shows as weekday and day/month/year in this field, and as
		// hours:minutes in the next.
		assertEquals("Fri, 18/12/2026", campo(linha, R.id.VooLig_ListView_Historico_Ligacoes_TxtData));
		assertEquals("14:05", campo(linha, R.id.VooLig_ListView_Historico_Ligacoes_TxtHora));

		((EditText) tela.findViewById(R.id.VooLig_Historico_TxtPesquisar)).setText("b");
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Bruno", campo(lista.getAdapter().getView(0, null, lista), R.id.VooLig_ListView_Historico_Ligacoes_TxtNomeContato));
	}

	// Each screen that loads on opening, left before the load ends: its dialog closes at once and
	// the load still ends on the closed screen
	@Test
	public void sairDuranteACargaFechaOAviso() throws Exception {
		// The screens that ask the backend for a person's data read the logged-in id.
		logar(1);
		Class<?>[] telas = { VooLigHistoricoActivity.class, VooLigHomeActivity.class, VooLigContatosActivity.class,
				VooLigPacotesActivity.class, VooLigSaldoActivity.class, VooLigCallActivity.class };
		// Each view here is, by position, the one its screen's load fills: a list gets its
		// adapter, a text view its text.
		int[] carregados = { R.id.VooLig_Historico_ListView, R.id.VooLig_Home_ListView_Contatos, R.id.VooLig_Contatos_ListView,
				R.id.VooLig_Pacotes_ListView, R.id.VooLig_Saldo_TxtSaldo, R.id.VooLig_Call_TxtSaldo };
		for (int i = 0; i < telas.length; i++) {
			// The home screen's fragment makes its view, and starts its load, when the screen starts
			ActivityController<? extends Activity> controle = Robolectric.buildActivity(telas[i].asSubclass(Activity.class)).create().start();
			// The latest dialog is the loading one the screen just opened.
			Dialog carregando = ShadowDialog.getLatestDialog();
			final View carregado = controle.get().findViewById(carregados[i]);
			// There is no resume, so the screen is stopped and destroyed before its load has shown
			// a result.
			controle.stop().destroy();
			// The screen's name labels a failure.
			assertFalse(telas[i].getSimpleName(), carregando.isShowing());
			// The load must still complete after the screen is gone, as seen in the view it fills.
			aguardar(() -> carregado instanceof ListView ? ((ListView) carregado).getAdapter() != null : ((TextView) carregado).length() > 0);
		}
	}
}
