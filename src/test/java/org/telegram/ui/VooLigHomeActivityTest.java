/*
 * Robolectric tests of the home screen. One clicks each of the seven drawer items and checks which
 * activity, if any, starts. The other stores two calls, filters the history list by text and
 * follows a row into the call screen.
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.domain.Contato;
import org.telegram.domain.Ligacao;

public class VooLigHomeActivityTest extends TesteBase {

	@Test
	public void drawerAbreCadaTela() throws Exception {
		VooLigHomeActivity tela = Robolectric.buildActivity(VooLigHomeActivity.class).setup().get();
		ListView drawer = (ListView) tela.findViewById(R.id.VooLig_Home_ListView_Drawer);
		assertEquals(7, drawer.getAdapter().getCount());
		assertEquals("Contatos", drawer.getAdapter().getItem(0));

		// Entries follow the drawer positions. A null entry is an item that starts no activity and
		// shows an "Em breve!" dialog instead.
		Class<?>[] telas = { VooLigContatosActivity.class, null, VooLigHistoricoActivity.class, VooLigCallActivity.class, null,
				VooLigSaldoActivity.class, VooLigValidacaoVoucherActivity.class };
		for (int i = 0; i < telas.length; i++) {
			// Clears Robolectric's record of the latest dialog, so a dialog from an earlier index
			// cannot satisfy the wait for this one.
			ShadowAlertDialog.reset();
			drawer.performItemClick(null, i, i);
			if (telas[i] == null) {
				aguardarMensagem("Em breve!");
				// getNextStartedActivity removes the intent it returns, so each pass sees only
				// what its own click started.
				assertEquals(null, shadowOf(tela).getNextStartedActivity());
			} else {
				assertEquals(telas[i].getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void historicoFiltraEAbreALigacao() throws Exception {
		new Ligacao().addLigacao(contexto(), new Ligacao("Ana", "(11)911112222", "(21)933334444", "2026/12/18 14:05:00", "0:00"));
		new Ligacao().addLigacao(contexto(), new Ligacao("Bruno", "(11)911112222", "(31)955554444", "2026/12/17 09:30:00", "0:00"));
		VooLigHomeActivity tela = Robolectric.buildActivity(VooLigHomeActivity.class).setup().get();
		final ListView lista = (ListView) tela.findViewById(R.id.VooLig_Home_ListView_Contatos);
		// The adapter is not yet set when setup returns, so the test waits for it before counting.
		aguardar(() -> lista.getAdapter() != null);
		assertEquals(2, lista.getAdapter().getCount());

		((EditText) tela.findViewById(R.id.VooLig_Home_TxtPesquisar)).setText("br");
		// "br" keeps Bruno even though the name starts with a capital B, so the filter ignores
		// case. Nothing in Ana's row contains it.
		assertEquals(1, lista.getAdapter().getCount());
		View linha = lista.getAdapter().getView(0, null, lista);
		assertEquals("Bruno", campo(linha, R.id.VooLig_ListView_Historico_Ligacoes_TxtNomeContato));

		linha.performClick();
		Intent chamada = shadowOf(tela).getNextStartedActivity();
		assertEquals(VooLigCallActivity.class.getName(), chamada.getComponent().getClassName());
		// The contact carries the row's third number, not the second one that both rows share.
		assertEquals("(31)955554444", ((Contato) chamada.getSerializableExtra("model")).getNumeros().get(0));
		VooLigCallActivity ligacao = Robolectric.buildActivity(VooLigCallActivity.class, chamada).setup().get();
		assertEquals("(31)955554444", ((EditText) ligacao.findViewById(R.id.VooLig_Call_TxtNumeroDestino)).getText().toString());
	}
}
