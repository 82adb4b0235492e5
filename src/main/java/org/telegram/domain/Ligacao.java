/*
 * Models one call-log entry and saves and reads it in the ligacao table. addLigacao lets SQLite
 * assign the ID. getLigacao fetches one entry by ID, and getLigacoes returns all entries ordered
 * by DATA_CHAMADA, highest first. Every field except the ID is a String.
 */
package org.telegram.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.telegram.SQLite.DatabaseHelper;

public class Ligacao {
	private int     id;
	private String  nome;
	private String  numeroOrigem;
	private String  numeroDestino;
	/**
	 * Held and stored as text even though the column is declared DATETIME, so its format decides
	 * how rows sort.
	 */
	private String  dataChamada;
	private String  duracao;
	
	public Ligacao(){}
	public Ligacao(int id, String nome, String numeroOrigem, String numeroDestino, String dataChamada, String duracao){
		this.id            = id;
		this.nome          = nome;
		this.numeroOrigem  = numeroOrigem;
		this.numeroDestino = numeroDestino;
		this.dataChamada   = dataChamada;
		this.duracao       = duracao;
	}
	
	/**
	 * Leaves id at 0, which addLigacao ignores because it never writes the ID column.
	 */
	public Ligacao(String nome, String numeroOrigem, String numeroDestino, String dataChamada, String duracao){
		this.nome          = nome;
		this.numeroOrigem  = numeroOrigem;
		this.numeroDestino = numeroDestino;
		this.dataChamada   = dataChamada;
		this.duracao       = duracao;
	}
	
	//  Inclui Ligacao
	public void addLigacao(Context cxt, Ligacao ligacao) {
		// ID is omitted so AUTOINCREMENT assigns the next value, e.g. 1, 2, 3 for the first three
		// calls. The passed object's id is not updated.
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		
		cValues.put("NOME",           ligacao.getNome());
		cValues.put("NUMERO_ORIGEM",  ligacao.getNumeroOrigem());
		cValues.put("NUMERO_DESTINO", ligacao.getNumeroDestino());
		cValues.put("DATA_CHAMADA",   ligacao.getDataChamada());
		cValues.put("DURACAO_CHAMADA",ligacao.getDuracao());
		
		mDB.insert("ligacao",null,cValues);
		
		mDH.closeDB();
	}
	
	//  Seleciona a Ligacao pelo ID
	public Ligacao getLigacao(Context cxt, int id) {
		// Returned unchanged, with id 0 and null fields, when no row has the given ID.
		Ligacao           ligacao = new Ligacao();
		DatabaseHelper    mDH     = new DatabaseHelper(cxt);
		SQLiteDatabase    mDB     = mDH.getReadableDatabase();
		Cursor            mCursor = null;
		
		 //  try + finally pra fechar o cursor
		try{
             String mSQL = "SELECT ID, NOME, NUMERO_ORIGEM, NUMERO_DESTINO, DATA_CHAMADA, DURACAO_CHAMADA FROM ligacao WHERE ID="+String.valueOf(id);  
             mCursor = mDB.rawQuery(mSQL, null); 
	            
             if( mCursor.getCount() > 0 ){
	            	mCursor.moveToFirst();
	            	// Reads by column position, so this order must match the SELECT list: ID,
	            	// NOME, NUMERO_ORIGEM, NUMERO_DESTINO, DATA_CHAMADA, DURACAO_CHAMADA.
	            	ligacao = new Ligacao(mCursor.getInt(0), mCursor.getString(1), mCursor.getString(2), mCursor.getString(3), mCursor.getString(4), mCursor.getString(5));
             }
	            
		}finally{
	        mCursor.close();
	        mDH.closeDB();
		}
		
		return ligacao;
	}
	
	//  Seleciona todos as Ligacoes
	public ArrayList<Ligacao> getLigacoes(Context cxt) {
		ArrayList<Ligacao> Lista = new ArrayList<Ligacao>();
		DatabaseHelper     mDH   = new DatabaseHelper(cxt);
		SQLiteDatabase     mDB   = mDH.getReadableDatabase();
		Cursor             mCursor = null;
		
		//  try + finally pra fechar o cursor
		try{
	            // Sorting compares the stored DATA_CHAMADA text. Only a format whose text order
	            // follows time, such as year first, lists the latest call first.
	            String mSQL = "SELECT ID, NOME, NUMERO_ORIGEM, NUMERO_DESTINO, DATA_CHAMADA, DURACAO_CHAMADA FROM ligacao ORDER BY DATA_CHAMADA DESC";  
	            mCursor = mDB.rawQuery(mSQL, null); 
	            
	            // An empty table skips the loop and returns an empty list.
	            if( mCursor.getCount() > 0 ){
	                mCursor.moveToFirst();
	                do{
	                    Lista.add(new Ligacao(mCursor.getInt(0), mCursor.getString(1), mCursor.getString(2), mCursor.getString(3), mCursor.getString(4), mCursor.getString(5)));
	                }while(mCursor.moveToNext());
	            }
	            
		}finally{
	        mCursor.close();
	        mDH.closeDB();
		}
		
		return Lista;
	}
	public int getId(){
		return id;
	}
	public void setId(int value){
		id = value;
	}
	
	public String getNumeroOrigem(){
		return numeroOrigem;
	}
	public void setNumeroOrigem(String value){
		numeroOrigem = value;
	}
	
	public String getNumeroDestino(){
		return numeroDestino;
	}
	public void setNumeroDestino(String value){
		numeroDestino = value;
	}
	
	public String getDataChamada(){
		return dataChamada;
	}
	public void setDataChamada(String value){
		dataChamada = value;
	}
	
	public String getDuracao(){
		return duracao;
	}
	/**
	 * DURACAO_CHAMADA is a TEXT column, so the duration keeps whatever format the caller supplies.
	 */
	public void setDuracao(String value){
		duracao = value;
	}
	public String getNome(){
		return nome;
	}
	public void setNome(String nome){
		this.nome = nome;
	}
}
