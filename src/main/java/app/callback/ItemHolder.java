/*
 * Abstract base giving subclasses a public, mutable item list, initially empty.
 */
package app.callback;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemHolder {
    public List<Object> items = new ArrayList<>();
}
