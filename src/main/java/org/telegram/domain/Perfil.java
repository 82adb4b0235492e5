/*
 * Models the user's profile (ID, name, city, state code, Base64 photo) and stores it in the
 * perfil_pessoa table. Each method opens its own helper and closes it before returning.
 */
package org.telegram.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

import org.telegram.SQLite.DatabaseHelper;

public class Perfil implements Serializable {
	
	private int                id;
	private String             nome;
	private String             cidade;
	private String             uf;
	/**
	 * Photo kept as Base64 text in the BASE64_FOTO column.
	 */
	private String             base64Foto;
	
	public Perfil(){}
	
	public Perfil(int id, String nome, String cidade, String uf, String base64Foto){
		this.id            = id;
		this.nome          = nome;
		this.cidade        = cidade;
		this.uf            = uf;
		this.base64Foto    = base64Foto; 
	}
	
	//  Inclui perfil
	public void addPerfil(Context cxt, Perfil perfil) {
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		
		// The profile's ID is the primary key. If that ID already exists, insert returns -1 and
		// the old row stays, so deletePerfil must run first to replace it.
		cValues.put("ID",           perfil.getId());
		cValues.put("NOME",         perfil.getNome());
		cValues.put("CIDADE",       perfil.getCidade());
		cValues.put("UF",           perfil.getUF());
		cValues.put("BASE64_FOTO",  perfil.getBase64Foto());
		
		mDB.insert("perfil_pessoa",null,cValues);
		
		mDH.closeDB();
	}
	
	//  Exclui perfil
	public void deletePerfil(Context cxt) {
		DatabaseHelper mDH = new DatabaseHelper(cxt);
		SQLiteDatabase mDB = mDH.getWritableDatabase();
		  
		// Removes every profile row, whatever its ID.
		mDB.delete("perfil_pessoa",  null, null);
		
		mDH.closeDB();
	}
	
	public Perfil getPerfil(Context cxt, int idPessoa){
		Cursor            mCursor  = null;
		DatabaseHelper    mDH      = new DatabaseHelper(cxt);
		SQLiteDatabase    mDB      = mDH.getReadableDatabase();
		
		// Returned with ID 0 and null fields when no row matches idPessoa.
		Perfil perfil = new Perfil();
		
		try {
			// idPessoa is an int, so the concatenated SQL holds only digits, e.g. WHERE ID=7.
			String mSQL = "SELECT ID, NOME, CIDADE, UF, BASE64_FOTO FROM perfil_pessoa WHERE ID="+String.valueOf(idPessoa);
			mCursor = mDB.rawQuery(mSQL, null);
			
			if(mCursor.getCount() != 0){
				mCursor.moveToFirst();
				// Positions 0 to 4 follow the SELECT list, which matches this constructor's
				// argument order.
				perfil = new Perfil(
		        				mCursor.getInt(0), 
		        				mCursor.getString(1), 
		        				mCursor.getString(2), 
		        				mCursor.getString(3), 
		        				mCursor.getString(4)
		        			);
			}
		}finally{
			mCursor.close();
			mDH.closeDB();
		}
		
		return perfil;
	}
	
	public int getId(){
		return this.id;
	}
	
	public void setId(int value){
		this.id = value;
	}
	
	public String getNome(){
		return this.nome;
	}
	
	public void setNome(String value){
		this.nome = value;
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
	
	public String getBase64Foto(){
		return this.base64Foto;
	}
	
	public void setBase64Foto(String value){
		this.base64Foto = value;
	}
}
