/*
 * Shows the user's remaining call balance. A worker thread asks VooTxtVooConnect for the seconds
 * available to the person id stored in the login preferences, then the UI thread writes either a
 * formatted balance or an error text. The options menu offers voucher validation, which replaces
 * this screen instead of stacking on top of it.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import org.telegram.Constants.Constantes;
import org.telegram.util.Converter;
import org.telegram.util.Dialogo;
import org.telegram.webservice.VooTxtVooConnect;

public class VooLigSaldoActivity extends ActionBarActivity {

	TextView txtSaldo; // texto com o saldo
	SharedPreferences dadosPessoa; // dados salvados no aparelho
	ProgressDialog progressDialog; // mensagem de espera
	/**
	 * Static, so one value is shared by every instance of this activity. The worker thread writes
	 * it, and the UI runnable reads it afterwards.
	 */
	static int saldoSegundos; // guarda o saldo recuperado

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_saldo_layout);

		ActionBar actionBar = getSupportActionBar(); // configurando a actionbar
		actionBar.setDisplayHomeAsUpEnabled(true); // ativando botão voltar
		actionBar.setDisplayShowHomeEnabled(false); // oculta o ícone do app na actionbar
		actionBar.setDisplayShowTitleEnabled(true);

		txtSaldo = (TextView) findViewById(R.id.VooLig_Saldo_TxtSaldo);
		// Same preferences file the login data is read from.
		dadosPessoa = getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE);

		progressDialog = ProgressDialog.show(this, "", "Verificando saldo...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// If no idPessoa was saved, getInt falls back to 0 and that id is sent.
					saldoSegundos = new VooTxtVooConnect().GetSegundosDisponiveisPorIdPessoa(dadosPessoa.getInt("idPessoa", 0));
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.dismiss();
							
							// A positive balance, for example 3725, goes through
							// Converter.ConverteSegundosEmHoraMinutoSegundo. Zero or a negative
							// value is printed as the raw number.
							if(saldoSegundos>0)
								txtSaldo.setText("Saldo de: " + Converter.ConverteSegundosEmHoraMinutoSegundo(saldoSegundos));
							else
								txtSaldo.setText("Saldo de: " + saldoSegundos + " minutos");
						}
					});
				}
				catch (final Exception exception) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							// Replaces the text so the screen does not keep an empty balance after
							// a failed lookup.
							txtSaldo.setText("Erro ao consultar saldo");
							Dialogo.MensagemOK(VooLigSaldoActivity.this, "VooConnect", exception.getMessage());
						}
					});
				}
			}
		}).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.voo_lig_saldo, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = false;

		switch (item.getItemId()) {
		case R.id.VooLig_Saldo_Menu_Pacotes:
			Dialogo.MensagemOK(VooLigSaldoActivity.this, "VooConnect", "Em breve!");
			retorno = true;
			break;
		case R.id.VooLig_Saldo_Menu_ValidarVoucher:
			startActivity(new Intent(VooLigSaldoActivity.this, VooLigValidacaoVoucherActivity.class));
			// Finished so that back from the voucher screen does not return here. After a
			// successful credit, the voucher screen opens a fresh balance screen showing the
			// updated value.
			finish();
			retorno = true;
			break;
		case android.R.id.home: // opção botão voltar
			onBackPressed(); // chamando ação do botão voltar
			retorno = true;
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
			break;
		}

		return retorno;
	}

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}
}
