/*
 * Grid that asks for an unbounded height, so all rows are laid out at full height.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          // MeasureSpec stores the mode in the top two bits, so the size must fit in the remaining
          // 30; Integer.MAX_VALUE >> 2 is the largest such value.
          int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                  MeasureSpec.AT_MOST);
          super.onMeasure(widthMeasureSpec, expandSpec);
      }

}
