/*
 * Lists the pumps matching the search filters passed in the launching intent, grouped under
 * category headers. onCreate appends a clause to the base SQL for each non-empty extra
 * (lineLength, lineSize, head, drivenBy) and opens the database. It then runs the query through
 * fillProducts and builds a sectioned adapter, adding a header row whenever the category changes.
 * Tapping a product opens its details, and tapping a header opens that category's picture. An
 * empty result sends the user to SuggestionActivity instead.
 */
package in.lorrorel.pumps4;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import in.lorrorel.pumps4.dbObjects.Product;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    private static final String DB_NAME = "Pumps.db";
    private ArrayList<Product> products;
    /**
     * The "1=1" lets each optional filter be appended as an "and" clause. "distinct" collapses the
     * several pumpdata rows one product can join to into a single row per product.
     */
    private String query = "\n" +
            "select distinct p.Productid,p.Name,p.Code,p.RPM,p.HP,p.categoryid from product p,category c,pumpdata pd where 1=1 and p.categoryid=c.categoryid and p.ProductId=pd.ProductId\n";
    // bound values for the '?' placeholders in query
    private ArrayList<String> queryArgs = new ArrayList<String>();
    private SQLiteDatabase database;

    /**
     * Rounds a length string up to a whole multiple of 1000 by treating the last three digits as
     * the fraction. For example, "2500" splits into "2" and "500"; the fraction is non-zero, so
     * the result is (1 + 2) * 1000 = 3000, while "3000" gives exactly 3000. Non-numeric input
     * throws NumberFormatException.
     */
    private int getProperLength(String length){
        String wholePart;
        String fractionPart;
        int fraction;
        int wholePartInt;
        int finalLenth = 0;

        // Strings of three characters or fewer skip the block and return 0.
        if(length.length() > 3){
            wholePart = length.substring(0, length.length() - 3);
            fractionPart = length.substring(length.length() - 3, length.length());
            fraction = Integer.parseInt(fractionPart);
            if(fraction != 0) finalLenth++;
            wholePartInt = Integer.parseInt(wholePart);
            finalLenth += wholePartInt;
            finalLenth *= 1000;

            Log.d("final length", finalLenth + "");
        }

        return finalLenth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_old);

        ListView list = (ListView) findViewById(R.id.listView);


        String lineLength = "";
        String lineSize = "";
        String head = "";
        String drivenBy = "";
        // With no extras, all four filters stay empty and the base query returns every product
        // that has pump data.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lineLength = bundle.getString("lineLength");
            lineSize = bundle.getString("lineSize");
            head = bundle.getString("head");
            drivenBy = bundle.getString("drivenBy");

        }

        // The length is inlined as an int rather than bound, so it adds no queryArgs entry. The
        // other clauses must add their arguments in the same order as their '?' markers.
        if(lineLength != null && lineLength.length() > 0) {
            query+="and pd.length = "+getProperLength(lineLength)+"\n";
        }
        if(lineSize !=null && lineSize.length() > 0) {
            query+="and pd.size =?\n";
            queryArgs.add(lineSize);
        }
        if(head != null && head.length() >0) {
            query+="and pd.head >= ?\n";
            queryArgs.add(head);
        }
        if(drivenBy != null && drivenBy.length() >0) {
            query+="and pd.drivenbyid In( select drivenbyid from DrivenBy where Name=?)\n";
            queryArgs.add(drivenBy);
        }
        // Sorting by category sequence keeps each category's products contiguous, which the header
        // loop below depends on.
        query+=" Order by c.seq";




        DatabaseHelper dbOpenHelper = new DatabaseHelper(this, DB_NAME);
        database = dbOpenHelper.openDataBase();
        if (database == null) {
            finish();
            return;
        }


        // Must run after the query string and queryArgs are complete and the database is open.
        fillProducts();
        if(products.size()==0)
        {
            Intent i = new Intent(getApplicationContext(),SuggestionActivity.class);
            startActivity(i);
            finish();
        }

        final ProductListAdapter1 adapter = new ProductListAdapter1(this);
        // Starting at 0, the first product always gets a header unless its category id is 0.
        int cate = 0;
        for (int i = 0; i < products.size(); i++) {
            Log.d("items,i",products.size()+ ":"+i);
            if (cate != products.get(i).getCategoryId()) {
                cate = products.get(i).getCategoryId();
                // A header row is a Product with only the category name (stored in code) and the
                // category id set; the click handler reads exactly these two fields.
                Product prod = new Product();
                prod.setCode(getCategory(cate));
                prod.setCategoryId(cate);
                adapter.addSectionHeaderItem(prod);
            }
            adapter.addItem(products.get(i));
        }
        // Closed only after the loop, because getCategory still queries the open database.
        dbOpenHelper.close();

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The view type tells header rows apart from product rows, and both kinds are
                // Product objects.
                int rowType = adapter.getItemViewType(position);
                    Product currentProduct = adapter.getItem(position);
                    switch (rowType) {
                        case ProductListAdapter1.TYPE_ITEM:
                            // actual product
                            Intent intent = new Intent(getApplicationContext(), DetailsActivity.class);
                            intent.putExtra("productId", currentProduct.getProductId());
                            view.getContext().startActivity(intent);
                            break;
                        case ProductListAdapter1.TYPE_SEPARATOR:
                            // open Product picture only
                            Intent intent1 = new Intent(getApplicationContext(), ImageViewActivity.class);
                            intent1.putExtra("categoryId", currentProduct.getCategoryId());
                            intent1.putExtra("categoryName", currentProduct.getCode());
                            view.getContext().startActivity(intent1);

                    }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up one category's name by id, reading the first row. It expects a matching category
     * row to exist.
     */
    private String getCategory(int categoryId) {

        Cursor cursor;
        cursor = database.rawQuery("select name from category where categoryid="+categoryId,null);
        cursor.moveToFirst();
        String name = cursor.getString(0);
        cursor.close();
        return name;
    }

    private void fillProducts() {

        products = new ArrayList<Product>();
        Cursor cursor;

        // The '?' markers in query are bound positionally from queryArgs.
        cursor = database.rawQuery(query, queryArgs.toArray(new String[0]));
        cursor.moveToFirst();
        // Loop through all Results
        if (!cursor.isAfterLast()) {
            do {
                Product p = new Product();
                // The column indices follow the select list order (Productid, Name, Code, RPM, HP,
                // categoryid). Changing the select list means updating these indices.
                p.setProductId(cursor.getInt(0));
                p.setName(cursor.getString(1));
                p.setCode(cursor.getString(2));
                p.setRpm(cursor.getDouble(3));
                p.setHp(cursor.getDouble(4));
                p.setCategoryId(cursor.getInt(5));
                products.add(p);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
