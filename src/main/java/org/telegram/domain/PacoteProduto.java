/*
 * Holds the fields of a product package, such as name, sale dates, price and where it is sold,
 * with getters and setters and no storage of its own.
 */
package org.telegram.domain;

import java.io.Serializable;

public class PacoteProduto implements Serializable {
	private int     id;
	private String  dataFinalVenda;
	private String  dataInicioVenda;
	private String  descricao;
	private String  nome;
	/**
	 * A byte, so type IDs must lie between -128 and 127.
	 */
	private byte    idTipoPacote;
	private boolean vendeNoApp;
	private boolean vendeNoSite;
	private float   valor;
	
	public void setNome(String value){
		this.nome = value;
	}
	
	public String getNome(){
		return this.nome;
	}
	
	public void setDataFinalVenda(String value)
	{
		this.dataFinalVenda = value;
	}
	
	public String getDataFinalVenda()
	{
		return this.dataFinalVenda;
	}
	
	public void setDataInicioVenda(String value)
	{
		this.dataInicioVenda = value;
	}

	public String getDataInicioVenda()
	{
		return this.dataInicioVenda;
	}

	public void setDescricao(String value)
	{
		this.descricao = value;
	}

	public void setId(int value)
	{
		this.id = value;
	}

	public void setIdTipoPacote(byte value)
	{
		this.idTipoPacote = value;
	}

	public void setValor(float value)
	{
		this.valor = value;
	}

	public void setVendeNoApp(boolean value)
	{
		this.vendeNoApp = value;
	}
	
	public void setVendeNoSite(boolean value)
	{
		this.vendeNoSite = value;
	}

	/**
	 * Delegates to Object, so two packages are equal only when they are the same instance, even if
	 * their IDs match.
	 */
	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	/**
	 * Also uses Object's version, which prints the class name and hash code rather than the field
	 * values.
	 */
	public String toString()
	{
		return super.toString();
	}

	public boolean isVendeNoApp() {
		return this.vendeNoApp;
	}
	
	public boolean isVendeNoSite() {
		return this.vendeNoSite;
	}

	public byte getIdTipoPacote() {
		return this.idTipoPacote;
	}

	public float getValor() {
		return this.valor;
	}

	public int getId() {
		return this.id;
	}

	public String getDescricao() {
		return this.descricao;
	}}
