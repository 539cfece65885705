package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.RequestParams;
import com.sylanix.nr1.R;
import com.sylanix.nr1.model.detail_transaksi_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_detail_transaksi extends AsyncTaskLoader<ArrayList<detail_transaksi_model>> {
    private final String kodebrg;

    public MyAsyncTaskLoader_detail_transaksi(Context context, String kodebrg) {
        super(context);
        this.kodebrg = kodebrg;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<detail_transaksi_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathDetailTransaksi, new RequestParams("kodebrg", kodebrg), detail_transaksi_model::new);
    }
}
