/*
 * Runs the sign-in screen. It restores the saved login name and server base URL from the
 * "MyPrefsFile" preferences, and lets the user replace the server host through a dialog. On
 * sign-in it posts the credentials asynchronously to BASE_URL plus the login path. The returned
 * JSON array then sets the route: a role of "all" opens a TOKO/GUDANG picker, "CHECKER" opens
 * checker_input, and any other role opens INDEX_dashboard. showBtnSign swaps the button and the
 * progress bar, so the button is hidden while a request is pending and restored on every reply
 * path.
 */
package com.sylanix.nr1;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.utils.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.Objects;

import org.json.JSONArray;

public class Login extends AppCompatActivity implements View.OnClickListener {

    /**
     * Scheme and host prefix; LOGIN appends R.string.pathLogin to it. getSharedData sets it at
     * start, and the connection dialog replaces it.
     */
    String BASE_URL;
    private View parent_view;
    private TextView uname;
    private TextView pass;
    /**
     * Sent to the server inside the "keterangan" parameter as "Versi : 1".
     */
    private String versi = "1";
    private String username;
    private String password;
    private ProgressBar progress_bar;
    private Button btnsign;
    /**
     * Order matters: index 0 is preselected in showPilihanMenu, and the dialog's "which" index is
     * looked up in this array.
     */
    private static final String[] DIVISI = new String[]{"TOKO", "GUDANG"};
    private String _HAK_AKSES;
    /**
     * Holds the picker's current entry until OK is pressed.
     */
    private String single_choice_selected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        parent_view = findViewById(android.R.id.content);
        Tools.setSystemBarColor(this, android.R.color.white);
        Tools.setSystemBarLight(this);

        findViewById(R.id.sign_up_for_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(parent_view, "Sign up for an account", Snackbar.LENGTH_SHORT).show();
            }
        });

        uname = findViewById(R.id.etUname);
        pass = findViewById(R.id.etPass);

        // Must run after uname and pass are found, because it writes into them, and before any
        // click, because LOGIN needs BASE_URL.
        getSharedData();


        progress_bar = findViewById(R.id.progressBar);
        // Hidden until a request starts.
        progress_bar.setVisibility(View.GONE);

        btnsign = findViewById(R.id.btnSign);

        btnsign.setOnClickListener(this);


        // This link opens a dialog for choosing the server host.
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Login.this);

                alert.setTitle("Input connection");

