/*
 * A search form. It fills a spinner with names from the DrivenBy table, checks that line length,
 * line size and head are filled in, and passes all four values as string extras to ListActivity.
 */
package in.lorrorel.pumps4;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class Fragment3 extends Fragment {
    private AppCompatSpinner mDrivenBy;
    private AppCompatEditText mHead,mLineLength,mLineSize;
    public Fragment3(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_three, container, false);
        final String DB_NAME="Pumps.db";

        // Building the helper may download the catalogue. The labels are copied into a list before
        // the handle is closed, so the spinner does not depend on an open cursor.
        DatabaseHelper sqLiteHelper = new DatabaseHelper(getActivity(), DB_NAME);
        SQLiteDatabase database = sqLiteHelper.openDataBase();

        List<String> labels = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT  * FROM DrivenBy";

        // null when the catalogue could not be downloaded: the spinner stays empty
        if (database != null) {
            Cursor cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // Column 1 of SELECT * supplies each label, and the spinner shows labels in
                    // the order the rows are returned.
                    labels.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            database.close();
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, labels);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mLineLength = (AppCompatEditText) rootView.findViewById(R.id.line_Length);
        mLineSize = (AppCompatEditText) rootView.findViewById(R.id.line_Size);
        mHead = (AppCompatEditText) rootView.findViewById(R.id.head);
        mDrivenBy = (AppCompatSpinner) rootView.findViewById(R.id.drivenBy);
        mDrivenBy.setAdapter(dataAdapter);

        AppCompatButton searchButton = (AppCompatButton) rootView.findViewById(R.id.email_sign_in_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order, and only the first one that is empty after trimming
                // gets an error. The intent is sent only when all three have text.
                if (mLineLength.getText().toString().trim().equals("")) {
                    mLineLength.setError("required!");
                } else if (mLineSize.getText().toString().trim().equals("")) {
                    mLineSize.setError("required!");
                } else if (mHead.getText().toString().trim().equals("")) {
                    mHead.setError("required!");
                } else {
                    // String.valueOf logs "null" when nothing is selected.
                    Log.d("DrivenBy:", String.valueOf(mDrivenBy.getSelectedItem()));

                    Intent i = new Intent(getActivity(), ListActivity.class);
                    // Values are passed as typed, without trimming, so ListActivity receives any
                    // surrounding spaces.
                    i.putExtra("lineLength", mLineLength.getText().toString());
                    i.putExtra("lineSize", mLineSize.getText().toString());
                    i.putExtra("head", mHead.getText().toString());
                    // getSelectedItem returns null when the spinner has no labels, for example
                    // after a failed download, and that null is what is sent as drivenBy.
                    i.putExtra("drivenBy", (String) mDrivenBy.getSelectedItem());
                    startActivity(i);
                }
            }
        });
        return rootView;
    }
}
