/*
 * Models a contact with an ID, name, Base64 photo, phone numbers and a favorite flag, and reads
 * and writes it in the contato and numero_contato tables. Contact rows and number rows are written
 * by separate calls, addContato and addNumero(Context, int, String). On read they are joined only
 * by matching ID_CONTATO to ID. getContato loads both tables, while getContatos fills only the
 * contato columns. The favorite flag has no column, so it is never stored.
 */
package org.telegram.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

import org.telegram.SQLite.DatabaseHelper;

public class Contato implements Serializable {
	
	private int                id;
	private String             nome;
	private String             base64Foto;
	/**
	 * Null after the (int, String, boolean) constructor. After the list constructor or setNumeros
	 * it is the caller's own list.
	 */
	private ArrayList<String>  numeros;
	private boolean            favorito;
	
	public Contato(){
		this.numeros = new ArrayList<String>();
	}
	
	/**
	 * Leaves numeros null, so getNumeros() returns null until addNumero(String) creates a list.
	 */
	public Contato(int id, String nome, boolean favorito){
		this.id       = id;
		this.nome     = nome;
		this.favorito = favorito;
	}
	
	public Contato(int id, String nome, String telefone, boolean favorito){
		this.id       = id;
		this.nome     = nome;
		this.addNumero(telefone);
		this.favorito = favorito;
	}
	
	/**
	 * Stores the given list itself, so changes made by the caller show up here and the reverse.
	 */
	public Contato(int id, String nome, ArrayList<String> telefones, boolean favorito){
		this.id          = id;
		this.nome        = nome;
		this.numeros     = telefones;
		this.favorito    = favorito;
	}
	
	public void setId(int id){
		this.id = id; 
	}
	
	public int getId(){
		return this.id; 
	}
	
	public void setBase64Foto(String base64Foto){
		this.base64Foto = base64Foto; 
	}
	
	public String getBase64Foto(){
		return this.base64Foto; 
	}
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	public boolean isFavorito() {
		return favorito;
	}
	
	public void setFavorito(boolean favorito) {
		this.favorito = favorito;
	}
	
	public void setNumeros(ArrayList<String> value){
		this.numeros = value;
	}
	
	public void addNumero(String value){
		// A null or empty list is replaced by a new one before adding. An empty list shared
		// through setNumeros or the constructor therefore stops receiving numbers, while a
		// non-empty one is appended to in place.
		if(this.numeros == null){
			this.numeros = new ArrayList<String>();
		}else{
			if(this.numeros.size() == 0){
				this.numeros = new ArrayList<String>();
			}
		}
		
        this.numeros.add(value);
	}
	
	public ArrayList<String> getNumeros(){
		return this.numeros; 
	}
	
	//  Inclui contato
	public void addContato(Context cxt, Contato contato) {
		// Inserts one contato row keyed by the contact's own ID and writes no numbers. A duplicate
		// ID makes insert return -1 instead of throwing, and no row changes.
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		
		cValues.put("ID",            contato.getId());
		cValues.put("NOME",          contato.getNome());
		cValues.put("BASE64_FOTO",    contato.getBase64Foto());
	
		mDB.insert("contato",null,cValues);
		mDH.closeDB();
	}
	
	//  Inclui número do contato
	public void addNumero(Context cxt, int idContato, String numero) {
		// Adds one number row linked by idContato without checking that a matching contato row
		// exists.
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		
		cValues.put("ID_CONTATO",     idContato);
		cValues.put("NUMERO",         numero);
	
		mDB.insert("numero_contato",null,cValues);
		mDH.closeDB();
	}
	
