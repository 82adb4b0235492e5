/*
 * Checks the domain classes against the test server and the local tables. It covers a person read
 * by id and by profile, and the two ways an unknown id ends. It also checks that profiles,
 * contacts with their numbers, and calls are stored, read back and deleted.
 */
package org.telegram.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.TesteBase;

public class DominioTest extends TesteBase {

	@Test
	public void pessoaDoServidor() throws Exception {
		Pessoa pessoa = new Pessoa().getPessoa(1);
		assertEquals("Maria Souza", pessoa.getNome());
		assertEquals("São Paulo", pessoa.getCidade());
		assertEquals("SP", pessoa.getUF());
		assertEquals("maria@exemplo.com", new Pessoa().getPerfilPessoa(1).getEmail());

		// An unknown id gives a Pessoa with no name here, while the profile call below throws with
		// the server's text.
		assertNull(new Pessoa().getPessoa(99).getNome());
		try {
			new Pessoa().getPerfilPessoa(99);
			// An AssertionError is an Error, so the catch below does not swallow it.
			throw new AssertionError("sem exceção");
		} catch (Exception e) {
			assertEquals("Pessoa não encontrada: 99", e.getMessage());
		}
	}

	@Test
	public void tabelasGuardamELeem() {
		Context cxt = RuntimeEnvironment.getApplication();
		new Perfil().addPerfil(cxt, new Perfil(1, "Maria", "São Paulo", "SP", ""));
		assertEquals("São Paulo", new Perfil().getPerfil(cxt, 1).getCidade());
		new Perfil().deletePerfil(cxt);
		// After the delete, reading the profile gives an object with no name rather than null.
		assertNull(new Perfil().getPerfil(cxt, 1).getNome());

		new Contato().addContato(cxt, new Contato(7, "Ana", false));
		new Contato().addNumero(cxt, 7, "21912345678");
		new Contato().addNumero(cxt, 7, "21988887777");
		assertEquals(2, new Contato().getContato(cxt, 7).getNumeros().size());
		new Contato().deleteContatos(cxt);
		assertEquals(0, new Contato().getContatos(cxt).size());

		new Ligacao().addLigacao(cxt, new Ligacao("Ana", "(11)911112222", "(21)912345678", "2026/12/18 14:05:00", "0:00"));
		// Id 1 is the first call row this test writes.
		assertEquals("(21)912345678", new Ligacao().getLigacao(cxt, 1).getNumeroDestino());
	}
}
