/*
 * Caches the three cell views ProductQueryAdapter finds once per inflated cell.
 */
package com.android.shihuo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductQueryHolder {
    ImageView image;
    TextView limit;
    TextView price;
  }
