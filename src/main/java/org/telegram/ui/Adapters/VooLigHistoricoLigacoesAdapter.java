/*
 * Feeds a ListView with call-history rows built from Ligacao objects. Each row shows the name, the
 * destination number, and the call's date and time, both re-formatted from its stored text. The
 * constructor keeps the caller's list as the full set and copies it into a working list; filter
 * rebuilds the working list by name prefix and getView reads it by position. An empty working list
 * yields one placeholder row with no click action. Tapping a call row starts VooLigCallActivity
 * with a Contato built from the call, or shows a message when the number is empty.
 */
package org.telegram.ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.telegram.domain.Contato;
import org.telegram.domain.Ligacao;
import org.telegram.ui.VooLigCallActivity;
import org.telegram.util.Dialogo;

public class VooLigHistoricoLigacoesAdapter extends BaseAdapter implements
		OnClickListener {

	private Activity activity;
	/**
	 * Working list that getView and the click listeners read, cast to Ligacao on each access.
	 */
	private ArrayList data;
	/**
	 * Caller's list, kept by reference and only read; it is the source each filter call rebuilds
	 * from.
	 */
	private ArrayList dataDefault;
	public Resources res;
	Ligacao ligacaoModel = null;
	/**
	 * Static, so all instances share it, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;

	public VooLigHistoricoLigacoesAdapter(Activity activity, ArrayList data,
			Resources resLocal) {
		this.activity = activity;
		this.dataDefault = data;
		this.data = new ArrayList();
		for(Ligacao ligacao: (ArrayList<Ligacao>)data){
			this.data.add(ligacao);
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
	 * Matches only the name, never the number, as a case-insensitive prefix: "Ma" keeps calls to
	 * "Maria" and "marcos". An empty query restores the full set in its original order.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(dataDefault);
		} else {
			for (Ligacao ligacao : (ArrayList<Ligacao>) dataDefault) {
				if(ligacao.getNome().toLowerCase(Locale.getDefault()).startsWith(charText))
					data.add(ligacao);
			}
		}
		notifyDataSetChanged();
	}

	public static class ObjetosViewHistorico {

		public TextView txtNome;
		public TextView txtTelefone;
		public TextView txtData;
		public TextView txtHora;

	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Ligacao.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		ObjetosViewHistorico holderHistorico;

		if (vi == null) {
			// Inflated only when no recycled row is given; otherwise the holder comes back from
			// the view's tag.
			vi = inflater.inflate(R.layout.voo_lig_layout_listview_historico_ligacoes_item, null);

			holderHistorico = new ObjetosViewHistorico();
			holderHistorico.txtNome = (TextView) vi
					.findViewById(R.id.VooLig_ListView_Historico_Ligacoes_TxtNomeContato);
			holderHistorico.txtTelefone = (TextView) vi
					.findViewById(R.id.VooLig_ListView_Historico_Ligacoes_TxtNumero);
			holderHistorico.txtData = (TextView) vi
					.findViewById(R.id.VooLig_ListView_Historico_Ligacoes_TxtData);
			holderHistorico.txtHora = (TextView) vi
					.findViewById(R.id.VooLig_ListView_Historico_Ligacoes_TxtHora);

			vi.setTag(holderHistorico);
		} else {
			holderHistorico = (ObjetosViewHistorico) vi.getTag();
		}

		// All four texts and the listener are reset because a recycled view may still hold a
		// call's values.
		if (data.size() <= 0) {
			holderHistorico.txtNome.setText("Nenhuma ligação");
			holderHistorico.txtTelefone.setText("");
			holderHistorico.txtData.setText("");
			holderHistorico.txtHora.setText("");
			vi.setOnClickListener(null);
		} else {
			// Both output formats use the default locale, so the weekday abbreviation from E
			// follows the device language; the formats are rebuilt on every bind.
			final DateFormat dateSoData = new SimpleDateFormat("E, dd/MM/yyyy", Locale.getDefault());
			final DateFormat dateSoHora = new SimpleDateFormat("HH:mm", Locale.getDefault());

			ligacaoModel = (Ligacao) data.get(position);

			holderHistorico.txtNome.setText(ligacaoModel.getNome());
			holderHistorico.txtTelefone.setText(ligacaoModel.getNumeroDestino());
			// DATA_CHAMADA is stored as yyyy/MM/dd HH:mm:ss. On a ParseException the stack trace is
			// printed and the date and hour texts are left unchanged.
			try {
				// One parsed Date feeds both the date text and the hour text, so each row shows
				// the day and the hour of the same moment.
				Date dataChamada = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(ligacaoModel.getDataChamada());
				holderHistorico.txtData.setText(dateSoData.format(dataChamada));
				holderHistorico.txtHora.setText(dateSoHora.format(dataChamada));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The listener stores the position and reads the call from the working list again when
			// tapped.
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

			final Ligacao ligacao = (Ligacao) data.get(mPosition);

			// Entries whose name equals the placeholder text are ignored; placeholder rows have no
			// listener anyway.
			if (!ligacao.getNome().equals("Nenhuma ligação")) {

				// TextUtils.isEmpty treats both null and "" as empty, so either case leads to the
				// message dialog instead of a call.
				if(!TextUtils.isEmpty(ligacao.getNumeroDestino())){

					// The id 0 and the false flag are fixed here; only the name and the number
					// come from the call.
					Contato contato = new Contato(0,ligacao.getNome(),ligacao.getNumeroDestino(),false);

					Intent intent = new Intent(activity,
							VooLigCallActivity.class);
					// Passed under the same "model" key that the contacts adapter uses to start
					// VooLigContatoActivity.
					intent.putExtra("model", contato);
					activity.startActivity(intent);

				}else{
					Dialogo.MensagemOK(activity,
							"VooConnect",
							"Não foi possível encontrar o número");
				}
			}

		}
	}

}
