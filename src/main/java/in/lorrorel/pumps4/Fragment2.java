/*
 * Builds the products tab's list. It opens the local catalogue through DatabaseHelper, reads every
 * category row in seq order into Category objects, and hands them to CategoryListAdapter on a
 * ListView created in code rather than inflated. Each view creation opens a fresh helper and
 * database, and closes them before returning when the open succeeded.
 */
package in.lorrorel.pumps4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import in.lorrorel.pumps4.dbObjects.Category;

import java.util.ArrayList;

/** The products tab: the catalogue's categories in seq order. */
public class Fragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DatabaseHelper sqLiteHelper = new DatabaseHelper(getActivity(), "Pumps.db");
        SQLiteDatabase database = sqLiteHelper.openDataBase();
        ArrayList<Category> categories = new ArrayList<Category>();
        // null when the catalogue could not be downloaded: the list stays empty
        if (database != null) {
            // Columns 0 and 1 read below depend on this select order: id first, then name.
            Cursor cursor = database.rawQuery("select categoryid,name from category order by seq", null);
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
            database.close();
        }

        ListView list = new ListView(getActivity());
        list.setAdapter(new CategoryListAdapter(getActivity(), categories));
        return list;
    }
}
