/*
 * Scope annotation for bindings cached once per ReportComponent instance; retained at runtime.
 */
package com.oblera.android.rocket.report.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LibraryScope {
}
