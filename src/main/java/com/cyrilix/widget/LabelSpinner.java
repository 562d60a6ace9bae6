/*
 * Builds a row with a text label on the left and a Spinner to its right, both configured from XML
 * attributes. The constructor applies AttrIds.attr_label to the label by index position. It then
 * applies AttrIds.attr_spinner to the spinner, where index 0 sets the width and index 2 the
 * background, and lays both views out vertically centered. setDateList keeps the given list and
 * installs a LabelSpinnerAdapter over it. setSelectedValue searches that same list to select an
 * item by its text, and getSelectedIndex reads the spinner's current position.
 */
package com.cyrilix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.DraroNia.R;
import com.attrs.AttrIds;

import java.util.ArrayList;

/**
 * 有标签的控件 i
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class LabelSpinner extends RelativeLayout {

    /**
     * Base left padding in dp, shared by every instance and converted to pixels per screen.
     */
    private static int basePaddingDp = 8;
    // ID
    private final static int LABEL_ID = 101;
    // label view
    private TextView labelView;
    // label width
    private float labelWidth;
    // pix
    private int paddingPx;

    /**
     * Created once in the constructor and never replaced; every public method acts on this
     * instance.
     */
    Spinner spinner;// 选项框
    /**
     * Kept so setDateList can build the adapter after construction.
     */
    Context context;
    /**
     * The same list object passed to setDateList, not a copy, so later changes made by the caller
     * also change what setSelectedValue finds. It stays null until setDateList is called.
     */
    private ArrayList<String> items;
    /**
     * Float from getDimension, cast to int for the layout; the MATCH_PARENT default of -1 stays -1
     * after the cast.
     */
    private float spinnerWidth;

    public LabelSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The dp value is scaled by density and truncated, e.g. 8 at density 2.0 gives 16 px.
        paddingPx = (int) (basePaddingDp * context.getResources()
                .getDisplayMetrics().density);
        labelView = new TextView(context);
        spinner = new Spinner(context);
        // ---------------------lable---------------------------
        TypedArray attr_label = context.obtainStyledAttributes(attrs, AttrIds.attr_label);
        int length = attr_label.length();
        // Every index of AttrIds.attr_label is visited and handled by its position. Unset entries
        // give 0 from getResourceId and take the literal branch with its default.
        for (int i = 0; i < length; ++i) {
            switch (i) {
                case 0:
                    int mTextId = attr_label.getResourceId(i, 0);
                    if (mTextId > 0) {
                        this.labelView.setText(this.getResources().getString(
                                mTextId));
                    } else {
                        this.labelView.setText(attr_label.getString(i));
                    }
                    break;
                case 1:
                    int attr_label_textSizeid = attr_label.getResourceId(i, 0);
                    if (attr_label_textSizeid > 0) {
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources()
                                .getDimension(attr_label_textSizeid));// 利用dimension的资源来设置字体的大小
                    } else {
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_label.getDimension(i, 18f));// 如果不是资源文件，则直接将屏幕像素值传递给setTextSize创建字体大小
                    }
                    break;
                case 2:
                    int attr_label_text_colorid = attr_label.getResourceId(i, 0);
                    if (attr_label_text_colorid > 0) {
                        // 获取字体颜色
                        this.labelView.setTextColor(this.getResources().getColor(
                                attr_label_text_colorid));
                    } else {
                        this.labelView.setTextColor(attr_label
                                .getColor(i, this.getResources().getColor(
                                        R.color.textview_main)));
                    }
                    break;
                case 3:
                    int attr_label_layoutid = attr_label.getResourceId(i, 0);
                    if (attr_label_layoutid > 0) {

                        this.labelWidth = this.getResources().getDimension(
                                attr_label_layoutid);
                    } else {
                        // The WRAP_CONTENT default (-2) survives the int cast, so an unset width
                        // sizes the label to its text.
                        this.labelWidth = attr_label.getDimension(i,
                                LayoutParams.WRAP_CONTENT);
                    }
                    break;
                case 4:// 获取padding
                    int attr_label_paddingleft = attr_label.getResourceId(i, 0);
                    if (attr_label_paddingleft > 0) {
                        this.labelView.setPadding(this.getResources()
                                .getDimensionPixelOffset(
                                        attr_label_paddingleft), 0, 0, 0);
                    } else {
                        // Without a value, the left padding is paddingPx; the other sides are 0.
                        this.labelView.setPadding(
                                attr_label.getDimensionPixelOffset(i,
                                        paddingPx), 0, 0, 0);

                    }
                    break;
                case 5: // 只有单行还是多行显示
                    this.labelView.setSingleLine(attr_label.getBoolean(i, true));
                    break;
                case 6: // 获取背景样式
                    int attr_label_bgstyle = attr_label.getResourceId(i, 0);
                    if (attr_label_bgstyle > 0) {
                        // A background resource replaces the label background; otherwise the
                        // background becomes a transparent color.
                        this.labelView.setBackgroundResource(attr_label_bgstyle);
                    } else {
                        this.labelView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 7:// 获取左边的图片
                    int attr_label_drawableLeftid = attr_label
                            .getResourceId(i, 0);
                    if (attr_label_drawableLeftid > 0) {
                        Drawable mDrawableLeft = this.getResources()
                                .getDrawable(attr_label_drawableLeftid); // 左边的图标
                        this.labelView.setCompoundDrawablesWithIntrinsicBounds(
                                mDrawableLeft, null, null, null);
                    }
                    break;
            }
        }
        // The label array is recycled before the spinner array is obtained.
        attr_label.recycle();
        // ---------------------fied---------------------------
        TypedArray spinner_attr = context.obtainStyledAttributes(
                attrs, AttrIds.attr_spinner);
        // Only indices 0 and 2 are handled; index 1 and any other index are read past with no
        // effect.
        int length2 = spinner_attr.length();
        for (int i = 0; i < length2; ++i) {
            switch (i) {
                case 0:
                    // The resource id read here sets spinnerWidth.
                    int attr_label_textSizeid = spinner_attr.getResourceId(i, 0);
                    if (attr_label_textSizeid > 0) {

                        this.spinnerWidth = this.getResources().getDimension(
                                attr_label_textSizeid);// 利用dimension的资源来设置宽度
                    } else {
                        // With no value, the width is MATCH_PARENT, so the spinner reaches from
                        // the label to the right edge.
                        this.spinnerWidth = spinner_attr.getDimension(i,
                                LayoutParams.MATCH_PARENT);
                    }
                    break;

                case 2:// 获取背景样式
                    int spinnerbg = spinner_attr.getResourceId(i, 0);
                    if (spinnerbg > 0) {
                        this.spinner.setBackgroundResource(spinnerbg);
                    } else {
                        // When no background resource is given, the drawable selector_spinner_bg
                        // is used instead of a transparent color.
                        this.spinner
                                .setBackgroundResource(R.drawable.selector_spinner_bg);
                    }
                    break;
            }

        }
        spinner_attr.recycle();

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                (int) labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setGravity(Gravity.LEFT);
        labelView.setId(LABEL_ID);
        labelView.setLayoutParams(labelParams);

        // The cast truncates the width, e.g. 200.4 px becomes 200, while -1 stays MATCH_PARENT.
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
                (int) spinnerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spinnerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The rule resolves against the label's id, which places the spinner just right of the
        // label.
        spinnerParams.addRule(RelativeLayout.RIGHT_OF, LABEL_ID);
        // The margins are raw pixels, not dp.
        spinnerParams.setMargins(2, 2, 2, 2);
        spinner.setLayoutParams(spinnerParams);

        this.addView(labelView);
        this.addView(spinner);
    }

    public int getSelectedIndex() {
        // Returns -1 when nothing is selected, for example before any data has been set.
        return spinner.getSelectedItemPosition();
    }

    /**
     * 功能描述：设置下拉选项数据
     */
    public void setDateList(ArrayList<String> listDate) {
        // Stores the caller's list reference so setSelectedValue can search it by text later.
        items = listDate;
        // 通过适配器，将列表里的值注入到自定义的Spinner样式里面
        LabelSpinnerAdapter arrayAdapter = new LabelSpinnerAdapter(this, this.context,
                R.layout.app_spinner, listDate);
        // Setting the adapter replaces any earlier one, so each call shows only the new list.
        spinner.setAdapter(arrayAdapter);

    }

    /**
     * 设置这个spinner的事件监听
     */
    public void setOnItemSelect(
            AdapterView.OnItemSelectedListener onItemSelectListener) {
        // The spinner keeps a single listener, so each call replaces the previous one.
        spinner.setOnItemSelectedListener(onItemSelectListener);
    }

    /**
     * 功能描述：设置默认的值
     */
    public void setSelectedValue(String mValue) {
        // Does nothing before setDateList is called or when the list is empty.
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // The first equal item wins and the search stops, e.g. ["a","b","b"] with "b"
                // selects index 1. With no match, the current selection is left unchanged.
                if (items.get(i).equals(mValue)) {
                    spinner.setSelection(i);
                    return;
                }
            }

        }
    }
}
