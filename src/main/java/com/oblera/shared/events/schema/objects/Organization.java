/*
 * The constructor is protected, so only subclasses such as Provider supply the id.
 */
package com.oblera.shared.events.schema.objects;

public class Organization extends SchemaObjectWithType {
    protected Organization(String id) {
        super("Organization", id);
    }
}
