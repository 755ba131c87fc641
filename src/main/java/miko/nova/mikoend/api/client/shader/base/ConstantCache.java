/*
 * Stores int, float and boolean values by slot index.
 */
package miko.nova.mikoend.api.client.shader.base;

public interface ConstantCache {

    void constant1i(int slot, int value);

    void constant1f(int slot, float value);

    void constant1b(int slot, boolean value);
}
