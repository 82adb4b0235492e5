/*
 * Drives the call screen. With a balance, calls are stored in the calls table with masked numbers,
 * and the origin is remembered on reopening. With no balance, or with none fetched because the
 * screen opened offline, the call is refused.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.telegram.domain.Ligacao;

public class VooLigCallActivityTest extends TesteBase {

	/**
	 * Opens the screen and waits until the balance label reads the given text, which the screen
	 * fills after its background load.
	 */
	private VooLigCallActivity abrir(final String saldo) throws Exception {
		final VooLigCallActivity tela = Robolectric.buildActivity(VooLigCallActivity.class).setup().get();
		aguardar(() -> saldo.equals(texto(tela, R.id.VooLig_Call_TxtSaldo)));
		return tela;
	}

	private static String texto(VooLigCallActivity tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	@Test
	public void ligarDuasVezesGuardaAsLigacoesELembraAOrigem() throws Exception {
		logar(1);
		// Person 1's balance on the test server shows as 1:02:05, that is 3725 seconds.
		VooLigCallActivity tela = abrir("Saldo de: 1:02:05");
		((EditText) tela.findViewById(R.id.VooLig_Call_TxtNumeroOrigem)).setText("11911112222");
		((EditText) tela.findViewById(R.id.VooLig_Call_TxtNumeroDestino)).setText("21933334444");
		// The origin field is masked as it is typed: 11911112222 becomes (11)911112222.
		assertEquals("(11)911112222", texto(tela, R.id.VooLig_Call_TxtNumeroOrigem));

		for (int vez = 1; vez <= 2; vez++) {
			final int ligacoes = vez;
			tela.findViewById(R.id.VooLig_Call_Btn_Ligar).performClick();
			// Each click adds one row, so the count matches the round number.
			aguardar(() -> new Ligacao().getLigacoes(contexto()).size() == ligacoes);
			aguardarMensagem("Ligação conectada");
		}
		assertEquals("(21)933334444", new Ligacao().getLigacoes(contexto()).get(0).getNumeroDestino());

		// A fresh screen shows the origin typed earlier, so it is kept across screens.
		assertEquals("(11)911112222", texto(abrir("Saldo de: 1:02:05"), R.id.VooLig_Call_TxtNumeroOrigem));
	}

	@Test
	public void semSaldoNaoLiga() throws Exception {
		logar(2);
		// Person 2 has no seconds left, and this label's wording differs from the one shown with a
		// balance.
		VooLigCallActivity tela = abrir("Saldo: 0:00:00");
		((EditText) tela.findViewById(R.id.VooLig_Call_TxtNumeroDestino)).setText("21933334444");
		tela.findViewById(R.id.VooLig_Call_Btn_Ligar).performClick();
		aguardarMensagem("Saldo de minutos insuficiente");
		assertEquals(0, new Ligacao().getLigacoes(contexto()).size());

		// Opened offline, the screen asks for no balance; the call then finds none
		ConnectivityManager rede = (ConnectivityManager) contexto().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved so it can be put back after the offline opening.
		NetworkInfo conectada = rede.getActiveNetworkInfo();
		shadowOf(rede).setActiveNetworkInfo(null);
		tela = Robolectric.buildActivity(VooLigCallActivity.class).setup().get();
		aguardarMensagem("Dispositivo sem conexão de internet");
		shadowOf(rede).setActiveNetworkInfo(conectada);
		// Back online, the screen still holds no balance from its opening, so the call is refused.
		tela.findViewById(R.id.VooLig_Call_Btn_Ligar).performClick();
		aguardarMensagem("Saldo de minutos insuficiente");
	}
}
