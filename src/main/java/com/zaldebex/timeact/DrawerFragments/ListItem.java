/*
 * One deletable entry row of the finalization list. The constructor turns an empty request id into
 * 0 and decimal hours into text, and getView fills an item layout, tints it by status and wires
 * its delete button to FinalizeListFragment.deleteFin with this row's ids.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaldebex.timeact.R;

import java.util.Objects;

public class ListItem implements FinalizationModel
{
    private String name;
    private String day;
    private String hours;
    private String isconststatus;
    private Integer idcons;
    private Integer idreq;

    /**
     * Holds the last view bound by getView and is overwritten on each call.
     */
    private View view;

    public ListItem(String name, String day, Double hours, Integer idcons,String idreq,String isconststatus)
    {
        this.name = name;
        this.day = day;
        this.idcons=idcons;
        // An empty request id becomes 0, which deleteFin reads as no request, so it matches rows
        // by idcons instead; a null idreq throws here.
        if(idreq.isEmpty()) {
            this.idreq=0;
        }
        else
        {
            this.idreq = Integer.parseInt(idreq);
        }
        this.isconststatus=isconststatus;
        // Whole hours show as a plain integer, so 8.0 becomes "8"; fractional hours go through the
        // quarter table below.
        if(hours%1!=0)
        {
            // convert decimal quarter hours into "h:mm"
            String[] parts = hours.toString().split("\\.");
            String[] quarters={"","15","30","45"};
            String[] decquarters={"0","25","5","75"};
            // Compares the digits after the point: 7.25 gives "7:15", 7.5 gives "7:30" and 7.75
            // gives "7:45"; any other fraction leaves hours null.
            for(int i=0;i<decquarters.length;i++)
            {
                if(Objects.equals(parts[1], decquarters[i]))
                {
                    this.hours = parts[0]+":"+quarters[i];
                }
            }
        }
        else
        {
            this.hours = Integer.valueOf(hours.intValue()).toString();
        }
    }

    @Override
    public int getViewType()
    {
        return FinalizationAdapter.RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView)
    {
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_finalization, null);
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

        // isconststatus must be a numeric string: 0 paints the row light red and any other number
        // white. The colour is set on every bind so a reused view never keeps its old colour.
        if(Integer.parseInt(isconststatus)==0)
        {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.LightRed));
        }
        else
        {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.White));
        }

        // The button is optional in the layout; its listener captures this row's idcons and idreq
        // for the delete request.
        if(view.findViewById(R.id.imageButton) != null)
        {
            ImageButton deleteButton = (ImageButton) view.findViewById(R.id.imageButton);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinalizeListFragment.deleteFin(v, idcons, idreq);
                }
            });
        }

        return view;
    }

    @Override
    public Integer getIdcons() {
        return idcons;
    }

    @Override
    public Integer getIdreq() {
        return idreq;
    }
}
