package com.oblera.android.rocket.messaging;

/**
 * Defines the api for returning the user authenticate.
 * <p>
 * Implementation example:
 * <pre>
 * {@code
 * public class ExampleUserAuth implements UserAuthProvider {
 *      private User mUser;
 *      public ExampleUserAuth(User user){
 *          mUser = user;
 *      }
 *
 *      &#064;Override public String getUserId() {
 *          return mUser.getId();
 *      }
 *  }
 * }
 * </pre>
 */
public interface UserAuthProvider {
  /**
   * get the authenticate user id.
   */
  public String getUserId();
}
