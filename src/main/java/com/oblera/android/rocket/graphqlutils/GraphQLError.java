/*
 * Holds one entry of a GraphQL reply's errors array, with Gson filling message from the JSON
 * "message" key.
 */
package com.oblera.android.rocket.graphqlutils;

import com.google.gson.annotations.SerializedName;

public class GraphQLError {
  @SerializedName("message")
  private String message;

  public String getMessage() {
    return message;
  }
}
