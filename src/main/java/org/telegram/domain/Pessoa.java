/*
 * Holds a person's account data, including ID, name, email, state, city, account count, CPFCNPJ
 * and profile photo, and fetches people through VooTxtPessoa. getPessoa and getPerfilPessoa pass
 * the given ID to GetPessoaPorId and GetPerfilPessoa. Neither method touches the local database.
 */
package org.telegram.domain;

import java.io.Serializable;

import org.telegram.webservice.VooTxtPessoa;

// Pessoa
public class Pessoa implements Serializable {
	private int           id;
	private String        nome;
	private String        email;
	/**
	 * Numeric state ID held beside the uf text. The class does not keep the two in step.
	 */
	private int           idUF;
	private String        cidade;
	private String        uf;
	private int           quantidadeContas;
	private String        CPFCNPJ;
	/**
	 * Photo as Base64 text, with nomeArquivoFoto holding a separate file name.
	 */
	private String        fotoPerfilBase64;
	private String        nomeArquivoFoto;
	
	public Pessoa(){}
	
	/**
	 * Argument order differs from field order: idUF and quantidadeContas come before email, and
	 * cidade and uf come last, so positional calls must follow it.
	 */
	public Pessoa(int id, String nome, int idUF, int quantidadeContas, String email, String CPFCNPJ, String fotoPerfilBase64, String nomeArquivoFoto, String cidade, String uf){
		this.id            = id;
		this.nome          = nome;
		this.idUF          = idUF;
		this.quantidadeContas = quantidadeContas;
		this.email         = email;
		this.CPFCNPJ              = CPFCNPJ;
		this.fotoPerfilBase64     = fotoPerfilBase64;
		this.nomeArquivoFoto      = nomeArquivoFoto; 
		this.cidade        = cidade;
		this.uf            = uf;
	}
	
	/**
	 * Any exception is printed and swallowed, and the blank Pessoa made beforehand is returned
	 * with ID 0 and null fields. Otherwise the result of GetPessoaPorId is returned as is.
	 */
	public Pessoa getPessoa(int id){
		VooTxtPessoa  Pessoa_WS = new VooTxtPessoa();
		Pessoa        pessoa    = new Pessoa(); 
		
		try {
			pessoa = Pessoa_WS.GetPessoaPorId(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return pessoa;
	}
	
	//  Seleciona o perfil da Pessoa
	public Pessoa getPerfilPessoa(int id)
		  throws Exception {
		// Unlike getPessoa, failures reach the caller.
		VooTxtPessoa  Pessoa_WS = new VooTxtPessoa();
		
		return Pessoa_WS.GetPerfilPessoa(id);
	}
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String value) {
		this.nome = value;
	}
	
	public int getIdUF() {
		return idUF;
	}
	
	public void setIdUF(int value) {
		this.idUF = value;
	}
	
	public int getId(){
		return id;
	}
	
	public void setId(int value){
		id = value;
	}
	
	/**
	 * A plain int with no range check, so any value is kept.
	 */
	public int getQuantidadeContas(){
		return quantidadeContas;
	}
	
	public void setQuantidadeContas(int value){
		this.quantidadeContas = value;
	}
	
	public String getEmail(){
		return this.email;
	}
	public void setEmail(String value){
		this.email = value;
	}
	/**
	 * Stored as text, so any formatting is kept as given.
	 */
	public String getCPFCNPJ(){
		return this.CPFCNPJ;
	}
	
	public void setCPFCNPJ(String CPFCNPJ){
		this.CPFCNPJ = CPFCNPJ;
	}
	
	public String getFotoPerfilBase64(){
		return this.fotoPerfilBase64;
	}
	
	public void setFotoPerfilBase64(String base64){
		this.fotoPerfilBase64 = base64;
	}
	
	public String getNomeArquivoFoto(){
		return this.nomeArquivoFoto;
	}
	
	public void setNomeArquivoFoto(String nomeArquivoFoto){
		this.nomeArquivoFoto = nomeArquivoFoto;
	}
	
	public String getCidade(){
		return this.cidade;
	}
	
	public void setCidade(String value){
		this.cidade = value;
	}
	
	public String getUF(){
		return this.uf;
	}
	
	public void setUF(String value){
		this.uf = value;
	}
}
