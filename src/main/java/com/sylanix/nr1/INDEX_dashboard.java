/*
 * Shows a dashboard screen whose division, TOKO or anything else (shown as GUDANG), comes from the
 * launching intent's EXTRAS_AKSES extra and is kept in DIVISI. DIVISI sets the header label and
 * colour and decides which insert screen the in and out tiles open. The browse and scan-list tiles
 * open fixed screens. Back presses pop fragments first, then need a second press within two
 * seconds to finish.
 */
package com.sylanix.nr1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.sylanix.nr1.gudang.insert_gudang;
import com.sylanix.nr1.toko.insert_counter_keluar;
import com.sylanix.nr1.toko.insert_counter_masuk;
import com.sylanix.nr1.utils.Tools;

public class INDEX_dashboard extends AppCompatActivity implements View.OnClickListener {

    String DIVISI;
    // extras name
    public static final String EXTRAS_AKSES = "extras_operation";

    private NestedScrollView nested_scroll_view;
    private LinearLayout ly_masuk;
    private LinearLayout ly_keluar;
    private LinearLayout ly_browse;
    private LinearLayout ly_list_scan;
    private TextView tvMenu;
    private TabLayout tab_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_dashboard);
        initComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }


    private void initComponent() {
        nested_scroll_view = findViewById(R.id.nested_scroll_view);

        // insert masuk/keluar
        ly_masuk = findViewById(R.id.id_masuk);
        ly_masuk.setClickable(true);
        ly_masuk.setOnClickListener(this);

        ly_keluar = findViewById(R.id.id_keluar);
        ly_keluar.setClickable(true);
        ly_keluar.setOnClickListener(this);

        ly_browse = findViewById(R.id.id_browse);
        ly_browse.setClickable(true);
        ly_browse.setOnClickListener(this);

        ly_list_scan = findViewById(R.id.id_list_scan);
        ly_list_scan.setClickable(true);
        ly_list_scan.setOnClickListener(this);


        tvMenu = findViewById(R.id.lblMenu);

        // The launching intent must carry a string under EXTRAS_AKSES, because the extras and the
        // value are dereferenced directly. onClick reads DIVISI later, so it must be set here
        // first.
        DIVISI = getIntent().getExtras().getString(EXTRAS_AKSES);

        // The match ignores case. Any value other than "toko", in any case, falls to the GUDANG
        // branch.
        if (DIVISI.equalsIgnoreCase("TOKO"))
        {
            tvMenu.setText("TOKO");
            tvMenu.setTextColor(getResources().getColor(R.color.red_800));
        }else{
            tvMenu.setText("GUDANG");
            tvMenu.setTextColor(getResources().getColor(R.color.yellow_700));
        }
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_masuk){
            // For GUDANG, both tiles open insert_gudang, which is told apart only by the "masuk"
            // or "keluar" extra.
            Class<?> screen = DIVISI.equalsIgnoreCase("TOKO") ? insert_counter_masuk.class : insert_gudang.class ;
            Intent i = new Intent(getBaseContext(), screen);
            i.putExtra(EXTRAS_AKSES, "masuk");
            startActivity(i);
        } else if (view.getId()==R.id.id_keluar){
            Class<?> screen = DIVISI.equalsIgnoreCase("TOKO") ? insert_counter_keluar.class : insert_gudang.class ;
            Intent i = new Intent(getBaseContext(), screen);
            i.putExtra(EXTRAS_AKSES, "keluar");
            startActivity(i);
        } else if (view.getId()==R.id.id_browse){
            startActivity(new Intent(getBaseContext(), barang.class));
        }else if (view.getId()==R.id.id_list_scan){
            startActivity(new Intent(getBaseContext(), list_scanner.class));
        }
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            doExitApp();
        }
    }

    /**
     * Starts at 0, so the first press always shows the toast.
     */
    private long exitTime = 0;

    public void doExitApp() {
        // Example: a press at time T shows the toast and stores T. Another press at T+1500
        // finishes the activity. A press at T+2500 instead shows the toast again and resets the
        // timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "Press again to Logout", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
