/*
 * Holds what a row renderer needs: the item, its root view and its adapter position. onCreate must
 * run first, because getContext and bind read rootView. setContent and the position setter come
 * before render draws.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.common;

import android.content.Context;
import android.view.View;

public abstract class FilterRenderer<T> {

  private T content;
  private View rootView;
  private int adapterPosition;

  protected void onCreate(View view) {
    this.rootView = view;
  }

  public void setContent(T t) {
    this.content = t;
  }

  protected T getContent() {
    return this.content;
  }

  protected View getRootView() {
    return this.rootView;
  }

  protected int getAdapterItemPosition() {
    return this.adapterPosition;
  }

  public void setAdapterItemPosition(int adapterItemPosition) {
    this.adapterPosition = adapterItemPosition;
  }

  protected Context getContext() {
    return this.rootView.getContext();
  }

  protected <VIEW extends View> VIEW bind(int id) {
    return this.rootView.findViewById(id);
  }

  public abstract void render();
}
