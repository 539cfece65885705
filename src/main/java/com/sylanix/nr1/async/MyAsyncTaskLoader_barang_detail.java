package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_gambar_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_barang_detail extends AsyncTaskLoader<ArrayList<barang_gambar_model>> {
    private final String kodebrg;

    public MyAsyncTaskLoader_barang_detail(Context context, String kodebrg) {
        super(context);
        this.kodebrg = kodebrg;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_gambar_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathBarangDetail, new RequestParams("kodebrg", kodebrg), barang_gambar_model::new);
    }
}
