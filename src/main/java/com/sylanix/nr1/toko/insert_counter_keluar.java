/*
 * Activity for entering a counter ID and posting it to the server, with sound and vibration
 * feedback on each outcome. onCreate wires the input field, the reversed list and two sound pools,
 * and reads the user ID, name and BASE_URL from shared preferences before any request. An Enter or
 * Done action calls add, which stamps an HH:mm:ss time and hands it to INSERT. INSERT posts the
 * user fields, a quantity of -1, the time and the typed ID. An OK status in the first JSON object
 * of the reply adds a row and clears the field, while other replies and failures trigger the error
 * vibration and sound.
 */
package com.sylanix.nr1.toko;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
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

public class insert_counter_keluar extends AppCompatActivity implements View.OnClickListener {

    protected CustomAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Backing list given to CustomAdapter when it is built; rows are added through
     * mAdapter.refreshData.
     */
    protected ArrayList<barang_input_model> listString = new ArrayList<>();
    private ProgressBar progress_bar;
    Button btnADD;
    EditText edID;
    String nomer,BASE_URL,
            operation, id_user,nama_user;
    /**
     * Time of day only, in 24-hour form: 2:05:09 PM becomes 14:05:09, and no date is sent.
     */
    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    private int soundID, soundIDSucess;
    /**
     * Set by each pool's load listener. Until then the matching play method does nothing, so a
     * result right after launch may make no sound.
     */
    boolean loaded = false,loadedSuccess = false;
    private SoundPool soundPool, soundPoolSuccess;
    /**
     * Connect timeout for AsyncHttpClient. The library raises any value under 1000 ms, such as
     * this one, to 10000 ms.
     */
    final int DEFAULT_TIMEOUT = 100;
    /**
     * qty is sent unchanged with every post; path is the string resource whose text is appended to
     * BASE_URL.
     */
    int qty = -1, path = R.string.pathDetailInsert_Counter_keluar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_counter_keluar);
        mRecyclerView = findViewById(R.id.rv_category);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverse layout on, adapter position 0 sits at the bottom and higher positions stack
        // above it, so the highest position shows at the top.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        progress_bar = findViewById(R.id.progress_bar);
        btnADD = findViewById(R.id.btn_reset);
        btnADD.setOnClickListener(this);
        edID = findViewById(R.id.etID);
        edID.setInputType(InputType.TYPE_CLASS_TEXT);
        edID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Java precedence groups this as (IME_NULL and key down) or DONE. A hardware Enter
                // sends IME_NULL twice, once for down and once for up: down triggers add, and up
                // is consumed without adding. For DONE the key event may be null, but it is never
                // read because the first operand is already false.
                if (actionId == EditorInfo.IME_NULL && keyEvent.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edID.getText().toString().length() > 0) {
                        AsyncHttpClient.log.d("aacc", "bb");
                        add();
                    }
                    // The action is consumed even when the field is empty, so Enter on an empty
                    // field does nothing.
                    return true;
                }
                return false;
            }
        });




        // This listener replaces the activity listener set on the same button above, so a click
        // only clears and refocuses the field.
        findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edID.setText("");
                edID.requestFocus();
            }
        });
        mAdapter = new CustomAdapter(listString);
        mRecyclerView.setAdapter(mAdapter);
        // Must run before any post: if BASE_URL was never stored, it stays null and the URL begins
        // with the text null.
        getSharedData();
        progress_bar.setVisibility(View.GONE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Each sound has its own pool and loaded flag, so one sound finishing loading does not
        // enable the other; 10 is the maximum number of streams playing at once.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // When Sound Pool load complete.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
                loaded = true;
            }
        });
        // Load the error sound.
        soundID = soundPool.load(this, R.raw.sounderror, 1);

        this.soundPoolSuccess = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // When Sound Pool load complete.
        soundPoolSuccess.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
                loadedSuccess = true;
            }
        });
        // Load the success beep sound.
        soundIDSucess = soundPoolSuccess.load(this, R.raw.beep3, 1);
        setTitle("Input Barang Keluar TOKO");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    protected void onDestroy() {
        soundPool.release();
        soundPoolSuccess.release();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity and still falls through to the super call.
            case android.R.id.home:
                // back button pressed
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void playSoundError() {
        // Current Volume Index of Particular Stream Type.
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Get the maximum volume index for a particular stream type.
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the music stream setting: index 7 of 15 gives about 0.47 on both
        // channels, and at index 0 the sound is silent.
        float volume = streamVolumeCurrent / streamVolumeMax;
        // Play sound on SoundPool
        if (loaded) {
            soundPool.play(soundID, volume, volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    private void playSoundSuccess() {
        // Current Volume Index of Particular Stream Type.
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Get the maximum volume index for a particular stream type.
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent / streamVolumeMax;
        // Play sound on SoundPool
        if (loadedSuccess) {
            soundPoolSuccess.play(soundIDSucess, volume, volume, 1, 0, 1f);
            Log.e("Test", "Played sound");
        }
    }
    private void getSharedData() {
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        id_user = pref.getString("id_user", "");
        nama_user=pref.getString("nama","");
        // The user fields default to empty strings when absent; BASE_URL defaults to null.
        BASE_URL = pref.getString("BASE_URL", null);
    }
    /**
     * Stamps the current time before posting. The row added on success reuses that same time.
     */
    public void add() {
        Date currentTime = Calendar.getInstance().getTime();
        String formattedDate = dateFormat.format(currentTime);
        INSERT(nomer, formattedDate);
    }
    @Override
    public void onClick(View v) {
        Log.d("aaaaaaaaCardView","bbb");
        switch (v.getId()) {

        }
    }
    /**
     * Called on an OK reply. It adds a row through the adapter, clears the field and scrolls
     * toward the newest end, which the reversed layout shows at the top.
     */
    public void addtoGrid(String kodebrg, String tgl, String id_counter) {
        // Takes the time and counter ID that the answered request sent.
        mAdapter.refreshData(kodebrg, tgl, id_counter);
        edID.setText("");
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
        edID.requestFocus();

    }

    private void INSERT(final String nomer, final String tgl) {
        if (edID.toString().length() <= 0) {
            return;
        }
        // Shown for the whole request. Every path below hides it except onRetry, which leaves it
        // showing until the final success or failure.
        progress_bar.setVisibility(View.VISIBLE);
        // A new client is made for each request. Its response handler delivers callbacks on the
        // thread that created it, here the main thread, which lets them touch views.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(DEFAULT_TIMEOUT);
        RequestParams params = new RequestParams();
        params.put("id_user", id_user);
        params.put("nama_user", nama_user);
        // Every request sends a quantity of qty (-1 here) for the one entered ID.
        params.put("qty", qty);
        params.put("tgl", tgl);
        // Read once into a final variable, so the callbacks report the ID that was posted even if
        // the field changes while waiting.
        final String id_counter = edID.getText().toString();
        params.put("id_counter", id_counter);

        //memanggil address
        client.post(BASE_URL + getResources().getString(path), params, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // Decodes with the platform default charset and reads only the first array
                    // element; an empty array throws and lands in the catch.
                    String myResponse = new String(responseBody);
                    JSONArray hasil = new JSONArray(myResponse);
                    Log.d("aabb", myResponse);
                    JSONObject obj = hasil.getJSONObject(0);
                    String status = obj.getString("status");
                    // The match is exact and case-sensitive; a missing status key throws instead
                    // of reaching this check.
                    if (Objects.equals(status, "OK")) {
                        // The row uses the item code from the reply with the time and ID this
                        // request sent; for example, reply kodebrg A1 with ID C7 at 14:05:09 adds
                        // A1, 14:05:09, C7.
                        addtoGrid(obj.getString("kodebrg"), tgl, id_counter);
                        progress_bar.setVisibility(View.GONE);
                        playSoundSuccess();
                        RESET();
                    } else {
                        // Any other status text is shown as a toast, and the field is cleared so
                        // the next ID can be typed.
                        Toast.makeText(getBaseContext(), status, Toast.LENGTH_SHORT).show();
                        AlertERR();
                        progress_bar.setVisibility(View.GONE);
                        RESET();
                    }

                } catch (Exception e) {
                    // Parse errors give error feedback and show the exception text but, unlike the
                    // status branches, leave the field filled.
                    AlertERR();
                    e.printStackTrace();
                    progress_bar.setVisibility(View.GONE);
                    Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when the request fails
                // Hide Progress Dialog
                AlertERR();
                // A network failure keeps the typed ID in the field so it can be sent again.
                Toast.makeText(getBaseContext(), "Can't Connect to server", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Toast.makeText(getBaseContext(), "retry", Toast.LENGTH_SHORT).show();
                // Each retry triggers the vibration and error sound again.
                AlertERR();
            }
        });
    }

    public boolean isInternetAvailable() {
        try {
            InetAddress ipAddr = InetAddress.getByName("google.com");
            return !ipAddr.equals("");

        } catch (Exception e) {
            return false;
        }

    }

    private void AlertERR() {

        // Error feedback pairs a one-second vibration with the error sound.
        vibrate();
        playSoundError();




    }
    public void vibrate() {

        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);



        // API 26 and later need a VibrationEffect, while older versions use the millisecond
        // overload; both need the VIBRATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(1000);
        }
    }


    /**
     * Time of the last back press that showed the hint; 0 means there has been none yet.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first; the double-press exit applies only when
        // the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            doExitApp();
        }
    }

    public void doExitApp() {
        // Two presses within 2000 ms finish the activity. The first press always shows the hint
        // because exitTime starts at 0. A second press 1500 ms later finishes; one 2500 ms later
        // shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "Press again to Menu", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }
    /**
     * Clears and refocuses the field after a reply; on success, addtoGrid has already done the
     * same.
     */
    public void RESET(){
        edID.setText("");
        edID.requestFocus();
    }
}
