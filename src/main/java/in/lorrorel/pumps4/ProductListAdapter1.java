/*
 * Keeps one flat list of Product rows in which some positions are marked as headers. Callers
 * append rows in display order with addItem or addSectionHeaderItem, and each append notifies the
 * ListView. getView picks a bold one-line platform layout for header positions. Product rows get a
 * two-line layout, with the name above the code, rpm and hp.
 */
package in.lorrorel.pumps4;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.lorrorel.pumps4.dbObjects.Product;

import java.util.ArrayList;
import java.util.TreeSet;

/** Product rows (view type 0) under category header rows (view type 1, the name in the code field). */
public class ProductListAdapter1 extends BaseAdapter {
    static final int TYPE_ITEM = 0;
    static final int TYPE_SEPARATOR = 1;
    private final ArrayList<Product> mData = new ArrayList<Product>();
    /**
     * Holds the positions in mData that are headers; a position is recorded once at append time,
     * and rows are only ever appended, so recorded positions stay valid.
     */
    private final TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private final LayoutInflater mInflater;

    public ProductListAdapter1(Activity context) {
        mInflater = context.getLayoutInflater();
    }

    public void addItem(final Product item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final Product item) {
        mData.add(item);
        // The new row's index is size minus one, so appending a header as the third row records
        // position 2.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView pass getView only a convertView of the same type, so the
        // inflate-on-null branches below do not get a header view back for a product.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Product getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Product product = mData.get(position);
        if (getItemViewType(position) == TYPE_SEPARATOR) {
            if (convertView == null) {
                convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView header = (TextView) convertView.findViewById(android.R.id.text1);
            header.setTypeface(null, Typeface.BOLD);
            header.setText(product.getCode());
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(product.getName());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText("Code: " + product.getCode()
                    + "   RPM: " + product.getRpm() + "   HP: " + product.getHp());
        }
        return convertView;
    }
}
