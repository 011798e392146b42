/*
 * Shows a category's technical table as HTML in a WebView. The category id and name come from the
 * extras CategoryListAdapter sets, and the name becomes the title. The page is a shared style
 * string followed by the category's own string resource.
 */
package in.lorrorel.pumps4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table1);
        WebView browser = (WebView) findViewById(R.id.webView);

        int categoryId = 0;
        String categoryName="";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getInt("categoryId");
            categoryName=bundle.getString("categoryName");
        }
        setTitle(categoryName);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setDisplayZoomControls(false);
        int tableId = getResources().getIdentifier("table_style", "string", getPackageName());
        // The resource is found by name, so category id 3 gives technical_3. Without extras the id
        // stays 0, giving technical_0.
        int resID = getResources().getIdentifier("technical_"+categoryId ,"string" , getPackageName());
        browser.loadData(getString(tableId)+getString(resID), "text/html", "utf-8");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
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
