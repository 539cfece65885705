package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_toko_ready_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_detail_toko_ready extends AsyncTaskLoader<ArrayList<barang_toko_ready_model>> {
    private final String kodebrg;

    public MyAsyncTaskLoader_detail_toko_ready(Context context, String kodebrg) {
        super(context);
        this.kodebrg = kodebrg;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_toko_ready_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathDetailTokoReady, new RequestParams("kodebrg", kodebrg), barang_toko_ready_model::new);
    }
}
