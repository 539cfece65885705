/*
 * Shows the goods list: onCreate puts a BarangAdapter in the RecyclerView and starts loader 0,
 * whose MyAsyncTaskLoader_barang fetches the rows off the main thread; onLoadFinished hands them
 * to the adapter and hides the progress view, and onLoaderReset empties the adapter.
 */
package com.sylanix.nr1;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.adapter.BarangAdapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_barang;
import com.sylanix.nr1.model.barang_model;

import java.util.ArrayList;

/**
 * The goods list with the total, warehouse and store quantity of each item.
 */
public class barang extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<barang_model>> {
    RecyclerView rvCategory;
    LinearLayout lyt_progress;
    BarangAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout named for the store-ready fragment; only its rv_category and
        // lyt_progress views are used here.
        setContentView(R.layout.fragment_fragment_toko_ready_item);
        setTitle("Barang");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new BarangAdapter(this);
        rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvCategory.setAdapter(adapter);
        lyt_progress = findViewById(R.id.lyt_progress);
        // initLoader reuses the existing loader with id 0 after a configuration change instead of
        // creating a second one.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<ArrayList<barang_model>> onCreateLoader(int id, Bundle args) {
        return new MyAsyncTaskLoader_barang(this);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<barang_model>> loader, ArrayList<barang_model> data) {
        adapter.setListSales(data);
        adapter.notifyDataSetChanged();
        // Progress is hidden on every finish, also when a failed request delivered an empty list.
        lyt_progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<barang_model>> loader) {
        // Gives the adapter an empty list so it stops holding the reset loader's data.
        adapter.setListSales(new ArrayList<barang_model>());
        adapter.notifyDataSetChanged();
    }
}
