/*
 * Records incoming or outgoing warehouse items one entry at a time. The user types a number, then
 * presses Enter, Done or the button. The number is captured, the field is cleared, and the number
 * is posted to the server with the quantity, the time of day, the stored user and the operation. A
 * reply whose first JSON object has status OK adds a row to the list and plays a success beep; any
 * other status, a failed connection or a retry vibrates the phone and plays an error sound. The
 * user data and base URL are read from shared preferences at startup, and the operation comes from
 * a required intent extra.
 */
package com.sylanix.nr1.gudang;

import android.annotation.SuppressLint;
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
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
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

public class insert_gudang extends AppCompatActivity implements View.OnClickListener {
    String BASE_URL;
    String id_user,nama_user;
    private SoundPool soundPool;
    private int soundID,soundIDSucess;
    boolean loaded = false,loadedSuccess=false;
    private RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    protected CustomAdapter mAdapter;
    String operation;
    /**
     * Rows shown in the list; the adapter is built over this same list object in onCreate.
     */
    protected ArrayList<barang_input_model> listString = new ArrayList<>();
    private ProgressBar progress_bar;
    Button btnADD;
    String nomer;
    /**
     * Formats only the time of day, so rows saved on different days carry no date.
     */
    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Passed to the HTTP client as the connect timeout of each request.
     */
    final int DEFAULT_TIMEOUT = 100;
    EditText edInput,edQty;
    public static final String EXTRAS_OPERATION = "extras_operation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert);
        mRecyclerView = findViewById(R.id.rv_category);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        progress_bar = findViewById(R.id.progress_bar);
        btnADD=findViewById(R.id.btn_reset);
        btnADD.setOnClickListener(this);
        edInput=findViewById(R.id.etNOMERR);
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action and an Enter key event both take the same path as
                // tapping the button; event can be null for keyboard actions, hence the null
                // check.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btnADD.performClick();
                    return true;
                }
                return false;
            } });
        edQty=findViewById(R.id.etQTY);
        // Setting a second listener on btn_reset replaces the activity as its listener, so this
        // handler is the one that runs for both taps and Enter.
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored. nomer is stored in the field before add() reads it, and
                // the field is cleared at once so the next number can be typed while the request
                // runs.
                if(edInput.getText().toString().length() > 0)
                {
                    nomer=edInput.getText().toString();
                    edInput.setText("");
                    add();
                }
            }
        });
        mAdapter = new CustomAdapter(listString);
        mRecyclerView.setAdapter(mAdapter);
        // Must run before any request, since INSERT reads id_user, nama_user and BASE_URL from the
        // fields it fills.
        getSharedData();
        progress_bar.setVisibility(View.GONE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // SoundPool(int maxStreams, int streamType, int srcQuality)
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // When Sound Pool load complete.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Set on any completion callback, whatever status reports; the matching play
                // method does nothing until this flag is true.
                loaded = true;
            }
        });
        // Load the sound
        soundID = this.soundPool.load(this, R.raw.sounderror, 1);

        // SoundPool(int maxStreams, int streamType, int srcQuality)
        this.soundPoolSuccess = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // When Sound Pool load complete.
        this.soundPoolSuccess.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loadedSuccess = true;
            }
        });
        // Load the sound
        soundIDSucess = this.soundPoolSuccess.load(this, R.raw.beep3, 1);
        Bundle extras = getIntent().getExtras();
        // Throws if the intent has no extras or no operation value. "masuk" in any letter case
        // picks the first title, any other value the second; the same string is later sent as the
        // operation parameter.
        operation = extras.getString(EXTRAS_OPERATION);
        if(operation.equalsIgnoreCase("masuk"))
            setTitle("Input Barang Masuk GUDANG");
        else
            setTitle("Input Barang Keluar GUDANG");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    private void playSoundError() {
        AudioManager mgrAudio = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        float curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Plays at the music stream's current level as a fraction from 0 to 1; for example a level
        // of 5 out of 15 gives about 0.33 for both channels.
        float volume = curVolume / maxVolume;

        if (loaded) {
            // Play sound.
            soundPool.play(soundID, volume,volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    private SoundPool soundPoolSuccess;
    private void playSoundSuccess() {
        AudioManager mgrAudio = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        float curVolume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = mgrAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = curVolume / maxVolume;

        if (loadedSuccess) {
            // Play sound.
            soundPoolSuccess.play(soundIDSucess, volume,volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    @Override
    protected void onDestroy() {
        // Frees both pools' native resources before the activity goes away; no sound can play
        // after this.
        soundPool.release();
        soundPoolSuccess.release();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void getSharedData() {
        final SharedPreferences pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        this.id_user =pref.getString("id_user","");
        this.nama_user =pref.getString("nama","");
        // User fields default to an empty string and the URL to null when a key is absent.
        this.BASE_URL =pref.getString("BASE_URL",null);
    }



    /**
     * nomer must be set before this call. The timestamp keeps only the time of day, formatted as
     * HH:mm:ss.
     */
    public void add(){
        Date currentDate = Calendar.getInstance().getTime();
        String formattedDate = dateFormat.format(currentDate);
        INSERT(nomer,formattedDate);
    }

    @Override
    public void onClick(View view) {
        Log.d("aaaaaaaaCardView","bbb");
        // Only btn_cari leads to add() here; every other view is ignored.
        switch (view.getId()) {
            case R.id.btn_cari:
                add();
                break;
            default:
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    public void addtoGrid(String nomer, String tgl, String qty) {
        // Takes the number, time and quantity that the answered request sent.
        mAdapter.refreshData(nomer,tgl,qty);
        // Clears the input again, which also drops anything typed while the request was running.
        edInput.setText("");
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
    }
    /**
     * Shows the progress bar and posts one record. The callbacks hide it again, except on retry.
     * nomer and tgl are final so the callbacks can use them. qty is read from its field at send
     * time and the field is not cleared, so the same quantity carries over to the next entry.
     */
    private void INSERT(final String nomer,final String tgl){
        progress_bar.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(DEFAULT_TIMEOUT);
        RequestParams params = new RequestParams();
        params.put("id_user",id_user);
        params.put("nama_user",nama_user);
        params.put("nomer",nomer);
        final String qty = edQty.getText().toString();
        params.put("qty",qty);
        params.put("tgl",tgl);
        params.put("operation",operation);
        client.post(BASE_URL+this.getResources().getString(R.string.pathInsert),params ,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is expected to be a JSON array whose first object holds a status
                    // string. An empty array, a body that is not an array or a missing status
                    // throws and ends in the catch below, which hides progress and shows the
                    // exception text.
                    String response = new String(responseBody);
                    JSONArray json = new JSONArray(response);
                    Log.d("aabb", response);
                    JSONObject jsonObject = json.getJSONObject(0);
                    String status = jsonObject.getString("status");
                    // Only the exact string OK counts as success. Any other text, for example "ok"
                    // or an error message, is shown as a toast and triggers the vibration and
                    // error sound.
                    if(Objects.equals(status, "OK")){
                        addtoGrid(nomer, tgl, qty);
                        progress_bar.setVisibility(View.GONE);
                        playSoundSuccess();
                    }else{
                        Toast.makeText(getBaseContext(),status, Toast.LENGTH_SHORT).show();
                        AlertERR();
                        progress_bar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(getBaseContext(),e.toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Reached on network errors and on non-success HTTP statuses; no row is added.
                AlertERR();
                Toast.makeText(getBaseContext(),"Can't Connect to server", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onRetry(int retryNo) {
                // Each retry the client makes also vibrates and sounds the error, and leaves the
                // progress bar visible.
                Toast.makeText(getBaseContext(),"retry", Toast.LENGTH_SHORT).show();
                AlertERR();
            }
        } );

    }
    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !Objects.equals(ipAddr.toString(), "");
        } catch (Exception e) {
            return false;
        }

    }



    /**
     * Gives the user a one-second vibration together with the error sound.
     */
    private void AlertERR() {
        vibrate();
        playSoundError();
    }
    public void vibrate() {

        // API 26 and above need a VibrationEffect; older versions take the duration in
        // milliseconds directly.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));

        }else {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
        }
    }
    /**
     * Time of the last back press that showed the hint, 0 until the first one.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // Fragment back stack entries are popped first; only when the stack is empty does back go
        // through the double-press check.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            doExitApp();
        }
    }
    public void doExitApp() {
        // A press more than 2 seconds after the recorded time only shows the hint and records the
        // new time; a press within 2 seconds closes the screen. For example, presses at 10000 and
        // 11500 ms: the first shows the hint, and the second, 1500 ms later, finishes.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "Press again to Menu", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
