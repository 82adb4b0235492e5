/*
 * Stand-in for the app's backend, which can't be had here: the web services that the clients of
 * org.telegram.webservice call (GET /<Class>/<Method>?param=value, JSON answers, any failure as a
 * non-200 status with its text) and a plain stand-in for the dialling server's discador.php.
 * It keeps people, passwords, balances, vouchers and packages from a data file in memory.
 *
 *   java stubs/VooTxtServidor.java <port> <data file>
 *
 * The tests start it in-process with Iniciar(0, "stubs/dados.txt").
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VooTxtServidor implements HttpHandler {

	// pessoa|id|nome|email|senha|segundos|idUF|uf|cidade|CPFCNPJ
	private static final int NOME = 2, EMAIL = 3, SENHA = 4, SEGUNDOS = 5, ID_UF = 6, UF = 7, CIDADE = 8, CPFCNPJ = 9;

	private final Map<Integer, String[]> pessoas = new LinkedHashMap<Integer, String[]>();
	private final Map<Integer, String[]> vouchers = new LinkedHashMap<Integer, String[]>();
	private final Set<Integer> vouchersUsados = new HashSet<Integer>();
	private final List<String[]> pacotes = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		HttpServer servidor = Iniciar(Integer.parseInt(args[0]), args[1]);
		System.out.println("VooTxtServidor em http://127.0.0.1:" + servidor.getAddress().getPort());
	}

	public static HttpServer Iniciar(int porta, String arquivoDados) throws IOException {
		VooTxtServidor dados = new VooTxtServidor();
		for (String linha : Files.readAllLines(Paths.get(arquivoDados), StandardCharsets.UTF_8)) {
			if (linha.trim().isEmpty() || linha.startsWith("#"))
				continue;
			String[] campos = linha.split("\\|", -1);
			if (campos[0].equals("pessoa"))
				dados.pessoas.put(Integer.parseInt(campos[1]), campos);
			else if (campos[0].equals("voucher"))
				dados.vouchers.put(Integer.parseInt(campos[1]), campos);
			else if (campos[0].equals("pacote"))
				dados.pacotes.add(campos);
		}
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", dados);
		servidor.start();
		return servidor;
	}

	@Override
	public void handle(HttpExchange troca) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String consulta = troca.getRequestURI().getRawQuery();
		if (consulta != null) {
			for (String par : consulta.split("&")) {
				String[] nv = par.split("=", 2);
				p.put(nv[0], nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
			}
		}
		int status = 200;
		String resposta;
		try {
			synchronized (this) {
				resposta = Responder(troca.getRequestURI().getPath(), p);
			}
		} catch (Exception e) {
			status = 400;
			resposta = e.getMessage();
		}
		byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
		troca.sendResponseHeaders(status, corpo.length);
		OutputStream saida = troca.getResponseBody();
		saida.write(corpo);
		saida.close();
	}

	private String Responder(String caminho, Map<String, String> p) throws Exception {
		switch (caminho) {
		case "/VooTxtUsuario/ValidarUsuario":
			for (String[] pessoa : pessoas.values())
				if (pessoa[EMAIL].equalsIgnoreCase(p.get("email")) && pessoa[SENHA].equals(p.get("senha")))
					return pessoa[1];
			return "0";
		case "/VooTxtUsuario/CadastrarUsuario":
			int novoId = 1;
			for (String[] pessoa : pessoas.values()) {
				if (pessoa[EMAIL].equalsIgnoreCase(p.get("email")))
					return "0";
				novoId = Math.max(novoId, Integer.parseInt(pessoa[1]) + 1);
			}
			pessoas.put(novoId, new String[] { "pessoa", String.valueOf(novoId), p.get("nome"), p.get("email"), p.get("senha"), "0", "0", "", "", "" });
			return String.valueOf(novoId);
		case "/VooTxtPessoa/GetPessoaPorId":
		case "/VooTxtPessoa/GetPerfilPessoa":
			String[] pessoa = Pessoa(p.get("id"));
			return "{\"id\":" + pessoa[1] + ",\"nome\":" + Texto(pessoa[NOME]) + ",\"email\":" + Texto(pessoa[EMAIL])
					+ ",\"idUF\":" + pessoa[ID_UF] + ",\"uf\":" + Texto(pessoa[UF]) + ",\"cidade\":" + Texto(pessoa[CIDADE])
					+ ",\"CPFCNPJ\":" + Texto(pessoa[CPFCNPJ]) + ",\"quantidadeContas\":1"
					+ ",\"fotoPerfilBase64\":\"\",\"nomeArquivoFoto\":\"\"}";
		case "/VooTxtVooConnect/GetSegundosDisponiveisPorIdPessoa":
			return Pessoa(p.get("idPessoa"))[SEGUNDOS];
		case "/VooTxtVooConnect/ValidarVoucherMinutosPorCodigo":
			for (String[] voucher : vouchers.values())
				if (voucher[2].equals(p.get("codigo")) && !vouchersUsados.contains(Integer.valueOf(voucher[1])))
					return "{\"id\":" + voucher[1] + ",\"minutos\":" + voucher[3] + "}";
			return "null";
		case "/VooTxtVooConnect/InformarUsoVoucherMinutosPorId":
			String[] voucher = vouchers.get(Integer.valueOf(p.get("idVoucher")));
			if (voucher == null || vouchersUsados.contains(Integer.valueOf(voucher[1])))
				throw new Exception("Voucher inválido ou já utilizado");
			String[] titular = Pessoa(p.get("idPessoa"));
			titular[SEGUNDOS] = String.valueOf(Integer.parseInt(titular[SEGUNDOS]) + 60 * Integer.parseInt(voucher[3]));
			vouchersUsados.add(Integer.valueOf(voucher[1]));
			return "true";
		case "/VooTxtPacotes/GetPacotesComunicacao":
			StringBuilder lista = new StringBuilder("[");
			for (String[] pacote : pacotes) {
				lista.append(lista.length() > 1 ? "," : "").append("{\"id\":").append(pacote[1])
					.append(",\"nome\":").append(Texto(pacote[2])).append(",\"descricao\":").append(Texto(pacote[3]))
					.append(",\"valor\":").append(pacote[4]).append(",\"idTipoPacote\":").append(pacote[5])
					.append(",\"dataInicioVenda\":").append(Texto(pacote[6])).append(",\"dataFinalVenda\":").append(Texto(pacote[7]))
					.append(",\"vendeNoApp\":").append(pacote[8]).append(",\"vendeNoSite\":").append(pacote[9]).append("}");
			}
			return lista.append("]").toString();
		case "/discador.php":
			String[] chamador = pessoas.get(Integer.valueOf(p.get("id_user")));
			if (chamador == null || Integer.parseInt(chamador[SEGUNDOS]) <= 0)
				return "Error: usuário desconhecido ou sem saldo";
			return "Success: chamada de " + p.get("origem") + " para " + p.get("destino");
		default:
			throw new Exception("Método desconhecido: " + caminho);
		}
	}

	private String[] Pessoa(String id) throws Exception {
		String[] pessoa = pessoas.get(Integer.valueOf(id));
		if (pessoa == null)
			throw new Exception("Pessoa não encontrada: " + id);
		return pessoa;
	}

	private static String Texto(String valor) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : valor.toCharArray()) {
			if (c == '"' || c == '\\')
				json.append('\\').append(c);
			else if (c < ' ')
				json.append(String.format("\\u%04x", (int) c));
			else
				json.append(c);
		}
		return json.append('"').toString();
	}
}
