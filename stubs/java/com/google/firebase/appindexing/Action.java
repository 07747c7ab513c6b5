// Stand-in for com.google.firebase.appindexing.Action (Firebase App Indexing is not served here): a user action.
package com.google.firebase.appindexing;

public class Action {
  private final String type;
  private final String name;
  private final String url;

  public Action(String type, String name, String url) {
    this.type = type;
    this.name = name;
    this.url = url;
  }

  @Override public String toString() {
    return type + " " + name + " " + url;
  }
}
