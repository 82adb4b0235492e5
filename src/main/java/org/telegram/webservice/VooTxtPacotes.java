/*
 * Asks the backend for the communication packages and turns each object of the answered JSON array
 * into a PacoteProduto, in array order.
 */
package org.telegram.webservice;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.domain.PacoteProduto;

/**
 * The backend's package calls.
 */
public class VooTxtPacotes extends VooTxtCliente {

	public ArrayList<PacoteProduto> GetPacotesComunicacao() throws Exception {
		// The cast requires an array answer; a missing key below makes the org.json getter throw.
		JSONArray json = (JSONArray) Get("GetPacotesComunicacao");
		ArrayList<PacoteProduto> pacotes = new ArrayList<PacoteProduto>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			PacoteProduto pacote = new PacoteProduto();
			pacote.setId(item.getInt("id"));
			pacote.setNome(item.getString("nome"));
			pacote.setDescricao(item.getString("descricao"));
			pacote.setValor((float) item.getDouble("valor"));
			// The type id is narrowed to a byte, so only values from -128 to 127 pass unchanged.
			pacote.setIdTipoPacote((byte) item.getInt("idTipoPacote"));
			pacote.setDataInicioVenda(item.getString("dataInicioVenda"));
			pacote.setDataFinalVenda(item.getString("dataFinalVenda"));
			pacote.setVendeNoApp(item.getBoolean("vendeNoApp"));
			pacote.setVendeNoSite(item.getBoolean("vendeNoSite"));
			pacotes.add(pacote);
		}
		return pacotes;
	}
}
