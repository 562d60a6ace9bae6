/*
 * Builds a row with a text label on the left and an EditTextWithTime field to its right, both
 * configured from XML attributes. The constructor reads AttrIds.attr_edit_text by index position
 * into the field and recycles it, then reads AttrIds.attr_label the same way into the label. It
 * then sets layout params: both views are vertically centered, and the field is placed by a
 * RIGHT_OF rule against the label's fixed id. Calendar access is passed straight to the field, and
 * text access reads or writes the field's text.
 */
package com.cyrilix.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DraroNia.R;
import com.attrs.AttrIds;

import java.util.Calendar;

/**
 * 有标签的控件 i
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class LabelEditTime extends RelativeLayout {

    /**
     * Base left padding in dp, shared by every instance; each constructor converts it to pixels.
     */
    private static int basePaddingDp = 8;
    //ID
    private final static int LABEL_ID = 101;
    //edittext view
    private EditTextWithTime editView;
    //label view
    private TextView labelView;
    //edit width
    private float editWidth;
    //label width
    private float labelWidth;
    // pix
    private int paddingPx;
    /**
     * Holds only the watcher from the latest setTextWatcher call; earlier watchers remain attached
     * to the field.
     */
    private TextWatcher textWatcher;

    private Context context;

    @SuppressWarnings("ResourceType")
    public LabelEditTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The dp value is scaled by density and truncated, e.g. 8 at density 2.0 gives 16 px and
        // at density 1.5 gives 12 px.
        paddingPx = (int) (basePaddingDp * context.getResources()
                .getDisplayMetrics().density);
        labelView = new TextView(context);
        editView = new EditTextWithTime(context);
        // Each index is handled by its position in AttrIds.attr_edit_text, so the case numbers
        // depend on the order of that array.
        TypedArray mTypedArray = context.obtainStyledAttributes(
                attrs, AttrIds.attr_edit_text);
        int length = mTypedArray.length();
        // Every index is visited whether set or not. An unset index gives 0 from getResourceId and
        // falls to the literal branch with its default value.
        for (int i = 0; i < length; ++i) {
            switch (i) {
                case 0:
                    int mHintId = mTypedArray.getResourceId(i, 0);
                    // A value above 0 means the attribute references a string resource; otherwise
                    // the literal attribute string becomes the hint.
                    if (mHintId > 0) {
                        this.editView.setHint(this.getResources()
                                .getString(mHintId));
                    } else {
                        this.editView.setHint(mTypedArray.getString(i));
                    }
                    break;
                case 1:
                    int mTextSizeId = mTypedArray.getResourceId(i, 0);
                    // The size from getDimension is already in pixels, so it is passed with
                    // COMPLEX_UNIT_PX and is not scaled a second time.
                    if (mTextSizeId > 0) {
                        this.editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(mTextSizeId));
                    } else {
                        // An absent size falls back to 18, which is taken as 18 pixels and is not
                        // scaled by density.
                        this.editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(i, 18));
                    }
                    break;
                case 2:
                    int mTextColorId = mTypedArray.getResourceId(i, 0);
                    if (mTextColorId > 0) {
                        this.editView.setTextColor(this.getResources()
                                .getColor(mTextColorId));
                    } else {
                        // Without a color, the color resource textview_main is used.
                        this.editView.setTextColor(mTypedArray.getColor(i,
                                this.getResources().getColor(
                                        R.color.textview_main)));
                    }
                    break;
                case 3:
                    int mHintColorId = mTypedArray.getResourceId(i, 0);
                    if (mHintColorId > 0) {
                        this.editView.setHintTextColor(this.getResources()
                                .getColor(mHintColorId));
                    } else {
                        // An absent hint color falls back to gray.
                        this.editView.setHintTextColor(mTypedArray.getColor(i,
                                Color.GRAY));
                    }
                    break;
                case 4:
                    int mWidthId = mTypedArray.getResourceId(i, 0);
                    if (mWidthId > 0) {
                        this.editWidth = this.getResources().getDimension(
                                mWidthId);
                    } else {
                        // The MATCH_PARENT default is stored as -1.0 and cast back to -1 for the
                        // layout, so an unset width makes the field reach from the label to the
                        // right edge.
                        this.editWidth = mTypedArray.getDimension(i,
                                LayoutParams.MATCH_PARENT);
                    }
                    break;
                case 5:
                    int mPaddingLeftId = mTypedArray.getResourceId(i, 0);
                    if (mPaddingLeftId > 0) {
                        // Only the left padding is set; the other three sides are 0.
                        this.editView.setPadding(
                                this.getResources()
                                        .getDimensionPixelOffset(mPaddingLeftId), 0, 0, 0);
                    } else {
                        // Without a value, the left padding is paddingPx, the density-scaled 8 dp.
                        this.editView.setPadding(mTypedArray
                                        .getDimensionPixelOffset(i, paddingPx),
                                0, 0, 0);
                    }
                    break;
                case 6:
                    // The field is single-line unless the attribute sets it to false.
                    this.editView.setSingleLine(mTypedArray.getBoolean(i, true));
                    break;
                case 7:
                    int mBgId = mTypedArray.getResourceId(i, 0);
                    // A background resource replaces the field's background; otherwise the
                    // background becomes a transparent color.
                    if (mBgId > 0) {
                        this.editView.setBackgroundResource(mBgId);
                    } else {
                        this.editView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 8:
                    int mDrawableleftid = mTypedArray.getResourceId(i, 0);
                    // A left icon appears only when a drawable resource is given.
                    if (mDrawableleftid > 0) {
                        Drawable mDrawableleft = this.getResources()
                                .getDrawable(mDrawableleftid);
                        this.editView.setCompoundDrawablesWithIntrinsicBounds(
                                mDrawableleft, null, null, null);
                    }
                    break;
            }
        }
        // This array is not needed after its loop, so it is recycled before the label array is
        // obtained.
        mTypedArray.recycle();
        // ---------------------lable---------------------------
        TypedArray attr_label = context.obtainStyledAttributes(
                attrs, AttrIds.attr_label);
        // The same positional scheme applies to AttrIds.attr_label, with every setting going to
        // the label.
        int length2 = attr_label.length();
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
                    int attr_label_textSizeid = attr_label.getResourceId(i, 0);
                    if (attr_label_textSizeid > 0) {
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                this.getResources().getDimension(
                                        attr_label_textSizeid));// 利用dimension的资源来设置字体的大小
                    } else {
                        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr_label.getDimension(i, 18f));// 如果不是资源文件，则直接将屏幕像素值传递给setTextSize创建字体大小
                    }
                    break;
                case 2:
                    int attr_label_text_colorid = attr_label.getResourceId(i, 0);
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
                        // The WRAP_CONTENT default (-2) keeps its meaning after the cast below, so
                        // an unset width sizes the label to its text.
                        this.labelWidth = attr_label.getDimension(i,LayoutParams.WRAP_CONTENT);
                    }
                    break;
                case 4:// 获取padding
                    int attr_label_paddingleft  =attr_label.getResourceId(i, 0);
                    if (attr_label_paddingleft > 0) {
                        this.labelView.setPadding(
                                this.getResources()
                                        .getDimensionPixelOffset(attr_label_paddingleft), 0, 0, 0);
                    } else {
                        // Without a value, the label gets paddingPx as its left padding.
                        this.labelView.setPadding(attr_label
                                        .getDimensionPixelOffset(i, paddingPx),
                                0, 0, 0);

                    }
                    break;
                case 5: // 只有单行还是多行显示
                    this.labelView.setSingleLine(attr_label
                            .getBoolean(i, true));
                    break;
                case 6: // 获取背景样式
                    int attr_label_bgstyle = attr_label.getResourceId(i, 0);
                    if (attr_label_bgstyle > 0) {
                        this.labelView.setBackgroundResource(attr_label_bgstyle);
                    } else {
                        this.labelView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 7:// 获取左边的图片
                    int attr_label_drawableLeftid = attr_label.getResourceId(i,
                            0);
                    if (attr_label_drawableLeftid > 0) {
                        Drawable mDrawableLeft = this.getResources()
                                .getDrawable(attr_label_drawableLeftid); // 左边的图标
                        this.labelView.setCompoundDrawablesWithIntrinsicBounds(
                                mDrawableLeft, null, null, null);
                    }
                    break;
            }
        }
        // The cast truncates the width, e.g. 99.5 px becomes 99, while the -1 and -2 defaults keep
        // their layout meaning.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                (int) labelWidth, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setGravity(Gravity.LEFT);
        // The fixed id is what the field's RIGHT_OF rule refers to; it only needs to be unique
        // within this layout.
        labelView.setId(LABEL_ID);
        labelView.setLayoutParams(labelParams);

        RelativeLayout.LayoutParams edittextParams = new RelativeLayout.LayoutParams(
                (int) editWidth, LayoutParams.WRAP_CONTENT);

        edittextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The rule resolves against the label's id, which places the field directly to the label's
        // right.
        edittextParams.addRule(RelativeLayout.RIGHT_OF, LABEL_ID);
        editView.setLayoutParams(edittextParams);
        editView.setVerticalScrollBarEnabled(true);// 自动产生滚动条。

        this.addView(labelView);
        this.addView(editView);

        // The label array is recycled only after every label setting has been applied.
        attr_label.recycle();
    }

    public Calendar getCalendar() {
        // Delegates straight to the field; this row keeps no calendar of its own.
        return getEditView().getCalendar();
    }


    /**
     * 功能描述：获取输入框信息
     **/
    public String getEditText() {
        // Leading and trailing whitespace is removed, e.g. " 08:30 " gives "08:30".
        return editView.getText().toString().trim();
    }

    public EditTextWithTime getEditView() {
        return editView;
    }

    public TextView getLable() {
        return labelView;
    }

    public void setCalendar(Calendar calendar) {
        // Passes the calendar straight to the field without changing it.
        getEditView().setCalendar(calendar);
    }

    public void setEditTxt(String value) {
        // The value is set as given and not trimmed, so getEditText can return a shorter string.
        editView.setText(value);

    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
        // The watcher is added rather than swapped in, so repeated calls stack watchers on the
        // field while the field keeps only the latest one.
        this.getEditView().addTextChangedListener(textWatcher);

    }


}
