package com.sylanix.nr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sylanix.nr1.gudang.insert_gudang;
import com.sylanix.nr1.toko.insert_counter_keluar;
import com.sylanix.nr1.toko.insert_counter_masuk;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppDriver {

    private void assertMenu(INDEX_dashboard menu, String divisi, int color) {
        TextView label = menu.findViewById(R.id.lblMenu);
        assertEquals(divisi, label.getText().toString());
        assertEquals(app().getResources().getColor(color), label.getCurrentTextColor());
    }

    private static Intent open(INDEX_dashboard menu, int entry, Class<?> screen) {
        menu.findViewById(entry).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void allUserChoosesDivisionAndItsMenuOpensEachScreen() {
        Login login = launch();
        connect(login, "127.0.0.1:" + port);
        signIn(login, "admin", "admin123");
        chooseDivision(1);
        INDEX_dashboard menu = next();
        assertMenu(menu, "GUDANG", R.color.yellow_700);
        assertEquals("masuk", open(menu, R.id.id_masuk, insert_gudang.class).getStringExtra("extras_operation"));
        assertEquals("keluar", open(menu, R.id.id_keluar, insert_gudang.class).getStringExtra("extras_operation"));
        open(menu, R.id.id_browse, barang.class);
        open(menu, R.id.id_list_scan, list_scanner.class);

        signIn(launch(), "admin", "admin123");
        chooseDivision(0);
        assertMenu(next(), "TOKO", R.color.red_800);
    }

    @Test
    public void divisionUsersGetTheirOwnFirstScreen() {
        INDEX_dashboard toko = signInAs("toko", "toko123");
        assertMenu(toko, "TOKO", R.color.red_800);
        assertEquals("masuk", open(toko, R.id.id_masuk, insert_counter_masuk.class).getStringExtra("extras_operation"));
        open(toko, R.id.id_keluar, insert_counter_keluar.class);

        assertMenu(signInAs("gudang", "gudang123"), "GUDANG", R.color.yellow_700);
        assertTrue(signInAs("checker", "checker123") instanceof checker_input);
        Login again = launch();
        assertEquals("checker", ((TextView) again.findViewById(R.id.etUname)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.etPass)).getText().toString());
        assertFalse(app().getSharedPreferences("MyPrefsFile", 0).getAll().containsValue("checker123"));
    }

    @Test
    public void wrongPasswordOrNoServerShowsWhy() throws Exception {
        Login login = launch();
        connect(login, "127.0.0.1:" + port);
        signIn(login, "toko", "salah");
        assertEquals("Wrong username/password", nextToast(ShadowToast.shownToastCount()));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        connect(login, "127.0.0.1:" + closed);
        signIn(login, "toko", "toko123");
        waitUntil(() -> "Can't Connect to server".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
