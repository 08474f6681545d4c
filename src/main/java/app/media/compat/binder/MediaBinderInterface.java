/*
 * Adds no methods to IInterface; it only gives binder interfaces a shared type.
 */
package app.media.compat.binder;

import android.os.IInterface;

public interface MediaBinderInterface extends IInterface {
}
