// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding is not served here;
// ViewDataBinding of databinding library 9.4.1 implements it).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
