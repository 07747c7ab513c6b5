/*
 * Gson model holding the single nextStep value read from the JSON key of the same name, with a
 * toString that prints it.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.android.rocket.features.stepbysteppostlisting.Step;

public class StepData {
	@SerializedName("nextStep")
	private Step nextStep;

	public Step getNextStep() { return nextStep; }

	@Override
	public String toString(){
		return "ClassPojo [nextStep = " + nextStep + "]";
	}
}
