package com.oblera.shared.events.schema.objects;

/**
 * A schema object embedded in events as plain fields, without "@type" or "@id" (device, tracker,
 * location, network connectivity).
 */
public abstract class SchemaObjectWithoutType {
}
