/*
 * Process-wide holder for the category list, sort list and seller filter, which setConstants
 * replaces together from one AppConstants object. It also holds the latest latitude and longitude
 * given to setLocation. The getters return the stored references themselves, so a caller sees a
 * later replacement only by calling the getter again.
 */
package com.www17huo.www;

import android.app.Application;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.CategoryItem;
import unnamed.SellerFilter;
import unnamed.SortItem;

/**
 * Holds the app constants that GetAppConstantsService fetches and the position that
 * GetLocationService reports.
 */
public class TTtuangouApplication extends Application
{
    private ArrayList<CategoryItem> categoryList = new ArrayList<CategoryItem>();
    private ArrayList<SortItem> sortList = new ArrayList<SortItem>();
    private SellerFilter sellerFilter = new SellerFilter();
    /** null until a position is known */
    private Double latitude;
    private Double longitude;

    public ArrayList<CategoryItem> getCategoryList()
    {
        return categoryList;
    }

    public ArrayList<SortItem> getSortList()
    {
        return sortList;
    }

    public SellerFilter getSellerFilter()
    {
        return sellerFilter;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public void setConstants(AppConstants constants)
    {
        // The references are taken over without copying. A null field in constants becomes null
        // here and replaces the empty default.
        categoryList = constants.categories;
        sortList = constants.sorts;
        sellerFilter = constants.sellerFilter;
    }

    public void setLocation(double latitude, double longitude)
    {
        // Both coordinates are only ever set together, so once one of them is non-null the other
        // is too.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
