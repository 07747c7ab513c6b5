/*
 * Builds a debug screen that lets the user force one Apptimize experiment variant. onCreateView
 * inflates the layout and binds contentLayout through ButterKnife, and onViewCreated then fills it
 * with a heading plus one title and one button per variant reported by Apptimize. Tapping a button
 * clears every forced variant, forces the chosen one and shows a toast. onDestroyView releases the
 * binding. This order matters because onViewCreated runs after onCreateView, so contentLayout is
 * already bound when it is filled.
 */
package com.oblera.android.rocket.features.settings;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apptimize.Apptimize;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.base.BaseFragment;

import java.util.Map;

public class ABTestingSettingsFragment extends BaseFragment {

	/**
	 * Set in onCreateView and null before that, which is why onDestroyView checks it before
	 * unbinding.
	 */
	private Unbinder unbinder;

	@BindView(R.id.content)
	LinearLayout contentLayout;

	@Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_abtesting_settings, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onDestroyView() {
		if (unbinder != null) {
			// Unbinding sets contentLayout back to null, so the fragment keeps no reference to the
			// destroyed view.
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		View title = createTitleView("Please choose a variant");
		// The bottom padding is the dimension resource converted to whole pixels, and it separates
		// the heading from the list below.
		title.setPadding(0, 0, 0, (int)getResources().getDimension(R.dimen.northstar_padding_default));
		contentLayout.addView(title);

		// Each value in the map describes one variant, and the outer map's keys are not used. An
		// empty map leaves only the heading on screen.
		Map<Long, Map<String, Object>> variants = Apptimize.getVariants();
		for (Map<String, Object> map : variants.values()) {
			// Only the three keys checked below are read, and any other key is ignored. If a key
			// is absent its default stays: 0 for the id and null for either name.
			long variantId = 0;
			String variantName = null;
			String experimentName = null;
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();

				if ("experimentName".equals(key)) {
					experimentName = value.toString();
				} else if ("variantId".equals(key)) {
					// The cast unboxes a Long, so a value of any other boxed type throws
					// ClassCastException here.
					variantId = (long) value;
				} else if ("variantName".equals(key)) {
					variantName = value.toString();
				}
			}
			contentLayout.addView(createTitleView(experimentName));
			contentLayout.addView(createVariantButton(variantName, variantId));
		}
	}

	private View createTitleView(String text) {
		TextView view = new TextView(getContext());
		setTextAppearance(view, R.style.NorthstarBodyTextStyle);
		view.setText(text);
		return view;
	}

	private Button createVariantButton(final String variantName, final long variantId) {
		Button button = new Button(getContext());
		setTextAppearance(button, R.style.NorthstarButtonStyle);
		button.setText(variantName);
		button.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Apptimize.clearAllForcedVariants();
				// Clearing first means that after the tap only this one variant is forced, even if
				// another button was tapped earlier.
				Apptimize.forceVariant(variantId);
				Toast.makeText(getContext(), "Variant " + variantName + " has been applied", Toast.LENGTH_SHORT).show();
			}
		});
		return button;
	}

	private void setTextAppearance(TextView view, int resId) {
		// Below API 23 only the overload that also takes a Context is available, and from API 23
		// on the single-argument form is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			view.setTextAppearance(getContext(), resId);
		} else {
			view.setTextAppearance(resId);
		}
	}
}
