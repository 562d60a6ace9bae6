/*
 * Builds a row with a text label on the left and an EditText to its right, both configured from
 * XML attributes. The constructor reads AttrIds.attr_edit_text by index position into the field,
 * recycles it, then reads AttrIds.attr_label the same way into the label. It then sets layout
 * params: both views are vertically centered, and the field is placed by a RIGHT_OF rule against
 * the label's fixed id. After construction, callers read the trimmed field text, check it for
 * emptiness with a centered toast, set it, or attach text watchers.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.attrs.AttrIds;

/**
 * 带label 普通文本输入
 */
public class LabelEditText extends RelativeLayout {

    /**
     * Base left padding in dp, shared by every instance; each constructor turns it into pixels for
     * the current screen.
     */
    private static int basePaddingDp = 8;
    //ID
    private final static int LABEL_ID = 101;
    //edittext view
    private EditText editView;
    //label view
    private TextView labelView;
    //edit width
    private float editWidth;
    //label width
    private float labelWidth;
    // pix
    private int paddingPx;
    /**
     * Holds only the watcher from the latest setTextWatcher call; any earlier watchers stay
     * attached to the field.
     */
    private TextWatcher textWatcher;

    /**
     * Kept so showToast can build a Toast after construction has finished.
     */
    private Context context;

