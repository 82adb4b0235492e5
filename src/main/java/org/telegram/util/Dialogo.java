/*
 * Shows a titled message on the given context with a single OK button, which only closes the
 * dialog.
 */
package org.telegram.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialogs shown by the screens.
 */
public class Dialogo {

	public static void MensagemOK(Context cxt, String titulo, String mensagem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		builder.setTitle(titulo);
		builder.setMessage(mensagem);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
