package org.telegram.webservice;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONTokener;

/**
 * Base of the web-service clients: GET <servidor>/<Classe>/<Metodo>?param=value, answered with
 * JSON; any other status than 200 is thrown with the server's text as the message.
 */
public abstract class VooTxtCliente {

	// The backend's address: the JVM property vooconnect.servidor
	public static String Servidor() {
		return System.getProperty("vooconnect.servidor", "http://203.0.113.10");
	}

	// parametros: name, value, name, value...
	protected Object Get(String metodo, Object... parametros) throws Exception {
		StringBuilder url = new StringBuilder(Servidor() + "/" + getClass().getSimpleName() + "/" + metodo);
		for (int i = 0; i < parametros.length; i += 2) {
			url.append(i == 0 ? "?" : "&").append(parametros[i]).append("=")
				.append(URLEncoder.encode(String.valueOf(parametros[i + 1]), "UTF-8"));
		}

		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url.toString()));
			String corpo = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200)
				throw new Exception(corpo);
			return new JSONTokener(corpo).nextValue();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
