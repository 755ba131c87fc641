package miko.nova.mikoend.api.iface;

/**
 * A marker type tested with instanceof; it declares no methods.
 */
public interface IFilterItem {

    // Nothing only interface
}
