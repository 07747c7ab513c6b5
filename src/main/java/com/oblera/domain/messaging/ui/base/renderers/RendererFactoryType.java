/*
 * Declares renderer type codes 0 through 8 as an IntDef. Annotated int parameters and returns,
 * such as those of RendererFactory, are then checked against this set. SOURCE retention means the
 * annotation has no runtime presence.
 */
package com.oblera.domain.messaging.ui.base.renderers;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    RendererFactoryType.TEXT_IN_MESSAGE,
    RendererFactoryType.TEXT_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_IMAGE_OUT_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_IN_MESSAGE,
    RendererFactoryType.TEXT_WITH_FILE_OUT_MESSAGE,
    RendererFactoryType.LOCATION_IN_MESSAGE,
    RendererFactoryType.LOCATION_OUT_MESSAGE,
    RendererFactoryType.INTEGRATION_MESSAGE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface RendererFactoryType {
  // Text, image, file and location each have an incoming and an outgoing code, while integration
  // messages have a single code.
  int TEXT_IN_MESSAGE = 0;
  int TEXT_OUT_MESSAGE = 1;
  int TEXT_WITH_IMAGE_IN_MESSAGE = 2;
  int TEXT_WITH_IMAGE_OUT_MESSAGE = 3;
  int TEXT_WITH_FILE_IN_MESSAGE = 4;
  int TEXT_WITH_FILE_OUT_MESSAGE = 5;
  int LOCATION_IN_MESSAGE = 6;
  int LOCATION_OUT_MESSAGE = 7;
  int INTEGRATION_MESSAGE = 8;
}
