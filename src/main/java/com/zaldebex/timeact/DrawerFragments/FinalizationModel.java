/*
 * Each implementer reports a view type, builds its View from an inflater and a reusable view, and
 * supplies two Integer ids.
 */
package com.zaldebex.timeact.DrawerFragments;

import android.view.LayoutInflater;
import android.view.View;

public interface FinalizationModel {
    int getViewType();
    View getView(LayoutInflater inflater, View convertView);
    Integer getIdcons();
    Integer getIdreq();
}
