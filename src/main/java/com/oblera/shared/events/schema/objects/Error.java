package com.oblera.shared.events.schema.objects;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An exception of the SDK inside an application, sent as the object of an Error event.
 */
public class Error extends SchemaObjectWithType {
    public Application application;
    public String exception;
    public String message;
    public String stackTrace;

    public Error(Application application, Exception exception) {
        super("Error", null);
        this.application = application;
        this.exception = exception.getClass().getName();
        this.message = exception.getMessage();
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        this.stackTrace = trace.toString();
    }
}
