/*
 * Stand-in for the TableView library's data adapter (see TableView): the rows of a table.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    public TableDataAdapter(Context context, List<T> data) {
        super(context, 0, data);
    }

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);
}
