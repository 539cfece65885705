/*
 * Robolectric tests of the input screens: each signs in as one division, types codes and
 * quantities and presses Done, then checks the toast each reply gives (null when none), the rows
 * added newest first, and the stock the server then reports. sendAtOnce also sends several entries
 * before any reply, so overlapping requests must each add their row.
 */
package com.sylanix.nr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputTest extends AppDriver {

    /** Types into the field and presses the keyboard's Done, without waiting for the reply. */
    private static void press(Activity screen, int field, String value) {
        TextView input = screen.findViewById(field);
        input.setText(value);
        // The screens send on the Done action, so no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Presses Done on the field and waits for the reply; returns the toast it caused, or null. */
    private static String enter(Activity screen, int field, String value) {
        int toasts = ShadowToast.shownToastCount();
        View progress = screen.findViewById(R.id.progress_bar);
        press(screen, field, value);
        // Relies on the screen hiding progress_bar once the reply is handled; a refused entry
        // reports itself as a toast.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    private static String enter(Activity screen, String nomer, String qty) {
        ((TextView) screen.findViewById(R.id.etQTY)).setText(qty);
        return enter(screen, R.id.etNOMERR, nomer);
    }

    private static List<String> rows(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.rv_category));
    }

    /** Presses Done on each "nomer [qty]" before any reply arrives; returns the new rows, sorted. */
    private static List<String> sendAtOnce(Activity screen, int field, String... scans) {
        RecyclerView list = screen.findViewById(R.id.rv_category);
        int before = list.getAdapter().getItemCount();
        for (String scan : scans) {
            String[] nomerAndQty = scan.split(" ");
            // An entry without a space, like "C003", leaves etQTY as it is.
            if (nomerAndQty.length > 1) {
                ((TextView) screen.findViewById(R.id.etQTY)).setText(nomerAndQty[1]);
            }
            press(screen, field, nomerAndQty[0]);
        }
        waitUntil(() -> list.getAdapter().getItemCount() == before + scans.length);
        // Replies may come back in any order, so the newest rows on top are taken and sorted
        // before comparing.
        List<String> rows = new ArrayList<>(rows(list).subList(0, scans.length));
        rows.sort(null);
        return rows;
    }

    /** Rows are "nomer time qty", the newest on top. */
    private static void assertRow(String row, String nomer, String qty) {
        // On store screens the last field is the counter id, so rows read item code, time, counter
        // id.
        assertTrue(row, row.matches(nomer + " \\d\\d:\\d\\d:\\d\\d " + qty));
    }

    @Test
    public void warehouseInAndOutChangeStockAndRefuseWhatCannotBe() throws Exception {
        INDEX_dashboard menu = signInAs("gudang", "gudang123");
        menu.findViewById(R.id.id_masuk).performClick();
        Activity masuk = next();
        assertEquals("Input Barang Masuk GUDANG", masuk.getTitle().toString());
        assertEquals(null, enter(masuk, "BRG001", "4"));
        assertEquals(null, enter(masuk, "BRG003", "2"));
        assertEquals("KODE BARANG TIDAK DITEMUKAN", enter(masuk, "XXX", "1"));
        assertEquals("QTY TIDAK VALID", enter(masuk, "BRG001", "0"));
        List<String> rows = rows(masuk);
        // Refused entries add no row, so only the two accepted ones are listed.
        assertEquals(2, rows.size());
        assertRow(rows.get(0), "BRG003", "2");
        assertRow(rows.get(1), "BRG001", "4");
        rows = sendAtOnce(masuk, R.id.etNOMERR, "BRG002 1", "BRG003 3");
        assertRow(rows.get(0), "BRG002", "1");
        assertRow(rows.get(1), "BRG003", "3");

        menu.findViewById(R.id.id_keluar).performClick();
        Activity keluar = next();
        assertEquals("Input Barang Keluar GUDANG", keluar.getTitle().toString());
        // BRG001 then holds 14 in the warehouse, so 15 is refused and 14 empties it to 0.
        assertEquals("STOK GUDANG TIDAK CUKUP", enter(keluar, "BRG001", "15"));
        assertEquals(null, enter(keluar, "BRG001", "14"));
        assertEquals(1, rows(keluar).size());
        assertEquals(0, stock("BRG001", "qty_gudang"));
        // BRG003 started at 0 and got 2 then 3, giving 5.
        assertEquals(5, stock("BRG003", "qty_gudang"));
    }

    @Test
    public void storeOutAndInMoveCountersByTheirId() throws Exception {
        INDEX_dashboard menu = signInAs("toko", "toko123");
        menu.findViewById(R.id.id_keluar).performClick();
        Activity keluar = next();
        assertEquals(null, enter(keluar, R.id.etID, "C001"));
        assertEquals(null, enter(keluar, R.id.etID, "C005"));
        // C001 has just left the store, so a second out is refused.
        assertEquals("ID TIDAK ADA DI TOKO", enter(keluar, R.id.etID, "C001"));
        assertEquals("ID TIDAK DITEMUKAN", enter(keluar, R.id.etID, "C999"));
        List<String> rows = rows(keluar);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("BRG002 "));
        assertTrue(rows.get(1), rows.get(1).startsWith("BRG001 "));
        assertEquals(1, stock("BRG001", "qty_toko"));

        menu.findViewById(R.id.id_masuk).performClick();
        Activity masuk = next();
        assertEquals("Input Barang Masuk TOKO", masuk.getTitle().toString());
        assertEquals(null, enter(masuk, R.id.etID, "C001"));
        assertEquals(null, enter(masuk, R.id.etID, "C004"));
        // C002 never left, so bringing it in is refused; an empty id gets no toast and adds no
        // row.
        assertEquals("ID SUDAH ADA DI TOKO", enter(masuk, R.id.etID, "C002"));
        assertEquals(null, enter(masuk, R.id.etID, ""));
        assertEquals(2, rows(masuk).size());
        rows = sendAtOnce(masuk, R.id.etID, "C003", "C005");
        assertRow(rows.get(0), "BRG001", "C003");
        assertRow(rows.get(1), "BRG002", "C005");
        // BRG001 goes from 1 to 3 with C001 and C003 back in the store.
        assertEquals(3, stock("BRG001", "qty_toko"));
        assertEquals(2, stock("BRG002", "qty_toko"));
    }

    @Test
    public void checkerRecordsInvoiceLinesAndValidatesOnlyWhatStandsOnThem() throws Exception {
        Activity checker = signInAs("checker", "checker123");
        ((TextView) checker.findViewById(R.id.etFaktur)).setText("F-01");
        assertEquals(null, enter(checker, "BRG001", "3"));
        assertEquals(null, enter(checker, "BRG002", "1"));
        ((CheckBox) checker.findViewById(R.id.chkValidasi)).setChecked(true);
        // With validation on, an entry must match a line already on invoice F-01: BRG001 with 3
        // does, BRG002 with 2 instead of 1 does not.
        assertEquals(null, enter(checker, "BRG001", "3"));
        assertEquals("BARANG TIDAK ADA DI FAKTUR F-01", enter(checker, "BRG002", "2"));
        // An empty code gives no toast and adds no row.
        assertEquals(null, enter(checker, "", "2"));
        List<String> rows = rows(checker);
        assertEquals(3, rows.size());
        assertRow(rows.get(0), "BRG001", "3");
        assertRow(rows.get(2), "BRG001", "3");
        rows = sendAtOnce(checker, R.id.etNOMERR, "BRG001 3", "BRG002 1");
        assertRow(rows.get(0), "BRG001", "3");
        assertRow(rows.get(1), "BRG002", "1");
        // The invoice number typed on the checker screen appears as notasupp in the item's
        // transactions.
        assertTrue(server.handle("/barang/transaksi", Map.of("kodebrg", "BRG001")).contains("\"notasupp\":\"F-01\""));
    }
}
