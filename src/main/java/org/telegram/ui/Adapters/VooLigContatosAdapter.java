/*
 * Feeds a ListView with Contato rows. The constructor keeps the caller's list as the full set and
 * copies it into a working list, which getCount, getView and the click listeners read. filter
 * rebuilds the working list from the full set by name prefix, while sortData reorders only the
 * working list, so a later filter brings back the full set's order. An empty working list still
 * yields one placeholder row with no click action. Tapping a contact row opens
 * VooLigContatoActivity with that contact.
 */
package org.telegram.ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.telegram.domain.Contato;
import org.telegram.ui.VooLigContatoActivity;

public class VooLigContatosAdapter extends BaseAdapter implements
		OnClickListener {

	private Activity activity;
	/**
	 * Working list that the adapter shows: a raw ArrayList of Contato objects, cast on each read.
	 */
	private ArrayList data;
	/**
	 * Caller's list, kept by reference and only read here; filter always rebuilds from it.
	 */
	private ArrayList dataDefault;
	public Resources res;
	Contato contatoModel = null;
	/**
	 * Static, so all instances share it, and each constructor call replaces it with one from its
	 * own activity.
	 */
	private static LayoutInflater inflater = null;

	public VooLigContatosAdapter(Activity activity, ArrayList data,
			Resources resLocal) {
		this.activity = activity;
		this.dataDefault = data;
		this.data = new ArrayList();
		for(Contato contato: (ArrayList<Contato>)data){
			this.data.add(contato);
		}
		this.res = resLocal;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// one placeholder row when there is nothing to show
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	/**
	 * Sorts the working list in place and returns this for chaining; it does not call
	 * notifyDataSetChanged, so a list already on screen redraws only when that is called.
	 */
	public VooLigContatosAdapter sortData(){
		// order by name, ignoring case
        Collections.sort(data, new Comparator<Contato>(){
            public int compare(Contato c1, Contato c2) {
                // A null name on either side throws NullPointerException.
                return c1.getNome().compareToIgnoreCase(c2.getNome());
            }

        });
        return this;
	}

	/**
	 * Case-insensitive prefix match in the default locale: the query "An" becomes "an" and keeps
	 * "Ana" and "andré" but not "Joana". An empty query restores every contact in the full set's
	 * order, dropping any sortData order, and a null query throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(dataDefault);
		} else {
			for (Contato contato : (ArrayList<Contato>) dataDefault) {
				if(contato.getNome().toLowerCase(Locale.getDefault()).startsWith(charText))
					data.add(contato);
			}
		}
		notifyDataSetChanged();
	}

	public static class ObjetosViewContato {

		public TextView txtNome;

	}

	/**
	 * Returns the position itself, not the Contato; code that needs the contact must read the
	 * working list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		ObjetosViewContato holderContato;

		if (vi == null) {
			// Inflated only when no recycled row is given; the holder stored as the tag spares
			// findViewById calls on reuse.
			vi = inflater.inflate(R.layout.voo_lig_layout_listview_contatos_item, null);

			holderContato = new ObjetosViewContato();
			holderContato.txtNome = (TextView) vi
					.findViewById(R.id.VooLig_Home_ListView_Contatos_TxtNomeContato);

			vi.setTag(holderContato);
		} else {
			holderContato = (ObjetosViewContato) vi.getTag();
		}

		// Matches the single row that getCount reports for an empty list; the listener is cleared
		// because a recycled view may still carry one from a contact row.
		if (data.size() <= 0) {
			holderContato.txtNome.setText("Nenhum contato encontrado");
			vi.setOnClickListener(null);
		} else {
			contatoModel = (Contato) data.get(position);
			holderContato.txtNome.setText(contatoModel.getNome());

			// The listener keeps only the position and looks the contact up again in the working
			// list when tapped.
			vi.setOnClickListener(new OnItemClickListener(position));

		}
		return vi;
	}

	@Override
	public void onClick(View v) {
	}

	private class OnItemClickListener implements OnClickListener {
		private int mPosition;

		OnItemClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View arg0) {

			final Contato contato = (Contato) data.get(mPosition);

			// Skips any entry whose name equals the placeholder text; placeholder rows themselves
			// have no listener.
			if (!contato.getNome().equals("Nenhum contato encontrado")) {

				Intent intent = new Intent(activity,
						VooLigContatoActivity.class);
				// The whole contact is passed under the key "model", which putExtra allows only
				// for a Serializable or Parcelable type.
				intent.putExtra("model", contato);
				activity.startActivity(intent);

			}

		}
	}

}
