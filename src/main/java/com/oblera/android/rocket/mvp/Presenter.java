/*
 * Generic contract for attaching a view of type T to a presenter and detaching it again.
 */
package com.oblera.android.rocket.mvp;

public interface Presenter<T> {

  void setView(T view);

  void resetView();
}
