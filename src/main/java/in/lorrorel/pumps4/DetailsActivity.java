/*
 * Shows one product's details. The product id from the launching intent selects a product row, and
 * the pumpdata rows linked to it supply comma-joined driver names, remarks, heads and line sizes.
 * onCreate builds the query, runs fillPumps on a helper-opened database, closes the helper, and
 * then fills the views from the fields that fillPumps set.
 */
package in.lorrorel.pumps4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import in.lorrorel.pumps4.dbObjects.Product;

public class DetailsActivity extends AppCompatActivity {
    private SQLiteDatabase database;
    private static final String DB_NAME="Pumps.db";
    private Product product;
    /**
     * Each accumulator starts as a single space, so dropping the last character after its loop
     * always has a character to remove. The leading space is trimmed off before display.
     */
    private String drivenBy=" ";
    private String remark=" ";
    private String head=" ";
    private String lineSize=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // productId stays 0 when the intent has no extras, and getInt also returns 0 when the key
        // is absent.
        int productId=0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getInt("productId");
        }
        // query must be assigned before fillPumps runs, because fillPumps reads it. The field's
        // initial value matches no rows.
        query="select productid,name,code,rpm,hp,categoryid from product where productid="+productId;
        DatabaseHelper sqLiteHelper = new DatabaseHelper(this, DB_NAME);
        database = sqLiteHelper.openDataBase();
        fillPumps();
        // Closing the helper also closes the database, so every query has to be finished inside
        // fillPumps before this line.
        sqLiteHelper.close();

        ImageView imageView = (ImageView) findViewById(R.id.pump_Image);
        int resID = getResources().
                getIdentifier("pump_" + product.getCategoryId(), "drawable", getPackageName());
        imageView.setImageResource(resID);

        TextView pumpName = (TextView) findViewById(R.id.pump_Name);
        TextView pumpCode = (TextView) findViewById(R.id.pump_Code);
        TextView pumpRpm = (TextView) findViewById(R.id.pump_Rpm);
        TextView pumpHp = (TextView) findViewById(R.id.pump_Hp);
        TextView pumpDrivenBy = (TextView) findViewById(R.id.pump_DrivenBy);
        TextView pumpHead = (TextView) findViewById(R.id.pump_Head);
        TextView pumpLineSize = (TextView) findViewById(R.id.pump_LineSize);
        TextView pumpRemark = (TextView) findViewById(R.id.pump_Remark);

        pumpName.setText(product.getName() + "\n");
        pumpCode.setText(product.getCode() + "\n");
        pumpRpm.setText(product.getRpm() + "\n");
        pumpHp.setText(product.getHp() + "\n");
        pumpDrivenBy.setText(drivenBy.trim()+"\n");
        pumpHead.setText(head.trim()+"\n");
        pumpLineSize.setText(lineSize.trim()+"\n");
        pumpRemark.setText(remark.trim()+"\n");

    }

    String query="select * from product where 1=2";
    private void fillPumps() {
        // If the query returns no rows, this fresh Product stays in place. If it returns several,
        // the last one wins.
        product=new Product();

        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                Product p=new Product();
                p.setProductId(cursor.getInt(0));
                p.setName(cursor.getString(1).trim());
                p.setCode(cursor.getString(2).trim());
                p.setRpm(cursor.getDouble(3));
                p.setHp(cursor.getDouble(4));
                p.setCategoryId(cursor.getInt(5));
                product=p;
            } while (cursor.moveToNext());
        }
        cursor.close();
        cursor = database.rawQuery("select drivenbyid,name,remarks from Drivenby where DrivenById in ( select DrivenById from pumpdata where productId="+product.getProductId()+" )" , null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do{
                drivenBy = drivenBy + cursor.getString(1).trim() + ",";
                // An empty or null remark appends a space instead of an entry. For example,
                // remarks "A" then null give " A, ", which the cut below turns into " A,",
                // displayed as "A,".
                remark = remark + (cursor.getString(2)!=null && cursor.getString(2).trim().length()>0? cursor.getString(2).trim() + "," : " ");
            } while (cursor.moveToNext());
        }
        // This drops the final character. " Motor,Engine," becomes " Motor,Engine", and with no
        // rows " " becomes an empty string.
        drivenBy=drivenBy.substring(0,drivenBy.length()-1);
        remark=remark.substring(0,remark.length()-1);
        cursor.close();
        // distinct keeps each head value once, even when several pumpdata rows for the product
        // share it.
        cursor = database.rawQuery("select distinct head from pumpdata where productId="+product.getProductId()+" " , null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do{
                head=head+cursor.getString(0).trim()+",";
            } while (cursor.moveToNext());
        }
        head=head.substring(0,head.length()-1);
        cursor.close();
        cursor = database.rawQuery("select distinct size from pumpdata where productId="+product.getProductId()+" " , null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do{
                lineSize=lineSize+cursor.getString(0).trim()+",";
            } while (cursor.moveToNext());
        }
        lineSize=lineSize.substring(0,lineSize.length()-1);
        cursor.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The action bar's home (up) button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
