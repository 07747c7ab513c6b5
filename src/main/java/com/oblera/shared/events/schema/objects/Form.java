/*
 * A Form whose name serves both as its name and as the last part of sdrn:<clientId>:form:<name>.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Form extends BaseContent {
    public String action;
    public List<SchemaObjectWithType> items;

    public Form(String clientId, String name) {
        super("Form", sdrn(clientId, "form", name), name);
    }
}
