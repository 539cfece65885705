/*
 * Renders transaction detail rows for a table view from the de.codecrafters tableview library,
 * which asks for one cell view at a time. getCellView maps columns 0 to 5 to date, supplier name,
 * supplier note, quantity bought, quantity sold and status. Every cell is a new TextView built by
 * renderString.
 */
package com.sylanix.nr1.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylanix.nr1.model.detail_transaksi_model;

import de.codecrafters.tableview.TableDataAdapter;

import java.text.NumberFormat;
import java.util.List;

public class Detail_transaksi_Adapter extends TableDataAdapter<detail_transaksi_model> {

    private static final int TEXT_SIZE = 14;
    private static final NumberFormat PRICE_FORMATTER = NumberFormat.getNumberInstance();

    public Detail_transaksi_Adapter(final Context context, final List<detail_transaksi_model> dataRows) {
        super(context, dataRows);
    }

    /**
     * Called with the row and column to draw. A column index outside 0 to 5 matches no case, so
     * the method returns null.
     */
    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        final detail_transaksi_model rowData = getRowData(rowIndex);
        View renderedView = null;

        switch (columnIndex) {
            case 0:
                renderedView = renderString(rowData.getTgl());
                break;
            case 1:
                renderedView = renderString(rowData.getNamasupp());
                break;
            case 2:
                renderedView = renderString(rowData.getNotasupp());
                break;
            case 3:
                renderedView = renderString(rowData.getQtyBeli());
                break;
            case 4:
                renderedView = renderString(rowData.getQtyJual());
                break;

            case 5:
                renderedView = renderString(rowData.getStatus());

                break;

        }

        return renderedView;
    }

    /**
     * Builds a fresh TextView with 20 px horizontal and 10 px vertical padding. setTextSize(float)
     * treats 14 as scaled pixels (sp).
     */
    private View renderString(final String value) {
        final TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setPadding(20, 10, 20, 10);
        textView.setTextSize(TEXT_SIZE);

        return textView;
    }
}
