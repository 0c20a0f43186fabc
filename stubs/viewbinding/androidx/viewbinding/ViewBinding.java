// Stand-in for androidx.viewbinding:viewbinding (served only outside Maven Central): the
// ViewBinding interface that generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
