/*
 * Hosts two tabs for one item in the store: selecting a tab replaces the container's fragment with
 * a new Ready or History fragment built from kodebrg, and the first Ready fragment is placed only
 * on a fresh start.
 */
package com.sylanix.nr1.toko;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sylanix.nr1.R;

/**
 * The store side of one item: its counters now in the store, and its store movements. The item
 * code comes under the key "DATE_AWAL", as BarangAdapter sends it.
 */
public class detail_toko extends AppCompatActivity {
    static final String EXTRAS_kodebrg = "DATE_AWAL";
    private String kodebrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_toko);
        kodebrg = getIntent().getStringExtra(EXTRAS_kodebrg);
        setTitle("TOKO " + kodebrg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("Ready"));
        tab_layout.addTab(tab_layout.newTab().setText("History"));
        // Only a change of tab rebuilds the fragment; tapping the tab already selected keeps the
        // one shown.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After recreation the fragment manager restores the fragment already in the container, so
        // replacing it here would only load it again.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        // Position 0 is Ready, the first tab added; any other position gives History.
        Fragment fragment = position == 0 ? Fragment_toko_ready_item.newInstance(kodebrg) : Fragment_toko_history.newInstance(kodebrg);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
