/*
 * Fragment that loads the entries for one item code through a loader and shows them in a vertical
 * list, with a progress layout visible until the data arrives. newInstance puts the code in the
 * arguments, and onCreateView reads it into Kodebrg before InitComponent starts loader 1.
 * onCreateLoader hands that field to MyAsyncTaskLoader_detail_toko_history. onLoadFinished stores
 * the result, builds a fresh adapter for the RecyclerView and hides the progress layout. The
 * fragment inflates the same layout as the ready-item fragment, so that layout must contain
 * rv_category and lyt_progress.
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
import com.sylanix.nr1.adapter.Barang_list_scanner_adapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_detail_toko_history;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

import java.util.ArrayList;

public class Fragment_toko_history extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<barang_keluarmasuk_list_scanner_model>>{

    private View view;
    RecyclerView rvCategory;

    Context mcontext;
    Barang_list_scanner_adapter adapter;
    private ArrayList<barang_keluarmasuk_list_scanner_model> list;

    private String Kodebrg;


    /**
     * Argument key shared by newInstance and onCreateView; both must use this constant, or the
     * code is read back as the empty default.
     */
    static final String EXTRAS_kodebrg = "DATE_AWAL";

    LinearLayout lyt_progress;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment_toko_ready_item, container, false);

        // Arguments are set only by newInstance. A missing key yields an empty code, which is
        // passed to the loader as it is.
        Kodebrg = getArguments().getString(EXTRAS_kodebrg, "");

        InitComponent();
        return view;
    }
    public static Fragment_toko_history newInstance(String kodebrg) {
        Fragment_toko_history f=new Fragment_toko_history();
        Bundle args=new Bundle();
        args.putString(EXTRAS_kodebrg, kodebrg);
        f.setArguments(args);
        return(f);
    }

    private void InitComponent() {
        // This adapter only receives data and resets; the list on screen uses the adapter created
        // in showRecyclerCardView.
        adapter = new Barang_list_scanner_adapter(getActivity());
        adapter.notifyDataSetChanged();
        rvCategory = view.findViewById(R.id.rv_category);
        rvCategory.setHasFixedSize(true);
        // The loader is started first and showProgress() runs right after in the same call. Results
        // are delivered later, so lyt_progress is already found when onLoadFinished hides it.
        refreshData();
        showProgress();
    }

    /**
     * restartLoader drops any loader with id 1 and calls onCreateLoader again, so each view
     * creation fetches anew instead of reusing an earlier result. The bundle stays empty because
     * the code is read from Kodebrg.
     */
    private void refreshData() {
        Bundle data = new Bundle();
        getLoaderManager().restartLoader(1, data, this);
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
     * Runs for each delivered result, setting a new layout manager and a new adapter holding list
     * in place of the previous ones.
     */
    private void showRecyclerCardView(){
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        Barang_list_scanner_adapter listAdapter = new Barang_list_scanner_adapter(getActivity());
        listAdapter.setListSales(list);
        rvCategory.setAdapter(listAdapter);
    }

    @NonNull
    @Override
    public Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> onCreateLoader(int id, @Nullable Bundle args) {
        return new MyAsyncTaskLoader_detail_toko_history(getContext(), Kodebrg);
    }
    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> loader, ArrayList<barang_keluarmasuk_list_scanner_model> data) {
        adapter.setListSales(data);
        list = data;
        showRecyclerCardView();
        rvCategory.setVisibility(View.VISIBLE);
        // Hides the progress layout that showProgress() showed.
        lyt_progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> loader) {
        Log.d("aabb","reset");
        // Clears the held adapter when the loader is reset, so it no longer refers to the old
        // result.
        adapter.setListSales(null);
        adapter.notifyDataSetChanged();
    }
}
