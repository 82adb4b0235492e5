/*
 * Robolectric test that a voucher code credits its minutes only once. Confirming adds 30 minutes
 * to person 2 and opens the balance screen, and the same code is then rejected.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VooLigValidacaoVoucherActivityTest extends TesteBase {

	/**
	 * Returns right after the tap, so callers wait for the resulting message.
	 */
	private VooLigValidacaoVoucherActivity validar(String codigo) {
		VooLigValidacaoVoucherActivity tela = Robolectric.buildActivity(VooLigValidacaoVoucherActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.VooLig_Validar_Voucher_Txt_Voucher)).setText(codigo);
		tela.findViewById(R.id.VooLig_Validar_Voucher_Btn_ValidarVoucher).performClick();
		return tela;
	}

	@Test
	public void voucherCreditaUmaVez() throws Exception {
		logar(2);
		VooLigValidacaoVoucherActivity tela = validar("VOO30");
		aguardarMensagem("Este voucher lhe dá direito à: 30 minutos!\nConfirma a validação?");
		AlertDialog confirmacao = ShadowAlertDialog.getLatestAlertDialog();
		confirmacao.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		aguardar(() -> "Crédito efetuado com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(VooLigSaldoActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
		// The stub server adds 60 seconds per voucher minute, so 30 × 60 = 1800 seconds. From
		// person 2's zero balance (see saldoZeroEErro) that reads 0:30:00.
		VooLigSaldoActivityTest.abrir("Saldo de: 0:30:00");

		validar("VOO30");
		// The stub now counts the voucher as used, so looking up its code gives null instead of
		// the minutes.
		aguardarMensagem("Voucher inválido");
	}
}
