package com.sylanix.nr1.async;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.sylanix.nr1.R;
import com.sylanix.nr1.model.barang_model;

import java.util.ArrayList;

public class MyAsyncTaskLoader_barang extends AsyncTaskLoader<ArrayList<barang_model>> {
    public MyAsyncTaskLoader_barang(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public ArrayList<barang_model> loadInBackground() {
        return ServerRequest.getList(getContext(), R.string.pathBarang, null, barang_model::new);
    }
}
