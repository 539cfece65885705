/*
 * Stock record for one item parsed from JSON, holding a code, a name, keterangan and three int
 * quantities read from qty_total, qty_gudang and qty_toko. The total is kept as sent and is not
 * summed here.
 */
package com.sylanix.nr1.model;

import org.json.JSONObject;

public class barang_model {
    private String kodeBarang;
    private String NamaBarang;
    private String Keterangan;
    private int qtyTotal,qtytoko, qtyGudang;


    public barang_model(){}

    /**
     * The numbers are read between the strings, so a missing qty_total keeps kodeBarang but leaves
     * all three counts at 0 and the name and keterangan null.
     */
    public barang_model(JSONObject object){
        try {
            kodeBarang = object.getString("kodebrg");
            qtyTotal = object.getInt("qty_total");
            qtyGudang = object.getInt("qty_gudang");
            qtytoko = object.getInt("qty_toko");
            NamaBarang = object.getString("nama");
            Keterangan= object.getString("keterangan");

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getQtyTotal() {
        return qtyTotal;
    }

    public int getQtyGudang() {
        return qtyGudang;
    }

    public int getQtyToko() {
        return qtytoko;
    }

    public String getKodeBarang() {
        return kodeBarang;
    }

    public String getNama() {
        return NamaBarang;
    }

    public String getKeterangan() {
        return Keterangan;
    }
}
