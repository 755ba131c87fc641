package miko.nova.mikoend.api.utils.math;

/**
 * How an ISortContainer sorts its contents.
 */
public class SortingType {
}
