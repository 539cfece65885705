/*
 * Lists scan records filtered by a date range. On creation it starts loader 0 with today as both
 * the start and the end date. The floating button opens a bottom sheet where date pickers set
 * calAwal and calAkhir, and submitting restarts the loader with those dates and shows the progress
 * overlay. onLoadFinished puts the rows into a new adapter on the list and hides the overlay. The
 * two calendars persist across openings, so the sheet shows the last chosen range.
 */
package com.sylanix.nr1;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylanix.nr1.adapter.Barang_list_scanner_adapter;
import com.sylanix.nr1.async.MyAsyncTaskLoader_list_scanner_tanggal;
import com.sylanix.nr1.model.barang_keluarmasuk_list_scanner_model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class list_scanner extends AppCompatActivity implements LoaderManager.LoaderCallbacks<ArrayList<barang_keluarmasuk_list_scanner_model>>{
    RecyclerView rvCategory;
    Barang_list_scanner_adapter adapter;
    Context mcontext;
    LinearLayout lyt_progress;
    private View bottom_sheet;
    private BottomSheetDialog mBottomSheetDialog;
    private ArrayList<barang_keluarmasuk_list_scanner_model> list;
    /**
     * Bundle keys that carry the range from refreshData to onCreateLoader.
     */
    static final String EXTRAS_DATE_AWAL = "DATE_AWAL";
    static final String EXTRAS_DATE_AKHIR = "DATE_AKHIR";
    private BottomSheetBehavior mBehavior;
    private Button btn_date_awal, btn_date_akhir;
    /**
     * Both start at the moment of creation; choosing a date changes only year, month and day and
     * keeps the time of day.
     */
    private Calendar calAwal, calAkhir;
    /**
     * The same day is shown day-first on the buttons (dd-MM-yyyy) and sent year-first (yyyy-MM-dd)
     * to the loader.
     */
    SimpleDateFormat dateFormatDisplay = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dateFormatFilter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_scanner);
        InitComponent();
    }

    private void InitComponent() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This adapter receives data on each load and is cleared on reset, but the list displays a
        // separate adapter built in showRecyclerCardView.
        adapter=new Barang_list_scanner_adapter(this);
        adapter.notifyDataSetChanged();


        rvCategory=findViewById(R.id.rv_category);
        rvCategory.setHasFixedSize(true);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);
        calAwal = Calendar.getInstance();
        calAkhir = Calendar.getInstance();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });


        // refreshData calls showProgress, which assigns lyt_progress before onLoadFinished can use
        // it.
        refreshData();
        showProgress();
        mcontext=getBaseContext();

    }


    /**
     * Looks up the overlay each time and makes it fully opaque and visible.
     */
    private void showProgress(){
        lyt_progress = findViewById(R.id.lyt_progress);
        lyt_progress.setVisibility(View.VISIBLE);
        lyt_progress.setAlpha(1.0f);
    }


    private void showBottomSheetDialog() {
        // The inline sheet is collapsed if it is expanded. A new dialog view is inflated on every
        // call, so listeners and button texts are set up again each time.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_floating, null);
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Shows a toast, reloads with the current calAwal and calAkhir, then closes the dialog.
        view.findViewById(R.id.submit_rating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(), "Filter Applied", Toast.LENGTH_SHORT).show();
                refreshData();
                mBottomSheetDialog.dismiss();
            }
        });
        btn_date_awal = view.findViewById(R.id.date_awal);
        btn_date_awal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();

                // The picker opens on today's date, not the stored one. Its zero-based month
                // passes straight into Calendar.set.
                DatePickerDialog datePickerDialog = new DatePickerDialog(list_scanner.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                calAwal.set(year, month, dayOfMonth);
                                btn_date_awal.setText(dateFormatDisplay.format(calAwal.getTime()));
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        btn_date_akhir = view.findViewById(R.id.date_akhir);
        btn_date_akhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(list_scanner.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                calAkhir.set(year, month, dayOfMonth);
                                btn_date_akhir.setText(dateFormatDisplay.format(calAkhir.getTime()));
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        // Shows the stored range when the sheet opens.
        btn_date_awal.setText(dateFormatDisplay.format(calAwal.getTime()));
        btn_date_akhir.setText(dateFormatDisplay.format(calAkhir.getTime()));

        mBottomSheetDialog = new BottomSheetDialog(list_scanner.this);
        mBottomSheetDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        // Clearing the reference on dismiss means the next button tap builds a fresh dialog.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBottomSheetDialog = null;
            }
        });
    }

    private void refreshData(){
        Bundle  bundle=new Bundle();
        bundle.putString(EXTRAS_DATE_AWAL,dateFormatFilter.format(calAwal.getTime()));
        bundle.putString(EXTRAS_DATE_AKHIR,dateFormatFilter.format(calAkhir.getTime()));
        // restartLoader drops any load running under id 0 and starts a new one with these dates,
        // so each submit fetches again; initLoader would reuse the old one.
        getSupportLoaderManager().restartLoader(0, bundle, this);
        showProgress();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar Up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new layout manager and adapter over the last loaded list each time it is called.
     */
    private void showRecyclerCardView(){
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        Barang_list_scanner_adapter  listAdapter=new Barang_list_scanner_adapter(this);
        listAdapter.setListSales(list);
        rvCategory.setAdapter(listAdapter);
    }
    @Override
    public Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> onCreateLoader(int id, Bundle args) {
        // args always comes from refreshData here; a null bundle would throw.
        String dateAwal = args.getString(EXTRAS_DATE_AWAL);
        String dateAkhir = args.getString(EXTRAS_DATE_AKHIR);
        return new MyAsyncTaskLoader_list_scanner_tanggal(this,dateAwal,dateAkhir);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> loader, ArrayList<barang_keluarmasuk_list_scanner_model> data) {
        adapter.setListSales(data);
        this.list = data;
        showRecyclerCardView();
        rvCategory.setVisibility(View.VISIBLE);
        // lyt_progress is always assigned by then, because refreshData calls showProgress before
        // any load can finish.
        lyt_progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<barang_keluarmasuk_list_scanner_model>> loader) {
        Log.d("aabb","reset");
        // Only the field adapter is cleared; the adapter shown by the list is left as it was.
        adapter.setListSales(null);
        adapter.notifyDataSetChanged();
    }
}
