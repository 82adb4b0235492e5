/*
 * Builds the home screen: a navigation drawer whose item positions open other screens, and a
 * fragment that loads call history on a worker thread into a searchable list. The activity links
 * the drawer to the action bar through an ActionBarDrawerToggle, and that toggle has to be kept in
 * step through the lifecycle callbacks below. The fragment owns its own progress dialog and list.
 * Data goes from Ligacao.getLigacoes on the background thread to the UI thread, where the adapter
 * is built and the search box is hooked to the adapter's filter.
 */
package org.telegram.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zennobex.vooconnect.R;

import java.util.ArrayList;

import org.telegram.domain.Ligacao;
import org.telegram.ui.Adapters.VooLigHistoricoLigacoesAdapter;
import org.telegram.util.Dialogo;

public class VooLigHomeActivity extends ActionBarActivity {

	private String[] itensDrawer; // array de opcoes do drawer menu
	private ActionBarDrawerToggle botaoDrawer; // botao para abrir o drawer menu
	private DrawerLayout drawerLayout; // layout do drawer menu
	private ListView drawerLayoutListView; // lista de itens do drawer menu

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_home_layout);

		// The order of these labels must match the position checks in MenuDrawerItemClickListener,
		// because clicks are dispatched by index, not by text.
		itensDrawer = getResources().getStringArray(R.array.ArrayMenuDrawerHome); // carrega o array de opcoes dos recursos

		// Carregando Drawer Menu na Home do VooLig
		drawerLayout = (DrawerLayout) findViewById(R.id.VooLig_Home_Drawer_Layout);
		drawerLayoutListView = (ListView) findViewById(R.id.VooLig_Home_ListView_Drawer);

		// Botao da actionbar que abre e fecha o drawer menu
		botaoDrawer = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};

		// Without this registration the toggle would not see the drawer slide, and the action bar
		// indicator would not follow the drawer.
		drawerLayout.setDrawerListener(botaoDrawer); // intefacir o drawer com a actionbar

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false); // oculta o ícone do app na actionbar

		drawerLayoutListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itensDrawer));
		drawerLayoutListView.setOnItemClickListener(new MenuDrawerItemClickListener());

		// Runs only on first creation; after a recreation the fragment manager restores the
		// fragment itself, and adding another would stack a second one in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.VooLig_Home_Container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after the restored drawer state has been applied, so the indicator matches an
		// open or closed drawer after rotation or restore.
		botaoDrawer.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can update its indicator for the new configuration.
		botaoDrawer.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Passa o item clicado para ser tratado
		if (botaoDrawer.onOptionsItemSelected(item))
			return true;

		// Reached when the toggle did not handle the item.
		return super.onOptionsItemSelected(item);
	}

	private class MenuDrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// Positions follow the order of ArrayMenuDrawerHome: 0 opens contacts, 2 history, 3
			// VooLigCallActivity, 5 balance and 6 voucher validation. Positions 1 and 4 only show
			// a placeholder message, and a position above 6 does nothing.
			if (position == 0) {
				// Contatos
				startActivity(new Intent(VooLigHomeActivity.this, VooLigContatosActivity.class));

			} else if (position == 1) {

				Dialogo.MensagemOK(VooLigHomeActivity.this, "VooConnect", "Em breve!");

			} else if (position == 2) {

				// Historico Chamadas
				startActivity(new Intent(VooLigHomeActivity.this, VooLigHistoricoActivity.class));

			} else if (position == 3) {

				startActivity(new Intent(VooLigHomeActivity.this, VooLigCallActivity.class));

			} else if (position == 4) {

				Dialogo.MensagemOK(VooLigHomeActivity.this, "VooConnect", "Em breve!");

			} else if (position == 5) {

				// Seu Saldo
				startActivity(new Intent(VooLigHomeActivity.this, VooLigSaldoActivity.class));

			} else if (position == 6) {

				// Validar Voucher
				startActivity(new Intent(VooLigHomeActivity.this, VooLigValidacaoVoucherActivity.class));
			}
		}
	}

	public static class PlaceholderFragment extends Fragment {

		ListView listViewHistorico;
		EditText txtPesquisar;
		ArrayList<Ligacao> ligacoes;
		// Each fragment's own loading dialog, so a recreated fragment does not take over the old one's
		ProgressDialog progressDialog;

		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			return fragment;
		}

		/**
		 * An empty public constructor is required because the framework recreates fragments by
		 * reflection, for example after rotation.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.voo_lig_home_layout_fragment, container, false);
			
			listViewHistorico = (ListView)rootView.findViewById(R.id.VooLig_Home_ListView_Contatos);
			txtPesquisar = (EditText)rootView.findViewById(R.id.VooLig_Home_TxtPesquisar);

			// Shown before the thread starts. It is dismissed on the UI thread once the list is
			// ready, or in onDestroyView if the view goes first.
			progressDialog = ProgressDialog.show(getActivity(), "", "Carregando...");
			// Kept for the thread, since the fragment may be detached before the load ends
			final Activity activity = getActivity();
			new Thread()
			{
				@Override
				public void run() {
					// Runs off the UI thread. Only the result crosses back through runOnUiThread,
					// since views may be touched only on the UI thread.
					final ArrayList<Ligacao> ligacoes = new Ligacao().getLigacoes(activity);

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.dismiss();
							// Built on the UI thread from the loaded list. The watcher below
							// closes over this same adapter, so filtering applies to the data from
							// this load.
							final VooLigHistoricoLigacoesAdapter adapter = new VooLigHistoricoLigacoesAdapter(activity, ligacoes, activity.getResources());
							listViewHistorico.setAdapter(adapter);
							adapter.notifyDataSetChanged();

							// Attached only after loading, so text typed before the list arrives
							// triggers no filtering until the next change.
							txtPesquisar.addTextChangedListener(new TextWatcher() {
								
								@Override
								public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
									// Passes the whole current text, not just the change. For
									// example, typing "an" calls filter("a") and then
									// filter("an").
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
			}.start();
			
			// Set right away while the list is still empty; the adapter set later does not replace
			// this listener.
			listViewHistorico.setOnItemClickListener(new ListContatosItemClickListener());

			return rootView;
		}

		// A load still running when the view goes must not leave its dialog on the closed window
		@Override
		public void onDestroyView() {
			progressDialog.dismiss();
			super.onDestroyView();
		}
		
		private class ListContatosItemClickListener implements ListView.OnItemClickListener{

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				
				
			}
		}
	}
}
