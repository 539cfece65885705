/*
 * Stand-in for the TableView library's header adapter (see TableView): one text cell a column.
 */
package de.codecrafters.tableview.toolkit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleTableHeaderAdapter {
    private final Context context;
    private final String[] headers;

    public SimpleTableHeaderAdapter(Context context, String... headers) {
        this.context = context;
        this.headers = headers;
    }

    public View getHeaderView(int columnIndex, ViewGroup parentView) {
        TextView textView = new TextView(context);
        textView.setText(columnIndex < headers.length ? headers[columnIndex] : "");
        textView.setPadding(20, 30, 20, 30);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }
}
