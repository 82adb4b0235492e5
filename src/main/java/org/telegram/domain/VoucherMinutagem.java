package org.telegram.domain;

import java.io.Serializable;

/**
 * A voucher of minutes, as the web service hands it back.
 */
public class VoucherMinutagem implements Serializable {
	private int     id;
	private int     minutos;

	public void setId(int value)
	{
		this.id = value;
	}

	public int getId() {
		return this.id;
	}

	public void setMinutos(int value)
	{
		this.minutos = value;
	}

	public int getMinutos() {
		return this.minutos;
	}
}
