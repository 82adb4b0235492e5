/*
 * Registers a new account from the name, e-mail and password fields. A click first checks that no
 * field is empty and that the device is online, each failure showing its own dialog. Then it shows
 * a progress dialog and calls the backend on a new thread. That thread hands the outcome to the UI
 * thread, which closes the progress dialog and either shows a toast and finishes the screen or
 * shows the error text. The click handler, the background result and onDestroy all share the
 * progress dialog.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennobex.vooconnect.R;

import org.telegram.util.Dialogo;
import org.telegram.util.Dispositivo;
import org.telegram.webservice.VooTxtUsuario;

/**
 * Sign-up: registers a person with name, e-mail and password, then goes back to the login screen.
 */
public class CadastroActivity extends ActionBarActivity {

    Button btnCadastrar;
    EditText txtNome;
    EditText txtEmail;
    EditText txtSenha;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voo_connect_cadastro_layout);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);

        txtNome = (EditText)findViewById(R.id.txtNome);
        txtEmail = (EditText)findViewById(R.id.txtEmail);
        txtSenha = (EditText)findViewById(R.id.txtSenha);
        btnCadastrar = (Button)findViewById(R.id.btnCadastrar);
        btnCadastrar.setOnClickListener(btnCadastrar_OnClick);
    }

    /**
     * The checks run in order, so an empty field is reported before a missing connection, and no
     * request is made unless both checks pass.
     */
    private View.OnClickListener btnCadastrar_OnClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View v) 
		{
			if (TextUtils.isEmpty(txtNome.getText()) || TextUtils.isEmpty(txtEmail.getText()) || TextUtils.isEmpty(txtSenha.getText()))
			{
				Dialogo.MensagemOK(CadastroActivity.this, "VooConnect", "Todos os campos são obrigatórios");
			}
			else if (!new Dispositivo().VerificarDisponibilidadeInternet(CadastroActivity.this))
			{
				Dialogo.MensagemOK(CadastroActivity.this, "VooApp", "Dispositivo sem conexão com a internet");
			}
			else
			{
				progressDialog = ProgressDialog.show(CadastroActivity.this, "", "Processando...");
				// The field texts are copied here on the UI thread, so the background thread never
				// touches the views.
				final String nome = txtNome.getText().toString();
				final String email = txtEmail.getText().toString();
				final String senha = txtSenha.getText().toString();
				new Thread() 
				{	
					public void run() 
					{
						String mensagem;
						int idPessoa = 0;
						try 
						{
							idPessoa = new VooTxtUsuario().CadastrarUsuario(nome, email, senha);
							// This text is shown only when the call returned 0, which
							// CadastrarUsuario answers for an e-mail already registered; a
							// positive id ignores it.
							mensagem = "E-mail já cadastrado";
						}
						catch (Exception exception)
						{
							// A failed call leaves idPessoa at 0, so the exception's message
							// becomes the dialog's text.
							mensagem = exception.getMessage();
						}
						final boolean cadastrado = idPessoa > 0;
						final String erro = mensagem;
						// Dismissing, toasts, dialogs and finish must run on the UI thread, hence
						// the hand-off.
						runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								progressDialog.dismiss();
								if (cadastrado)
								{
									Toast.makeText(CadastroActivity.this, "Cadastro efetuado com sucesso", Toast.LENGTH_LONG).show();
									finish();
								}
								else
								{
									Dialogo.MensagemOK(CadastroActivity.this, "VooConnect", erro);
								}
							}
						});
					}
				}.start();
			}
		}
	};

	// Work still running when the screen closes must not leave its dialog on the closed window
	@Override
	protected void onDestroy() {
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}
}
