package org.telegram.webservice;

/**
 * The backend's user calls.
 */
public class VooTxtUsuario extends VooTxtCliente {

	// idPessoa, or 0 when the e-mail or the password is wrong
	public int ValidarUsuario(String email, String senha) throws Exception {
		return (Integer) Get("ValidarUsuario", "email", email, "senha", senha);
	}

	// the new idPessoa, or 0 when the e-mail is already registered
	public int CadastrarUsuario(String nome, String email, String senha) throws Exception {
		return (Integer) Get("CadastrarUsuario", "nome", nome, "email", email, "senha", senha);
	}
}
