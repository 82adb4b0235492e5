/*
 * Lets the user start a call between an origin number and a destination number through a server
 * request. onCreate fetches the remaining seconds for the saved idPessoa on a background thread
 * and shows them. It fills the destination from a Contato passed in the intent and fills the
 * origin from the last saved number. When the device is online, each press of the call button runs
 * a fresh AsyncTask. The task logs a Ligacao entry and sends a GET to discador.php, and the click
 * then saves the origin number. The balance sits in a static field shared by the fetch thread and
 * the task, so a press before the fetch ends sees the earlier value, which is 0 at first.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zennobex.vooconnect.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.telegram.Constants.Constantes;
import org.telegram.domain.Contato;
import org.telegram.domain.Ligacao;
import org.telegram.util.Converter;
import org.telegram.util.Dialogo;
import org.telegram.util.Dispositivo;
import org.telegram.util.Mask;
import org.telegram.webservice.VooTxtCliente;
import org.telegram.webservice.VooTxtVooConnect;

public class VooLigCallActivity extends ActionBarActivity {

	EditText txtNumeroOrigem;
	EditText txtNumeroDestino;
	TextView txtSaldo;
	ImageButton btnLigar;
	/**
	 * Being static, the value outlives each instance of this activity and starts at 0 until a
	 * fetch succeeds.
	 */
	static int saldoSegundos;
	private ProgressDialog progressDialog;
	SharedPreferences dadosSalvos;
    /**
     * Reads the login data stored by VooConnectLoginActivity.
     */
    SharedPreferences dadosPessoa;

	private TextWatcher telefoneMask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voo_lig_call_layout);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);

        dadosSalvos = getSharedPreferences(Constantes.SAVEDATA_ULTIMO_NUMERO, Context.MODE_PRIVATE);
        dadosPessoa = getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE);

		txtNumeroOrigem = (EditText)findViewById(R.id.VooLig_Call_TxtNumeroOrigem);
		telefoneMask = Mask.insert("(##)#########", txtNumeroOrigem);
		txtNumeroOrigem.addTextChangedListener(telefoneMask);

		txtNumeroDestino = (EditText)findViewById(R.id.VooLig_Call_TxtNumeroDestino);
		// Each field gets its own watcher from Mask.insert; the telefoneMask field keeps only the
		// second one.
		telefoneMask = Mask.insert("(##)#########", txtNumeroDestino);
		txtNumeroDestino.addTextChangedListener(telefoneMask);

		txtSaldo = (TextView)findViewById(R.id.VooLig_Call_TxtSaldo);
		Dispositivo dispositivo = new Dispositivo();
		if (dispositivo.VerificarDisponibilidadeInternet(VooLigCallActivity.this))
		{
            progressDialog = ProgressDialog.show(VooLigCallActivity.this, "", "Verificando saldo...");
			Thread thread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					try 
					{
						VooTxtVooConnect webService = new VooTxtVooConnect();
                        // With no login saved, the id defaults to 0 and is sent to the service as
                        // is.
                        saldoSegundos = webService.GetSegundosDisponiveisPorIdPessoa(dadosPessoa.getInt("idPessoa", 0));
						runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								progressDialog.dismiss();
								// A zero or negative balance is shown as 0:00:00 rather than
								// formatted.
								if (saldoSegundos > 0)
								{
									txtSaldo.setText("Saldo de: " + Converter.ConverteSegundosEmHoraMinutoSegundo(saldoSegundos));
								}
								else
								{
									txtSaldo.setText("Saldo: 0:00:00");
								}
							}
						});
					}
					catch (final Exception exception)
					{
						runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								progressDialog.dismiss();
								Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", exception.getMessage());
							}
						});
					}
				}
			});
			thread.start();
		}
		else
		{
			Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", "Dispositivo sem conexão de internet");
		}

		// The contact is null when the screen is opened without a model extra, and then posicao
		// goes unused.
		final Contato contato = (Contato)getIntent().getSerializableExtra("model");
		int posicao = getIntent().getIntExtra("idSelecionado", 0);
		if (contato != null)
		{
			final ArrayList<String> numeros = contato.getNumeros();
			// For example, "+55(11)987654321" becomes "11987654321", which has 11 characters and
			// is kept. A 14-character result such as "01511987654321" loses its first three
			// characters and becomes "11987654321".
			String numeroDestino = numeros.get(posicao).replace("+55", "").replace("(", "").replace(")", "");
            if (numeroDestino.length() > 11)
            {
                numeroDestino = numeroDestino.substring(3);
            }
			txtNumeroDestino.setText(numeroDestino);
		}

		// The origin is filled only when a number was saved by an earlier call attempt.
		if (dadosSalvos.getString("telefone", null) != null)
		{
			txtNumeroOrigem.setText(dadosSalvos.getString("telefone", ""));
		}

		btnLigar = (ImageButton)findViewById(R.id.VooLig_Call_Btn_Ligar);
		btnLigar.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (new Dispositivo().VerificarDisponibilidadeInternet(VooLigCallActivity.this))
				{
					EfetuaLigacao().execute(contato);
					// The origin number is saved as soon as the task starts, whatever the server
					// later answers.
					SalvarUltimoNumero(txtNumeroOrigem.getText().toString());
				}
				else
				{
					Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", "Dispositivo sem conexão de internet");
				}
			}
		});
	}
	
	// A task runs only once, so each click gets a new one
	AsyncTask<Contato, Void, Void> EfetuaLigacao() { return new AsyncTask<Contato, Void, Void>() 
	{
		// Each task owns its dialog, separate from the balance dialog in progressDialog.
		private ProgressDialog dialog;

	    @Override
	    protected void onPreExecute() 
	    {
	        dialog = new ProgressDialog(VooLigCallActivity.this);
	        dialog.setMessage("Conectando...");
	        dialog.setCancelable(true);
	        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
	        {
	            @Override
	            public void onCancel(DialogInterface dialog) 
	            {
	                // cancel(true) interrupts the background work, and AsyncTask then calls
	                // onCancelled instead of onPostExecute, which dismisses the dialog.
	                cancel(true);
	            }
	        });
	        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new DialogInterface.OnClickListener() 
	        {
	            @Override
	            public void onClick(DialogInterface dialog, int which) 
	            {
	                cancel(true);
	            }
	        });
	        dialog.show();
	    }

	    @Override
	    protected Void doInBackground(Contato... params) 
	    {
	        Contato contato = params[0];

	        // More than one second is required, so a balance of exactly 1 is reported as
	        // insufficient.
	        if (saldoSegundos > 1)
	        {
	        	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	        	Date date = new Date();
	        	if (contato != null)
	        	{
	        		// The history entry is stored before the request with a duration of "0:00", so
	        		// it is recorded even if the server call fails. Without a contact, the name is
	        		// empty.
	        		Ligacao ligacao = new Ligacao(contato.getNome(), txtNumeroOrigem.getText().toString(), txtNumeroDestino.getText().toString(), dateFormat.format(date),"0:00");
					ligacao.addLigacao(VooLigCallActivity.this, ligacao);
				}
				else
				{
					Ligacao ligacao = new Ligacao("", txtNumeroOrigem.getText().toString(), txtNumeroDestino.getText().toString(), dateFormat.format(date),"0:00");
					ligacao.addLigacao(VooLigCallActivity.this, ligacao);
				}

                // Brackets and dashes are stripped from both numbers; the origin gets a 55 prefix
                // and the destination a 0 prefix. For example, "(11)987654321" becomes
                // origem=5511987654321, and "(21)912345678" becomes destino=021912345678.
                String url = VooTxtCliente.Servidor() + "/discador.php?id_user=" + dadosPessoa.getInt("idPessoa", 0)
                        + "&origem=55" + txtNumeroOrigem.getText().toString().replace("(", "").replace(")", "").replace("-", "")
                        + "&destino=0" + txtNumeroDestino.getText().toString().replace("(", "").replace(")", "").replace("-", "")  + "&saldo=" + saldoSegundos;

				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(url);
				try
				{
					InputStream inputStream = null;
					String line = "";

					HttpResponse httpResponse = client.execute(request);
					HttpEntity entity = httpResponse.getEntity();
					inputStream = entity.getContent();

					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
					StringBuilder str = new StringBuilder();

					// Only the first line of the response body is read and checked.
					line = reader.readLine();
					str.append(line);
					inputStream.close();

					String resposta = str.toString();
					// Only a reply containing "Success" shows a message; any other reply ends
					// silently when onPostExecute dismisses the dialog.
					if (resposta.contains("Success"))
					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								dialog.dismiss();
								Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", "Ligação conectada");
							}
						});
					}
				}
				catch (final Exception exception)
				{
					runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							dialog.dismiss();
							Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", exception.getMessage());
						}
					});
				}
				finally
				{
					// The connection manager is shut down after success or failure, because each
					// call creates its own client.
					client.getConnectionManager().shutdown();
				}
	        }
	        else
	        {
	        	runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						dialog.dismiss();
						Dialogo.MensagemOK(VooLigCallActivity.this, "VooConnect", "Saldo de minutos insuficiente");
					}
				});
	        }
	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) 
	    {
	        // This also covers paths that did not dismiss the dialog, such as a reply without
	        // "Success".
	        if (dialog != null) 
	        {
	            dialog.dismiss();
	        }
	    }

	    @Override
	    protected void onCancelled() 
	    {
	        if (dialog != null) 
	        {
	            dialog.dismiss();
	        }
	    }
	};}
	
	private void SalvarUltimoNumero(String numero)
	{
		SharedPreferences.Editor editor = dadosSalvos.edit();
        // Clearing first leaves the file holding only the telephone key.
        editor.clear();
		try
		{
			editor.putString("telefone", numero);
		}
		catch (Exception e) {
			e.printStackTrace();
		}        
		editor.commit();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate behaves like Back.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
	}

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		// The dialog is null when the device was offline at start and no balance fetch began.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}
}
