/*
 * Holds the state of a receipt form (photo URI, codes, map location, address and a saved flag) in
 * a ViewModel. Every field starts non-null: the strings empty and the location at latitude and
 * longitude 0.
 */
package com.solvonex.mowen.receiptmanager.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

public final class ReceiptFormViewModel extends ViewModel {
    public String photoUri = "";
    public String codes = "";
    public LatLng location = new LatLng(0.0d, 0.0d);
    public String address = "";
    public boolean saved;

    public final void setPhotoUri(String str) {
        a.d.b.c.b(str, "<set-?>");
        this.photoUri = str;
    }
}
