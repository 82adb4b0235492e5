/*
 * Shows the list of communication packages. onCreate starts a worker thread that fetches them
 * through VooTxtPacotes, then returns to the UI thread to fill the ListView or to show the error
 * message. The progress dialog created before the thread is dismissed on both outcomes, and again
 * in onDestroy if the screen closes first.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import java.util.ArrayList;

import org.telegram.domain.PacoteProduto;
import org.telegram.ui.Adapters.VooLigPacotesAdapter;
import org.telegram.util.Dialogo;
import org.telegram.webservice.VooTxtPacotes;

public class VooLigPacotesActivity extends ActionBarActivity {

	ListView listView; // listview com os pacotes
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_pacotes_layout);

		ActionBar actionBar = getSupportActionBar(); // configurando a actionbar
		actionBar.setDisplayHomeAsUpEnabled(true); // ativando botão voltar
		actionBar.setDisplayShowHomeEnabled(false); // oculta o ícone do app na actionbar
		actionBar.setDisplayShowTitleEnabled(true);

		listView = (ListView) findViewById(R.id.VooLig_Pacotes_ListView); // referenciado para popular de pacotes
		
		// Assigned before the thread starts, so both UI-thread callbacks and onDestroy find it
		// set.
		progressDialog = ProgressDialog.show(this, "", "Carregando pacotes...");
		new Thread() {
			@Override
			public void run() {
				try {
					// Network call on the worker thread; any exception it throws goes to the catch
					// below instead of ending the thread silently.
					final ArrayList<PacoteProduto> pacotes = new VooTxtPacotes().GetPacotesComunicacao();
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							progressDialog.dismiss();
							// Created on the UI thread, where the ListView may be changed.
							VooLigPacotesAdapter adapter = new VooLigPacotesAdapter(VooLigPacotesActivity.this, pacotes, getResources());
							listView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					});
				}
				catch (final Exception ex) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							progressDialog.dismiss();
							// Shows the exception's own message, which Java allows to be null.
							Dialogo.MensagemOK(VooLigPacotesActivity.this, "VooConnect", ex.getMessage());
						}
					});
				}
			}
		}.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.voo_lig_pacotes, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno = false;

		// The up arrow enabled in onCreate arrives as android.R.id.home; treating it as back
		// returns to whichever screen opened this one.
		if (item.getItemId() == android.R.id.home) { // opção botão voltar
			onBackPressed(); // chamando ação do botão voltar
			retorno = true;
		} else {
			retorno = super.onOptionsItemSelected(item);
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
