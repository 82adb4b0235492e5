/*
 * Creates and opens the local SQLite database with four tables: a profile, a call log, contacts,
 * and contact numbers linked by contact ID. Contato, Ligacao and Perfil each open a new helper on
 * every call and finish with closeDB.
 */
package org.telegram.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String  DATABASE_NAME    = "VooConnectDB";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
	 * database.
	 */
	private static final int     DATABASE_VERSION = 2;
			
	public DatabaseHelper(Context cxt) {
		super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
			"CREATE TABLE perfil_pessoa(ID INTEGER PRIMARY KEY,"+
										"NOME TEXT,"+
										"CIDADE TEXT,"+
										"UF TEXT,"+
										"BASE64_FOTO TEXT)");
		
		db.execSQL(
			"CREATE TABLE ligacao(ID INTEGER PRIMARY KEY AUTOINCREMENT,"+
								 "NOME TEXT,"+
								 "NUMERO_ORIGEM TEXT,"+
								 "NUMERO_DESTINO TEXT,"+
								 "DATA_CHAMADA DATETIME,"+
								 "DURACAO_CHAMADA TEXT)");
		
		
		db.execSQL(
			"CREATE TABLE contato(ID INTEGER PRIMARY KEY,"+
								 "NOME TEXT,"+
								 "BASE64_FOTO TEXT)");
		
		// numero_contato has no key, so one contact can have many numbers and duplicate rows are
		// kept.
		db.execSQL(
			"CREATE TABLE numero_contato(ID_CONTATO INTEGER,"+
									    "NUMERO TEXT)");
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all four tables, so every stored row is lost before onCreate
		// rebuilds them empty.
		db.execSQL("DROP TABLE IF EXISTS perfil_pessoa");
		db.execSQL("DROP TABLE IF EXISTS ligacao");
		db.execSQL("DROP TABLE IF EXISTS contato");
		db.execSQL("DROP TABLE IF EXISTS numero_contato");
		onCreate(db);
	}
	
	public void closeDB(){
		SQLiteDatabase db = this.getReadableDatabase();
		
		if(db != null && db.isOpen()){
			db.close();
		}
	}
}
