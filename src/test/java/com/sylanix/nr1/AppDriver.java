package com.sylanix.nr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import inventory.InventoryServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.json.JSONArray;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a person would: from the launcher's Login, against the stand-in server
 * started on a free port of 127.0.0.1 and set through Login's "Input connection" dialog.
 */
public abstract class AppDriver {
    protected InventoryServer server;
    protected int port;

    @Before
    public void startServer() throws Exception {
        server = new InventoryServer();
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds, for at most 20 s. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next toast and returns its text. */
    protected static String nextToast(int shownBefore) {
        waitUntil(() -> ShadowToast.shownToastCount() > shownBefore);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the activity that the app asks to start, then builds and shows it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity, as the launcher does. */
    protected static Login launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    /** Sets the server address through Login's "Input connection" dialog. */
    protected static void connect(Login login, String address) {
        login.findViewById(R.id.forgot_password).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void signIn(Login login, String username, String password) {
        ((TextView) login.findViewById(R.id.etUname)).setText(username);
        ((TextView) login.findViewById(R.id.etPass)).setText(password);
        login.findViewById(R.id.btnSign).performClick();
    }

    /** Signs in from the launcher and returns the first screen that Login starts. */
    protected <T extends Activity> T signInAs(String username, String password) {
        Login login = launch();
        connect(login, "127.0.0.1:" + port);
        signIn(login, username, password);
        return next();
    }

    /** The "all" user's division choice: TOKO is item 0, GUDANG item 1. */
    protected static void chooseDivision(int which) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of a row's TextViews, joined with single spaces. */
    protected static String text(View row) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(row, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return String.join(" ", texts).trim();
    }

    /** The rows that a list shows, laid out on a tall screen, top to bottom as drawn. */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            children.add(list.getChildAt(i));
        }
        children.sort((a, b) -> Float.compare(a.getTop(), b.getTop()));
        List<String> rows = new ArrayList<>();
        for (View child : children) {
            rows.add(text(child));
        }
        return rows;
    }

    /** One field of one item in the server's goods list. */
    protected int stock(String kodebrg, String field) throws Exception {
        JSONArray goods = new JSONArray(server.handle("/barang", new HashMap<>()));
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("kodebrg").equals(kodebrg)) {
                return goods.getJSONObject(i).getInt(field);
            }
        }
        throw new AssertionError("no item " + kodebrg);
    }

    /** Records an entry straight on the server, as another device would. */
    protected void record(String path, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        assertTrue(server.handle(path, params).contains("\"OK\""));
    }
}
