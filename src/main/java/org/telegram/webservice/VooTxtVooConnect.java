package org.telegram.webservice;

import org.json.JSONObject;
import org.telegram.domain.VoucherMinutagem;

/**
 * The backend's balance and voucher calls.
 */
public class VooTxtVooConnect extends VooTxtCliente {

	public int GetSegundosDisponiveisPorIdPessoa(int idPessoa) throws Exception {
		return (Integer) Get("GetSegundosDisponiveisPorIdPessoa", "idPessoa", idPessoa);
	}

	// null when no unused voucher has this code
	public VoucherMinutagem ValidarVoucherMinutosPorCodigo(String codigo) throws Exception {
		Object resposta = Get("ValidarVoucherMinutosPorCodigo", "codigo", codigo);
		if (!(resposta instanceof JSONObject))
			return null;
		VoucherMinutagem voucher = new VoucherMinutagem();
		voucher.setId(((JSONObject) resposta).getInt("id"));
		voucher.setMinutos(((JSONObject) resposta).getInt("minutos"));
		return voucher;
	}

	// credits the voucher's minutes to the person's seconds and spends the voucher
	public void InformarUsoVoucherMinutosPorId(int idVoucher, int idPessoa) throws Exception {
		Get("InformarUsoVoucherMinutosPorId", "idVoucher", idVoucher, "idPessoa", idPessoa);
	}
}