	//  Seleciona número do contato
	public ArrayList<String> getNumeros(Context cxt, int idContato) {
		DatabaseHelper   mDH = new DatabaseHelper(cxt);
		SQLiteDatabase   mDB = mDH.getReadableDatabase();
		ArrayList<String> Lista = new ArrayList<String>();
		
		// idContato is an int, so the concatenated SQL holds only a number, e.g. WHERE
		// ID_CONTATO=42.
		String        mSQL = "SELECT ID_CONTATO, NUMERO FROM numero_contato "+
				                    "WHERE ID_CONTATO="+String.valueOf(idContato);	
		Cursor   mCursor = mDB.rawQuery(mSQL,null);
		
		// Returns an empty list when the contact has no numbers.
		if(mCursor.moveToFirst()){
			do{
				Lista.add(mCursor.getString(mCursor.getColumnIndex("NUMERO")));
			}while(mCursor.moveToNext());
		}
		mCursor.close();
		
		mDH.closeDB();
		
		return Lista;
	}
	
	public Contato getContato(Context cxt, int idContato){
		DatabaseHelper   mDH = new DatabaseHelper(cxt);
		SQLiteDatabase   mDB = mDH.getReadableDatabase();
		
		Cursor          cursorContato = null;
		Cursor          cursorNumeros  = null;
		
		// Keeps ID 0 and a null name and photo when no contato row matches, yet any numbers found
		// for that ID are still added.
		Contato contato = new Contato();
		try {
			String mSQL = "SELECT ID, NOME, BASE64_FOTO FROM contato WHERE ID="+String.valueOf(idContato);
			cursorContato = mDB.rawQuery(mSQL, null);
			if(cursorContato.getCount() != 0){
				cursorContato.moveToFirst();
				contato.setId(cursorContato.getInt(cursorContato.getColumnIndex("ID")));
				contato.setNome(cursorContato.getString(cursorContato.getColumnIndex("NOME")));
				contato.setBase64Foto(cursorContato.getString(cursorContato.getColumnIndex("BASE64_FOTO")));
			}
		}finally{
			cursorContato.close();
		}
		
		try {
			String mSQL = "SELECT NUMERO FROM numero_contato WHERE ID_CONTATO="+String.valueOf(idContato);
			
			cursorNumeros = mDB.rawQuery(mSQL, null);
			
			if(cursorNumeros.moveToFirst()){
				do{
					// Starts from the default constructor's empty list, so numbers are appended in
					// query order.
					contato.addNumero(cursorNumeros.getString(cursorNumeros.getColumnIndex("NUMERO")));
				}while(cursorNumeros.moveToNext());
			}
		}finally{
			cursorNumeros.close();
		}
		
		mDH.closeDB();
		return contato;
	}
	
	public ArrayList<Contato> getContatos(Context cxt) {
		Cursor           cursorContato = null;
		DatabaseHelper   mDH = new DatabaseHelper(cxt);
		SQLiteDatabase   mDB = mDH.getReadableDatabase();
		ArrayList<Contato>  contatos = new ArrayList<Contato>();
		
		try {
			// Only the contact columns are read, so each returned Contato has an empty numeros
			// list.
			String mSQL = "SELECT ID, NOME, BASE64_FOTO FROM contato ORDER BY NOME";
			cursorContato = mDB.rawQuery(mSQL, null);
			
			if(cursorContato.moveToFirst()){
				do{
					Contato contato = new Contato();
					contato.setId(cursorContato.getInt(cursorContato.getColumnIndex("ID")));
					contato.setNome(cursorContato.getString(cursorContato.getColumnIndex("NOME")));	            	
					contato.setBase64Foto(cursorContato.getString(cursorContato.getColumnIndex("BASE64_FOTO")));
		            
					contatos.add(contato);
				}while(cursorContato.moveToNext());
			}
		} finally {
			cursorContato.close();
			mDH.closeDB();
		}
		
		return contatos;
	}
	
	//  Exclui todos os contato
	public void deleteContatos(Context cxt) {
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getReadableDatabase();

		try{
			// Clears both tables, so all contacts and all their numbers are removed together.
			mDB.delete("contato",        null, null);
			mDB.delete("numero_contato", null, null);
		} finally{
			mDH.closeDB();
		}
	 			
	}
}
