/*
 * Builds GraphQL request bodies as Gson JSON objects that always carry a "query" property, plus a
 * "variables" object when one is supplied.
 */
package com.oblera.android.rocket.graphqlutils;

import com.google.gson.JsonObject;

public class GraphQLHelper {

  /**
   * Create a GraphQL request body holding the given query.
   */
  public static JsonObject createGraphQLRequest(final String query) {
    final JsonObject request = new JsonObject();
    request.addProperty("query", query);
    return request;
  }

  public static JsonObject createGraphQLRequest(final String query, final JsonObject variables) {
    final JsonObject request = createGraphQLRequest(query);
    // A null variables argument leaves the key out entirely, so the body never contains a
    // "variables" entry at all.
    if (variables != null) {
      request.add("variables", variables);
    }
    return request;
  }
}
