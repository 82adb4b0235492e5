package org.telegram.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.Constants.Constantes;

import stubs.VooTxtServidor;

/**
 * Starts the stand-in backend on a free loopback port for each test and points the app at it,
 * unless -Dvooconnect.servidor names a server started by hand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

	protected HttpServer servidor;
	private String enderecoExterno;

	@Before
	public void iniciarServidor() throws Exception {
		enderecoExterno = System.getProperty("vooconnect.servidor");
		if (enderecoExterno != null)
			return;
		servidor = VooTxtServidor.Iniciar(0, "stubs/dados.txt");
		System.setProperty("vooconnect.servidor", "http://127.0.0.1:" + servidor.getAddress().getPort());
	}

	@After
	public void pararServidor() {
		if (servidor != null)
			servidor.stop(0);
		if (enderecoExterno == null)
			System.clearProperty("vooconnect.servidor");
		else
			System.setProperty("vooconnect.servidor", enderecoExterno);
	}

	protected static Context contexto() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void logar(int idPessoa) {
		contexto().getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE).edit().putInt("idPessoa", idPessoa).commit();
	}

	// Runs the main looper until the background work of a screen has given its result
	protected static void aguardar(BooleanSupplier condicao) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicao.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("tempo esgotado");
	}

	// The text of a TextView of a list row
	protected static String campo(View linha, int id) {
		return ((TextView) linha.findViewById(id)).getText().toString();
	}

	protected static String mensagem() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? null : String.valueOf(shadowOf(dialogo).getMessage());
	}

	protected static void aguardarMensagem(final String esperada) throws InterruptedException {
		aguardar(() -> esperada.equals(mensagem()));
	}
}
