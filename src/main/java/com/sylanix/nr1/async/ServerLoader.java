/*
 * Base loader for the server lists: a subclass passes a path string resource, fixed query
 * parameters and a JSONObject-to-row function, and every start of the loader runs getList on the
 * background thread and delivers the list it builds.
 */
package com.sylanix.nr1.async;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads rows from the server: GET BASE_URL (MyPrefsFile) + a path string, on the loader's own
 * thread. Each object of the JSON array that answers becomes one row; a failed request gives no rows.
 */
class ServerLoader<T> extends AsyncTaskLoader<ArrayList<T>> {
    private final int path;
    private final RequestParams params;
    private final Function<JSONObject, T> row;

    ServerLoader(Context context, int path, RequestParams params, Function<JSONObject, T> row) {
        super(context);
        this.path = path;
        this.params = params;
        this.row = row;
    }

    @Override
    protected void onStartLoading() {
        // Loads on every start rather than reusing the last result, so returning to a screen
        // fetches the list again.
        forceLoad();
    }

    @Override
    public ArrayList<T> loadInBackground() {
        return getList(getContext(), path, params, row);
    }

    static <T> ArrayList<T> getList(Context context, int path, RequestParams params, final Function<JSONObject, T> row) {
        final ArrayList<T> list = new ArrayList<>();
        String BASE_URL = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("BASE_URL", null);
        // SyncHttpClient runs the request and calls the handler on this same thread before get
        // returns, so list is filled, or still empty after a failure, by the time it is returned
        // below.
        new SyncHttpClient().get(BASE_URL + context.getString(path), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONArray result = new JSONArray(new String(responseBody));
                    for (int i = 0; i < result.length(); i++) {
                        list.add(row.apply(result.getJSONObject(i)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A bad body or a row that fails to convert drops the rows already added: an
                    // array of three objects whose third throws gives an empty list, not two rows.
                    list.clear();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("aabb", "load failed: " + error);
            }
        });
        return list;
    }
}
