/*
 * Shows a login form with e-mail and password fields. On a click it checks that both fields are
 * filled and that the device has internet, then calls VooTxtUsuario.ValidarUsuario on a background
 * thread while a progress dialog is shown. Each outcome goes back to the UI thread through
 * runOnUiThread, which dismisses the dialog. A positive id is saved to the SAVEDATA_LOGIN
 * preferences, then VooLigHomeActivity opens and this screen finishes. Zero or below, or an
 * exception, shows a message dialog instead.
 */
package org.telegram.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zennobex.vooconnect.R;

import org.telegram.Constants.Constantes;
import org.telegram.util.Dialogo;
import org.telegram.util.Dispositivo;
import org.telegram.webservice.VooTxtUsuario;

public class VooConnectLoginActivity extends ActionBarActivity {

	ActionBar actionBar;
    ImageButton btnEntrar;
    EditText txtEmail;
    EditText txtSenha;
    private ProgressDialog progressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.voo_connect_login_layout);
        
        //ActionBar
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.hide();
        
        txtEmail = (EditText)findViewById(R.id.txtEmail);
		txtSenha = (EditText)findViewById(R.id.txtSenha);
		btnEntrar = (ImageButton)findViewById(R.id.btnEntrar);
		// The listener is a field initializer, so it already exists when onCreate runs and can be
		// attached here.
		btnEntrar.setOnClickListener(btnEntrar_OnClick);
		
    }
    
    private View.OnClickListener btnEntrar_OnClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(final View v) 
		{
			// TextUtils.isEmpty is true only for null or zero-length text, so a field holding only
			// spaces passes this check.
			if ((!TextUtils.isEmpty(txtEmail.getText())) && (!TextUtils.isEmpty(txtSenha.getText())))
			{
				if (new Dispositivo().VerificarDisponibilidadeInternet(VooConnectLoginActivity.this)) {
					// The dialog is kept in a field so that the UI-thread callbacks and onDestroy
					// can dismiss it.
					progressDialog = ProgressDialog.show(VooConnectLoginActivity.this, "", "Processando...");
					Thread thread = new Thread() 
					{	
						public void run() 
						{
							VooTxtUsuario webService = new VooTxtUsuario();
							try 
							{
								final int idPessoa = webService.ValidarUsuario(txtEmail.getText().toString(), txtSenha.getText().toString());
								// A positive result is treated as the person's id; zero or a
								// negative value means the credentials were rejected.
								if (idPessoa > 0)
								{
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											progressDialog.dismiss();
											Toast.makeText(VooConnectLoginActivity.this, "Autenticado com sucesso", Toast.LENGTH_LONG).show();
											
											// The saved id is what VooLigCallActivity later reads
											// under the key idPessoa.
											SalvarDadosAcesso(idPessoa, txtEmail.getText().toString(), txtSenha.getText().toString());
											Intent intent = new Intent(VooConnectLoginActivity.this, VooLigHomeActivity.class);
											startActivity(intent);
											// Finishing removes the login screen from the back
											// stack, so Back from the home screen does not return
											// here.
											finish();
										}
									});
								}
								else
								{
									runOnUiThread(new Runnable() 
									{
										@Override
										public void run() 
										{
											progressDialog.dismiss();
											Dialogo.MensagemOK(VooConnectLoginActivity.this, "VooConnect", "E-mail ou senha incorretos");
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
										progressDialog.dismiss();
										Dialogo.MensagemOK(VooConnectLoginActivity.this, "VooConnect", exception.getMessage());
									}
								});
							}
						}
					};
					thread.start();
				}
				else
				{
					Dialogo.MensagemOK(VooConnectLoginActivity.this, "VooApp", "Dispositivo sem conexão com a internet");
				}
			}
			else 
			{
				Dialogo.MensagemOK(VooConnectLoginActivity.this, "VooConnect", "Todos os campos são obrigatórios");
			}
		}
	};
	
	/**
	 * Writes the id, e-mail and password under fixed keys in the private SAVEDATA_LOGIN file. The
	 * commit at the end writes synchronously on the calling thread, which is the UI thread here.
	 */
	private void SalvarDadosAcesso(int idPessoa, String email, String senha)
	{

		SharedPreferences sharedPreferences = VooConnectLoginActivity.this.getSharedPreferences(Constantes.SAVEDATA_LOGIN, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		try
		{
			editor.putInt("idPessoa", idPessoa);
			editor.putString("email", email);
			editor.putString("senha", senha);
		}
		catch (Exception e) {
			e.printStackTrace();
		}        
		editor.commit();
	}
	
	/**
	 * The public signature taking a View matches what an android:onClick layout attribute needs.
	 * Nothing calls finish, so Back from registration returns to this form.
	 */
	public void Cadastrese_Click(View view)
	{
		Intent intent = new Intent(VooConnectLoginActivity.this, CadastroActivity.class);
		startActivity(intent);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // Work still running when the screen closes must not leave its dialog on the closed window
    @Override
    protected void onDestroy() {
        // The dialog exists only after a valid click has started a login, so it may still be null
        // here.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
}
