/*
 * Drives the sign-up screen through its button against the test server. A new e-mail is registered
 * and can then log in, while a taken e-mail and an empty field each end in their own dialog.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.zennobex.vooconnect.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.telegram.Constants.Constantes;

public class CadastroActivityTest extends TesteBase {

	/**
	 * Builds a fresh screen, fills the three fields and clicks; the result arrives later, so
	 * callers wait for it.
	 */
	private CadastroActivity cadastrar(String nome, String email, String senha) {
		CadastroActivity tela = Robolectric.buildActivity(CadastroActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.txtNome)).setText(nome);
		((EditText) tela.findViewById(R.id.txtEmail)).setText(email);
		((EditText) tela.findViewById(R.id.txtSenha)).setText(senha);
		tela.findViewById(R.id.btnCadastrar).performClick();
		return tela;
	}

	@Test
	public void novoEmailSeCadastraEEntra() throws Exception {
		final CadastroActivity tela = cadastrar("Ana Costa", "ana@exemplo.com", "senha1");
		aguardar(() -> tela.isFinishing());
		assertEquals("Cadastro efetuado com sucesso", ShadowToast.getTextOfLatestToast());

		final VooConnectLoginActivity login = Robolectric.buildActivity(VooConnectLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.txtEmail)).setText("ana@exemplo.com");
		((EditText) login.findViewById(R.id.txtSenha)).setText("senha1");
		login.findViewById(R.id.btnEntrar).performClick();
		aguardar(() -> login.isFinishing());
		// 3 is the id the test server gives the new person, and the login screen saves it.
		assertEquals(3, login.getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE).getInt("idPessoa", 0));
	}

	@Test
	public void emailJaCadastradoECampoVazio() throws Exception {
		// This e-mail is already registered on the test server.
		cadastrar("Outra Maria", "maria@exemplo.com", "x");
		aguardarMensagem("E-mail já cadastrado");

		// An empty name is refused on the UI thread before any request.
		cadastrar("", "nova@exemplo.com", "x");
		aguardarMensagem("Todos os campos são obrigatórios");
	}
}
