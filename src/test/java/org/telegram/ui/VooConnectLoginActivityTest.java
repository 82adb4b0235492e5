/*
 * Drives the login screen against the test server. A right password saves the login data and opens
 * the home screen, and each failure ends in its own dialog. Leaving during the request closes the
 * progress dialog, an unreachable server shows an error, and the sign-up button opens the sign-up
 * screen.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.Constants.Constantes;

public class VooConnectLoginActivityTest extends TesteBase {

	/**
	 * Builds a fresh screen, fills both fields and clicks Entrar, leaving the caller to wait for
	 * the background result.
	 */
	private VooConnectLoginActivity entrar(String email, String senha) {
		VooConnectLoginActivity tela = Robolectric.buildActivity(VooConnectLoginActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.txtEmail)).setText(email);
		((EditText) tela.findViewById(R.id.txtSenha)).setText(senha);
		tela.findViewById(R.id.btnEntrar).performClick();
		return tela;
	}

	@Test
	public void senhaCertaSalvaOAcessoEAbreAHome() throws Exception {
		final VooConnectLoginActivity tela = entrar("maria@exemplo.com", "segredo");
		aguardar(() -> tela.isFinishing());

		assertEquals("Autenticado com sucesso", ShadowToast.getTextOfLatestToast());
		SharedPreferences dados = tela.getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE);
		// Person 1 is the one the test server pairs with this e-mail and password; all three
		// values are kept in the login preferences.
		assertEquals(1, dados.getInt("idPessoa", 0));
		assertEquals("maria@exemplo.com", dados.getString("email", null));
		assertEquals("segredo", dados.getString("senha", null));
		assertEquals(VooLigHomeActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void falhasTerminamNoSeuDialogo() throws Exception {
		entrar("maria@exemplo.com", "errada");
		aguardarMensagem("E-mail ou senha incorretos");

		entrar("maria@exemplo.com", "");
		aguardarMensagem("Todos os campos são obrigatórios");

		// With no active network, the screen stops before any request and shows its own message.
		ConnectivityManager rede = (ConnectivityManager) contexto().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(rede).setActiveNetworkInfo(null);
		entrar("maria@exemplo.com", "segredo");
		aguardarMensagem("Dispositivo sem conexão com a internet");
	}

	@Test
	public void sairDuranteOAcessoFechaOAviso() throws Exception {
		ActivityController<VooConnectLoginActivity> controle = Robolectric.buildActivity(VooConnectLoginActivity.class).setup();
		((EditText) controle.get().findViewById(R.id.txtEmail)).setText("maria@exemplo.com");
		((EditText) controle.get().findViewById(R.id.txtSenha)).setText("segredo");
		controle.get().findViewById(R.id.btnEntrar).performClick();
		// Right after the click, the latest dialog is the progress one.
		Dialog processando = ShadowDialog.getLatestDialog();
		// Destroying the screen must close the progress dialog at once, while the request still
		// ends and shows its toast.
		controle.pause().stop().destroy();
		assertFalse(processando.isShowing());
		aguardar(() -> "Autenticado com sucesso".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void servidorForaDoArMostraOErro() throws Exception {
		// Nothing is expected to answer on loopback port 1, so the request fails.
		System.setProperty("vooconnect.servidor", "http://127.0.0.1:1");
		final VooConnectLoginActivity tela = entrar("maria@exemplo.com", "segredo");
		// The progress dialog also counts as an alert, so its text is skipped; any other message
		// comes from the failure.
		aguardar(() -> mensagem() != null && !mensagem().equals("Processando..."));
		// A failed login keeps the screen open.
		assertFalse(tela.isFinishing());
	}

	@Test
	public void cadastreSeAbreOCadastro() {
		VooConnectLoginActivity tela = Robolectric.buildActivity(VooConnectLoginActivity.class).setup().get();
		tela.findViewById(R.id.btnCadastrese).performClick();
		Intent aberta = shadowOf(tela).getNextStartedActivity();
		assertEquals(CadastroActivity.class.getName(), aberta.getComponent().getClassName());
	}
}
