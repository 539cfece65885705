/*
 * Fragment that fetches the tgl and id entries for one item code with
 * MyAsyncTaskLoader_detail_toko_ready and lists them vertically. The code travels from newInstance
 * through the arguments into Kodebrg, which onCreateLoader reads, so Kodebrg is set in
 * onCreateView before InitComponent starts loader 1. showProgress runs before the loader starts
 * and finds lyt_progress, which onLoadFinished later hides. Each result swaps in a new adapter
 * holding the list.
 */
package com.sylanix.nr1.toko;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.nr1.R;
import com.sylanix.nr1.adapter.detail_toko_readyAdapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_detail_toko_ready;
import com.sylanix.nr1.model.barang_toko_ready_model;

import java.util.ArrayList;

public class Fragment_toko_ready_item extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<barang_toko_ready_model>>{

    private View view;
    RecyclerView rvCategory;

    detail_toko_readyAdapter adapter;
    private ArrayList<barang_toko_ready_model> list;

    private String Kodebrg;
    Context mcontext;

    static final String EXTRAS_kodebrg = "DATE_AWAL";

    LinearLayout lyt_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_toko_ready_item, container, false);

        // Gives an empty code when the key is absent; the arguments come only from newInstance.
        Kodebrg = getArguments().getString(EXTRAS_kodebrg, "");

        InitComponent();
        return view;
    }
    public static Fragment_toko_ready_item newInstance(String kodebrg) {
        Fragment_toko_ready_item f=new Fragment_toko_ready_item();
        Bundle args=new Bundle();
        args.putString(EXTRAS_kodebrg, kodebrg);
        f.setArguments(args);
        return(f);
    }

    private void InitComponent() {
        adapter = new detail_toko_readyAdapter(getActivity());
        adapter.notifyDataSetChanged();
        rvCategory = view.findViewById(R.id.rv_category);
        rvCategory.setHasFixedSize(true);
        // Looks up and shows lyt_progress before the loader starts, so the field is set by the
        // time any result is delivered.
        showProgress();
        refreshData();

    }

    private void showProgress(){
        lyt_progress = view.findViewById(R.id.lyt_progress);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Restarting id 1 discards the previous loader, so onCreateLoader builds a new one with the
     * current Kodebrg. The progress layout is shown again here.
     */
    private void refreshData() {
        Bundle data = new Bundle();
        getLoaderManager().restartLoader(1, data, this);
        showProgress();
    }

    /**
     * Replaces the layout manager and adapter with new ones built around list on every result.
     */
    private void showRecyclerCardView(){
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        detail_toko_readyAdapter listAdapter = new detail_toko_readyAdapter(getActivity());
        listAdapter.setListSales(list);
        rvCategory.setAdapter(listAdapter);
    }

    @NonNull
    @Override
    public Loader<ArrayList<barang_toko_ready_model>> onCreateLoader(int id, @Nullable Bundle args) {
        return new MyAsyncTaskLoader_detail_toko_ready(getContext(), Kodebrg);
    }
    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<barang_toko_ready_model>> loader, ArrayList<barang_toko_ready_model> data) {
        // The field adapter gets the data too, but the list on screen uses the adapter built next.
        adapter.setListSales(data);
        list = data;
        showRecyclerCardView();
        rvCategory.setVisibility(View.VISIBLE);
        // Hides the progress layout that showProgress() showed.
        lyt_progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<barang_toko_ready_model>> loader) {
        Log.d("aabb","reset");
        // On reset, the held adapter drops its reference to the old list.
        adapter.setListSales(null);
        adapter.notifyDataSetChanged();
    }
}
