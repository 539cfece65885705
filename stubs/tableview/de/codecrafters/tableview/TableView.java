/*
 * Stand-in for the TableView library (de.codecrafters.tableview), which no registry here serves.
 * Only what the app calls: a header row from the header adapter and one row a data item, each cell
 * the view that the data adapter's getCellView gives.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

public class TableView extends LinearLayout {
    private int columnCount;

    public TableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setHeaderAdapter(SimpleTableHeaderAdapter headerAdapter) {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        for (int column = 0; column < columnCount; column++) {
            header.addView(headerAdapter.getHeaderView(column, header), cell());
        }
        addView(header);
    }

    /** Replaces the data rows; the header row, if any, stays first. */
    public void setDataAdapter(TableDataAdapter<?> dataAdapter) {
        int headerRows = Math.min(getChildCount(), 1);
        removeViews(headerRows, getChildCount() - headerRows);
        for (int row = 0; row < dataAdapter.getCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < columnCount; column++) {
                View view = dataAdapter.getCellView(row, column, line);
                line.addView(view == null ? new View(getContext()) : view, cell());
            }
            addView(line);
        }
    }

    private static LayoutParams cell() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
