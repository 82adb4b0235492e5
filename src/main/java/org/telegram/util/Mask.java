package org.telegram.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input masks: each '#' of the mask takes one typed digit, every other character is put in as it
 * stands, so 11987654321 under (##)######### shows as (11)987654321.
 */
public class Mask {

	public static TextWatcher insert(final String mask, final EditText campo) {
		return new TextWatcher() {
			boolean atualizando;

			@Override
			public void afterTextChanged(Editable s) {
				if (atualizando)
					return;
				String digitos = s.toString().replaceAll("[^0-9]", "");
				StringBuilder texto = new StringBuilder();
				int i = 0;
				for (char c : mask.toCharArray()) {
					if (i >= digitos.length())
						break;
					texto.append(c == '#' ? digitos.charAt(i++) : c);
				}
				if (texto.toString().equals(s.toString()))
					return;
				atualizando = true;
				campo.setText(texto);
				campo.setSelection(texto.length());
				atualizando = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
		};
	}
}
