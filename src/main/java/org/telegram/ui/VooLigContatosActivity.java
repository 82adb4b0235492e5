/*
 * Loads the contacts screen. On opening, a background thread replaces the app's stored contacts
 * with the phone's and reads them back. It hands them to the UI thread, which closes the loading
 * dialog, fills the list with a sorted adapter and hooks the search box to that adapter's filter.
 * The copy must finish before the read, since the read returns what the copy wrote. The loading
 * dialog is shared by onCreate, the background result and onDestroy.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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
import java.util.HashSet;

import org.telegram.domain.Contato;
import org.telegram.ui.Adapters.VooLigContatosAdapter;

/**
 * Copies the phone's contacts into the contato and numero_contato tables and lists them by name,
 * with a search box.
 */
public class VooLigContatosActivity extends ActionBarActivity {

	ListView listViewContatos;
	EditText txtPesquisar;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_contatos_layout);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);

		listViewContatos = (ListView)findViewById(R.id.VooLig_Contatos_ListView);
		txtPesquisar = (EditText)findViewById(R.id.VooLig_Contatos_TxtPesquisar);

		progressDialog = ProgressDialog.show(VooLigContatosActivity.this, "", "Carregando...");
		Thread thread = new Thread() 
		{	
			public void run() 
			{	
				CopiarContatosDoAparelho();
				final ArrayList<Contato> contatos = new Contato().getContatos(VooLigContatosActivity.this);

				runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						progressDialog.dismiss();
						final VooLigContatosAdapter adapter = new VooLigContatosAdapter(VooLigContatosActivity.this, contatos, getResources()).sortData();
						listViewContatos.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						// The search box filters only once the list has loaded, because the
						// watcher is attached here, after the adapter exists.
						txtPesquisar.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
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

	// Replaces the stored contacts with each phone contact's id, name and numbers
	private void CopiarContatosDoAparelho()
	{
		Contato contato = new Contato();
		// Stored contacts are deleted first, so a copy never piles onto an earlier one; if the
		// query below gives no cursor, the store stays empty.
		contato.deleteContatos(VooLigContatosActivity.this);

		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor == null)
			return;

		// Phone rows come one per number, so a contact with two numbers appears twice; the set
		// adds each contact id once while every row adds its number. Rows (1, ana, n1) and (1,
		// ana, n2) give one contact with two numbers.
		HashSet<Integer> incluidos = new HashSet<Integer>();
		try {
			while (cursor.moveToNext()) {
				int idContato = cursor.getInt(0);
				if (incluidos.add(idContato))
					contato.addContato(VooLigContatosActivity.this, new Contato(idContato, cursor.getString(1), false));
				contato.addNumero(VooLigContatosActivity.this, idContato, cursor.getString(2));
			}
		} finally {
			// Closing in finally frees the cursor even if a write throws.
			cursor.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the action bar shows no menu entries.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        // The home button is the up arrow enabled in onCreate, and it acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
		return super.onOptionsItemSelected(item);
	}

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}
}
