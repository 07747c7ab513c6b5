/*
 * Base for every form field in the step-by-step listing flow. It holds the context and
 * FieldDefinition and declares the view, value, validation and error methods each subclass
 * implements. The two-argument constructor also runs tracking-component injection on the new
 * field. The step-type checks compare the definition's type and property name to fixed strings.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting.ui;

import android.content.Context;
import android.view.View;

import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.features.stepbysteppostlisting.FieldDefinition;
import com.oblera.android.rocket.features.stepbysteppostlisting.tracking.DaggerTrackingComponent;

public abstract class Field {

  /**
   * Null, so passing NO_ERROR to setError clears the error.
   */
  static final String NO_ERROR = null;
  Context context;
  FieldDefinition fieldDefinition;

  /**
   * This constructor leaves context and fieldDefinition unset and skips injection, so the
   * step-type checks need the other constructor.
   */
  public Field() {
  }

  public Field(Context context, FieldDefinition fieldDefinition) {
    this.context = context;
    this.fieldDefinition = fieldDefinition;

    injectComponents();
  }

  private void injectComponents() {
    // A new tracking component is built for each field from the application's component; the
    // application context must be a RocketApplication or the cast throws.
    DaggerTrackingComponent.builder()
        .rocketComponent(((RocketApplication) context.getApplicationContext()).getComponent())
        .build().inject(this);
  }

  public abstract View getView();

  public boolean isLocationStep() {
    return "Map".equals(fieldDefinition.getType());
  }

  public boolean isPhotosStep() {
    return "ImageUpload".equals(fieldDefinition.getType());
  }

  /**
   * Both the type and the property name must match, so a "Categories" field for another property
   * returns false.
   */
  public boolean isCategoriesStep() {
    return "Categories".equals(fieldDefinition.getType()) &&
        "category".equals(fieldDefinition.getAdPropertyName());
  }

  public FieldDefinition getFieldDefinition() {
    return fieldDefinition;
  }

  public abstract Object getValue();

  public abstract void setValue(Object value);

  public abstract boolean isEmpty();

  public abstract void clear();

  public abstract void showError();

  public abstract void hideError();

  public abstract boolean isValid();
}
