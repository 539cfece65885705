/*
 * Shows the movement records of one item. The item's code and name arrive as intent extras and are
 * shown at the top, and the code is passed in a Bundle to a framework loader that fetches the
 * records in the background. When loading finishes, the result is kept and bound to the list
 * through a newly built adapter.
 */
package com.sylanix.nr1.gudang;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.R;
import com.sylanix.nr1.adapter.Barang_keluar_masukAdapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_list_detail_gudang;
import com.sylanix.nr1.model.barang_keluarmasuk_model;

import java.util.ArrayList;

public class list_detailGudang extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<barang_keluarmasuk_model>> {
    private String kodebrg;
    private String namabrg;
    public static final String EXTRAS_KODEBRG = "extras_kode_brg";
    public static final String EXTRAS_NAMABRG = "extras_nama_brg";
    private ArrayList<barang_keluarmasuk_model> list;
    RecyclerView rvCategory;
    LinearLayout lyt_progress;
    TextView tvNama,tvnomerr;
    Barang_keluar_masukAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);
        // Throws if the intent carries no extras; a missing key just yields null.
        kodebrg=getIntent().getExtras().getString(EXTRAS_KODEBRG);
        namabrg=getIntent().getExtras().getString(EXTRAS_NAMABRG);
        adapter = new Barang_keluar_masukAdapter(this);
        adapter.notifyDataSetChanged();
        rvCategory = findViewById(R.id.rv_category);
        rvCategory.setHasFixedSize(true);
        lyt_progress=findViewById(R.id.lyt_progress);
        tvNama=findViewById(R.id.tvnama);
        tvnomerr=findViewById(R.id.tvnomerr);
        tvNama.setText(namabrg);
        tvnomerr.setText(kodebrg);
        Bundle args = new Bundle();
        args.putString(EXTRAS_KODEBRG, kodebrg);
        // Loader id 0. If a loader with this id already exists, it is reused and its last data is
        // delivered again instead of a new load starting.
        getLoaderManager().initLoader(0, args, this);
        // Hidden right after the loader starts, not when the data arrives.
        lyt_progress.setVisibility(View.GONE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a new layout manager and adapter on every call and binds them to the current list.
     */
    private void showRecyclerCardView(){
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        Barang_keluar_masukAdapter listAdapter = new Barang_keluar_masukAdapter(this);
        listAdapter.setListSales(list);
        rvCategory.setAdapter(listAdapter);
    }

    @Override
    public Loader<ArrayList<barang_keluarmasuk_model>> onCreateLoader(int id, Bundle args) {
        // Falls back to an empty code when no arguments are given.
        String kodeBrg = "";
        if (args != null) {
            kodeBrg = args.getString(EXTRAS_KODEBRG);
        }
        return new MyAsyncTaskLoader_list_detail_gudang(this,kodeBrg);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<barang_keluarmasuk_model>> loader, ArrayList<barang_keluarmasuk_model> data) {
        // The adapter field gets the data too, but the list on screen uses the new adapter built
        // in showRecyclerCardView.
        adapter.setListSales(data);
        list = data;
        showRecyclerCardView();
        lyt_progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<barang_keluarmasuk_model>> loader) {

    }
}
