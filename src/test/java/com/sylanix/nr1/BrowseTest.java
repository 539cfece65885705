/*
 * Robolectric tests of the read-only screens: each signs in through AppDriver, records movements
 * straight on the server, opens the goods list, scanned list or an item's detail screens, waits
 * for each loader to hide its progress view and compares the drawn rows with what the server
 * should hold. Which quantity cell opens a screen depends on the signed-in division.
 */
package com.sylanix.nr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.codecrafters.tableview.TableView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppDriver {

    /** Waits until the screen's list has loaded (its progress hidden) and returns its rows. */
    private static List<String> loaded(View screen) {
        View progress = screen.findViewById(R.id.lyt_progress);
        // A hidden progress view is taken as the sign that the loaded rows are in the adapter.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        return rows((RecyclerView) screen.findViewById(R.id.rv_category));
    }

    private static List<String> loaded(Activity screen) {
        return loaded(screen.getWindow().getDecorView());
    }

    /** Signs in, picks the division if asked, and opens the goods list from the menu. */
    private barang goods(String username, String password) {
        return goods(signInAs(username, password));
    }

    /**
     * Callers keep the menu so the goods list can be opened again later, as after the server is
     * stopped.
     */
    private static barang goods(INDEX_dashboard menu) {
        menu.findViewById(R.id.id_browse).performClick();
        return next();
    }

    /** Taps one cell of the goods row of kodebrg. */
    private static void tap(barang goods, String kodebrg, int cell) {
        RecyclerView list = goods.findViewById(R.id.rv_category);
        List<String> rows = loaded(goods);
        for (int i = 0; i < rows.size(); i++) {
            // Matching the code plus a space keeps BRG001 from matching a longer code that starts
            // with it.
            if (rows.get(i).startsWith(kodebrg + " ")) {
                list.getChildAt(i).findViewById(cell).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + kodebrg);
    }

    /**
     * Four BRG001 entries: warehouse in and out, one store counter out and one checker invoice
     * line; later counts rely on all four.
     */
    private void moveStock() {
        record("/gudang/insert", "nomer", "BRG001", "qty", "5", "operation", "masuk");
        record("/gudang/insert", "nomer", "BRG001", "qty", "2", "operation", "keluar");
        record("/toko/keluar", "id_counter", "C001");
        record("/checker/insert", "nomer", "BRG001", "qty", "4", "faktur", "F-9", "operation", "");
    }

    @Test
    public void goodsListShowsEachItemsStockAndOpensItsDetail() {
        moveStock();
        barang goods = goods("gudang", "gudang123");
        List<String> rows = loaded(goods);
        assertEquals(3, rows.size());
        // Quantities read total, warehouse, store: 14 = 13 + 1 after the moves above.
        assertEquals("BRG001 Kemeja Batik - 14 13 1", rows.get(0));
        assertEquals("BRG003 Jaket Kulit - 0 0 0", rows.get(2));

        // For the warehouse user the store cell opens nothing, while the name cell opens the
        // detail screen.
        tap(goods, "BRG001", R.id.tvQtyToko);
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(goods, "BRG002", R.id.tvNamaBarang);
        Activity detail = next();
        // The detail labels are filled only when the load finishes, so the test waits for the
        // price text.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tvHarga)).getText().length() > 0);
        assertEquals("Nama : Celana Jeans", ((TextView) detail.findViewById(R.id.tvNama)).getText().toString());
        assertEquals("Qty : 6", ((TextView) detail.findViewById(R.id.tvQty)).getText().toString());
    }

    @Test
    public void warehouseMovementsAndTransactionsOfOneItem() {
        moveStock();
        Login login = launch();
        connect(login, "127.0.0.1:" + port);
        signIn(login, "admin", "admin123");
        // Division 1 is GUDANG, so the warehouse quantity cell opens the movement list.
        chooseDivision(1);
        INDEX_dashboard menu = next();
        barang goods = goods(menu);
        assertEquals("BRG001 Kemeja Batik Lengan panjang 14 13 1", loaded(goods).get(0));

        tap(goods, "BRG001", R.id.tvQtyGudang);
        Activity gudang = next();
        List<String> moves = loaded(gudang);
        assertEquals(2, moves.size());
        // Movements come in the order they were recorded: the 5 in first, then the 2 out.
        assertTrue(moves.get(0), moves.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 5 masuk"));
        assertTrue(moves.get(1), moves.get(1).endsWith(" 2 keluar"));

        tap(goods, "BRG003", R.id.tvQtyGudang);
        assertTrue(loaded(next()).isEmpty());

        tap(goods, "BRG001", R.id.tvQtyTotal);
        Activity transaksi = next();
        TableView table = transaksi.findViewById(R.id.tableView);
        // Child 0 is the header, so more than one child means the rows have arrived.
        waitUntil(() -> table.getChildCount() > 1);
        assertEquals("tgl namasupp notasupp qtyBeli qtyJual status", text(table.getChildAt(0)));
        // The header plus one row for each of the four recorded entries.
        assertEquals(5, table.getChildCount());
        assertTrue(text(table.getChildAt(2)), text(table.getChildAt(2)).endsWith(" - 0 2 GUDANG keluar"));
        assertTrue(text(table.getChildAt(4)), text(table.getChildAt(4)).endsWith(" F-9 4 0 CHECKER checker"));

        server.stop();
        // With the server gone the request fails and the goods list loads with no rows.
        assertTrue(loaded(goods(menu)).isEmpty());
    }

    @Test
    public void storeDetailShowsCountersInTheStoreAndTheirHistory() {
        record("/toko/keluar", "id_counter", "C001");
        record("/toko/masuk", "id_counter", "C003");
        barang goods = goods("toko", "toko123");
        tap(goods, "BRG001", R.id.tvQtyGudang);
        // For the store user the warehouse cell opens nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());

        tap(goods, "BRG001", R.id.tvQtyToko);
        Activity toko = next();
        assertEquals("TOKO BRG001", toko.getTitle().toString());
        // C001 left the store and C003 came in, so BRG001 shows C002 and C003.
        List<String> ready = loaded(toko);
        assertEquals(2, ready.size());
        assertTrue(ready.get(0), ready.get(0).endsWith(" C002"));
        assertTrue(ready.get(1), ready.get(1).endsWith(" C003"));

        TabLayout tabs = toko.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Idling commits the fragment transaction, so loaded finds the History list's views rather
        // than the Ready ones.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> history = loaded(toko);
        assertEquals(2, history.size());
        assertTrue(history.get(0), history.get(0).matches(".* BRG001 1 keluar"));
        assertTrue(history.get(1), history.get(1).matches(".* BRG001 1 masuk"));

        tap(goods, "BRG003", R.id.tvQtyToko);
        assertTrue(loaded(next()).isEmpty());
    }

    /** Picks a day in the sheet's date button through its date picker. */
    private static void pick(View sheet, int button, int year, int month, int day) {
        sheet.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so 11 is December and the button reads 31-12-2020.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedListShowsTheMovementsBetweenTwoDates() {
        moveStock();
        INDEX_dashboard menu = signInAs("gudang", "gudang123");
        menu.findViewById(R.id.id_list_scan).performClick();
        Activity scanner = next();
        List<String> today = loaded(scanner);
        assertEquals(4, today.size());
        assertTrue(today.get(2), today.get(2).matches(".* C?BRG001 1 keluar"));

        scanner.findViewById(R.id.fab).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.submit_rating).getRootView();
        pick(sheet, R.id.date_awal, 2020, 0, 1);
        pick(sheet, R.id.date_akhir, 2020, 11, 31);
        assertEquals("31-12-2020", ((TextView) sheet.findViewById(R.id.date_akhir)).getText().toString());
        sheet.findViewById(R.id.submit_rating).performClick();
        // Expects none of the movements recorded during the run to fall in 2020.
        assertTrue(loaded(scanner).isEmpty());
    }
}
