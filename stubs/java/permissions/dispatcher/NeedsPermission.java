// Stand-in for PermissionsDispatcher's permissions.dispatcher.NeedsPermission (4.x, the only one served, needs AndroidX;
// the *PermissionsDispatcher classes it would generate are checked in).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
  String[] value();
}
