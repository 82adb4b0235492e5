/*
 * Lists one contact's phone numbers under the contact's name. Tapping a number opens
 * VooLigCallActivity with the contact and the tapped position, then closes this list.
 */
package org.telegram.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import org.telegram.domain.Contato;

public class VooLigContatoActivity extends ActionBarActivity {

	Contato contato;
	ListView listViewNumeros;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_contato_layout);

		contato = (Contato)getIntent().getSerializableExtra("model");
		// The numbers are reloaded by id before display, so the list shown and the index passed on
		// both refer to the same list the call screen reads.
		contato.setNumeros(contato.getNumeros(VooLigContatoActivity.this, contato.getId()));

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(contato.getNome());

		listViewNumeros = (ListView)findViewById(R.id.VooLig_Contato_ListView_Numeros);
		listViewNumeros.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, contato.getNumeros()));
		listViewNumeros.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

		return super.onOptionsItemSelected(item);
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			Intent intent = new Intent(VooLigContatoActivity.this, VooLigCallActivity.class);
			intent.putExtra("model", contato);
			// The call screen reads this position as idSelecionado to pick the destination number
			// from the same list.
			intent.putExtra("idSelecionado", position);
			startActivity(intent);
			// Finishing here means Back from the call screen skips this list.
			finish();
		}
	}
}
