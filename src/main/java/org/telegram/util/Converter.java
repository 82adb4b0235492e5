package org.telegram.util;

/**
 * Conversions of values for display.
 */
public class Converter {

	// 3725 segundos -> 1:02:05
	public static String ConverteSegundosEmHoraMinutoSegundo(int segundos) {
		return String.format("%d:%02d:%02d", segundos / 3600, (segundos % 3600) / 60, segundos % 60);
	}
}
