package com.zaldebex.timeact.DrawerFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the month's finalization rows. Each row builds its own view, and its view type keeps a
 * recycled view to rows of the same kind.
 */
public class FinalizationAdapter extends ArrayAdapter<FinalizationModel>
{
    private LayoutInflater inflater;

    public enum RowType {
        LIST_ITEM, HEADER_ITEM
    }

    public FinalizationAdapter(Context context, List<FinalizationModel> items)
    {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount()
    {
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getItem(position).getView(inflater, convertView);
    }
}
