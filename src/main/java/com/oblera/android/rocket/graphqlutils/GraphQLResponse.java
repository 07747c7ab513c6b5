/*
 * Gson target for a GraphQL reply: "data" is deserialized into the caller's type T and "errors"
 * into error entries, and either stays null when its key is absent.
 */
package com.oblera.android.rocket.graphqlutils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GraphQLResponse<T> {
  @SerializedName("data")
  private T data;

  @SerializedName("errors")
  private List<GraphQLError> errors;

  public T getData() {
    return data;
  }

  public List<GraphQLError> getErrors() {
    return errors;
  }
}
