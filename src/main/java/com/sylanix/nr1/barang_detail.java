/*
 * Shows one item's detail: the code from the intent titles the screen and goes to
 * MyAsyncTaskLoader_barang_detail, and when the list arrives its first row fills seven labelled
 * TextViews through show, or the code field reports the item as not found.
 */
package com.sylanix.nr1;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.sylanix.nr1.async.MyAsyncTaskLoader_barang_detail;
import com.sylanix.nr1.model.barang_gambar_model;

import java.util.ArrayList;

/**
 * The details of one item, whose code comes in the extra EXTRAS_KODEBRG.
 */
public class barang_detail extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<barang_gambar_model>> {
    public static final String EXTRAS_KODEBRG = "EXTRA";
    private String kodebrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barang_detail);
        // Read before initLoader, because onCreateLoader passes kodebrg to the loader.
        kodebrg = getIntent().getStringExtra(EXTRAS_KODEBRG);
        setTitle(kodebrg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes label and value separated by " : ", e.g. "Qty : 6" for a quantity of 6.
     */
    private void show(int id, String label, String value) {
        ((TextView) findViewById(id)).setText(label + " : " + value);
    }

    @Override
    public Loader<ArrayList<barang_gambar_model>> onCreateLoader(int id, Bundle args) {
        return new MyAsyncTaskLoader_barang_detail(this, kodebrg);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<barang_gambar_model>> loader, ArrayList<barang_gambar_model> data) {
        // ServerLoader also returns an empty list after a failed request, so a server error shows
        // this same not-found text.
        if (data.isEmpty()) {
            ((TextView) findViewById(R.id.tvKodebrg)).setText("Barang " + kodebrg + " tidak ditemukan");
            return;
        }
        // Only the first row is shown; any further rows are ignored.
        barang_gambar_model barang = data.get(0);
        show(R.id.tvKodebrg, "Kode", barang.getKodebrg());
        show(R.id.tvNama, "Nama", barang.getNama());
        show(R.id.tvHarga, "Harga", barang.getHarga());
        show(R.id.tvQty, "Qty", barang.getQty());
        show(R.id.tvModel, "Model", barang.getModel());
        show(R.id.tvCr, "CR", barang.getCr());
        show(R.id.tvPath, "Gambar", barang.getPath());
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<barang_gambar_model>> loader) {
    }
}
