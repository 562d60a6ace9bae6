package com.cyrilix.widget;

import java.util.ArrayList;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Items of a LabelSpinner, shown with its item layout.
 */
class LabelSpinnerAdapter extends ArrayAdapter<String> {
	final LabelSpinner spinner;

	LabelSpinnerAdapter(LabelSpinner spinner, Context context, int resource, ArrayList<String> items) {
		super(context, resource, items);
		this.spinner = spinner;
		setDropDownViewResource(resource);
	}
}