    @SuppressWarnings("ResourceType")
    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The dp value is scaled by screen density and truncated by the cast, e.g. 8 at density
        // 2.0 gives 16 px and at density 1.5 gives 12 px.
        paddingPx = (int) (basePaddingDp * context.getResources()
                .getDisplayMetrics().density);
        labelView = new TextView(context);
        editView = new EditText(context);
        // Each index is handled by its position in AttrIds.attr_edit_text, so the case numbers
        // below are tied to the order of that array.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                AttrIds.attr_edit_text);
        int length = mTypedArray.length();
        // Every index is visited whether or not the XML set it. An unset index gives 0 from
        // getResourceId and falls to the literal branch with its default, so, for example, index 7
        // with no background still makes the field transparent.
        for (int i = 0; i < length; ++i) {
            switch (i) {
                case 0:
                    int mHintId = mTypedArray.getResourceId(i, 0);
                    // A value above 0 means the attribute references a resource, which is looked
                    // up here; otherwise the attribute's literal string becomes the hint.
                    if (mHintId > 0) {
                        this.editView.setHint(this.getResources()
                                .getString(mHintId));
                    } else {
                        this.editView.setHint(mTypedArray.getString(i));
                    }
                    break;
                case 1:
                    int mTextSizeId = mTypedArray.getResourceId(i, 0);
                    if (mTextSizeId > 0) {
                        // Both branches pass pixels with COMPLEX_UNIT_PX, so a size such as 16sp
                        // is scaled once by getDimension and not scaled again by setTextSize.
                        this.editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                                mTextSizeId));
                    } else {
                        // Without the attribute the size is 18. The value passes from getDimension
                        // in pixels straight to setTextSize, as pixels.
                        this.editView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimension(
                                i, 18));
                    }
                    break;
                case 2:
                    int mTextColorId = mTypedArray.getResourceId(i, 0);
                    if (mTextColorId > 0) {
                        this.editView.setTextColor(this.getResources()
                                .getColor(mTextColorId));
                    } else {
                        // When no color is given, the color resource textview_main is the default.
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
                        this.editView.setHintTextColor(mTypedArray.getColor(
                                i, Color.GRAY));
                    }
                    break;
                case 4:
                    int mWidthId = mTypedArray.getResourceId(i, 0);
                    if (mWidthId > 0) {
                        this.editWidth = this.getResources().getDimension(
                                mWidthId);
                    } else {
                        // The default MATCH_PARENT is stored as -1.0 and becomes -1 again when
                        // cast for the layout params, so an unset width makes the field reach from
                        // the label to the right edge.
                        this.editWidth = mTypedArray.getDimension(i,
                                LayoutParams.MATCH_PARENT);
                    }
                    break;
                case 5:
                    int mPaddingLeftId = mTypedArray.getResourceId(i, 0);
                    if (mPaddingLeftId > 0) {
                        // Only the left padding is set here; top, right and bottom are set to 0.
                        this.editView.setPadding(
                                getResources().getDimensionPixelOffset(
                                        mPaddingLeftId), 0, 0, 0);
                    } else {
                        // Without a value, the left padding is paddingPx, the density-scaled 8 dp.
                        this.editView.setPadding(mTypedArray
                                .getDimensionPixelOffset(i, paddingPx), 0, 0,
                                0);
                    }
                    break;
                case 6:
                    // The field is single-line unless the attribute sets it to false.
                    this.editView.setSingleLine(mTypedArray.getBoolean(i,
                            true));
                    break;
                case 7:
                    int mBgId = mTypedArray.getResourceId(i, 0);
                    // A background resource replaces the field's own background; without one, the
                    // background becomes a transparent color.
                    if (mBgId > 0) {
                        this.editView.setBackgroundResource(mBgId);
                    } else {
                        this.editView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case 8:
                    int mDrawableleftid = mTypedArray.getResourceId(i, 0);
                    // A left icon is added only when a drawable resource is given; a literal value
                    // has no effect.
                    if (mDrawableleftid > 0) {
                        Drawable mDrawableleft = this.getResources()
                                .getDrawable(mDrawableleftid);
                        this.editView.setCompoundDrawablesWithIntrinsicBounds(
                                mDrawableleft, null, null, null);
                    }
                    break;
            }
        }
        // This array is no longer used after its loop, so it is recycled before the label array is
        // obtained.
        mTypedArray.recycle();
        // ---------------------lable---------------------------
        TypedArray attr_label = context.obtainStyledAttributes(
                attrs, AttrIds.attr_label);
        // The same positional scheme is used for AttrIds.attr_label, and every setting goes to the
        // label view.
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
                    int attr_label_textSizeid = attr_label
                            .getResourceId(i, 0);
                    if (attr_label_textSizeid > 0) {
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
                        // The WRAP_CONTENT default (-2) survives the float-to-int cast, so an
                        // unset width lets the label size itself to its text.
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
        // The cast truncates the stored width, e.g. 120.6 px becomes 120, while the -1 and -2
        // defaults keep their layout meaning.
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                (int) labelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setGravity(Gravity.LEFT);
        // The fixed id is needed so the field's RIGHT_OF rule can find the label; it only has to
        // be unique among this layout's children.
        labelView.setId(LABEL_ID);
        labelView.setLayoutParams(labelParams);

        RelativeLayout.LayoutParams edittextParams = new RelativeLayout.LayoutParams(
                (int) editWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        edittextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The rule resolves against the label's id set above, which puts the field immediately to
        // the label's right.
        edittextParams.addRule(RelativeLayout.RIGHT_OF, LABEL_ID);
        editView.setLayoutParams(edittextParams);
        editView.setVerticalScrollBarEnabled(true);// 自动产生滚动条。

        // Both children are added only after their layout params are set, so each one is attached
        // with the rules built above.
        this.addView(labelView);
        this.addView(editView);

        // The label array is recycled only here, after all label settings have been applied.
        attr_label.recycle();
    }

    /**
     * @brief Description 功能描述：弹出空的提示
     **/
    public boolean toastIfEmpty(String hintStr) {
        boolean isEmpty = false;
        // The check uses the trimmed text, so a field holding only spaces counts as empty. In that
        // case the toast is shown and true is returned.
        if (this.getEditTxt().length() == 0) {
            isEmpty = true;
            showToast(hintStr);
        }
        return isEmpty;
    }


    public void showToast(String hintStr) {
        // Uses the context stored by the constructor, and places the toast at the center of the
        // screen.
        Toast toast = Toast.makeText(context, hintStr, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0); //设置toast在屏幕的位置
        toast.show();
    }

    /**
     * 功能描述：获取输入框信息
     **/
    public String getEditTxt() {
        // Leading and trailing whitespace is removed, e.g. "  ab " gives "ab".
        return editView.getText().toString().trim();
    }

    public TextView getLable() {
        return labelView;
    }

    public EditText geteditView() {
        return editView;
    }


    public void setEditTxt(String value) {
        // The value is set as given and not trimmed, so getEditTxt can return a shorter string
        // than the one passed in.
        editView.setText(value);

    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
        // The watcher is added rather than swapped in, so calling this twice leaves both watchers
        // on the field while the field keeps only the second.
        this.geteditView().addTextChangedListener(textWatcher);

    }


}
