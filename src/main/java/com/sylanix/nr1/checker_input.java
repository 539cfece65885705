/*
 * Records scanned item numbers against a server and keeps a list of the ones it accepted. Pressing
 * Done or Enter in the number field, or tapping the button, stores the number and invoice into
 * fields, clears the input and calls add(). add() stamps the current HH:mm:ss time and calls
 * INSERT, which posts the user, number, quantity, time, invoice and validation flag. An "OK"
 * status adds a row through addtoGrid and plays the success beep. Any other status, a failed
 * request or a retry vibrates and plays the error sound. The two sound pools are loaded in
 * onCreate and released in onDestroy.
 */
package com.sylanix.nr1;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.adapter.CustomAdapter;
import com.sylanix.nr1.model.barang_input_model;

import cz.msebera.android.httpclient.Header;

import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class checker_input extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRAS_OPERATION = "extras_operation";
    String id_user, nama_user;

    protected CustomAdapter mAdapter;
    protected ArrayList<barang_input_model> listString = new ArrayList<>();
    protected LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ProgressBar progress_bar;
    CheckBox chkValidasi;
    EditText edFaktur;
    EditText edInput;

    /**
     * Set by the button listener just before add() runs; INSERT gets nomer as a parameter but
     * reads faktur straight from this field.
     */
    String nomer, faktur;
    String BASE_URL;
    Button btnADD;
    /**
     * Time of day only, so tgl carries no date, e.g. a scan at 14:05:09 sends "14:05:09".
     */
    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Holds "validasi" when the checkbox is ticked and "" otherwise, and is sent as the operation
     * parameter.
     */
    String validasi;

    EditText edQty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checker_input);
        mRecyclerView = findViewById(R.id.rv_category);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setReverseLayout(true);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        progress_bar=findViewById(R.id.progress_bar);
        chkValidasi = findViewById(R.id.chkValidasi);
        // btnADD is the same view as R.id.btn_reset, so the listener attached to that id later in
        // onCreate replaces this activity as its click listener, and performClick runs that later
        // listener.
        btnADD = findViewById(R.id.btn_reset);

        btnADD.setOnClickListener(this);

        edFaktur = findViewById(R.id.etFaktur);
        edInput = findViewById(R.id.etNOMERR);
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's Done action and a hardware Enter key go down the same path
                // as tapping the button; returning true consumes the event.
                if (actionId ==EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    btnADD.performClick();
                    return true;
                }
                return false;
            }
        });

        edQty = findViewById(R.id.etQTY);
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number field sends nothing; the field is cleared before the request, so
                // the next scan can be typed while this one is in flight.
                if (edInput.getText().toString().length() > 0
                ) {

                    nomer = edInput.getText().toString();
                    faktur = edFaktur.getText().toString();
                    edInput.setText("");
                    add();
                }
            }
        });



        mAdapter = new CustomAdapter(listString);
        mRecyclerView.setAdapter(mAdapter);


        // Must run before any request, since INSERT reads id_user, nama_user and BASE_URL.
        getSharedData();
        progress_bar.setVisibility(View.GONE);


        // Volume keys then adjust the music stream, which is the stream both pools play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Each sound has its own pool and its own loaded flag, so the error sound can play before
        // the beep finishes loading, and the reverse. The flag is set whatever the load status.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        soundID = mSoundPool.load(this, R.raw.sounderror, 1);

        mSoundPoolSuccess = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolSuccess.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedSuccess = true;
            }
        });
        soundIDSucess = mSoundPoolSuccess.load(this, R.raw.beep3, 1);

        this.setTitle("CHECKER");
    }

    private int soundID;
    private int soundIDSucess;
    private SoundPool mSoundPool;
    private SoundPool mSoundPoolSuccess;
    boolean loaded = false;
    boolean loadedSuccess = false;

    /**
     * Volume is the current music level as a fraction of its maximum, e.g. level 6 of 15 plays at
     * 0.4 on both channels. Until loading completes the call plays nothing.
     */
    private void play_SoundError() {
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volume = (float) streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (loaded) {
            mSoundPool.play(soundID, volume, volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    private void play_SoundSuccess() {
        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volume = (float) streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (loadedSuccess) {
            mSoundPoolSuccess.play(soundIDSucess, volume, volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    @Override
    protected void onDestroy() {
        // Both pools are released here; the play methods must not run after this.
        mSoundPool.release();
        mSoundPoolSuccess.release();
        super.onDestroy();
    }
    /**
     * Loads the user id, user name and server base address that INSERT sends and posts to.
     */
    private void getSharedData() {
        // Missing user fields default to "", but BASE_URL defaults to null.
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        id_user = pref.getString("id_user", "");
        nama_user = pref.getString("nama", "");
        BASE_URL = pref.getString("BASE_URL", null);
    }

    /**
     * Uses the nomer field set by the button listener. The time is taken when the request is made,
     * not when the reply arrives.
     */
    public void add() {
        Date date = Calendar.getInstance().getTime();
        String formattedDate = dateFormat.format(date);
        INSERT(nomer, formattedDate);
    }

    @Override
    public void onClick(View v) {
        Log.d("aaaaaaaaCardView","bbb");
        // Only R.id.btn_cari is handled; clicks from any other view do nothing here.
        switch (v.getId()) {
            case R.id.btn_cari:
                add();
                break;
        }
    }

    /**
     * Called only for an "OK" reply, with the number, time and quantity that its request sent.
     */
    public void addtoGrid(String nomer, String tgl, String qty) {
        mAdapter.refreshData(nomer, tgl, qty);
        // The input is cleared again when a reply succeeds, so a number typed while the request
        // was pending is also wiped.
        edInput.setText("");
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
    }

    final int DEFAULT_TIMEOUT = 100;

    /**
     * Shows the progress bar, builds a new client for each call and posts the form. nomer, tgl and
     * qty are final, so the success callback adds this request's values even if later scans change
     * the fields.
     */
    private void INSERT(final String nomer, final String tgl) {

        progress_bar.setVisibility(View.VISIBLE);
        final AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(DEFAULT_TIMEOUT);
        RequestParams params = new RequestParams();
        params.put("id_user", id_user);
        params.put("nama_user", nama_user);
        params.put("nomer", nomer);
        // The quantity is read when the request is made and is not cleared, so the same quantity
        // goes out with each scan until it is edited.
        final String qty = edQty.getText().toString();
        params.put("qty", qty);
        params.put("tgl", tgl);
        params.put("faktur",faktur);

        if(chkValidasi.isChecked()) {
            validasi = "validasi";
        } else
            validasi = "";
        params.put("operation", validasi);


        // With no stored BASE_URL the string concatenation starts the endpoint with the text
        // "null".
        final String endpoint = BASE_URL + getResources().getString(R.string.pathInsertChecker);
        client.post(endpoint, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // The body is expected to be a JSON array whose first object has a "status"
                    // key. An empty array, a missing key or a non-array body throws into the catch
                    // below.
                    String strData = new String(response);
                    JSONArray arr = new JSONArray(strData);
                    Log.d("aabb",strData);
                    String chk;
                    JSONObject obj = arr.getJSONObject(0);
                    chk = obj.getString("status");
                    // Only the exact text "OK" counts as success. Any other status is shown
                    // verbatim as a toast and raises the error alert.
                    if (Objects.equals(chk, "OK")) {

                        addtoGrid(nomer, tgl, qty);
                        progress_bar.setVisibility(View.GONE);
                        play_SoundSuccess();
                        return;
                    }

                    Toast.makeText(getBaseContext(), chk, Toast.LENGTH_SHORT).show();
                    AlertERR();
                    progress_bar.setVisibility(View.GONE);
                    return;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    progress_bar.setVisibility(View.GONE);

                    Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                AlertERR();
                Toast.makeText(getBaseContext(), "Can't Connect to server", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onRetry(int retryNo) {
                Toast.makeText(getBaseContext(), "retry", Toast.LENGTH_SHORT).show();
                AlertERR();
            }
        });
    }

    public boolean isInternetAvailable() {
        try {

            return !InetAddress.getByName("google.com").equals("");


        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Vibrates and then plays the error sound.
     */
    private void AlertERR() {
        vibrate();
        play_SoundError();
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later use a 1000 ms one-shot effect at default amplitude; older versions use
        // the millisecond overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(1000);
        }


    }

    /**
     * Time of the last back press that showed the prompt. It starts at 0, so the first press
     * always prompts.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            doExitApp();
        }
    }

    public void doExitApp() {
        // A second press within 2000 ms finishes the activity, e.g. presses at t and t+1500 exit,
        // while t+2500 prompts again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "Press again to Menu", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
