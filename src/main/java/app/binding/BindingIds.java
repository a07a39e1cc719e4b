/*
 * Numeric binding variable ids, which DataBinderMapperImpl.BrIdLookup maps to the names "_all" (0)
 * and "item" (1).
 */
package app.binding;

public class BindingIds {

    public static final int ID_ALL = 0;
    public static final int ID_ITEM = 1;
}
