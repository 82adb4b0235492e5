/*
 * Two fixed string constants, kept here for reuse as storage key names.
 */
package org.telegram.Constants;

public class Constantes {
	public static final String SAVEDATA_LOGIN = "SAVEDATA_LOGIN_VOOCONNECT";
	public static final String SAVEDATA_ULTIMO_NUMERO = "SAVEDATA_ULTIMONUMERO_VOOCONNECT";
}
