/*
 * Robolectric tests of the balance text shown for persons 1, 2 and 99, and of where the two menu
 * items lead.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VooLigSaldoActivityTest extends TesteBase {

	/**
	 * Returns once the balance label reads exactly the given text. It is static so the voucher
	 * test can reuse it.
	 */
	static VooLigSaldoActivity abrir(final String saldo) throws Exception {
		final VooLigSaldoActivity tela = Robolectric.buildActivity(VooLigSaldoActivity.class).setup().get();
		aguardar(() -> saldo.equals(((TextView) tela.findViewById(R.id.VooLig_Saldo_TxtSaldo)).getText().toString()));
		return tela;
	}

	@Test
	public void mostraOSaldoEMenu() throws Exception {
		logar(1);
		VooLigSaldoActivity tela = abrir("Saldo de: 1:02:05");

		shadowOf(tela).clickMenuItem(R.id.VooLig_Saldo_Menu_Pacotes);
		aguardarMensagem("Em breve!");
		shadowOf(tela).clickMenuItem(R.id.VooLig_Saldo_Menu_ValidarVoucher);
		assertEquals(VooLigValidacaoVoucherActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saldoZeroEErro() throws Exception {
		logar(2);
		// Zero seconds reads "0 minutos" rather than the h:mm:ss form.
		abrir("Saldo de: 0 minutos");
		logar(99);
		abrir("Erro ao consultar saldo");
		// The stub server has no person 99 and answers with this text.
		aguardarMensagem("Pessoa não encontrada: 99");
	}
}
