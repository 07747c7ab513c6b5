/*
 * Base ViewHolder whose subclasses fill their view from one item of type T in initialise.
 */
package com.oblera.domain.messaging.ui.base.renderers;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RendererViewHolder<T> extends RecyclerView.ViewHolder {

  public RendererViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public abstract void initialise(T message);
}
