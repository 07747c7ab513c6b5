package com.oblera.android.rocket.report;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * Report library module output listener
 */
public interface ReportListener {

  /**
   * This method would be called on library module finished its work; called on report completing and on
   * error.
   */
  void reportEnded();

  /**
   * Report was canceled by user; extras or data can be specific for project
   *
   * @param data optional data
   */
  void reportCanceled(@Nullable Intent data);

  /**
   * Report was submitted;
   * extras or data can be specific for project
   *
   * @param data optional data
   */
  void reportSubmitted(@Nullable Intent data);
}
