package com.oblera.shared.events.schema.objects;

/**
 * Where something is; GeoCoordinates is the form the SDK sends.
 */
public class Location extends SchemaObjectWithoutType {
}