// Set an EditText view to get user input
                final EditText input = new EditText(getBaseContext());
                alert.setView(input);

                alert.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        BASE_URL = "http://"+input.getText().toString();
                        // Persisted so that getSharedData reads the same value on the next launch.
                        SaveSharedPref_baseurl(BASE_URL);
                        Snackbar.make(parent_view, "Set to "+BASE_URL, Snackbar.LENGTH_SHORT).show();
                    }
                });

                alert.setNegativeButton("Default", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Restores the built-in base URL and persists it as well.
                        BASE_URL = "http://192.168.0.253";
                        SaveSharedPref_baseurl(BASE_URL);
                        Snackbar.make(parent_view, "Set to defeault", Snackbar.LENGTH_SHORT).show();
                    }
                });

                alert.create().show();

            }
        });
    }

    /**
     * All three save methods write to the same "MyPrefsFile" with apply(), which commits in the
     * background.
     */
    private void SaveSharedPref_baseurl(String datajson){
        SharedPreferences sharedPreferences = Login.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("BASE_URL", datajson);
        prefsEditor.apply();
    }

    private void SaveSharedPref_divisi(String datajson){
        SharedPreferences sharedPreferences = Login.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("DIVISI", datajson);
        prefsEditor.apply();
    }

    /**
     * Re-reads both text fields instead of using the copies taken in onClick. Because "LOGIN_PASS"
     * is removed, getSharedData later finds an empty password and fills the password box with "".
     */
    private void SaveSharedPref(String nama, String HAK_AKSES){
        username = uname.getText().toString();
        password = pass.getText().toString();
        SharedPreferences sharedPreferences = Login.this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("id_user", username);
        prefsEditor.putString("nama", nama);
        prefsEditor.putString("HAK_AKSES", HAK_AKSES);
        prefsEditor.putString("LOGIN_UNAME", username);
        prefsEditor.remove("LOGIN_PASS");
        prefsEditor.apply();
    }

    private void getSharedData(){
        String login_uname;
        SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        login_uname = prefs.getString("LOGIN_UNAME", "");
        username = login_uname;
        password = prefs.getString("LOGIN_PASS", "");

        // With a remembered name, the stored URL is read with an empty default. Without one (for
        // example on first launch), the built-in default is used when no URL is saved, and it is
        // written back so the key exists afterwards.
        if(!login_uname.isEmpty()) {
            uname.setText(username);
            pass.setText(password);
            BASE_URL = prefs.getString("BASE_URL", "");
        }
        else{
            BASE_URL = prefs.getString("BASE_URL", "http://192.168.0.253");
            SaveSharedPref_baseurl(BASE_URL);
        }
    }

    /**
     * Needs username, password and BASE_URL to be set first. The call returns at once, and the
     * handler callbacks run later.
     */
    private void LOGIN(){
        progress_bar.setVisibility(View.VISIBLE);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        params.put("keterangan", "Versi : " + versi);

        client.post(BASE_URL + getResources().getString(R.string.pathLogin), params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try{
                    String str = new String(responseBody);
                    // Expects element 0 to hold "status" and, on OK, element 1 to hold
                    // "hak_akses". A body that is not an array, or that lacks either index, throws
                    // into the catch, which shows the exception text and restores the button.
                    JSONArray result = new JSONArray(str);
                    Log.d("aabb", str);
                    String status = result.getJSONObject(0).getString("status");
                    if(Objects.equals(status, "OK")){
                        //berhasil
                        _HAK_AKSES = result.getJSONObject(1).getString("hak_akses");
                        SaveSharedPref(username, _HAK_AKSES);
                        // Restores the button before navigating, so it is visible if the user
                        // comes back to this screen.
                        showBtnSign(true);

                        if(_HAK_AKSES.equalsIgnoreCase("all")){
                            showPilihanMenu();
                        }else if(_HAK_AKSES.equalsIgnoreCase("CHECKER")){
                            Intent intent = new Intent(getBaseContext(), checker_input.class);
                            startActivity(intent);
                        }else{
                            // Only an exact case-insensitive "TOKO" goes to TOKO; every other
                            // role, such as "ADMIN", is saved and opened as GUDANG.
                            if("TOKO".equalsIgnoreCase(_HAK_AKSES)){
                                SaveSharedPref_divisi("TOKO");
                                Masuk("TOKO");
                            }else {
                                SaveSharedPref_divisi("GUDANG");
                                Masuk("GUDANG");
                            }
                        }

                    }
                    else{
                        // Any failing status that contains "WRONG", such as "WRONG_PASSWORD", is
                        // reported as bad credentials; every other status counts as undefined.
                        if(status.contains("WRONG")){
                            Toast.makeText(getBaseContext(), "Wrong username/password", Toast.LENGTH_SHORT).show();
                            showBtnSign(true);
                        }else{
                            Toast.makeText(getBaseContext(), "Undefined response", Toast.LENGTH_SHORT).show();
                            showBtnSign(true);
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                    showBtnSign(true);
                    Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable error) {
                // Covers both connection errors and non-2xx replies, and restores the button so
                // the user can retry.
                Toast.makeText(getBaseContext(), "Can't Connect to server", Toast.LENGTH_SHORT).show();
                showBtnSign(true);
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Toast.makeText(getBaseContext(), "retry", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The division reaches the dashboard through the "extras_operation" extra.
     */
    private void Masuk(String nama){
        Intent intent = new Intent(getBaseContext(), INDEX_dashboard.class);
        intent.putExtra("extras_operation", nama);
        startActivity(intent);
    }


    private void showPilihanMenu() {

        // Reset on each show because the list preselects index 0 and its listener fires only on a
        // tap; without this reset, an earlier pick could be used while index 0 appears selected.
        single_choice_selected =DIVISI[0];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pilih Divisi");

        builder.setSingleChoiceItems(DIVISI, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                single_choice_selected = DIVISI[which];
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Snackbar.make(parent_view, "selected : "+single_choice_selected, Snackbar.LENGTH_SHORT).show();
                // Anything other than TOKO is stored as GUDANG, matching the mapping in LOGIN.
                if("TOKO".equalsIgnoreCase(single_choice_selected)) {
                    SaveSharedPref_divisi("TOKO");
                }
                else {
                    SaveSharedPref_divisi("GUDANG");
                }
                Masuk(single_choice_selected);
            }
        });
        // Cancel just closes the dialog: no division is saved, and the sign-in button is already
        // visible again.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Only btnSign registers this listener, so the id check is the only branch.
        int id = v.getId();
        if (id == R.id.btnSign){
            // Hides the button first to stop repeated taps from sending duplicate requests.
            showBtnSign(false);
            username = uname.getText().toString();
            password = pass.getText().toString();
            // membuat akses login
            LOGIN();
        }
    }





    /**
     * The two views are always set opposite to each other, so exactly one of them is visible.
     */
    private void showBtnSign(Boolean yes){
        if (yes) {
            btnsign.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
        }
        else{
            btnsign.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);
        }
    }
}
