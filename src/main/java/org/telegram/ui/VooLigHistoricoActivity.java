/*
 * Loads the call history on a background thread behind a progress dialog, then fills the list on
 * the UI thread. A search field then filters the list as the user types. The search watcher is
 * attached only after loading, so text typed earlier does not filter anything until the next
 * change.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import java.util.ArrayList;

import org.telegram.domain.Ligacao;
import org.telegram.ui.Adapters.VooLigHistoricoLigacoesAdapter;

public class VooLigHistoricoActivity extends ActionBarActivity {

	ListView listViewHistorico;
	ArrayList<Ligacao> historico;
	EditText txtPesquisar; 
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_historico_layout);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		
		listViewHistorico = (ListView)findViewById(R.id.VooLig_Historico_ListView);
		txtPesquisar = (EditText)findViewById(R.id.VooLig_Historico_TxtPesquisar);
		
		progressDialog = ProgressDialog.show(VooLigHistoricoActivity.this, "", "Carregando...");
		Thread thread = new Thread() 
		{	
			public void run() 
			{	
				// getLigacoes runs off the UI thread; its result is handed to the UI thread as a
				// final local.
				final ArrayList<Ligacao> ligacoes = new Ligacao().getLigacoes(VooLigHistoricoActivity.this);

				runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						progressDialog.dismiss();
						final VooLigHistoricoLigacoesAdapter adapter = new VooLigHistoricoLigacoesAdapter(VooLigHistoricoActivity.this, ligacoes, getResources());
						listViewHistorico.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						// The watcher is added only once the adapter exists, so every filter call
						// has an adapter to reach.
						txtPesquisar.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
								// The whole current text is passed to the filter on every change,
								// including when it is emptied.
								adapter.filter(s.toString());
							}

							@Override
							public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

							@Override
							public void afterTextChanged(Editable arg0) { }
						});
					}
				});
			}
		};
		thread.start();
	}

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		// The dialog is created unconditionally in onCreate, which is why this method has no null
		// check.
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        // The up arrow enabled in onCreate behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
		return super.onOptionsItemSelected(item);
	}

}
