/*
 * Single-callback contract that a fragment implements so it can react when it becomes visible.
 */
package com.cyterix.horoscope.fragment;

public interface FragmentListener {
    void imVisible(); //fragment可见时的回调
}
