// Stand-in for the permission-request library's callback (permissions.request.api.PermissionCallback).
package permissions.request.api;

import java.util.List;

public interface PermissionCallback {

    /** granted: the permissions granted; all: whether that is every requested one. */
    void onGranted(List<String> granted, boolean all);

    /** denied: the permissions refused; never: whether one of them was refused for good. */
    void onDenied(List<String> denied, boolean never);
}
