/*
 * A header row for the finalization list that fills three text fields from strings given at
 * construction. It reports the HEADER_ITEM view type and null ids, so deleteFin's matching always
 * skips it.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldebex.timeact.R;

public class Header implements FinalizationModel
{
    private String name;
    private String day;
    private String hours;

    public Header(String name, String day, String hours)
    {
        this.name = name;
        this.day = day;
        this.hours = hours;
    }

    @Override
    public int getViewType() {
        return FinalizationAdapter.RowType.HEADER_ITEM.ordinal();
    }

    /**
     * Inflates header_finalization only when no view is passed in for reuse, then sets all three
     * texts on every call so a reused view shows this header's values.
     */
    @Override
    public View getView(LayoutInflater inflater, View convertView)
    {
        View view = null;
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.header_finalization, null);

        }
        else
        {
            view = convertView;
        }
        TextView finalizationtxt = (TextView) view.findViewById(R.id.finalizationtxt);
        finalizationtxt.setText(name);

        TextView daytxt = (TextView) view.findViewById(R.id.daytxt);
        daytxt.setText(day);

        TextView hourstxt = (TextView) view.findViewById(R.id.hourstxt);
        hourstxt.setText(hours);

        return view;
    }

    @Override
    public Integer getIdcons() {
        return null;
    }

    @Override
    public Integer getIdreq() {
        return null;
    }
}
