/*
 * Shows each category as a list row with its name and a drawable chosen by category id. Tapping a
 * row opens ImageViewActivity with that category's id and name.
 */
package in.lorrorel.pumps4;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.lorrorel.pumps4.dbObjects.Category;

import java.util.ArrayList;

public class CategoryListAdapter extends ArrayAdapter<Category> {
    private final Activity context;
    private final ArrayList<Category> categories;

    public CategoryListAdapter(Activity context, ArrayList<Category> categories) {
        super(context, R.layout.list_item, categories);

        this.context=context;
        this.categories=categories;

    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.list_item, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.Itemname);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);


        txtTitle.setText(categories.get(position).getCategoryName());

        // The drawable is looked up by name, so category id 3 gives "pump_3". getIdentifier
        // returns 0 when no drawable has that name.
        int resID = getContext().getResources().getIdentifier("pump_"+categories.get(position).getCategoryId() ,"drawable" , getContext().getPackageName());
        imageView.setImageResource(resID);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras categoryId and categoryName are the keys ImageViewActivity reads.
                // position is captured per row, so each row's listener opens its own category.
                Intent intent = new Intent(getContext(), ImageViewActivity.class);
                intent.putExtra("categoryId",categories.get(position).getCategoryId());
                intent.putExtra("categoryName",categories.get(position).getCategoryName());
                v.getContext().startActivity(intent);
            }
        });
        return rowView;

    }
}
