/*
 * Shown when a search finds no products. Its button opens the picture screen for one fixed
 * category, and the Up button behaves like Back.
 */
package in.lorrorel.pumps4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;

public class SuggestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        AppCompatButton btn = (AppCompatButton)findViewById(R.id.suggestionButton);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),ImageViewActivity.class);
                // The activity is started from the application context rather than an Activity,
                // and Android requires the new-task flag in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id and display name are passed together because ImageViewActivity receives
                // both extras, the same pair ListActivity sends for a tapped category header.
                intent.putExtra("categoryId",9);
                intent.putExtra("categoryName","Multistage Tractor Driven Pump");
                getApplicationContext().startActivity(intent);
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
}
