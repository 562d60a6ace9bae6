/*
 * Builds a row with a text label on the left and a RadioGroup on the right edge, both configured
 * from XML attributes. The constructor first applies AttrIds.attr_label to the label by index
 * position. It then reads AttrIds.attr_radiogroup, whose index 0 either names a layout to inflate
 * as the group or, when unset, leads to a new empty group. Layout params are set last, and both
 * views are added. The checked id is read and set directly on the group.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.attrs.AttrIds;

/**
 * 有标签的控件 i
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class LabelRadioGroup extends RelativeLayout {

    /**
     * Base left padding in dp, shared by every instance and converted to pixels per screen.
     */
    private static int basePaddingDp = 8;
    //ID
    private final static int LABEL_ID = 101;

    //label view
    private TextView labelView;
    //radioGroup view
    private RadioGroup radioGroup;

    //label width
    private float labelWidth;
    // pix
    private int paddingPx;

    @SuppressWarnings("ResourceType")
    public LabelRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp value is scaled by density and truncated, e.g. 8 at density 1.5 gives 12 px.
        paddingPx = (int) (basePaddingDp * context.getResources()
                .getDisplayMetrics().density);
        labelView = new TextView(context);


        TypedArray attr_label = context.obtainStyledAttributes(
                attrs, AttrIds.attr_label);
        int length2 = attr_label.length();
        // Every index of AttrIds.attr_label is visited and handled by its position. Unset entries
        // give 0 from getResourceId and take the literal branch with its default.
        for (int i = 0; i < length2; ++i) {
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
                    int attr_label_textSizeid = attr_label
                            .getResourceId(i, 0);
                    if (attr_label_textSizeid > 0) {
                        // Dimension values are already in pixels, so COMPLEX_UNIT_PX keeps them
                        // from being scaled twice.
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources()
                                .getDimension(attr_label_textSizeid));// 利用dimension的资源来设置字体的大小
                    } else {
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_label.getDimension(i,
                                18f));// 如果不是资源文件，则直接将屏幕像素值传递给setTextSize创建字体大小
                    }
                    break;
                case 2:
                    int attr_label_text_colorid = attr_label
                            .getResourceId(i, 0);
                    if (attr_label_text_colorid > 0) {
                        // 获取字体颜色
                        this.labelView.setTextColor(this.getResources()
                                .getColor(attr_label_text_colorid));
                    } else {
                        this.labelView.setTextColor(attr_label.getColor(i,
                                this.getResources().getColor(
                                        R.color.textview_main)));
                    }
                    break;
                case 3:
                    int attr_label_layoutid = attr_label.getResourceId(i, 0);
                    if (attr_label_layoutid > 0) {

                        this.labelWidth = this.getResources().getDimension(
                                attr_label_layoutid);
                    } else {
                        // The WRAP_CONTENT default (-2) survives the later int cast, so an unset
                        // width sizes the label to its text.
                        this.labelWidth = attr_label.getDimension(i,
                                LayoutParams.WRAP_CONTENT);
                    }
                    break;
                case 4:// 获取padding
                    int attr_label_paddingleft = attr_label
                            .getResourceId(i, 0);
                    if (attr_label_paddingleft > 0) {
                        this.labelView
                                .setPadding(
                                        this.getResources()
                                                .getDimensionPixelOffset(
                                                        attr_label_paddingleft),
                                        0, 0, 0);
                    } else {
                        // Without a value, the left padding is paddingPx; the other sides are
                        // always 0.
                        this.labelView.setPadding(attr_label
                                .getDimensionPixelOffset(i, paddingPx), 0, 0, 0);

                    }
                    break;
                case 5: // 只有单行还是多行显示
                    this.labelView.setSingleLine(attr_label
                            .getBoolean(i, true));
                    break;
                case 6:  //获取背景样式
                    int attr_label_bgstyle = attr_label.getResourceId(i, 0);
                    // A background resource replaces the label background; otherwise the
                    // background becomes a transparent color.
                    if (attr_label_bgstyle > 0) {
                        this.labelView.setBackgroundResource(attr_label_bgstyle);
                    } else {
                        this.labelView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 7://获取左边的图片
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
        // The label array is recycled before the radio group array is obtained.
        attr_label.recycle();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                AttrIds.attr_radiogroup);
        int length = mTypedArray.length();
        // radioGroup is assigned only in case 0, so the code after this loop relies on the array
        // having an index 0.
        for (int i = 0; i < length; ++i) {
            switch (i) {
                case 0:
                    int viewId = mTypedArray.getResourceId(i, 0);
                    if (viewId > 0) {
                        // The layout is inflated with no parent, so its root's own layout params
                        // are not applied; radioParams replaces them below. The root must be a
                        // RadioGroup, or the cast throws ClassCastException.
                        View radioGroupView = LayoutInflater.from(context).inflate(viewId, null);
                        radioGroup = (RadioGroup) radioGroupView;
                    } else {
                        // Without the layout attribute the group starts empty.
                        radioGroup = new RadioGroup(context);
                    }
                    break;

            }
        }
        mTypedArray.recycle();

        // The cast truncates labelWidth, e.g. 80.7 px becomes 80, while -2 keeps its WRAP_CONTENT
        // meaning.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                (int) labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setGravity(Gravity.LEFT);
        // The label gets a fixed id that only has to be unique among this layout's two children.
        labelView.setId(LABEL_ID);
        labelView.setLayoutParams(labelParams);

        RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        radioParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_RIGHT only checks for a nonzero value, so LABEL_ID acts as true here: the
        // group hugs the right edge rather than following the label.
        radioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LABEL_ID);
        // The margins are raw pixels, not dp, so they look smaller on dense screens.
        radioParams.setMargins(2, 2, 2, 2);
        radioGroup.setLayoutParams(radioParams);

        this.addView(labelView);
        this.addView(radioGroup);
    }


    public int getCheckedId() {
        // Returns -1 when no button in the group is checked.
        return radioGroup.getCheckedRadioButtonId();
    }

    public void setCheckedId(int id) {
       // Passing -1 clears the selection; otherwise the button with that id is checked.
       radioGroup.check(id);
    }


}
