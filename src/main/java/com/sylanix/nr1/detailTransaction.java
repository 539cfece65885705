/*
 * Shows the transaction history of one item code, taken from the launching intent, as a six-column
 * table. onCreate reads the code, sets the header from TABLE_HEADERS and starts loader 0.
 * onCreateLoader builds the loader for that code, and onLoadFinished wraps the rows in a new
 * adapter for the table.
 */
package com.sylanix.nr1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.sylanix.nr1.adapter.Detail_transaksi_Adapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_detail_transaksi;
import com.sylanix.nr1.model.detail_transaksi_model;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import java.util.ArrayList;

public class detailTransaction extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<detail_transaksi_model>> {
    public static final String EXTRAS_KODEBRG="extras_kode_brg";
    private String kodebrg;
    private ArrayList<detail_transaksi_model> list;
    private TableView tableView;
    /**
     * The column count is taken from this array's length, so adding a label adds a column.
     */
    private static final String[] TABLE_HEADERS = {"tgl", "namasupp", "notasupp", "qtyBeli","qtyJual","status"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_transaction);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The intent must carry extras; without any, getExtras returns null and this line throws.
        kodebrg = extras.getString(EXTRAS_KODEBRG);
        tableView = findViewById(R.id.tableView);
        tableView.setColumnCount(TABLE_HEADERS.length);
        tableView.setHeaderAdapter(new SimpleTableHeaderAdapter(this, TABLE_HEADERS));
        // The loader takes the code from kodebrg. initLoader reuses an existing loader with id 0.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<ArrayList<detail_transaksi_model>> onCreateLoader(int id, Bundle args) {
        return new MyAsyncTaskLoader_detail_transaksi(this,kodebrg);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<detail_transaksi_model>> loader, ArrayList<detail_transaksi_model> data) {
        // Each finished load replaces the table's adapter rather than updating the old one.
        list = data;
        final Detail_transaksi_Adapter adapter = new Detail_transaksi_Adapter(this, list);
        tableView.setDataAdapter(adapter);
        Log.d("aabb","finish");
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<detail_transaksi_model>> loader) {
        // A reset only logs, so the table keeps showing the last rows.
        Log.d("aabb","reset");
    }
}
