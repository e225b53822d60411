/*
 * Declares one callback, onEdit, which takes a single int.
 */
package com.zaltatix.expensemanger.Util;

public interface OnEditClickListener{

    void onEdit(int p);
}
