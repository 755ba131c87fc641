/*
 * Generic contract for objects that can produce a copy of type T.
 */
package miko.nova.mikoend.api.utils.java;

public interface Copyable<T> {

    T copy();

}
