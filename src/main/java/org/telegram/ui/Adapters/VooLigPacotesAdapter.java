/*
 * Feeds a ListView with PacoteProduto rows showing name, description and a price with a comma
 * decimal separator and a space as the grouping mark. The constructor keeps the caller's list as
 * the full set and copies it into a working list. filter rebuilds that list by name prefix, and
 * getView binds rows from it by position. An empty working list yields one placeholder row with no
 * click action, and tapping a package row starts VooLigCallActivity.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.telegram.domain.PacoteProduto;
import org.telegram.ui.VooLigCallActivity;

public class VooLigPacotesAdapter extends BaseAdapter implements OnClickListener
{

	private Activity activity;
	/**
	 * Working list shown by the adapter, cast to PacoteProduto on each read.
	 */
	private ArrayList data;
	/**
	 * Caller's list, kept by reference and only read; filter rebuilds the working list from it.
	 */
	private ArrayList dataDefault;

	private Resources res;
	private PacoteProduto pacoteProduto = null;
	/**
	 * Static, so all instances share it, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	
	public VooLigPacotesAdapter(Activity activity, ArrayList data, Resources resLocal)
	{
		this.activity = activity;
		this.dataDefault = data;
		this.data = new ArrayList();
		for(PacoteProduto pacoteProduto: (ArrayList<PacoteProduto>)data){
			this.data.add(pacoteProduto);
		}
		this.res = resLocal;

		/**************** Layout inflater for the row layout ***********************/
		inflater = (LayoutInflater) activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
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
	 * Case-insensitive prefix match on the package name in the default locale; an empty query
	 * restores the full set in its original order, and a null query throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(dataDefault);
		} else {
			for (PacoteProduto pacoteProduto : (ArrayList<PacoteProduto>) dataDefault) {
				if(pacoteProduto.getNome().toLowerCase(Locale.getDefault()).startsWith(charText))
					data.add(pacoteProduto);
			}
		}
		notifyDataSetChanged();
	}

	public static class ViewHolder{

		TextView txtNome;
		TextView txtDescricao;
		TextView txtValor;

	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the PacoteProduto.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		ViewHolder holder;

		// A row is inflated only when none is recycled; the ViewHolder kept in the tag spares
		// findViewById calls on reuse.
		if (convertView == null)
		{

			/************ Inflate the row layout ************/
			vi = inflater.inflate(R.layout.voo_lig_layout_listview_pacotes_item, null);

			/****** View Holder Object to contain the row elements ******/

			holder = new ViewHolder();
			holder.txtNome = (TextView) vi.findViewById(R.id.VooLig_ListView_Pacotes_TxtNomePacote);
			holder.txtDescricao = (TextView) vi.findViewById(R.id.VooLig_ListView_Pacotes_TxtDescricaoPacote);
			holder.txtValor = (TextView) vi.findViewById(R.id.VooLig_ListView_Pacotes_TxtValorPacote);

			vi.setTag(holder);
		}
		else 
			holder = (ViewHolder) vi.getTag();

		// Clears description, price and listener, since a recycled view may still show a package.
		if (data.size() <= 0)	{
			holder.txtNome.setText("Nenhum pacote disponível");
			holder.txtDescricao.setText("");
			holder.txtValor.setText("");
			vi.setOnClickListener(null);
		}
		else {
			// Always two decimals and groups of three, with no forced leading zero: 1234.5 shows
			// as "1 234,50" and 0.5 as ",50". Both separators are set explicitly, so they stay the
			// same whatever the locale's own symbols are.
			final DecimalFormat formatoDecimal = new DecimalFormat("###,###,###.00");
			DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
			decimalFormatSymbols.setDecimalSeparator(',');
			decimalFormatSymbols.setGroupingSeparator(' ');
			formatoDecimal.setDecimalFormatSymbols(decimalFormatSymbols);

			pacoteProduto = (PacoteProduto) data.get(position);

			holder.txtNome.setText(pacoteProduto.getNome());
			holder.txtDescricao.setText(pacoteProduto.getDescricao());
			holder.txtValor.setText(formatoDecimal.format(pacoteProduto.getValor()));


			// The listener keeps the position and reads the package from the working list when
			// tapped.
			vi.setOnClickListener(new OnItemClickListener(position));

		}
		return vi;
	}

	@Override
	public void onClick(View v) {}

	private class OnItemClickListener  implements OnClickListener
	{           
		private int mPosition;

		OnItemClickListener(int position){
			mPosition = position;
		}

		@Override
		public void onClick(View arg0) {

			final PacoteProduto pacote = (PacoteProduto) data.get(mPosition);

			// Skips an entry whose name equals the placeholder text.
			if (!pacote.getNome().equals("Nenhum pacote disponível"))
			{

				// Started with no extras; the tapped package is read only for the name check
				// above.
				Intent intent = new Intent(activity, VooLigCallActivity.class);
				activity.startActivity(intent);

			}

		}               
	}
}
