/*
 * Fetches a person by id through either of two backend methods and builds a Pessoa from the
 * answered JSON object with one shared reader. Both answers must therefore carry the same ten
 * keys, or the getter throws.
 */
package org.telegram.webservice;

import org.json.JSONObject;
import org.telegram.domain.Pessoa;

/**
 * The backend's person calls.
 */
public class VooTxtPessoa extends VooTxtCliente {

	public Pessoa GetPessoaPorId(int id) throws Exception {
		return LerPessoa((JSONObject) Get("GetPessoaPorId", "id", id));
	}

	public Pessoa GetPerfilPessoa(int id) throws Exception {
		return LerPessoa((JSONObject) Get("GetPerfilPessoa", "id", id));
	}

	private Pessoa LerPessoa(JSONObject json) throws Exception {
		return new Pessoa(json.getInt("id"), json.getString("nome"), json.getInt("idUF"), json.getInt("quantidadeContas"),
				json.getString("email"), json.getString("CPFCNPJ"), json.getString("fotoPerfilBase64"),
				json.getString("nomeArquivoFoto"), json.getString("cidade"), json.getString("uf"));
	}
}
