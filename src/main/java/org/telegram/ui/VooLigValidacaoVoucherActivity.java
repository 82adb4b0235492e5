/*
 * Redeems a minutes voucher in two steps. A click validates the typed code through
 * VooTxtVooConnect on a worker thread; if a voucher comes back, the user confirms a dialog, which
 * starts a second thread that reports its use for the stored person id. Each network call runs off
 * the UI thread and returns through runOnUiThread to show a message or the next step. On a
 * successful credit the screen opens the balance screen and finishes itself.
 */
package org.telegram.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zennobex.vooconnect.R;

import org.telegram.Constants.Constantes;
import org.telegram.domain.VoucherMinutagem;
import org.telegram.util.Dialogo;
import org.telegram.webservice.VooTxtVooConnect;

public class VooLigValidacaoVoucherActivity extends ActionBarActivity {

	EditText txtVoucher;
	ImageButton btnValidar;
	ProgressDialog progressDialog;
	/**
	 * Login preferences, read only when the voucher use is reported, to get idPessoa.
	 */
	SharedPreferences dadosSalvos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_validacao_voucher_layout);

		ActionBar actionBar = getSupportActionBar(); // configurando a actionbar
		actionBar.setDisplayHomeAsUpEnabled(true); // ativando botão voltar
		actionBar.setDisplayShowHomeEnabled(false); // oculta o ícone do app na actionbar
		actionBar.setDisplayShowTitleEnabled(true);

		txtVoucher = (EditText) findViewById(R.id.VooLig_Validar_Voucher_Txt_Voucher);
		btnValidar = (ImageButton) findViewById(R.id.VooLig_Validar_Voucher_Btn_ValidarVoucher);
		btnValidar.setOnClickListener(btnValidar_OnClick);
		dadosSalvos = getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE);
	}

	/**
	 * A field initializer, so the listener exists before onCreate registers it on the button.
	 */
	private View.OnClickListener btnValidar_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new dialog is created on each click and replaces the reference, so onDestroy
			// dismisses whichever dialog was shown last.
			progressDialog = ProgressDialog.show(VooLigValidacaoVoucherActivity.this, "", "Validando...");
			new Thread() {
				@Override
				public void run() {
					try {
						// Final so the confirmation thread below can reuse the same client for the
						// second call.
						final VooTxtVooConnect webService = new VooTxtVooConnect();
						// The code text is read on the worker thread; an empty field is sent as an
						// empty string.
						final VoucherMinutagem voucher = webService.ValidarVoucherMinutosPorCodigo(txtVoucher.getText().toString());

						// A null result is treated as an invalid code. An exception instead goes
						// to the outer catch, which shows its message.
						if (voucher == null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									Dialogo.MensagemOK(VooLigValidacaoVoucherActivity.this, getString(R.string.AppName), "Voucher inválido");
								}
							});
							interrupt();

						}
						else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									
									AlertDialog.Builder builder = new AlertDialog.Builder(VooLigValidacaoVoucherActivity.this);

									builder.setTitle(getString(R.string.AppName));
									// The count comes from the validated voucher; for example, a
									// voucher with 60 minutes shows "60 minutos".
									builder.setMessage("Este voucher lhe dá direito à: " + voucher.getMinutos() + " minutos!\nConfirma a validação?");
									builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int id) {
											// The confirmation handler runs on the UI thread, so
											// the usage report needs its own thread.
											new Thread(new Runnable() {
												@Override
												public void run() {
													try {
														// A missing idPessoa falls back to 0, as on the
														// balance screen.
														webService.InformarUsoVoucherMinutosPorId(voucher.getId(), dadosSalvos.getInt("idPessoa", 0));
														runOnUiThread(new Runnable() {
															public void run() {
																
																// A toast, since a dialog would close unseen with this screen
																Toast.makeText(VooLigValidacaoVoucherActivity.this, "Crédito efetuado com sucesso!", Toast.LENGTH_LONG).show();
																// Opening the balance screen and finishing this one
																// shows the new balance, and back will not return
																// here.
																startActivity(new Intent(VooLigValidacaoVoucherActivity.this, VooLigSaldoActivity.class));
																finish();
															}
														});
													}
													catch (final Exception ex) {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																progressDialog.dismiss();
																Dialogo.MensagemOK(VooLigValidacaoVoucherActivity.this, getString(R.string.AppName), ex.getMessage());
															}
														});
													}
												}
											}).start();
											// Closes the confirmation at once while the report
											// continues in the background, with no progress dialog
											// on screen meanwhile.
											dialog.cancel();
										}
									});
									builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int id) {
											// Declining only closes the dialog; nothing is
											// reported and the code stays in the field.
											dialog.cancel();
										}
									});
									builder.show();
								}
							});
						}
					}
					catch (final Exception ex) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								Dialogo.MensagemOK(VooLigValidacaoVoucherActivity.this, getString(R.string.AppName), ex.getMessage());
							}
						});
					}
				}
			}.start();
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so no menu items are added here.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = false;

		if (item.getItemId() == android.R.id.home) { // opção botão voltar
			onBackPressed(); // chamando ação do botão voltar
			retorno = true;
		}
		else {
			retorno = super.onOptionsItemSelected(item);
		}

		return retorno;
	}

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		// Needed because the dialog exists only after the first click on the validate button.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}
}
