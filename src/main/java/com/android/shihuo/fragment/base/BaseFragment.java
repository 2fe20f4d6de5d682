/*
 * Empty common base over the support Fragment that adds no behaviour of its own.
 */
package com.android.shihuo.fragment.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{
}
