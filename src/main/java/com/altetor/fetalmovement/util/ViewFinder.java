package com.altetor.fetalmovement.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	/**
	 * 执行 {@link View#findViewById(int)}操作
	 * 
	 * 但是它并不只是简单调用 {@link View#findViewById(int)} ，  
	 * 它利用{@link View#setTag(Object)}的功能，执行了视图缓存的功能 <br>
	 * 使用时，必须先保证 {@link View#setTag(Object)} 方法没有被使用过！！
	 * 
	 * @param parent    父视图
	 * @param id        子视图的id
	 */
	public static <T extends View> T findView(View parent, int id) {
		// Throws ClassCastException if the parent's tag already holds anything else, so the tag
		// must be left free for this cache.
		SparseArray<View> array = (SparseArray<View>) parent.getTag();
		if (array == null) {
			array = new SparseArray<View>();
			parent.setTag(array);
		}

		View view = array.get(id);
		// A missing id caches null and is looked up again on the next call.
		if (view == null) {
			view = parent.findViewById(id);
			array.put(id, view);
		}
		return (T) view;
	}
}
