package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_detail_toko_history extends AsyncTaskLoader<ArrayList<barang_keluarmasuk_list_scanner_model>> {
    private final String kodebrg;

    public MyAsyncTaskLoader_detail_toko_history(Context context, String kodebrg) {
        super(context);
        this.kodebrg = kodebrg;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_keluarmasuk_list_scanner_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathDetailTokoHistory, new RequestParams("kodebrg", kodebrg), barang_keluarmasuk_list_scanner_model::new);
    }
}
