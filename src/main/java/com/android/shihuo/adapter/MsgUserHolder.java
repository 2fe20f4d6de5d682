/*
 * Holds an image, a badge and three text views as plain package-private fields.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MsgUserHolder{
    ImageView image;
    ImageView badge;
    TextView title;
    TextView price;
    TextView originalPrice;
}
